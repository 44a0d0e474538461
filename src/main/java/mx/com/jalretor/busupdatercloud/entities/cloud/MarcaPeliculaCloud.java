/*
 * JPA entity for the marcas_peliculas join table. Each row ties one MarcaCloud to one
 * PeliculaCloud and carries a start date and an end date, both DATE-only. The embedded
 * MarcaPeliculaCloudPK is the primary key and supplies the id_marca and id_pelicula columns. The
 * two @ManyToOne fields map those same columns read-only, so the key decides which rows are
 * linked. equals and hashCode use only the key.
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
@Table(name = "marcas_peliculas")
@XmlRootElement
public class MarcaPeliculaCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A new key holds (0, 0) because its fields are ints. A caller sets both ids to the ids of the
     * linked rows before saving.
     */
    @EmbeddedId
    protected MarcaPeliculaCloudPK marcaPeliculaCloudPK;
    @Basic(optional = false)
    @Column(name = "fecha_inicio_pelicula", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaInicioPelicula;
    /**
     * No check here orders fechaFinPelicula after fechaInicioPelicula. The time of day is dropped
     * when these DATE values are stored.
     */
    @Basic(optional = false)
    @Column(name = "fecha_fin_pelicula", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaFinPelicula;
    /**
     * With insertable and updatable false, this field reads id_marca but never writes it. Pointing
     * it at another MarcaCloud does not move the row unless the key's idMarca changes too.
     */
    @JoinColumn(name = "id_marca", referencedColumnName = "id_marca", nullable = false, insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private MarcaCloud marcaCloud;
    /**
     * id_pelicula is also mapped read-only here, so the stored value always comes from the key's
     * idPelicula.
     */
    @JoinColumn(name = "id_pelicula", referencedColumnName = "id_pelicula", nullable = false, insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private PeliculaCloud peliculaCloud;

    public MarcaPeliculaCloud() {
    }

    public MarcaPeliculaCloudPK getMarcaPeliculaCloudPK() {
        return marcaPeliculaCloudPK;
    }

    public void setMarcaPeliculaCloudPK(MarcaPeliculaCloudPK marcaPeliculaCloudPK) {
        this.marcaPeliculaCloudPK = marcaPeliculaCloudPK;
    }

    public Date getFechaInicioPelicula() {
        return fechaInicioPelicula;
    }

    public void setFechaInicioPelicula(Date fechaInicioPelicula) {
        this.fechaInicioPelicula = fechaInicioPelicula;
    }

    public Date getFechaFinPelicula() {
        return fechaFinPelicula;
    }

    public void setFechaFinPelicula(Date fechaFinPelicula) {
        this.fechaFinPelicula = fechaFinPelicula;
    }

    public MarcaCloud getMarcaCloud() {
        return marcaCloud;
    }

    public void setMarcaCloud(MarcaCloud marcaCloud) {
        this.marcaCloud = marcaCloud;
    }

    public PeliculaCloud getPeliculaCloud() {
        return peliculaCloud;
    }

    public void setPeliculaCloud(PeliculaCloud peliculaCloud) {
        this.peliculaCloud = peliculaCloud;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key's hash, the sum of its ids, or gives 0 without a key. For example,
        // key (2, 9) hashes to 11.
        hash += (marcaPeliculaCloudPK != null ? marcaPeliculaCloudPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MarcaPeliculaCloud)) {
            return false;
        }
        MarcaPeliculaCloud other = (MarcaPeliculaCloud) object;
        // Returns false if exactly one key is null or the keys differ on either id. Two instances
        // without keys count as equal.
        if ((this.marcaPeliculaCloudPK == null && other.marcaPeliculaCloudPK != null) || (this.marcaPeliculaCloudPK != null && !this.marcaPeliculaCloudPK.equals(other.marcaPeliculaCloudPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.MarcaPeliculaCloud[ marcaPeliculaCloudPK=" + marcaPeliculaCloudPK + " ]";
    }

}
