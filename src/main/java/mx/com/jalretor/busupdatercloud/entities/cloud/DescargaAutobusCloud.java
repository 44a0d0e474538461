/*
 * Maps rows of descargas_autobus; each row is tied to one required AutobusCloud, stamped with a
 * full date and time, and optionally linked to an EstadoDescargaAutobusCloud. No named query is
 * declared, so lookups by key go through the entity manager's find or through ad-hoc queries. Only
 * the no-argument constructor exists: the provider fills the fields on load, and callers set them
 * through the setters before persisting. Equality, hashing and toString use idDescargaAutobus
 * only.
 */
package mx.com.jalretor.busupdatercloud.entities.cloud;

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

/**
 * One row per synchronization run of a bus, with how it ended.
 */
@Entity
@Table(name = "descargas_autobus")
@XmlRootElement
public class DescargaAutobusCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_descarga_autobus", nullable = false)
    private Integer idDescargaAutobus;
    /**
     * TIMESTAMP keeps the time of day, unlike the DATE columns of AutobusCloud, so rows from the
     * same day still order by time.
     */
    @Basic(optional = false)
    @Column(name = "fecha_descarga_autobus", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaDescargaAutobus;
    /**
     * Required link: the bus's id_autobus is written into this row. The provider loads that
     * AutobusCloud eagerly, and that load in turn fetches the bus's own two required links.
     */
    @JoinColumn(name = "id_autobus", referencedColumnName = "id_autobus", nullable = false)
    @ManyToOne(optional = false)
    private AutobusCloud idAutobus;
    /**
     * Neither optional nor nullable is set, so both default to true: a row may be stored with no
     * state, and getIdEstadoDescargaAutobus then returns null.
     */
    @JoinColumn(name = "id_estado_descarga_autobus", referencedColumnName = "id_estado_descarga_autobus")
    @ManyToOne
    private EstadoDescargaAutobusCloud idEstadoDescargaAutobus;

    public DescargaAutobusCloud() {
    }

    public Integer getIdDescargaAutobus() {
        return idDescargaAutobus;
    }

    public void setIdDescargaAutobus(Integer idDescargaAutobus) {
        this.idDescargaAutobus = idDescargaAutobus;
    }

    public Date getFechaDescargaAutobus() {
        return fechaDescargaAutobus;
    }

    public void setFechaDescargaAutobus(Date fechaDescargaAutobus) {
        this.fechaDescargaAutobus = fechaDescargaAutobus;
    }

    public AutobusCloud getIdAutobus() {
        return idAutobus;
    }

    public void setIdAutobus(AutobusCloud idAutobus) {
        this.idAutobus = idAutobus;
    }

    public EstadoDescargaAutobusCloud getIdEstadoDescargaAutobus() {
        return idEstadoDescargaAutobus;
    }

    public void setIdEstadoDescargaAutobus(EstadoDescargaAutobusCloud idEstadoDescargaAutobus) {
        this.idEstadoDescargaAutobus = idEstadoDescargaAutobus;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idDescargaAutobus != null ? idDescargaAutobus.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof DescargaAutobusCloud)) {
            return false;
        }
        DescargaAutobusCloud other = (DescargaAutobusCloud) object;
        if ((this.idDescargaAutobus == null && other.idDescargaAutobus != null) || (this.idDescargaAutobus != null && !this.idDescargaAutobus.equals(other.idDescargaAutobus))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.DescargaAutobusCloud[ idDescargaAutobus=" + idDescargaAutobus + " ]";
    }

}
