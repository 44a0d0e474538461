/*
 * Maps a row of the tipos_ruta lookup table, a generated key plus one required label of up to 255
 * characters. The named query fetches a row by key, and hashCode and equals use only that key.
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
@Table(name = "tipos_ruta")
@XmlRootElement
@NamedQueries({
    // The caller binds idTipoRuta; being the primary key, it yields at most one row.
    @NamedQuery(name = "TipoRutaCloud.findByIdTipoRuta", query = "SELECT t FROM TipoRutaCloud t WHERE t.idTipoRuta = :idTipoRuta")})
public class TipoRutaCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    // Null until the provider assigns it at insert, with the generator it picks for AUTO.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_tipo_ruta", nullable = false)
    private Integer idTipoRuta;
    @Basic(optional = false)
    @Column(name = "tipo_ruta", nullable = false, length = 255)
    private String tipoRuta;

    public TipoRutaCloud() {
    }

    public Integer getIdTipoRuta() {
        return idTipoRuta;
    }

    public void setIdTipoRuta(Integer idTipoRuta) {
        this.idTipoRuta = idTipoRuta;
    }

    public String getTipoRuta() {
        return tipoRuta;
    }

    public void setTipoRuta(String tipoRuta) {
        this.tipoRuta = tipoRuta;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Gives 0 for a null id and otherwise the id's own value, so id 1 hashes to 1.
        hash += (idTipoRuta != null ? idTipoRuta.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoRutaCloud)) {
            return false;
        }
        TipoRutaCloud other = (TipoRutaCloud) object;
        // Equal only when the ids match, so labels play no part, and a null id matches only
        // another null id.
        if ((this.idTipoRuta == null && other.idTipoRuta != null) || (this.idTipoRuta != null && !this.idTipoRuta.equals(other.idTipoRuta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.TipoRutaCloud[ idTipoRuta=" + idTipoRuta + " ]";
    }

}
