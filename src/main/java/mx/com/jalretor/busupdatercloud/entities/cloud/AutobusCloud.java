/*
 * Maps a row of the autobuses table, resolved against the connection's default catalog because
 * none is named, to an object with a generated key, a required number string of up to 50
 * characters, a required date value and two required many-to-one links. Loading an instance also
 * loads the linked MarcaCloud and EstadoAutobusCloud rows, because JPA fetches many-to-one links
 * eagerly unless told otherwise. Equality and hashing depend only on idAutobus, and the named
 * query fetches one row by that key.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "autobuses")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "AutobusCloud.findByIdAutobus", query = "SELECT a FROM AutobusCloud a WHERE a.idAutobus = :idAutobus")})
public class AutobusCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_autobus", nullable = false)
    private Integer idAutobus;
    @Basic(optional = false)
    @Column(name = "numero_autobus", nullable = false, length = 50)
    private String numeroAutobus;
    // TemporalType.DATE keeps only the calendar day, so any time of day carried by the Date is not
    // stored.
    @Basic(optional = false)
    @Column(name = "fecha_alta_autobus", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaAltaAutobus;
    // The field holds the whole MarcaCloud entity; that entity's id_marca is written into this
    // row's id_marca column. optional = false together with nullable = false marks the link as
    // required.
    @JoinColumn(name = "id_marca", referencedColumnName = "id_marca", nullable = false)
    @ManyToOne(optional = false)
    private MarcaCloud idMarca;
    // Same pattern for the state link: the referenced EstadoAutobusCloud supplies
    // id_estado_autobus, which may not be null.
    @JoinColumn(name = "id_estado_autobus", referencedColumnName = "id_estado_autobus", nullable = false)
    @ManyToOne(optional = false)
    private EstadoAutobusCloud idEstadoAutobus;

    public AutobusCloud() {
    }

    public AutobusCloud(Integer idAutobus) {
        this.idAutobus = idAutobus;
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

    public MarcaCloud getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(MarcaCloud idMarca) {
        this.idMarca = idMarca;
    }

    public EstadoAutobusCloud getIdEstadoAutobus() {
        return idEstadoAutobus;
    }

    public void setIdEstadoAutobus(EstadoAutobusCloud idEstadoAutobus) {
        this.idEstadoAutobus = idEstadoAutobus;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idAutobus != null ? idAutobus.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AutobusCloud)) {
            return false;
        }
        AutobusCloud other = (AutobusCloud) object;
        if ((this.idAutobus == null && other.idAutobus != null) || (this.idAutobus != null && !this.idAutobus.equals(other.idAutobus))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.AutobusCloud[ idAutobus=" + idAutobus + " ]";
    }

}
