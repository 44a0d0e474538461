/*
 * Maps rows of the empleados table to objects with a generated key, four required text columns of
 * up to 255 characters each (nombreEmpleado, two apellido fields and correo), a required date, and
 * required many-to-one links to MarcaCloud and TipoEmpleadoCloud. JPA loads both links eagerly by
 * default whenever an instance is read. The class has only the no-argument constructor, and the
 * named query fetches one row by idEmpleado. Equality, hashing and toString use that key alone.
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
@Table(name = "empleados")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "EmpleadoCloud.findByIdEmpleado", query = "SELECT e FROM EmpleadoCloud e WHERE e.idEmpleado = :idEmpleado")})
public class EmpleadoCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_empleado", nullable = false)
    private Integer idEmpleado;
    @Basic(optional = false)
    @Column(name = "nombre_empleado", nullable = false, length = 255)
    private String nombreEmpleado;
    @Basic(optional = false)
    @Column(name = "apellido_paterno_empleado", nullable = false, length = 255)
    private String apellidoPaternoEmpleado;
    @Basic(optional = false)
    @Column(name = "apellido_materno_empleado", nullable = false, length = 255)
    private String apellidoMaternoEmpleado;
    // correo is only length-limited and non-null in the mapping; no format or uniqueness rule is
    // declared on it.
    @Basic(optional = false)
    @Column(name = "correo", nullable = false, length = 255)
    private String correo;
    // DATE precision: the time part of the Date is not persisted, so a reloaded value can differ
    // from an in-memory Date that carried a time.
    @Basic(optional = false)
    @Column(name = "fecha_alta_empleado", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaAltaEmpleado;
    // Same id_marca foreign key pattern as AutobusCloud: many rows may share one MarcaCloud, and
    // the link may not be null.
    @JoinColumn(name = "id_marca", referencedColumnName = "id_marca", nullable = false)
    @ManyToOne(optional = false)
    private MarcaCloud idMarca;
    // The TipoEmpleadoCloud's id_tipo_empleado is written here. With no cascade declared, that row
    // must already be persisted before this one is flushed.
    @JoinColumn(name = "id_tipo_empleado", referencedColumnName = "id_tipo_empleado", nullable = false)
    @ManyToOne(optional = false)
    private TipoEmpleadoCloud idTipoEmpleado;

    public EmpleadoCloud() {
    }

    public Integer getIdEmpleado() {
        return idEmpleado;
    }

    public void setIdEmpleado(Integer idEmpleado) {
        this.idEmpleado = idEmpleado;
    }

    public String getNombreEmpleado() {
        return nombreEmpleado;
    }

    public void setNombreEmpleado(String nombreEmpleado) {
        this.nombreEmpleado = nombreEmpleado;
    }

    public String getApellidoPaternoEmpleado() {
        return apellidoPaternoEmpleado;
    }

    public void setApellidoPaternoEmpleado(String apellidoPaternoEmpleado) {
        this.apellidoPaternoEmpleado = apellidoPaternoEmpleado;
    }

    public String getApellidoMaternoEmpleado() {
        return apellidoMaternoEmpleado;
    }

    public void setApellidoMaternoEmpleado(String apellidoMaternoEmpleado) {
        this.apellidoMaternoEmpleado = apellidoMaternoEmpleado;
    }

    public String getCorreo() {
        return correo;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }

    public Date getFechaAltaEmpleado() {
        return fechaAltaEmpleado;
    }

    public void setFechaAltaEmpleado(Date fechaAltaEmpleado) {
        this.fechaAltaEmpleado = fechaAltaEmpleado;
    }

    public MarcaCloud getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(MarcaCloud idMarca) {
        this.idMarca = idMarca;
    }

    public TipoEmpleadoCloud getIdTipoEmpleado() {
        return idTipoEmpleado;
    }

    public void setIdTipoEmpleado(TipoEmpleadoCloud idTipoEmpleado) {
        this.idTipoEmpleado = idTipoEmpleado;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEmpleado != null ? idEmpleado.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EmpleadoCloud)) {
            return false;
        }
        EmpleadoCloud other = (EmpleadoCloud) object;
        // Trace: idEmpleado 10 against 10 is equal even if the names or correo differ; 10 against
        // null is not equal; null against null is equal.
        if ((this.idEmpleado == null && other.idEmpleado != null) || (this.idEmpleado != null && !this.idEmpleado.equals(other.idEmpleado))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.EmpleadoCloud[ idEmpleado=" + idEmpleado + " ]";
    }

}
