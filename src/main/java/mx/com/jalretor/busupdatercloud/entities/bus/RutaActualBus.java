/*
 * Maps ruta_actual, whose only mapped column is the generated id_ruta_actual, so an instance
 * carries nothing but that id, which alone drives equality, hashing and toString.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "ruta_actual", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
public class RutaActualBus implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * GenerationType.AUTO lets the provider choose how the id is produced; it stays null on a new
     * instance until assigned.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_ruta_actual", nullable = false)
    private Integer idRutaActual;

    public RutaActualBus() {
    }

    public Integer getIdRutaActual() {
        return idRutaActual;
    }

    public void setIdRutaActual(Integer idRutaActual) {
        this.idRutaActual = idRutaActual;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Id 3 hashes to 3; a null id gives 0.
        hash += (idRutaActual != null ? idRutaActual.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RutaActualBus)) {
            return false;
        }
        RutaActualBus other = (RutaActualBus) object;
        // A null id on this side matches only another null id; otherwise the Integer values are
        // compared with equals.
        if ((this.idRutaActual == null && other.idRutaActual != null) || (this.idRutaActual != null && !this.idRutaActual.equals(other.idRutaActual))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bus.RutaActualBus[ idRutaActual=" + idRutaActual + " ]";
    }

}
