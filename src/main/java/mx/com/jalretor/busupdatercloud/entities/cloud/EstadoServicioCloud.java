/*
 * Maps the estados_servicio table as a JPA entity and JAXB root element: a generated integer key
 * and one required text column of up to 255 characters, with only the key used for identity in
 * equals, hashCode and toString.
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
@Table(name = "estados_servicio")
@XmlRootElement
@NamedQueries({
    // Matches on the primary key, so it returns zero or one row; the parameter must be bound as
    // idEstadoServicio.
    @NamedQuery(name = "EstadoServicioCloud.findByIdEstadoServicio", query = "SELECT e FROM EstadoServicioCloud e WHERE e.idEstadoServicio = :idEstadoServicio")})
public class EstadoServicioCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_estado_servicio", nullable = false)
    private Integer idEstadoServicio;
    // @Basic(optional = false) together with nullable = false marks the text as required both for
    // the provider and in the generated column.
    @Basic(optional = false)
    @Column(name = "estado_servicio", nullable = false, length = 255)
    private String estadoServicio;

    public EstadoServicioCloud() {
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

    @Override
    public int hashCode() {
        int hash = 0;
        // Equal keys give equal hashes, in step with equals: key 5 gives 5, and a null key gives
        // 0.
        hash += (idEstadoServicio != null ? idEstadoServicio.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoServicioCloud)) {
            return false;
        }
        EstadoServicioCloud other = (EstadoServicioCloud) object;
        // Only keys are compared, so changing the text of an instance leaves its equality with
        // other instances unchanged.
        if ((this.idEstadoServicio == null && other.idEstadoServicio != null) || (this.idEstadoServicio != null && !this.idEstadoServicio.equals(other.idEstadoServicio))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.EstadoServicioCloud[ idEstadoServicio=" + idEstadoServicio + " ]";
    }

}
