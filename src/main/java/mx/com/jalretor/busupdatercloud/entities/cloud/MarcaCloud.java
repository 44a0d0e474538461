/*
 * JPA entity for the marcas table. Each row holds a name, a folder name, a logo location, an
 * expiry date and a registration date, with both dates stored as DATE. It also has required
 * many-to-one links to NivelMarcaCloud and EstadoMarcaCloud. The id is generated on persist, and a
 * named query fetches a row by that id. MarcaLibroCloud, MarcaPeliculaCloud and
 * MarcaSerieYDocumentalCloud point back here through id_marca, but this class keeps no collection
 * of them, so those links are read only from their side.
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
@Table(name = "marcas")
@XmlRootElement
@NamedQueries({
    // Takes the parameter idMarca and yields at most one row, since idMarca is the primary key.
    @NamedQuery(name = "MarcaCloud.findByIdMarca", query = "SELECT m FROM MarcaCloud m WHERE m.idMarca = :idMarca")})
public class MarcaCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    // The provider generates this with the AUTO strategy, so it is null until the entity is
    // persisted and flushed, or until a caller sets it.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_marca", nullable = false)
    private Integer idMarca;
    @Basic(optional = false)
    @Column(name = "nombre_marca", nullable = false, length = 255)
    private String nombreMarca;
    @Basic(optional = false)
    @Column(name = "nombre_carpeta_marca", nullable = false, length = 255)
    private String nombreCarpetaMarca;
    // This is a DATE-only column, so only the calendar day is kept. Nothing in this class compares
    // it with fechaAltaMarca.
    @Basic(optional = false)
    @Column(name = "fecha_caducidad", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaCaducidad;
    @Basic(optional = false)
    @Column(name = "fecha_alta_marca", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaAltaMarca;
    @Basic(optional = false)
    @Column(name = "locacion_logo_marca", nullable = false, length = 500)
    private String locacionLogoMarca;
    // This entity owns the link, so id_nivel_marca is written from this reference. Both
    // annotations declare it required, so saving a MarcaCloud without a NivelMarcaCloud is
    // rejected.
    @JoinColumn(name = "id_nivel_marca", referencedColumnName = "id_nivel_marca", nullable = false)
    @ManyToOne(optional = false)
    private NivelMarcaCloud idNivelMarca;
    // Same rule for id_estado_marca: the value comes from this reference and must not be null when
    // the row is saved.
    @JoinColumn(name = "id_estado_marca", referencedColumnName = "id_estado_marca", nullable = false)
    @ManyToOne(optional = false)
    private EstadoMarcaCloud idEstadoMarca;

    public MarcaCloud() {
    }

    public Integer getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(Integer idMarca) {
        this.idMarca = idMarca;
    }

    public String getNombreMarca() {
        return nombreMarca;
    }

    public void setNombreMarca(String nombreMarca) {
        this.nombreMarca = nombreMarca;
    }

    public String getNombreCarpetaMarca() {
        return nombreCarpetaMarca;
    }

    public void setNombreCarpetaMarca(String nombreCarpetaMarca) {
        this.nombreCarpetaMarca = nombreCarpetaMarca;
    }

    public Date getFechaCaducidad() {
        return fechaCaducidad;
    }

    public void setFechaCaducidad(Date fechaCaducidad) {
        this.fechaCaducidad = fechaCaducidad;
    }

    public Date getFechaAltaMarca() {
        return fechaAltaMarca;
    }

    public void setFechaAltaMarca(Date fechaAltaMarca) {
        this.fechaAltaMarca = fechaAltaMarca;
    }

    public String getLocacionLogoMarca() {
        return locacionLogoMarca;
    }

    public void setLocacionLogoMarca(String locacionLogoMarca) {
        this.locacionLogoMarca = locacionLogoMarca;
    }

    public NivelMarcaCloud getIdNivelMarca() {
        return idNivelMarca;
    }

    public void setIdNivelMarca(NivelMarcaCloud idNivelMarca) {
        this.idNivelMarca = idNivelMarca;
    }

    public EstadoMarcaCloud getIdEstadoMarca() {
        return idEstadoMarca;
    }

    public void setIdEstadoMarca(EstadoMarcaCloud idEstadoMarca) {
        this.idEstadoMarca = idEstadoMarca;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // All unsaved instances hash to 0. After the id is assigned, the hash is the id value; for
        // example, id 12 gives 12.
        hash += (idMarca != null ? idMarca.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof MarcaCloud)) {
            return false;
        }
        MarcaCloud other = (MarcaCloud) object;
        // Reports a mismatch when exactly one id is null or the two ids differ. Two instances with
        // null ids compare equal.
        if ((this.idMarca == null && other.idMarca != null) || (this.idMarca != null && !this.idMarca.equals(other.idMarca))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.MarcaCloud[ idMarca=" + idMarca + " ]";
    }

}
