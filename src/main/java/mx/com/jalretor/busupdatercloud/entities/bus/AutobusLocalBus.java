/*
 * JPA entity for a row of the autobus_local table, which only links a generated idAutobusLocal to
 * one required AutobusBus. It is the owning side of AutobusBus.autobusLocalBusList, and equals and
 * hashCode use idAutobusLocal only.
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
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "autobus_local", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    // Lookups use only the table's own key; there is no named query by bus.
    @NamedQuery(name = "AutobusLocalBus.findAll", query = "SELECT a FROM AutobusLocalBus a"),
    @NamedQuery(name = "AutobusLocalBus.findByIdAutobusLocal", query = "SELECT a FROM AutobusLocalBus a WHERE a.idAutobusLocal = :idAutobusLocal")})
public class AutobusLocalBus implements Serializable {

    private static final long serialVersionUID = 1L;
    // GenerationType.AUTO leaves the choice of key strategy to the persistence provider.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_autobus_local", nullable = false)
    private Integer idAutobusLocal;
    // The id_autobus column holds the foreign key; with optional false a row can't be persisted
    // without a bus, and this field, not the bus's list, decides which bus the row belongs to in
    // the database.
    @JoinColumn(name = "id_autobus", referencedColumnName = "id_autobus", nullable = false)
    @ManyToOne(optional = false)
    private AutobusBus idAutobus;

    public AutobusLocalBus() {
    }

    public AutobusLocalBus(Integer idAutobusLocal) {
        this.idAutobusLocal = idAutobusLocal;
    }

    public Integer getIdAutobusLocal() {
        return idAutobusLocal;
    }

    public void setIdAutobusLocal(Integer idAutobusLocal) {
        this.idAutobusLocal = idAutobusLocal;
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
        // A null id hashes to 0, so all unsaved rows share one hash value.
        hash += (idAutobusLocal != null ? idAutobusLocal.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AutobusLocalBus)) {
            return false;
        }
        AutobusLocalBus other = (AutobusLocalBus) object;
        // Equal when both ids are null or both match; AutobusLocalBus(3) equals another
        // AutobusLocalBus(3) even if they point to different buses.
        if ((this.idAutobusLocal == null && other.idAutobusLocal != null) || (this.idAutobusLocal != null && !this.idAutobusLocal.equals(other.idAutobusLocal))) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString() {
        // Gives, for example, bus.AutobusLocalBus[ idAutobusLocal=3 ].
        return "bus.AutobusLocalBus[ idAutobusLocal=" + idAutobusLocal + " ]";
    }
    
}
