/*
 * Maps a row of estados_autobus, a generated key and a required text value of up to 255
 * characters, to a JPA entity that JAXB can marshal as an XML root element. Equality, hashing and
 * toString use only the key, so the text plays no part in comparisons.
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
@Table(name = "estados_autobus", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    // Binds :idEstadoAutobus against the primary key, so the query returns at most one row.
    @NamedQuery(name = "EstadoAutobusBus.findByIdEstadoAutobus", query = "SELECT e FROM EstadoAutobusBus e WHERE e.idEstadoAutobus = :idEstadoAutobus")})
public class EstadoAutobusBus implements Serializable {

    private static final long serialVersionUID = 1L;
    // AUTO generation leaves the strategy to the provider, and the id stays null on a fresh
    // instance.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_estado_autobus", nullable = false)
    private Integer idEstadoAutobus;
    @Basic(optional = false)
    @Column(name = "estado_autobus", nullable = false, length = 255)
    private String estadoAutobus;

    public EstadoAutobusBus() {
    }

    // Sets only the key, which is enough for equals and hashCode to match a loaded instance that
    // has the same id.
    public EstadoAutobusBus(Integer idEstadoAutobus) {
        this.idEstadoAutobus = idEstadoAutobus;
    }

    public Integer getIdEstadoAutobus() {
        return idEstadoAutobus;
    }

    public void setIdEstadoAutobus(Integer idEstadoAutobus) {
        this.idEstadoAutobus = idEstadoAutobus;
    }

    public String getEstadoAutobus() {
        return estadoAutobus;
    }

    public void setEstadoAutobus(String estadoAutobus) {
        this.estadoAutobus = estadoAutobus;
    }

    // The key's int value is the hash, so 2 gives 2, and a null key gives 0.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEstadoAutobus != null ? idEstadoAutobus.hashCode() : 0);
        return hash;
    }

    // Rejects null and other types, then compares the two keys, treating both-null as equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoAutobusBus)) {
            return false;
        }
        EstadoAutobusBus other = (EstadoAutobusBus) object;
        if ((this.idEstadoAutobus == null && other.idEstadoAutobus != null) || (this.idEstadoAutobus != null && !this.idEstadoAutobus.equals(other.idEstadoAutobus))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bus.EstadoAutobusBus[ idEstadoAutobus=" + idEstadoAutobus + " ]";
    }

}
