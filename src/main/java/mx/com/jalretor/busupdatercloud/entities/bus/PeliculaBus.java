/*
 * JPA entity for a row of the peliculas table in the jalretor_autobus catalog, with a required
 * link to a GeneroPeliculaBus row. A row holds a title, file and cover names and locations, a
 * synopsis, an integer duration, three dates and two integer counts. Every column is mapped
 * non-null and there is no id-only constructor. A new instance must therefore be filled through
 * setters, including the genre, before it is persisted. equals and hashCode rest on idPelicula
 * alone, and the named query fetches one film by that key.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

import java.io.Serializable;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "peliculas", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    // Binding idPelicula returns at most one film, since it is the primary key.
    @NamedQuery(name = "PeliculaBus.findByIdPelicula", query = "SELECT p FROM PeliculaBus p WHERE p.idPelicula = :idPelicula")})
public class PeliculaBus implements Serializable {

    private static final long serialVersionUID = 1L;
    // Null on a new film until the provider assigns a value under the AUTO strategy.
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
    // The location columns allow 500 characters, against 255 for the name columns above.
    @Basic(optional = false)
    @Column(name = "locacion_archivo_pelicula", nullable = false, length = 500)
    private String locacionArchivoPelicula;
    @Basic(optional = false)
    @Column(name = "locacion_portada_pelicula", nullable = false, length = 500)
    private String locacionPortadaPelicula;
    // Up to 2000 characters, the widest column in the table.
    @Basic(optional = false)
    @Column(name = "sinopsis_pelicula", nullable = false, length = 2000)
    private String sinopsisPelicula;
    // Stored as a plain integer with no unit given in the mapping; nothing here requires a
    // positive value.
    @Basic(optional = false)
    @Column(name = "duracion_pelicula", nullable = false)
    private Integer duracionPelicula;
    // TemporalType.DATE drops the time of day on write for all three dates. The entity applies no
    // ordering between alta, inicio and fin.
    @Basic(optional = false)
    @Column(name = "fecha_alta_pelicula", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaAltaPelicula;
    @Basic(optional = false)
    @Column(name = "fecha_inicio_pelicula", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaInicioPelicula;
    @Basic(optional = false)
    @Column(name = "fecha_fin_pelicula", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaFinPelicula;
    // Boxed Integer: the Java value may be null though the column may not, so both counts need a
    // value before saving.
    @Basic(optional = false)
    @Column(name = "impactos_pelicula", nullable = false)
    private Integer impactosPelicula;
    @Basic(optional = false)
    @Column(name = "vistas_pelicula", nullable = false)
    private Integer vistasPelicula;
    // Holds the GeneroPeliculaBus object itself, and its id_genero_pelicula value becomes this
    // row's foreign key on write. optional = false makes the link mandatory, and as a ManyToOne it
    // is loaded eagerly by default.
    @JoinColumn(name = "id_genero_pelicula", referencedColumnName = "id_genero_pelicula", nullable = false)
    @ManyToOne(optional = false)
    private GeneroPeliculaBus idGeneroPelicula;

    // The only constructor; the id comes from the generator or from setIdPelicula.
    public PeliculaBus() {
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

    public Integer getImpactosPelicula() {
        return impactosPelicula;
    }

    public void setImpactosPelicula(Integer impactosPelicula) {
        this.impactosPelicula = impactosPelicula;
    }

    public Integer getVistasPelicula() {
        return vistasPelicula;
    }

    public void setVistasPelicula(Integer vistasPelicula) {
        this.vistasPelicula = vistasPelicula;
    }

    // Returns the linked genre entity rather than a numeric key.
    public GeneroPeliculaBus getIdGeneroPelicula() {
        return idGeneroPelicula;
    }

    public void setIdGeneroPelicula(GeneroPeliculaBus idGeneroPelicula) {
        this.idGeneroPelicula = idGeneroPelicula;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Gives 0 while idPelicula is null, otherwise the id's hash, for example 12 for id 12.
        hash += (idPelicula != null ? idPelicula.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PeliculaBus)) {
            return false;
        }
        PeliculaBus other = (PeliculaBus) object;
        // Only ids are compared: two films with id 12 are equal whatever their titles, and a null
        // id matches only another null id.
        if ((this.idPelicula == null && other.idPelicula != null) || (this.idPelicula != null && !this.idPelicula.equals(other.idPelicula))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Shows only the key, for example bus.PeliculaBus[ idPelicula=12 ].
        return "bus.PeliculaBus[ idPelicula=" + idPelicula + " ]";
    }

}
