/*
 * Holds the two int ids that together identify a publicidades_rutas row and is embedded as the key
 * of PublicidadRutaBus. Being primitives, both ids read 0 on a key built with the no-argument
 * constructor, and equality compares both values.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The composite key of PublicidadRutaBus.
 */
@Embeddable
public class PublicidadRutaBusPK implements Serializable {

    @Basic(optional = false)
    @Column(name = "id_publicidad", nullable = false)
    private int idPublicidad;
    @Basic(optional = false)
    @Column(name = "id_ruta", nullable = false)
    private int idRuta;

    public PublicidadRutaBusPK() {
    }

    public PublicidadRutaBusPK(int idPublicidad, int idRuta) {
        this.idPublicidad = idPublicidad;
        this.idRuta = idRuta;
    }

    public int getIdPublicidad() {
        return idPublicidad;
    }

    public void setIdPublicidad(int idPublicidad) {
        this.idPublicidad = idPublicidad;
    }

    public int getIdRuta() {
        return idRuta;
    }

    public void setIdRuta(int idRuta) {
        this.idRuta = idRuta;
    }

    /**
     * Sums the two ids, so (3, 5) and (5, 3) both hash to 8 and are told apart only by equals; a
     * sum beyond the int range wraps around as int arithmetic does.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += idPublicidad;
        hash += idRuta;
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PublicidadRutaBusPK)) {
            return false;
        }
        PublicidadRutaBusPK other = (PublicidadRutaBusPK) object;
        // Both ids must match; a mismatch in either one makes the keys unequal.
        if (this.idPublicidad != other.idPublicidad) {
            return false;
        }
        if (this.idRuta != other.idRuta) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bus.PublicidadRutaBusPK[ idPublicidad=" + idPublicidad + ", idRuta=" + idRuta + " ]";
    }

}
