/*
 * Maps a row of the tipos_employee lookup table, tipos_empleado, as a generated key and one
 * required label of up to 255 characters. The named query fetches a row by key, and hashCode and
 * equals use only that key.
 */
package mx.com.jalretor.busupdatercloud.entities.cloud;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "tipos_empleado")
@XmlRootElement
@NamedQueries({
    // The caller binds idTipoEmpleado; because it is the primary key, at most one row comes back.
    @NamedQuery(name = "TipoEmpleadoCloud.findByIdTipoEmpleado", query = "SELECT t FROM TipoEmpleadoCloud t WHERE t.idTipoEmpleado = :idTipoEmpleado")})
public class TipoEmpleadoCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    // Null until the provider assigns it at insert, through the generator it picks for AUTO.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_tipo_empleado", nullable = false)
    private Integer idTipoEmpleado;
    @Basic(optional = false)
    @Column(name = "tipo_empleado", nullable = false, length = 255)
    private String tipoEmpleado;

    public TipoEmpleadoCloud() {
    }

    public Integer getIdTipoEmpleado() {
        return idTipoEmpleado;
    }

    public void setIdTipoEmpleado(Integer idTipoEmpleado) {
        this.idTipoEmpleado = idTipoEmpleado;
    }

    public String getTipoEmpleado() {
        return tipoEmpleado;
    }

    public void setTipoEmpleado(String tipoEmpleado) {
        this.tipoEmpleado = tipoEmpleado;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Gives 0 for a null id and otherwise the id's own value, so id 2 hashes to 2.
        hash += (idTipoEmpleado != null ? idTipoEmpleado.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoEmpleadoCloud)) {
            return false;
        }
        TipoEmpleadoCloud other = (TipoEmpleadoCloud) object;
        // Equal only when the ids match, so two rows with id 2 are equal even if their labels
        // differ, and a null id matches only another null id.
        if ((this.idTipoEmpleado == null && other.idTipoEmpleado != null) || (this.idTipoEmpleado != null && !this.idTipoEmpleado.equals(other.idTipoEmpleado))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.TipoEmpleadoCloud[ idTipoEmpleado=" + idTipoEmpleado + " ]";
    }

}
