/*
 * Embeddable composite key holding the id_marca and id_serie_y_documental columns of a
 * MarcaSerieYDocumentalCloud row. equals needs both ints to match, and hashCode adds them.
 */
package mx.com.jalretor.busupdatercloud.entities.cloud;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The composite key of MarcaSerieYDocumentalCloud.
 */
@Embeddable
public class MarcaSerieYDocumentalCloudPK implements Serializable {

    /**
     * A primitive int, so it reads 0 until set and never null.
     */
    @Basic(optional = false)
    @Column(name = "id_marca", nullable = false)
    private int idMarca;
    @Basic(optional = false)
    @Column(name = "id_serie_y_documental", nullable = false)
    private int idSerieYDocumental;

    public MarcaSerieYDocumentalCloudPK() {
    }

    public int getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(int idMarca) {
        this.idMarca = idMarca;
    }

    public int getIdSerieYDocumental() {
        return idSerieYDocumental;
    }

    public void setIdSerieYDocumental(int idSerieYDocumental) {
        this.idSerieYDocumental = idSerieYDocumental;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Summing means (6, 1) and (1, 6) both hash to 7, and equals still separates them. A sum
        // past Integer.MAX_VALUE wraps to a negative hash without breaking consistency with
        // equals.
        hash += idMarca;
        hash += idSerieYDocumental;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MarcaSerieYDocumentalCloudPK)) {
            return false;
        }
        MarcaSerieYDocumentalCloudPK other = (MarcaSerieYDocumentalCloudPK) object;
        // The instanceof test above has already handled null and foreign types, so only the two id
        // comparisons decide the result.
        if (this.idMarca != other.idMarca) {
            return false;
        }
        if (this.idSerieYDocumental != other.idSerieYDocumental) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints both ids, for example idMarca=3, idSerieYDocumental=8.
        // MarcaSerieYDocumentalCloud.toString embeds this text.
        return "cloud.MarcaSerieYDocumentalCloudPK[ idMarca=" + idMarca + ", idSerieYDocumental=" + idSerieYDocumental + " ]";
    }

}
