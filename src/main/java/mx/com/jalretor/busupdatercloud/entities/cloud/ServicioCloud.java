/*
 * Maps a row of the servicios table. Each row holds a required name of up to 255 characters and
 * two required links, one to a CategoriaServicioCloud row and one to an EstadoServicioCloud row.
 * The named query fetches a row by its key, and identity in hashCode and equals rests on that key
 * alone.
 */
package mx.com.jalretor.busupdatercloud.entities.cloud;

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
@Table(name = "servicios")
@XmlRootElement
@NamedQueries({
    // The caller binds idServicio; since it is the primary key, the query returns at most one row.
    @NamedQuery(name = "ServicioCloud.findByIdServicio", query = "SELECT s FROM ServicioCloud s WHERE s.idServicio = :idServicio")})
public class ServicioCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    // Null until the provider assigns a value at insert, using the generator it picks for AUTO.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_servicio", nullable = false)
    private Integer idServicio;
    @Basic(optional = false)
    @Column(name = "nombre_servicio", nullable = false, length = 255)
    private String nombreServicio;
    // Required links: a service row cannot be saved without both a category and a state.
    @JoinColumn(name = "id_categoria_servicio", referencedColumnName = "id_categoria_servicio", nullable = false)
    @ManyToOne(optional = false)
    private CategoriaServicioCloud idCategoriaServicio;
    @JoinColumn(name = "id_estado_servicio", referencedColumnName = "id_estado_servicio", nullable = false)
    @ManyToOne(optional = false)
    private EstadoServicioCloud idEstadoServicio;

    public ServicioCloud() {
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

    public CategoriaServicioCloud getIdCategoriaServicio() {
        return idCategoriaServicio;
    }

    public void setIdCategoriaServicio(CategoriaServicioCloud idCategoriaServicio) {
        this.idCategoriaServicio = idCategoriaServicio;
    }

    public EstadoServicioCloud getIdEstadoServicio() {
        return idEstadoServicio;
    }

    public void setIdEstadoServicio(EstadoServicioCloud idEstadoServicio) {
        this.idEstadoServicio = idEstadoServicio;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Gives 0 for a null id and otherwise the id's own value, so id 9 hashes to 9.
        hash += (idServicio != null ? idServicio.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ServicioCloud)) {
            return false;
        }
        ServicioCloud other = (ServicioCloud) object;
        // Equal only when the ids match: ids 9 and 9 are equal even with different names, and a
        // null id matches only another null id.
        if ((this.idServicio == null && other.idServicio != null) || (this.idServicio != null && !this.idServicio.equals(other.idServicio))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.ServicioCloud[ idServicio=" + idServicio + " ]";
    }

}
