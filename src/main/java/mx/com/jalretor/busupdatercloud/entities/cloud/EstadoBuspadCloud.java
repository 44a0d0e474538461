/*
 * Maps the estados_buspad table as a JPA entity, also usable as a JAXB root element, holding a
 * generated integer key and a required text value of up to 255 characters. Equality and hashing
 * use only the key.
 */
package mx.com.jalretor.busupdatercloud.entities.cloud;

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
@Table(name = "estados_buspad")
@XmlRootElement
@NamedQueries({
    // Looks a row up by primary key, so it returns zero or one result; the parameter must be bound
    // as idEstadoBuspad.
    @NamedQuery(name = "EstadoBuspadCloud.findByIdEstadoBuspad", query = "SELECT e FROM EstadoBuspadCloud e WHERE e.idEstadoBuspad = :idEstadoBuspad")})
public class EstadoBuspadCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_estado_buspad", nullable = false)
    private Integer idEstadoBuspad;
    @Basic(optional = false)
    @Column(name = "estado_buspad", nullable = false, length = 255)
    private String estadoBuspad;

    public EstadoBuspadCloud() {
    }

    // Sets only the key and leaves the required text null, so the instance breaks the NOT NULL
    // estado_buspad column if inserted as is, yet it already compares equal to a loaded instance
    // with the same key.
    public EstadoBuspadCloud(Integer idEstadoBuspad) {
        this.idEstadoBuspad = idEstadoBuspad;
    }

    public Integer getIdEstadoBuspad() {
        return idEstadoBuspad;
    }

    public void setIdEstadoBuspad(Integer idEstadoBuspad) {
        this.idEstadoBuspad = idEstadoBuspad;
    }

    public String getEstadoBuspad() {
        return estadoBuspad;
    }

    public void setEstadoBuspad(String estadoBuspad) {
        this.estadoBuspad = estadoBuspad;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key contributes 0, otherwise the key's int value, so key 12 hashes to 12.
        hash += (idEstadoBuspad != null ? idEstadoBuspad.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoBuspadCloud)) {
            return false;
        }
        EstadoBuspadCloud other = (EstadoBuspadCloud) object;
        // Only the key is compared; two instances with key 2 match even when their text differs.
        if ((this.idEstadoBuspad == null && other.idEstadoBuspad != null) || (this.idEstadoBuspad != null && !this.idEstadoBuspad.equals(other.idEstadoBuspad))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.EstadoBuspadCloud[ idEstadoBuspad=" + idEstadoBuspad + " ]";
    }

}
