/*
 * JPA entity for the marcas_series_y_documentales join table. Each row links one MarcaCloud to one
 * SerieYDocumentalCloud and carries a start date and an end date stored as DATE. The primary key
 * is the embedded MarcaSerieYDocumentalCloudPK, which supplies id_marca and id_serie_y_documental.
 * The @ManyToOne fields on those same columns are read-only, so only the key writes them. Equality
 * and hashing come from the key alone.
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

/**
 * The dates between which a marca shows this item.
 */
@Entity
@Table(name = "marcas_series_y_documentales")
@XmlRootElement
public class MarcaSerieYDocumentalCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Until it is set, this key is null and the hash is 0. Once set, its int fields start at 0, so
     * both ids need real values before persisting.
     */
    @EmbeddedId
    protected MarcaSerieYDocumentalCloudPK marcaSerieYDocumentalCloudPK;
    @Basic(optional = false)
    @Column(name = "fecha_inicio_serie_y_documental", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaInicioSerieYDocumental;
    /**
     * This class does not check fechaFinSerieYDocumental against fechaInicioSerieYDocumental. Only
     * the date part of either value is stored.
     */
    @Basic(optional = false)
    @Column(name = "fecha_fin_serie_y_documental", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaFinSerieYDocumental;
    /**
     * This mapping reads id_marca but is excluded from inserts and updates. Changing marcaCloud
     * without changing the key's idMarca leaves the stored link where it was.
     */
    @JoinColumn(name = "id_marca", referencedColumnName = "id_marca", nullable = false, insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private MarcaCloud marcaCloud;
    /**
     * id_serie_y_documental is likewise taken from the key's idSerieYDocumental on write. This
     * reference only resolves the row the key already names.
     */
    @JoinColumn(name = "id_serie_y_documental", referencedColumnName = "id_serie_y_documental", nullable = false, insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private SerieYDocumentalCloud serieYDocumentalCloud;

    public MarcaSerieYDocumentalCloud() {
    }

    public MarcaSerieYDocumentalCloudPK getMarcaSerieYDocumentalCloudPK() {
        return marcaSerieYDocumentalCloudPK;
    }

    public void setMarcaSerieYDocumentalCloudPK(MarcaSerieYDocumentalCloudPK marcaSerieYDocumentalCloudPK) {
        this.marcaSerieYDocumentalCloudPK = marcaSerieYDocumentalCloudPK;
    }

    public Date getFechaInicioSerieYDocumental() {
        return fechaInicioSerieYDocumental;
    }

    public void setFechaInicioSerieYDocumental(Date fechaInicioSerieYDocumental) {
        this.fechaInicioSerieYDocumental = fechaInicioSerieYDocumental;
    }

    public Date getFechaFinSerieYDocumental() {
        return fechaFinSerieYDocumental;
    }

    public void setFechaFinSerieYDocumental(Date fechaFinSerieYDocumental) {
        this.fechaFinSerieYDocumental = fechaFinSerieYDocumental;
    }

    public MarcaCloud getMarcaCloud() {
        return marcaCloud;
    }

    public void setMarcaCloud(MarcaCloud marcaCloud) {
        this.marcaCloud = marcaCloud;
    }

    public SerieYDocumentalCloud getSerieYDocumentalCloud() {
        return serieYDocumentalCloud;
    }

    public void setSerieYDocumentalCloud(SerieYDocumentalCloud serieYDocumentalCloud) {
        this.serieYDocumentalCloud = serieYDocumentalCloud;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Equal to the key's hash, the sum of its ids, when a key is set; otherwise 0. Key (10,
        // 20) gives 30.
        hash += (marcaSerieYDocumentalCloudPK != null ? marcaSerieYDocumentalCloudPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MarcaSerieYDocumentalCloud)) {
            return false;
        }
        MarcaSerieYDocumentalCloud other = (MarcaSerieYDocumentalCloud) object;
        // Two links are equal only if their keys are both null, or equal on both ids.
        if ((this.marcaSerieYDocumentalCloudPK == null && other.marcaSerieYDocumentalCloudPK != null) || (this.marcaSerieYDocumentalCloudPK != null && !this.marcaSerieYDocumentalCloudPK.equals(other.marcaSerieYDocumentalCloudPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.MarcaSerieYDocumentalCloud[ marcaSerieYDocumentalCloudPK=" + marcaSerieYDocumentalCloudPK + " ]";
    }

}
