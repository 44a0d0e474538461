/*
 * Embeddable composite key holding the id_marca and id_libro columns of a MarcaLibroCloud row.
 * equals compares both ints, and hashCode adds them together.
 */
package mx.com.jalretor.busupdatercloud.entities.cloud;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The composite key of MarcaLibroCloud.
 */
@Embeddable
public class MarcaLibroCloudPK implements Serializable {

    /**
     * Because this is a primitive int, an unset id reads 0 rather than null.
     */
    @Basic(optional = false)
    @Column(name = "id_marca", nullable = false)
    private int idMarca;
    @Basic(optional = false)
    @Column(name = "id_libro", nullable = false)
    private int idLibro;

    public MarcaLibroCloudPK() {
    }

    public int getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(int idMarca) {
        this.idMarca = idMarca;
    }

    public int getIdLibro() {
        return idLibro;
    }

    public void setIdLibro(int idLibro) {
        this.idLibro = idLibro;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Keys (1, 2) and (2, 1) both hash to 3, and equals still tells them apart. On int
        // overflow the sum wraps around, and equal keys still get equal hashes.
        hash += idMarca;
        hash += idLibro;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MarcaLibroCloudPK)) {
            return false;
        }
        MarcaLibroCloudPK other = (MarcaLibroCloudPK) object;
        // Both ids must match. A null argument has already been turned away by the instanceof test
        // above.
        if (this.idMarca != other.idMarca) {
            return false;
        }
        if (this.idLibro != other.idLibro) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.MarcaLibroCloudPK[ idMarca=" + idMarca + ", idLibro=" + idLibro + " ]";
    }

}
