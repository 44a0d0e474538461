/*
 * JPA entity for the libros table. Each row has a generated id and non-null text columns: a title,
 * two file names, two locations and a synopsis. It also has a registration date stored as DATE
 * only. Through marcaLibroCloudList it holds the inverse side of its links to MarcaLibroCloud, and
 * every operation cascades along that list. The named query findByIdLibro fetches one row by id,
 * and equals, hashCode and toString depend on idLibro alone.
 */
package mx.com.jalretor.busupdatercloud.entities.cloud;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "libros")
@XmlRootElement
@NamedQueries({
    // Takes the named parameter idLibro and returns at most one row, because idLibro is the
    // primary key.
    @NamedQuery(name = "LibroCloud.findByIdLibro", query = "SELECT l FROM LibroCloud l WHERE l.idLibro = :idLibro")})
public class LibroCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    // The provider generates this with the AUTO strategy when the row is persisted, so it is null
    // on a fresh instance unless the id constructor or the setter supplies it.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_libro", nullable = false)
    private Integer idLibro;
    // length only sets the column size in generated DDL. Nothing in this class checks or trims the
    // string.
    @Basic(optional = false)
    @Column(name = "titulo_libro", nullable = false, length = 255)
    private String tituloLibro;
    @Basic(optional = false)
    @Column(name = "nombre_archivo_libro", nullable = false, length = 255)
    private String nombreArchivoLibro;
    @Basic(optional = false)
    @Column(name = "nombre_portada_libro", nullable = false, length = 255)
    private String nombrePortadaLibro;
    @Basic(optional = false)
    @Column(name = "locacion_archivo_libro", nullable = false, length = 500)
    private String locacionArchivoLibro;
    @Basic(optional = false)
    @Column(name = "locacion_portada_libro", nullable = false, length = 500)
    private String locacionPortadaLibro;
    @Basic(optional = false)
    @Column(name = "sinopsis_libro", nullable = false, length = 2000)
    private String sinopsisLibro;
    // DATE mapping keeps only the calendar day, so any time of day in the Date set here is dropped
    // when the row is stored.
    @Basic(optional = false)
    @Column(name = "fecha_alta_libro", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaAltaLibro;
    // mappedBy makes MarcaLibroCloud.libroCloud the owning side, so adding an element here writes
    // no foreign key by itself. CascadeType.ALL carries persist, merge, remove and refresh to
    // every MarcaLibroCloud held in the list. Removing a book therefore also removes the links it
    // has loaded. The list stays null until it is set or loaded.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "libroCloud")
    private List<MarcaLibroCloud> marcaLibroCloudList;

    public LibroCloud() {
    }

    // Builds an instance that carries only an id. That is enough for equals and hashCode to match
    // a stored LibroCloud with the same id.
    public LibroCloud(Integer idLibro) {
        this.idLibro = idLibro;
    }

    public Integer getIdLibro() {
        return idLibro;
    }

    public void setIdLibro(Integer idLibro) {
        this.idLibro = idLibro;
    }

    public String getTituloLibro() {
        return tituloLibro;
    }

    public void setTituloLibro(String tituloLibro) {
        this.tituloLibro = tituloLibro;
    }

    public String getNombreArchivoLibro() {
        return nombreArchivoLibro;
    }

    public void setNombreArchivoLibro(String nombreArchivoLibro) {
        this.nombreArchivoLibro = nombreArchivoLibro;
    }

    public String getNombrePortadaLibro() {
        return nombrePortadaLibro;
    }

    public void setNombrePortadaLibro(String nombrePortadaLibro) {
        this.nombrePortadaLibro = nombrePortadaLibro;
    }

    public String getLocacionArchivoLibro() {
        return locacionArchivoLibro;
    }

    public void setLocacionArchivoLibro(String locacionArchivoLibro) {
        this.locacionArchivoLibro = locacionArchivoLibro;
    }

    public String getLocacionPortadaLibro() {
        return locacionPortadaLibro;
    }

    public void setLocacionPortadaLibro(String locacionPortadaLibro) {
        this.locacionPortadaLibro = locacionPortadaLibro;
    }

    public String getSinopsisLibro() {
        return sinopsisLibro;
    }

    public void setSinopsisLibro(String sinopsisLibro) {
        this.sinopsisLibro = sinopsisLibro;
    }

    public Date getFechaAltaLibro() {
        return fechaAltaLibro;
    }

    public void setFechaAltaLibro(Date fechaAltaLibro) {
        this.fechaAltaLibro = fechaAltaLibro;
    }

    // @XmlTransient keeps the list out of XML. Without it, JAXB would loop from the book to each
    // MarcaLibroCloud and back through its libroCloud reference.
    @XmlTransient
    public List<MarcaLibroCloud> getMarcaLibroCloudList() {
        return marcaLibroCloudList;
    }

    public void setMarcaLibroCloudList(List<MarcaLibroCloud> marcaLibroCloudList) {
        this.marcaLibroCloudList = marcaLibroCloudList;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // The hash is 0 while idLibro is unset. After the id is assigned it becomes the Integer's
        // hash, which is the id value itself; for example, id 7 hashes to 7.
        hash += (idLibro != null ? idLibro.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof LibroCloud)) {
            return false;
        }
        LibroCloud other = (LibroCloud) object;
        // Two books are equal when both ids are null or both are equal Integers. Any other case
        // returns false, including a non-LibroCloud argument or null, which the instanceof test
        // rejects.
        if ((this.idLibro == null && other.idLibro != null) || (this.idLibro != null && !this.idLibro.equals(other.idLibro))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.LibroCloud[ idLibro=" + idLibro + " ]";
    }

}
