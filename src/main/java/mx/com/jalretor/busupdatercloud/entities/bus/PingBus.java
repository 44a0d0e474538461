/*
 * JPA entity for the pings table: each row records a timestamp against one required AutobusBus,
 * linked through the id_autobus join column. The entity declares no named queries. equals and
 * hashCode compare only the generated idPing.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "pings", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
public class PingBus implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_ping", nullable = false)
    private Integer idPing;
    /**
     * TIMESTAMP keeps the time of day as well as the date, unlike the DATE columns of the other
     * entities in this package.
     */
    @Basic(optional = false)
    @Column(name = "fecha_ping", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaPing;
    /**
     * Holds the AutobusBus entity, and its id_autobus value is written as this row's foreign key.
     * optional = false means a ping cannot be saved without one.
     */
    @JoinColumn(name = "id_autobus", referencedColumnName = "id_autobus", nullable = false)
    @ManyToOne(optional = false)
    private AutobusBus idAutobus;

    public PingBus() {
    }

    public Integer getIdPing() {
        return idPing;
    }

    public void setIdPing(Integer idPing) {
        this.idPing = idPing;
    }

    public Date getFechaPing() {
        return fechaPing;
    }

    public void setFechaPing(Date fechaPing) {
        this.fechaPing = fechaPing;
    }

    public AutobusBus getIdAutobus() {
        return idAutobus;
    }

    public void setIdAutobus(AutobusBus idAutobus) {
        this.idAutobus = idAutobus;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // 0 for an unsaved ping, otherwise the id's hash.
        hash += (idPing != null ? idPing.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PingBus)) {
            return false;
        }
        PingBus other = (PingBus) object;
        // Pings with equal ids are equal regardless of time or bus; null ids equal only each
        // other.
        if ((this.idPing == null && other.idPing != null) || (this.idPing != null && !this.idPing.equals(other.idPing))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bus.PingBus[ idPing=" + idPing + " ]";
    }

}
