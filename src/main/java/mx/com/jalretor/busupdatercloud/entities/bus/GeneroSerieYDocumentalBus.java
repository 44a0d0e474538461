/*
 * JPA entity for one row of the generos_serie_y_documental table in the jalretor_autobus catalog.
 * Each row holds a name, a folder name, and a cover image name and location, and all four are
 * mapped as non-null columns. The persistence provider produces the id. equals and hashCode look
 * only at that id, so two instances with the same id count as the same entity whatever their other
 * fields hold. @XmlRootElement lets JAXB marshal an instance as its own XML document.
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
@Table(name = "generos_serie_y_documental", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    // Primary-key lookup: the caller binds idGeneroSerieYDocumental, and because that column is
    // the id, the result holds at most one row.
    @NamedQuery(name = "GeneroSerieYDocumentalBus.findByIdGeneroSerieYDocumental", query = "SELECT g FROM GeneroSerieYDocumentalBus g WHERE g.idGeneroSerieYDocumental = :idGeneroSerieYDocumental")})
public class GeneroSerieYDocumentalBus implements Serializable {

    private static final long serialVersionUID = 1L;
    // GenerationType.AUTO leaves the key strategy to the provider. On a new instance the field
    // stays null until the provider assigns it, unless a caller sets it first.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_genero_serie_y_documental", nullable = false)
    private Integer idGeneroSerieYDocumental;
    @Basic(optional = false)
    @Column(name = "genero_serie_y_documental", nullable = false, length = 255)
    private String generoSerieYDocumental;
    @Basic(optional = false)
    @Column(name = "nombre_carpeta_genero_serie_y_documental", nullable = false, length = 255)
    private String nombreCarpetaGeneroSerieYDocumental;
    @Basic(optional = false)
    @Column(name = "nombre_portada_genero_serie_y_documental", nullable = false, length = 255)
    private String nombrePortadaGeneroSerieYDocumental;
    // Allows up to 500 characters, against 255 for the name columns above.
    @Basic(optional = false)
    @Column(name = "locacion_portada_genero_serie_y_documental", nullable = false, length = 500)
    private String locacionPortadaGeneroSerieYDocumental;

    public GeneroSerieYDocumentalBus() {
    }

    // Sets only the id. The four string columns are still null here and must be filled before
    // persisting, since each is mapped non-null.
    public GeneroSerieYDocumentalBus(Integer idGeneroSerieYDocumental) {
        this.idGeneroSerieYDocumental = idGeneroSerieYDocumental;
    }

    public Integer getIdGeneroSerieYDocumental() {
        return idGeneroSerieYDocumental;
    }

    public void setIdGeneroSerieYDocumental(Integer idGeneroSerieYDocumental) {
        this.idGeneroSerieYDocumental = idGeneroSerieYDocumental;
    }

    public String getGeneroSerieYDocumental() {
        return generoSerieYDocumental;
    }

    public void setGeneroSerieYDocumental(String generoSerieYDocumental) {
        this.generoSerieYDocumental = generoSerieYDocumental;
    }

    public String getNombreCarpetaGeneroSerieYDocumental() {
        return nombreCarpetaGeneroSerieYDocumental;
    }

    public void setNombreCarpetaGeneroSerieYDocumental(String nombreCarpetaGeneroSerieYDocumental) {
        this.nombreCarpetaGeneroSerieYDocumental = nombreCarpetaGeneroSerieYDocumental;
    }

    public String getNombrePortadaGeneroSerieYDocumental() {
        return nombrePortadaGeneroSerieYDocumental;
    }

    public void setNombrePortadaGeneroSerieYDocumental(String nombrePortadaGeneroSerieYDocumental) {
        this.nombrePortadaGeneroSerieYDocumental = nombrePortadaGeneroSerieYDocumental;
    }

    public String getLocacionPortadaGeneroSerieYDocumental() {
        return locacionPortadaGeneroSerieYDocumental;
    }

    public void setLocacionPortadaGeneroSerieYDocumental(String locacionPortadaGeneroSerieYDocumental) {
        this.locacionPortadaGeneroSerieYDocumental = locacionPortadaGeneroSerieYDocumental;
    }

    @Override
    public int hashCode() {
        // Starts from 0 and adds the id's hash, so an instance with no id hashes to 0 and one with
        // id 7 hashes to 7.
        int hash = 0;
        hash += (idGeneroSerieYDocumental != null ? idGeneroSerieYDocumental.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof GeneroSerieYDocumentalBus)) {
            return false;
        }
        GeneroSerieYDocumentalBus other = (GeneroSerieYDocumentalBus) object;
        // Trace: ids 7 and 7 give true, 7 and 8 give false, and null against 7 gives false. 7
        // against a null id gives false through Integer.equals(null). If both ids are null,
        // neither branch fires and the result is true.
        if ((this.idGeneroSerieYDocumental == null && other.idGeneroSerieYDocumental != null) || (this.idGeneroSerieYDocumental != null && !this.idGeneroSerieYDocumental.equals(other.idGeneroSerieYDocumental))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the id, for example bus.GeneroSerieYDocumentalBus[
        // idGeneroSerieYDocumental=7 ], or null before one is assigned.
        return "bus.GeneroSerieYDocumentalBus[ idGeneroSerieYDocumental=" + idGeneroSerieYDocumental + " ]";
    }

}
