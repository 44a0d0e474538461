/*
 * Maps a row of estados_servicio, a generated key and a required text value of up to 255
 * characters, to a JPA entity that JAXB can marshal as an XML root element. Equality, hashing and
 * the string form depend only on the key, so two objects with the same id but different text are
 * treated as equal.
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
@Table(name = "estados_servicio", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    // Callers bind idEstadoServicio; because it filters on the primary key, the query gives zero
    // or one result.
    @NamedQuery(name = "EstadoServicioBus.findByIdEstadoServicio", query = "SELECT e FROM EstadoServicioBus e WHERE e.idEstadoServicio = :idEstadoServicio")})
public class EstadoServicioBus implements Serializable {

    private static final long serialVersionUID = 1L;
    // Generated under the provider's AUTO strategy, and null on a freshly built instance.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_estado_servicio", nullable = false)
    private Integer idEstadoServicio;
    @Basic(optional = false)
    @Column(name = "estado_servicio", nullable = false, length = 255)
    private String estadoServicio;

    public EstadoServicioBus() {
    }

    // Sets only the key, so equals and hashCode already work against loaded instances that have
    // the same id.
    public EstadoServicioBus(Integer idEstadoServicio) {
        this.idEstadoServicio = idEstadoServicio;
    }

    public Integer getIdEstadoServicio() {
        return idEstadoServicio;
    }

    public void setIdEstadoServicio(Integer idEstadoServicio) {
        this.idEstadoServicio = idEstadoServicio;
    }

    public String getEstadoServicio() {
        return estadoServicio;
    }

    public void setEstadoServicio(String estadoServicio) {
        this.estadoServicio = estadoServicio;
    }

    // The hash is the key's int value, so 9 gives 9, or 0 when the key is null.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEstadoServicio != null ? idEstadoServicio.hashCode() : 0);
        return hash;
    }

    // Non-matching types and null give false. Otherwise ids 9 and 9 match, 9 and 10 do not, and
    // two null ids match.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoServicioBus)) {
            return false;
        }
        EstadoServicioBus other = (EstadoServicioBus) object;
        if ((this.idEstadoServicio == null && other.idEstadoServicio != null) || (this.idEstadoServicio != null && !this.idEstadoServicio.equals(other.idEstadoServicio))) {
            return false;
        }
        return true;
    }

    // Prints only the key, for example bus.EstadoServicioBus[ idEstadoServicio=9 ].
    @Override
    public String toString() {
        return "bus.EstadoServicioBus[ idEstadoServicio=" + idEstadoServicio + " ]";
    }

}
