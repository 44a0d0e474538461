/*
 * Maps each row of the publicidades_rutas table to a JPA entity keyed by the composite
 * PublicidadRutaCloudPK, which holds both foreign key values. Each row also holds two required
 * dates and read-only many-to-one views of the linked PublicidadCloud and RutaCloud. Because the
 * key columns are written only through the embedded key, the key object must be set before
 * persisting. Equality and hashing delegate to the key object.
 */
package mx.com.jalretor.busupdatercloud.entities.cloud;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "publicidades_rutas")
@XmlRootElement
public class PublicidadRutaCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The whole identity lives in this embedded object, so no generator applies and a new instance
     * needs a fully set key before persist.
     */
    @EmbeddedId
    protected PublicidadRutaCloudPK publicidadRutaCloudPK;
    /**
     * Both dates use TemporalType.DATE, so only the day is stored and any time of day is dropped.
     */
    @Basic(optional = false)
    @Column(name = "fecha_inicio_publicidad", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaInicioPublicidad;
    @Basic(optional = false)
    @Column(name = "fecha_fin_publicidad", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaFinPublicidad;
    /**
     * insertable=false and updatable=false make this link read-only: id_publicidad is written from
     * the embedded key, so setting a different PublicidadCloud here changes nothing in the
     * database unless the key's idPublicidad changes too.
     */
    @JoinColumn(name = "id_publicidad", referencedColumnName = "id_publicidad", nullable = false, insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private PublicidadCloud publicidadCloud;
    /**
     * Read-only in the same way; id_ruta comes from the embedded key's idRuta field, so the two
     * must be kept in step.
     */
    @JoinColumn(name = "id_ruta", referencedColumnName = "id_ruta", nullable = false, insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private RutaCloud rutaCloud;

    public PublicidadRutaCloud() {
    }

    public PublicidadRutaCloudPK getPublicidadRutaCloudPK() {
        return publicidadRutaCloudPK;
    }

    public void setPublicidadRutaCloudPK(PublicidadRutaCloudPK publicidadRutaCloudPK) {
        this.publicidadRutaCloudPK = publicidadRutaCloudPK;
    }

    public Date getFechaInicioPublicidad() {
        return fechaInicioPublicidad;
    }

    public void setFechaInicioPublicidad(Date fechaInicioPublicidad) {
        this.fechaInicioPublicidad = fechaInicioPublicidad;
    }

    public Date getFechaFinPublicidad() {
        return fechaFinPublicidad;
    }

    public void setFechaFinPublicidad(Date fechaFinPublicidad) {
        this.fechaFinPublicidad = fechaFinPublicidad;
    }

    public PublicidadCloud getPublicidadCloud() {
        return publicidadCloud;
    }

    public void setPublicidadCloud(PublicidadCloud publicidadCloud) {
        this.publicidadCloud = publicidadCloud;
    }

    public RutaCloud getRutaCloud() {
        return rutaCloud;
    }

    public void setRutaCloud(RutaCloud rutaCloud) {
        this.rutaCloud = rutaCloud;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0, otherwise the key's own hash, which adds the two ids, so ids 4
        // and 9 give 13.
        hash += (publicidadRutaCloudPK != null ? publicidadRutaCloudPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PublicidadRutaCloud)) {
            return false;
        }
        PublicidadRutaCloud other = (PublicidadRutaCloud) object;
        // Delegates to PublicidadRutaCloudPK.equals, which matches only when both ids are equal.
        if ((this.publicidadRutaCloudPK == null && other.publicidadRutaCloudPK != null) || (this.publicidadRutaCloudPK != null && !this.publicidadRutaCloudPK.equals(other.publicidadRutaCloudPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.PublicidadRutaCloud[ publicidadRutaCloudPK=" + publicidadRutaCloudPK + " ]";
    }

}
