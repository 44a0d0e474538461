/*
 * JPA entity for a row of the autobuses table. It holds a numeroAutobus, a fechaAltaAutobus date,
 * a required MarcaBus and EstadoAutobusBus, and the AutobusLocalBus and PingBus rows that point
 * back to it. equals and hashCode use idAutobus only.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * The unique pair (id_marca, numero_autobus) lets the same numeroAutobus appear under different
 * MarcaBus rows, but never twice under one.
 */
@Entity
@Table(name = "autobuses", catalog = "jalretor_autobus", schema = "", uniqueConstraints = {
    @UniqueConstraint(columnNames = {"id_marca", "numero_autobus"})})
@XmlRootElement
@NamedQueries({
    // findByNumeroAutobus can return several rows, because the number is unique only together with
    // id_marca.
    @NamedQuery(name = "AutobusBus.findAll", query = "SELECT a FROM AutobusBus a"),
    @NamedQuery(name = "AutobusBus.findByIdAutobus", query = "SELECT a FROM AutobusBus a WHERE a.idAutobus = :idAutobus"),
    @NamedQuery(name = "AutobusBus.findByNumeroAutobus", query = "SELECT a FROM AutobusBus a WHERE a.numeroAutobus = :numeroAutobus"),
    @NamedQuery(name = "AutobusBus.findByFechaAltaAutobus", query = "SELECT a FROM AutobusBus a WHERE a.fechaAltaAutobus = :fechaAltaAutobus")})
public class AutobusBus implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_autobus", nullable = false)
    private Integer idAutobus;
    // Required, up to 50 characters.
    @Basic(optional = false)
    @Column(name = "numero_autobus", nullable = false, length = 50)
    private String numeroAutobus;
    // TemporalType.DATE maps only the calendar day; any time of day carried by the Date is not
    // stored.
    @Basic(optional = false)
    @Column(name = "fecha_alta_autobus", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaAltaAutobus;
    // Both lists are inverse sides owned by the idAutobus fields of AutobusLocalBus and PingBus;
    // with cascade ALL, persisting, merging or removing a bus does the same to those children.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAutobus")
    private List<AutobusLocalBus> autobusLocalBusList;
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idAutobus")
    private List<PingBus> pingBusList;
    // Required many-to-one links; these fields hold the related entities, not integer ids, and a
    // bus can't be persisted without both.
    @JoinColumn(name = "id_marca", referencedColumnName = "id_marca", nullable = false)
    @ManyToOne(optional = false)
    private MarcaBus idMarca;
    @JoinColumn(name = "id_estado_autobus", referencedColumnName = "id_estado_autobus", nullable = false)
    @ManyToOne(optional = false)
    private EstadoAutobusBus idEstadoAutobus;

    public AutobusBus() {
    }

    public AutobusBus(Integer idAutobus) {
        this.idAutobus = idAutobus;
    }

    // Sets only the basic columns; idMarca and idEstadoAutobus must still be set before
    // persisting, because both joins are required.
    public AutobusBus(Integer idAutobus, String numeroAutobus, Date fechaAltaAutobus) {
        this.idAutobus = idAutobus;
        this.numeroAutobus = numeroAutobus;
        this.fechaAltaAutobus = fechaAltaAutobus;
    }

    public Integer getIdAutobus() {
        return idAutobus;
    }

    public void setIdAutobus(Integer idAutobus) {
        this.idAutobus = idAutobus;
    }

    public String getNumeroAutobus() {
        return numeroAutobus;
    }

    public void setNumeroAutobus(String numeroAutobus) {
        this.numeroAutobus = numeroAutobus;
    }

    public Date getFechaAltaAutobus() {
        return fechaAltaAutobus;
    }

    public void setFechaAltaAutobus(Date fechaAltaAutobus) {
        this.fechaAltaAutobus = fechaAltaAutobus;
    }

    // @XmlTransient leaves both child lists out of any XML produced from a bus.
    @XmlTransient
    public List<AutobusLocalBus> getAutobusLocalBusList() {
        return autobusLocalBusList;
    }

    public void setAutobusLocalBusList(List<AutobusLocalBus> autobusLocalBusList) {
        this.autobusLocalBusList = autobusLocalBusList;
    }

    @XmlTransient
    public List<PingBus> getPingBusList() {
        return pingBusList;
    }

    public void setPingBusList(List<PingBus> pingBusList) {
        this.pingBusList = pingBusList;
    }

    public MarcaBus getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(MarcaBus idMarca) {
        this.idMarca = idMarca;
    }

    public EstadoAutobusBus getIdEstadoAutobus() {
        return idEstadoAutobus;
    }

    public void setIdEstadoAutobus(EstadoAutobusBus idEstadoAutobus) {
        this.idEstadoAutobus = idEstadoAutobus;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A bus with a null idAutobus hashes to 0.
        hash += (idAutobus != null ? idAutobus.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AutobusBus)) {
            return false;
        }
        AutobusBus other = (AutobusBus) object;
        // Equality rests on idAutobus alone: AutobusBus(7) equals any other AutobusBus with id 7,
        // and two instances with null ids are equal.
        if ((this.idAutobus == null && other.idAutobus != null) || (this.idAutobus != null && !this.idAutobus.equals(other.idAutobus))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Gives, for example, bus.AutobusBus[ idAutobus=7 ].
        return "bus.AutobusBus[ idAutobus=" + idAutobus + " ]";
    }
    
}
