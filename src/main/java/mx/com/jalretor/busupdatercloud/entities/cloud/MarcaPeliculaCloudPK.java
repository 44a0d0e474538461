/*
 * Embeddable composite key with the id_marca and id_pelicula columns of a MarcaPeliculaCloud row.
 * Both ints must match for equality, and their sum is the hash.
 */
package mx.com.jalretor.busupdatercloud.entities.cloud;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The composite key of MarcaPeliculaCloud.
 */
@Embeddable
public class MarcaPeliculaCloudPK implements Serializable {

    /**
     * As an int, this defaults to 0 instead of null, so an unset key still compares and hashes.
     */
    @Basic(optional = false)
    @Column(name = "id_marca", nullable = false)
    private int idMarca;
    @Basic(optional = false)
    @Column(name = "id_pelicula", nullable = false)
    private int idPelicula;

    public MarcaPeliculaCloudPK() {
    }

    public int getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(int idMarca) {
        this.idMarca = idMarca;
    }

    public int getIdPelicula() {
        return idPelicula;
    }

    public void setIdPelicula(int idPelicula) {
        this.idPelicula = idPelicula;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Adding the ids makes (4, 5) and (5, 4) share hash 9, while equals keeps them distinct.
        // An overflowing sum wraps as int arithmetic does.
        hash += idMarca;
        hash += idPelicula;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MarcaPeliculaCloudPK)) {
            return false;
        }
        MarcaPeliculaCloudPK other = (MarcaPeliculaCloudPK) object;
        // Compares idMarca first and stops on the first mismatch. idPelicula is compared only when
        // the marca ids agree.
        if (this.idMarca != other.idMarca) {
            return false;
        }
        if (this.idPelicula != other.idPelicula) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.MarcaPeliculaCloudPK[ idMarca=" + idMarca + ", idPelicula=" + idPelicula + " ]";
    }

}
