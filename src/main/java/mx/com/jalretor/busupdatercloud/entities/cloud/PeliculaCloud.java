/*
 * Maps each row of the peliculas table to a JPA entity. It holds a generated key and several
 * required text columns with lengths of 255, 500 and 2000 characters. It also has a required
 * integer, a calendar date, a required link to a GeneroPeliculaCloud and a cascading one-to-many
 * list of MarcaPeliculaCloud rows. The named query looks an instance up by key. Equality and
 * hashing depend only on idPelicula, so they stay stable while other fields change but shift once
 * the provider assigns the key.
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
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "peliculas")
@XmlRootElement
@NamedQueries({
    // The query needs :idPelicula bound; because the filter is on the primary key it yields zero
    // or one result.
    @NamedQuery(name = "PeliculaCloud.findByIdPelicula", query = "SELECT p FROM PeliculaCloud p WHERE p.idPelicula = :idPelicula")})
public class PeliculaCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    // AUTO lets the provider pick the generation strategy, and the key is null on a fresh instance
    // until persist or flush assigns it.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_pelicula", nullable = false)
    private Integer idPelicula;
    @Basic(optional = false)
    @Column(name = "titulo_pelicula", nullable = false, length = 255)
    private String tituloPelicula;
    @Basic(optional = false)
    @Column(name = "nombre_archivo_pelicula", nullable = false, length = 255)
    private String nombreArchivoPelicula;
    @Basic(optional = false)
    @Column(name = "nombre_portada_pelicula", nullable = false, length = 255)
    private String nombrePortadaPelicula;
    // The two location columns allow 500 characters against 255 for the name columns, so a longer
    // value is rejected or truncated depending on the database rather than by this class.
    @Basic(optional = false)
    @Column(name = "locacion_archivo_pelicula", nullable = false, length = 500)
    private String locacionArchivoPelicula;
    @Basic(optional = false)
    @Column(name = "locacion_portada_pelicula", nullable = false, length = 500)
    private String locacionPortadaPelicula;
    // Allows up to 2000 characters, the widest column in this entity.
    @Basic(optional = false)
    @Column(name = "sinopsis_pelicula", nullable = false, length = 2000)
    private String sinopsisPelicula;
    @Basic(optional = false)
    @Column(name = "duracion_pelicula", nullable = false)
    private Integer duracionPelicula;
    // TemporalType.DATE keeps only the calendar day, so any time of day set on the Date is dropped
    // when the value is stored.
    @Basic(optional = false)
    @Column(name = "fecha_alta_pelicula", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaAltaPelicula;
    // mappedBy names the peliculaCloud field on MarcaPeliculaCloud as the owner, so adding to this
    // list alone writes no foreign key; the owning field must be set too. CascadeType.ALL carries
    // persist, merge, remove, refresh and detach from this entity to every element of the list.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "peliculaCloud")
    private List<MarcaPeliculaCloud> marcaPeliculaCloudList;
    // optional=false with a non-null id_genero_pelicula column means a row cannot be saved without
    // this link.
    @JoinColumn(name = "id_genero_pelicula", referencedColumnName = "id_genero_pelicula", nullable = false)
    @ManyToOne(optional = false)
    private GeneroPeliculaCloud idGeneroPelicula;

    public PeliculaCloud() {
    }

    // Fills in only the key; every other mapped column is non-null, so those fields must be set
    // before the entity is persisted.
    public PeliculaCloud(Integer idPelicula) {
        this.idPelicula = idPelicula;
    }

    public Integer getIdPelicula() {
        return idPelicula;
    }

    public void setIdPelicula(Integer idPelicula) {
        this.idPelicula = idPelicula;
    }

    public String getTituloPelicula() {
        return tituloPelicula;
    }

    public void setTituloPelicula(String tituloPelicula) {
        this.tituloPelicula = tituloPelicula;
    }

    public String getNombreArchivoPelicula() {
        return nombreArchivoPelicula;
    }

    public void setNombreArchivoPelicula(String nombreArchivoPelicula) {
        this.nombreArchivoPelicula = nombreArchivoPelicula;
    }

    public String getNombrePortadaPelicula() {
        return nombrePortadaPelicula;
    }

    public void setNombrePortadaPelicula(String nombrePortadaPelicula) {
        this.nombrePortadaPelicula = nombrePortadaPelicula;
    }

    public String getLocacionArchivoPelicula() {
        return locacionArchivoPelicula;
    }

    public void setLocacionArchivoPelicula(String locacionArchivoPelicula) {
        this.locacionArchivoPelicula = locacionArchivoPelicula;
    }

    public String getLocacionPortadaPelicula() {
        return locacionPortadaPelicula;
    }

    public void setLocacionPortadaPelicula(String locacionPortadaPelicula) {
        this.locacionPortadaPelicula = locacionPortadaPelicula;
    }

    public String getSinopsisPelicula() {
        return sinopsisPelicula;
    }

    public void setSinopsisPelicula(String sinopsisPelicula) {
        this.sinopsisPelicula = sinopsisPelicula;
    }

    public Integer getDuracionPelicula() {
        return duracionPelicula;
    }

    public void setDuracionPelicula(Integer duracionPelicula) {
        this.duracionPelicula = duracionPelicula;
    }

    public Date getFechaAltaPelicula() {
        return fechaAltaPelicula;
    }

    public void setFechaAltaPelicula(Date fechaAltaPelicula) {
        this.fechaAltaPelicula = fechaAltaPelicula;
    }

    // @XmlTransient leaves this list out of JAXB XML built from this entity, so the XML holds no
    // MarcaPeliculaCloud elements.
    @XmlTransient
    public List<MarcaPeliculaCloud> getMarcaPeliculaCloudList() {
        return marcaPeliculaCloudList;
    }

    // Replaces the reference outright; with cascade ALL, later persist or merge operations follow
    // whatever list is set here.
    public void setMarcaPeliculaCloudList(List<MarcaPeliculaCloud> marcaPeliculaCloudList) {
        this.marcaPeliculaCloudList = marcaPeliculaCloudList;
    }

    public GeneroPeliculaCloud getIdGeneroPelicula() {
        return idGeneroPelicula;
    }

    public void setIdGeneroPelicula(GeneroPeliculaCloud idGeneroPelicula) {
        this.idGeneroPelicula = idGeneroPelicula;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key contributes 0, otherwise the Integer hash is used, so key 12 hashes to 12.
        hash += (idPelicula != null ? idPelicula.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PeliculaCloud)) {
            return false;
        }
        PeliculaCloud other = (PeliculaCloud) object;
        // Unequal when only one key is null or when both are set and differ, so 12 versus 13
        // returns false.
        if ((this.idPelicula == null && other.idPelicula != null) || (this.idPelicula != null && !this.idPelicula.equals(other.idPelicula))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.PeliculaCloud[ idPelicula=" + idPelicula + " ]";
    }

}
