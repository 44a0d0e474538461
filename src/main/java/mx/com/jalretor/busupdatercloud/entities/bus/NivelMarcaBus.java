/*
 * JPA entity for the niveles_marca lookup table: a generated id plus one required label of up to
 * 255 characters. MarcaBus points at these rows through its id_nivel_marca join column. equals and
 * hashCode use only the id, so a level loaded twice with the same id compares equal.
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
@Table(name = "niveles_marca", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    // Primary-key lookup; the caller binds the idNivelMarca parameter.
    @NamedQuery(name = "NivelMarcaBus.findByIdNivelMarca", query = "SELECT n FROM NivelMarcaBus n WHERE n.idNivelMarca = :idNivelMarca")})
public class NivelMarcaBus implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_nivel_marca", nullable = false)
    private Integer idNivelMarca;
    @Basic(optional = false)
    @Column(name = "nivel_marca", nullable = false, length = 255)
    private String nivelMarca;

    public NivelMarcaBus() {
    }

    // Builds an instance carrying only the id, with the nivelMarca label still null, so the label
    // must be set before persisting.
    public NivelMarcaBus(Integer idNivelMarca) {
        this.idNivelMarca = idNivelMarca;
    }

    public Integer getIdNivelMarca() {
        return idNivelMarca;
    }

    public void setIdNivelMarca(Integer idNivelMarca) {
        this.idNivelMarca = idNivelMarca;
    }

    public String getNivelMarca() {
        return nivelMarca;
    }

    public void setNivelMarca(String nivelMarca) {
        this.nivelMarca = nivelMarca;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // An unsaved level hashes to 0; a level with id 2 hashes to 2.
        hash += (idNivelMarca != null ? idNivelMarca.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NivelMarcaBus)) {
            return false;
        }
        NivelMarcaBus other = (NivelMarcaBus) object;
        // Equal when both ids match or both are null; a null id never equals a set one.
        if ((this.idNivelMarca == null && other.idNivelMarca != null) || (this.idNivelMarca != null && !this.idNivelMarca.equals(other.idNivelMarca))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bus.NivelMarcaBus[ idNivelMarca=" + idNivelMarca + " ]";
    }

}
