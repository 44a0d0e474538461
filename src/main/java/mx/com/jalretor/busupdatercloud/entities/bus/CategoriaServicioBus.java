/*
 * Maps a row of categorias_servicio to a JPA entity that JAXB can marshal as an XML root element.
 * The row is a generated key plus a required name of up to 255 characters. Equality, hashing and
 * the string form depend only on the key.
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
@Table(name = "categorias_servicio", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    // Binds :idCategoriaServicio against the primary key, so the query returns at most one entity.
    @NamedQuery(name = "CategoriaServicioBus.findByIdCategoriaServicio", query = "SELECT c FROM CategoriaServicioBus c WHERE c.idCategoriaServicio = :idCategoriaServicio")})
public class CategoriaServicioBus implements Serializable {

    private static final long serialVersionUID = 1L;
    // The provider picks the generation strategy, and the id stays null on a fresh instance until
    // a value is assigned.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_categoria_servicio", nullable = false)
    private Integer idCategoriaServicio;
    @Basic(optional = false)
    @Column(name = "nombre_categoria_servicio", nullable = false, length = 255)
    private String nombreCategoriaServicio;

    public CategoriaServicioBus() {
    }

    // Sets only the key. Because equals and hashCode read nothing else, such an instance equals
    // any loaded one that has the same id.
    public CategoriaServicioBus(Integer idCategoriaServicio) {
        this.idCategoriaServicio = idCategoriaServicio;
    }

    public Integer getIdCategoriaServicio() {
        return idCategoriaServicio;
    }

    public void setIdCategoriaServicio(Integer idCategoriaServicio) {
        this.idCategoriaServicio = idCategoriaServicio;
    }

    public String getNombreCategoriaServicio() {
        return nombreCategoriaServicio;
    }

    public void setNombreCategoriaServicio(String nombreCategoriaServicio) {
        this.nombreCategoriaServicio = nombreCategoriaServicio;
    }

    // Returns the key's int value, so 3 gives 3, or 0 when the key is null.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idCategoriaServicio != null ? idCategoriaServicio.hashCode() : 0);
        return hash;
    }

    // A null argument or a different type gives false. Otherwise the two keys decide, and two null
    // keys count as equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CategoriaServicioBus)) {
            return false;
        }
        CategoriaServicioBus other = (CategoriaServicioBus) object;
        if ((this.idCategoriaServicio == null && other.idCategoriaServicio != null) || (this.idCategoriaServicio != null && !this.idCategoriaServicio.equals(other.idCategoriaServicio))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bus.CategoriaServicioBus[ idCategoriaServicio=" + idCategoriaServicio + " ]";
    }

}
