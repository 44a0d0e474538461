/*
 * JPA entity for the marcas_libros join table. Each row links one MarcaCloud to one LibroCloud and
 * carries a start date and an end date, both stored as DATE. Its primary key is the embedded
 * MarcaLibroCloudPK, whose id_marca and id_libro columns are the same ones the two @ManyToOne
 * fields join on. Those joins are read-only, so the foreign keys are written only from the key
 * object, which a caller must fill before persisting. Equality and hashing delegate to that key.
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
@Table(name = "marcas_libros")
@XmlRootElement
public class MarcaLibroCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The key's fields are plain ints, so a new key reads (0, 0) until both ids are set. If the
     * key stays null, the row has no identity to persist.
     */
    @EmbeddedId
    protected MarcaLibroCloudPK marcaLibroCloudPK;
    @Basic(optional = false)
    @Column(name = "fecha_inicio_libro", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaInicioLibro;
    /**
     * Nothing in this class requires fechaFinLibro to come on or after fechaInicioLibro.
     */
    @Basic(optional = false)
    @Column(name = "fecha_fin_libro", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaFinLibro;
    /**
     * Because this mapping is neither insertable nor updatable, id_marca is not written a second
     * time from here. Changing marcaCloud alone leaves the stored id_marca unchanged, so the key's
     * idMarca must agree with it.
     */
    @JoinColumn(name = "id_marca", referencedColumnName = "id_marca", nullable = false, insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private MarcaCloud marcaCloud;
    /**
     * The same read-only mapping applies to id_libro: its stored value comes from the key's
     * idLibro, not from this reference. LibroCloud.marcaLibroCloudList names this field in its
     * mappedBy.
     */
    @JoinColumn(name = "id_libro", referencedColumnName = "id_libro", nullable = false, insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private LibroCloud libroCloud;

    public MarcaLibroCloud() {
    }

    public MarcaLibroCloudPK getMarcaLibroCloudPK() {
        return marcaLibroCloudPK;
    }

    public void setMarcaLibroCloudPK(MarcaLibroCloudPK marcaLibroCloudPK) {
        this.marcaLibroCloudPK = marcaLibroCloudPK;
    }

    public Date getFechaInicioLibro() {
        return fechaInicioLibro;
    }

    public void setFechaInicioLibro(Date fechaInicioLibro) {
        this.fechaInicioLibro = fechaInicioLibro;
    }

    public Date getFechaFinLibro() {
        return fechaFinLibro;
    }

    public void setFechaFinLibro(Date fechaFinLibro) {
        this.fechaFinLibro = fechaFinLibro;
    }

    public MarcaCloud getMarcaCloud() {
        return marcaCloud;
    }

    public void setMarcaCloud(MarcaCloud marcaCloud) {
        this.marcaCloud = marcaCloud;
    }

    public LibroCloud getLibroCloud() {
        return libroCloud;
    }

    public void setLibroCloud(LibroCloud libroCloud) {
        this.libroCloud = libroCloud;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is 0 without a key; otherwise it is the key's hash, the sum of its two ids. For
        // key (3, 4) that is 7.
        hash += (marcaLibroCloudPK != null ? marcaLibroCloudPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MarcaLibroCloud)) {
            return false;
        }
        MarcaLibroCloud other = (MarcaLibroCloud) object;
        // Two links are equal when both keys are null, or when the keys match on both idMarca and
        // idLibro.
        if ((this.marcaLibroCloudPK == null && other.marcaLibroCloudPK != null) || (this.marcaLibroCloudPK != null && !this.marcaLibroCloudPK.equals(other.marcaLibroCloudPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.MarcaLibroCloud[ marcaLibroCloudPK=" + marcaLibroCloudPK + " ]";
    }

}
