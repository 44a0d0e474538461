/*
 * Pairs one PublicidadBus with one RutaBus for a span of days, as a row of publicidades_rutas
 * keyed by the embedded PublicidadRutaBusPK. The key holds the two raw ids, while publicidadBus
 * and rutaBus expose the same two columns as loaded entities. Because those joins are read-only,
 * the stored ids come from the key, and changing publicidadBus or rutaBus alone does not change
 * them. Equality and hashing follow the key alone.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "publicidades_rutas", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
public class PublicidadRutaBus implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * This embedded key supplies both id_publicidad and id_ruta, the same columns the two joins
     * below read.
     */
    @EmbeddedId
    protected PublicidadRutaBusPK publicidadRutaBusPK;
    /**
     * Both the start and end dates use TemporalType.DATE, so only the day is kept.
     */
    @Basic(optional = false)
    @Column(name = "fecha_inicio_publicidad", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaInicioPublicidad;
    @Basic(optional = false)
    @Column(name = "fecha_fin_publicidad", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaFinPublicidad;
    /**
     * insertable and updatable are false, so the provider reads id_publicidad through this join
     * but never writes it from here; the written value comes from publicidadRutaBusPK.
     */
    @JoinColumn(name = "id_publicidad", referencedColumnName = "id_publicidad", nullable = false, insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private PublicidadBus publicidadBus;
    /**
     * Same read-only arrangement for id_ruta, whose written value also comes from the key.
     */
    @JoinColumn(name = "id_ruta", referencedColumnName = "id_ruta", nullable = false, insertable = false, updatable = false)
    @ManyToOne(optional = false)
    private RutaBus rutaBus;

    public PublicidadRutaBus() {
    }

    public PublicidadRutaBusPK getPublicidadRutaBusPK() {
        return publicidadRutaBusPK;
    }

    public void setPublicidadRutaBusPK(PublicidadRutaBusPK publicidadRutaBusPK) {
        this.publicidadRutaBusPK = publicidadRutaBusPK;
    }

    public Date getFechaInicioPublicidad() {
        return fechaInicioPublicidad;
    }

    public void setFechaInicioPublicidad(Date fechaInicioPublicidad) {
        this.fechaInicioPublicidad = fechaInicioPublicidad;
    }

    public Date getFechaFinPublicidad() {
        return fechaFinPublicidad;
    }

    public void setFechaFinPublicidad(Date fechaFinPublicidad) {
        this.fechaFinPublicidad = fechaFinPublicidad;
    }

    public PublicidadBus getPublicidadBus() {
        return publicidadBus;
    }

    public void setPublicidadBus(PublicidadBus publicidadBus) {
        this.publicidadBus = publicidadBus;
    }

    public RutaBus getRutaBus() {
        return rutaBus;
    }

    public void setRutaBus(RutaBus rutaBus) {
        this.rutaBus = rutaBus;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Delegates to the key, whose hashCode sums both ids, so key (3, 5) gives 8; a null key
        // gives 0.
        hash += (publicidadRutaBusPK != null ? publicidadRutaBusPK.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PublicidadRutaBus)) {
            return false;
        }
        PublicidadRutaBus other = (PublicidadRutaBus) object;
        // Two links are equal when their keys match by PublicidadRutaBusPK.equals; the dates and
        // loaded entities play no part.
        if ((this.publicidadRutaBusPK == null && other.publicidadRutaBusPK != null) || (this.publicidadRutaBusPK != null && !this.publicidadRutaBusPK.equals(other.publicidadRutaBusPK))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bus.PublicidadRutaBus[ publicidadRutaBusPK=" + publicidadRutaBusPK + " ]";
    }

}
