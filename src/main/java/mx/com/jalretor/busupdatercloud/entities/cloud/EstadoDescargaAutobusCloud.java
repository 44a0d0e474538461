/*
 * Maps the estados_descarga_autobus table as a JPA entity and JAXB root element whose only column
 * is a generated integer key, so each instance is nothing but that key. Equality, hashing and
 * toString all rest on it.
 */
package mx.com.jalretor.busupdatercloud.entities.cloud;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * How a run ended: 1 exito, 2 problema, 3 cancelado.
 */
@Entity
@Table(name = "estados_descarga_autobus")
@XmlRootElement
public class EstadoDescargaAutobusCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * With GenerationType.AUTO the persistence provider picks how new keys are produced.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_estado_descarga_autobus", nullable = false)
    private Integer idEstadoDescargaAutobus;

    public EstadoDescargaAutobusCloud() {
    }

    /**
     * Fills in the whole state of the entity, since the key is its only column: new
     * EstadoDescargaAutobusCloud(2) equals any loaded instance whose key is 2.
     */
    public EstadoDescargaAutobusCloud(Integer idEstadoDescargaAutobus) {
        this.idEstadoDescargaAutobus = idEstadoDescargaAutobus;
    }

    public Integer getIdEstadoDescargaAutobus() {
        return idEstadoDescargaAutobus;
    }

    public void setIdEstadoDescargaAutobus(Integer idEstadoDescargaAutobus) {
        this.idEstadoDescargaAutobus = idEstadoDescargaAutobus;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key contributes 0, otherwise the key's own int value, so key 3 hashes to 3.
        hash += (idEstadoDescargaAutobus != null ? idEstadoDescargaAutobus.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoDescargaAutobusCloud)) {
            return false;
        }
        EstadoDescargaAutobusCloud other = (EstadoDescargaAutobusCloud) object;
        // Compares only the key: 3 and 3 match; 3 and 1, or 3 and null, do not.
        if ((this.idEstadoDescargaAutobus == null && other.idEstadoDescargaAutobus != null) || (this.idEstadoDescargaAutobus != null && !this.idEstadoDescargaAutobus.equals(other.idEstadoDescargaAutobus))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.EstadoDescargaAutobusCloud[ idEstadoDescargaAutobus=" + idEstadoDescargaAutobus + " ]";
    }

}
