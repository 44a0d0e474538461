/*
 * Maps a row of generos_pelicula to a JPA entity that JAXB can marshal as an XML root element. The
 * row holds a genre text, a folder name, a cover name and a cover location, and all of them are
 * required. Equality, hashing and toString rest on the idGeneroPelicula key alone, so the folder
 * and cover fields never affect comparisons or set membership.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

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
@Table(name = "generos_pelicula", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    // Binds :idGeneroPelicula against the primary key, so the query returns at most one genre.
    @NamedQuery(name = "GeneroPeliculaBus.findByIdGeneroPelicula", query = "SELECT g FROM GeneroPeliculaBus g WHERE g.idGeneroPelicula = :idGeneroPelicula")})
public class GeneroPeliculaBus implements Serializable {

    private static final long serialVersionUID = 1L;
    // The key comes from the provider's AUTO generation and is null until it is assigned.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_genero_pelicula", nullable = false)
    private Integer idGeneroPelicula;
    @Basic(optional = false)
    @Column(name = "genero_pelicula", nullable = false, length = 255)
    private String generoPelicula;
    // The folder name and cover name are limited to 255 characters, while the cover location below
    // allows 500. The lengths only shape generated columns, and nothing here enforces them.
    @Basic(optional = false)
    @Column(name = "nombre_carpeta_genero_pelicula", nullable = false, length = 255)
    private String nombreCarpetaGeneroPelicula;
    @Basic(optional = false)
    @Column(name = "nombre_portada_genero_pelicula", nullable = false, length = 255)
    private String nombrePortadaGeneroPelicula;
    // This is required like the other text fields, so all four strings need values before the row
    // is written.
    @Basic(optional = false)
    @Column(name = "locacion_portada_genero_pelicula", nullable = false, length = 500)
    private String locacionPortadaGeneroPelicula;

    // The no-argument constructor lets the provider build instances, and every field starts out
    // null.
    public GeneroPeliculaBus() {
    }

    // Sets only the key, which is enough for equals and hashCode to match a loaded genre with the
    // same id.
    public GeneroPeliculaBus(Integer idGeneroPelicula) {
        this.idGeneroPelicula = idGeneroPelicula;
    }

    public Integer getIdGeneroPelicula() {
        return idGeneroPelicula;
    }

    public void setIdGeneroPelicula(Integer idGeneroPelicula) {
        this.idGeneroPelicula = idGeneroPelicula;
    }

    public String getGeneroPelicula() {
        return generoPelicula;
    }

    public void setGeneroPelicula(String generoPelicula) {
        this.generoPelicula = generoPelicula;
    }

    public String getNombreCarpetaGeneroPelicula() {
        return nombreCarpetaGeneroPelicula;
    }

    public void setNombreCarpetaGeneroPelicula(String nombreCarpetaGeneroPelicula) {
        this.nombreCarpetaGeneroPelicula = nombreCarpetaGeneroPelicula;
    }

    public String getNombrePortadaGeneroPelicula() {
        return nombrePortadaGeneroPelicula;
    }

    public void setNombrePortadaGeneroPelicula(String nombrePortadaGeneroPelicula) {
        this.nombrePortadaGeneroPelicula = nombrePortadaGeneroPelicula;
    }

    public String getLocacionPortadaGeneroPelicula() {
        return locacionPortadaGeneroPelicula;
    }

    public void setLocacionPortadaGeneroPelicula(String locacionPortadaGeneroPelicula) {
        this.locacionPortadaGeneroPelicula = locacionPortadaGeneroPelicula;
    }

    // Returns the key's int value, for example 6 for id 6, or 0 when no key is set.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idGeneroPelicula != null ? idGeneroPelicula.hashCode() : 0);
        return hash;
    }

    // The instanceof check filters out null and other types. After that only the ids are compared,
    // and two null ids count as equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof GeneroPeliculaBus)) {
            return false;
        }
        GeneroPeliculaBus other = (GeneroPeliculaBus) object;
        if ((this.idGeneroPelicula == null && other.idGeneroPelicula != null) || (this.idGeneroPelicula != null && !this.idGeneroPelicula.equals(other.idGeneroPelicula))) {
            return false;
        }
        return true;
    }

    // Prints only the key, for example bus.GeneroPeliculaBus[ idGeneroPelicula=6 ].
    @Override
    public String toString() {
        return "bus.GeneroPeliculaBus[ idGeneroPelicula=" + idGeneroPelicula + " ]";
    }

}
