/*
 * Maps a row of detalles_ping to a JPA entity that JAXB can marshal as an XML root element. The
 * row is an IP string for a buspad plus two required many-to-one links, one to a PingBus and one
 * to an EstadoBuspadBus. It declares no named query. Hashing, equality and toString rely on the
 * idDetallePing key alone, so the linked objects never affect comparisons.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "detalles_ping", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
public class DetallePingBus implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The key is generated under the provider's AUTO strategy and is null on a newly built
     * instance.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_detalle_ping", nullable = false)
    private Integer idDetallePing;
    /**
     * Stored as plain text of up to 255 characters; nothing here checks the address format.
     */
    @Basic(optional = false)
    @Column(name = "ip_buspad", nullable = false, length = 255)
    private String ipBuspad;
    /**
     * Each detail belongs to exactly one PingBus through the id_ping foreign key, and optional =
     * false requires it to be set before persisting.
     */
    @JoinColumn(name = "id_ping", referencedColumnName = "id_ping", nullable = false)
    @ManyToOne(optional = false)
    private PingBus idPing;
    /**
     * Links the EstadoBuspadBus recorded for this IP, and it is required in the same way as
     * idPing.
     */
    @JoinColumn(name = "id_estado_buspad", referencedColumnName = "id_estado_buspad", nullable = false)
    @ManyToOne(optional = false)
    private EstadoBuspadBus idEstadoBuspad;

    public DetallePingBus() {
    }

    public Integer getIdDetallePing() {
        return idDetallePing;
    }

    public void setIdDetallePing(Integer idDetallePing) {
        this.idDetallePing = idDetallePing;
    }

    public String getIpBuspad() {
        return ipBuspad;
    }

    public void setIpBuspad(String ipBuspad) {
        this.ipBuspad = ipBuspad;
    }

    public PingBus getIdPing() {
        return idPing;
    }

    public void setIdPing(PingBus idPing) {
        this.idPing = idPing;
    }

    public EstadoBuspadBus getIdEstadoBuspad() {
        return idEstadoBuspad;
    }

    public void setIdEstadoBuspad(EstadoBuspadBus idEstadoBuspad) {
        this.idEstadoBuspad = idEstadoBuspad;
    }

    /**
     * Returns the key's int value, or 0 for a null key, so all instances without a key share the
     * hash 0.
     */
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idDetallePing != null ? idDetallePing.hashCode() : 0);
        return hash;
    }

    /**
     * Compares keys only: ids 10 and 10 are equal even if ipBuspad or the linked ping differ, and
     * two null ids also count as equal.
     */
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DetallePingBus)) {
            return false;
        }
        DetallePingBus other = (DetallePingBus) object;
        if ((this.idDetallePing == null && other.idDetallePing != null) || (this.idDetallePing != null && !this.idDetallePing.equals(other.idDetallePing))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bus.DetallePingBus[ idDetallePing=" + idDetallePing + " ]";
    }

}
