/*
 * JPA entity for the niveles_marca table, pairing a generated id with a required text value of up
 * to 255 characters. MarcaCloud refers to it through its id_nivel_marca column. A named query
 * finds one row by id, and equals, hashCode and toString use only the id.
 */
package mx.com.jalretor.busupdatercloud.entities.cloud;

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
@Table(name = "niveles_marca")
@XmlRootElement
@NamedQueries({
    // Takes the parameter idNivelMarca and returns at most one row, because the column is the
    // primary key.
    @NamedQuery(name = "NivelMarcaCloud.findByIdNivelMarca", query = "SELECT n FROM NivelMarcaCloud n WHERE n.idNivelMarca = :idNivelMarca")})
public class NivelMarcaCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    // Generated with the AUTO strategy when the row is persisted. Until then it is null unless set
    // by hand, which affects equality and hashing.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_nivel_marca", nullable = false)
    private Integer idNivelMarca;
    // length = 255 sets the column size for generated DDL only. This class does no checking of its
    // own.
    @Basic(optional = false)
    @Column(name = "nivel_marca", nullable = false, length = 255)
    private String nivelMarca;

    public NivelMarcaCloud() {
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
        // Gives 0 while the id is null. Otherwise the id's own value is the hash; for example, id
        // 2 hashes to 2.
        hash += (idNivelMarca != null ? idNivelMarca.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof NivelMarcaCloud)) {
            return false;
        }
        NivelMarcaCloud other = (NivelMarcaCloud) object;
        // Returns false when one id is null and the other is not, or when they differ. Two unsaved
        // instances with null ids compare equal.
        if ((this.idNivelMarca == null && other.idNivelMarca != null) || (this.idNivelMarca != null && !this.idNivelMarca.equals(other.idNivelMarca))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.NivelMarcaCloud[ idNivelMarca=" + idNivelMarca + " ]";
    }

}
