/*
 * Maps a row of estados_marca, a generated key and a required text value of up to 255 characters,
 * to a JPA entity that JAXB can marshal as an XML root element. The class offers both a
 * no-argument constructor and a key-only one. Hashing, equality and toString depend on
 * idEstadoMarca alone.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "estados_marca", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    // Binds :idEstadoMarca against the primary key, so the query yields at most one result.
    @NamedQuery(name = "EstadoMarcaBus.findByIdEstadoMarca", query = "SELECT e FROM EstadoMarcaBus e WHERE e.idEstadoMarca = :idEstadoMarca")})
public class EstadoMarcaBus implements Serializable {

    private static final long serialVersionUID = 1L;
    // The generation strategy is left to the provider, and the id is null until a value is
    // assigned.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_estado_marca", nullable = false)
    private Integer idEstadoMarca;
    @Basic(optional = false)
    @Column(name = "estado_marca", nullable = false, length = 255)
    private String estadoMarca;

    public EstadoMarcaBus() {
    }

    // Fills only the key, which is enough for this instance to equal, and hash like, any loaded
    // one with the same id.
    public EstadoMarcaBus(Integer idEstadoMarca) {
        this.idEstadoMarca = idEstadoMarca;
    }

    public Integer getIdEstadoMarca() {
        return idEstadoMarca;
    }

    public void setIdEstadoMarca(Integer idEstadoMarca) {
        this.idEstadoMarca = idEstadoMarca;
    }

    public String getEstadoMarca() {
        return estadoMarca;
    }

    public void setEstadoMarca(String estadoMarca) {
        this.estadoMarca = estadoMarca;
    }

    // Uses the key's int value directly, so id 5 gives 5 and null gives 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEstadoMarca != null ? idEstadoMarca.hashCode() : 0);
        return hash;
    }

    // Returns false for null or a different type; otherwise the ids alone decide, and two null ids
    // are treated as equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoMarcaBus)) {
            return false;
        }
        EstadoMarcaBus other = (EstadoMarcaBus) object;
        if ((this.idEstadoMarca == null && other.idEstadoMarca != null) || (this.idEstadoMarca != null && !this.idEstadoMarca.equals(other.idEstadoMarca))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bus.EstadoMarcaBus[ idEstadoMarca=" + idEstadoMarca + " ]";
    }

}
