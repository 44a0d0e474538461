/*
 * Maps a row of servicios: a name plus required references to a CategoriaServicioBus and an
 * EstadoServicioBus through their id columns. The provider generates the id, identity in equals
 * and hashCode rests on it alone, and a named query fetches one service by it.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "servicios", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    // Callers bind :idServicio before running it; since idServicio is the primary key, at most one
    // row comes back.
    @NamedQuery(name = "ServicioBus.findByIdServicio", query = "SELECT s FROM ServicioBus s WHERE s.idServicio = :idServicio")})
public class ServicioBus implements Serializable {

    private static final long serialVersionUID = 1L;
    // GenerationType.AUTO defers the strategy to the provider, so the id is null on a new instance
    // until assigned.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_servicio", nullable = false)
    private Integer idServicio;
    // Required text capped at 255 characters by the mapping.
    @Basic(optional = false)
    @Column(name = "nombre_servicio", nullable = false, length = 255)
    private String nombreServicio;
    // Holds the CategoriaServicioBus entity itself; the provider writes its key into
    // id_categoria_servicio, and optional=false declares it required.
    @JoinColumn(name = "id_categoria_servicio", referencedColumnName = "id_categoria_servicio", nullable = false)
    @ManyToOne(optional = false)
    private CategoriaServicioBus idCategoriaServicio;
    // Same pattern for EstadoServicioBus through id_estado_servicio.
    @JoinColumn(name = "id_estado_servicio", referencedColumnName = "id_estado_servicio", nullable = false)
    @ManyToOne(optional = false)
    private EstadoServicioBus idEstadoServicio;

    public ServicioBus() {
    }

    public Integer getIdServicio() {
        return idServicio;
    }

    public void setIdServicio(Integer idServicio) {
        this.idServicio = idServicio;
    }

    public String getNombreServicio() {
        return nombreServicio;
    }

    public void setNombreServicio(String nombreServicio) {
        this.nombreServicio = nombreServicio;
    }

    public CategoriaServicioBus getIdCategoriaServicio() {
        return idCategoriaServicio;
    }

    public void setIdCategoriaServicio(CategoriaServicioBus idCategoriaServicio) {
        this.idCategoriaServicio = idCategoriaServicio;
    }

    public EstadoServicioBus getIdEstadoServicio() {
        return idEstadoServicio;
    }

    public void setIdEstadoServicio(EstadoServicioBus idEstadoServicio) {
        this.idEstadoServicio = idEstadoServicio;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Id 4 hashes to 4; a null id gives 0.
        hash += (idServicio != null ? idServicio.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ServicioBus)) {
            return false;
        }
        ServicioBus other = (ServicioBus) object;
        // Only idServicio is compared, so the name and both referenced entities never affect
        // equality.
        if ((this.idServicio == null && other.idServicio != null) || (this.idServicio != null && !this.idServicio.equals(other.idServicio))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // For id 4 this yields bus.ServicioBus[ idServicio=4 ].
        return "bus.ServicioBus[ idServicio=" + idServicio + " ]";
    }

}
