/*
 * Maps each row of the publicidades table to a JPA entity. It holds a generated key, a title and
 * file name of up to 255 characters, and a location of up to 500. It also has two required
 * integers, a date column and a required many-to-one link to a UsuarioCloud through id_usuario.
 * The named query fetches an instance by key, and hashCode and equals depend solely on
 * idPublicidad. PublicidadRutaCloud rows refer to this entity through their id_publicidad column.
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
@Table(name = "publicidades")
@XmlRootElement
@NamedQueries({
    // :idPublicidad must be bound before execution, and since it filters on the primary key the
    // result is empty or a single entity.
    @NamedQuery(name = "PublicidadCloud.findByIdPublicidad", query = "SELECT p FROM PublicidadCloud p WHERE p.idPublicidad = :idPublicidad")})
public class PublicidadCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    // AUTO leaves the choice of key generation to the provider, and the key reads null until
    // persist or flush assigns it.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_publicidad", nullable = false)
    private Integer idPublicidad;
    @Basic(optional = false)
    @Column(name = "titulo_publicidad", nullable = false, length = 255)
    private String tituloPublicidad;
    @Basic(optional = false)
    @Column(name = "nombre_archivo_publicidad", nullable = false, length = 255)
    private String nombreArchivoPublicidad;
    // Location columns allow 500 characters while title and file name allow 255, so values that
    // fit one may not fit the other.
    @Basic(optional = false)
    @Column(name = "locacion_archivo_publicidad", nullable = false, length = 500)
    private String locacionArchivoPublicidad;
    @Basic(optional = false)
    @Column(name = "duracion_publicidad", nullable = false)
    private Integer duracionPublicidad;
    // Required integer; the mapping sets no range, order or uniqueness for it.
    @Basic(optional = false)
    @Column(name = "prioridad_publicidad", nullable = false)
    private Integer prioridadPublicidad;
    // TemporalType.DATE keeps only the day, so a Date carrying a time of day is stored without
    // that part.
    @Basic(optional = false)
    @Column(name = "fecha_alta_publicidad", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaAltaPublicidad;
    // Owning side of the link; optional=false and nullable=false mean the row cannot be inserted
    // while this is null.
    @JoinColumn(name = "id_usuario", referencedColumnName = "id_usuario", nullable = false)
    @ManyToOne(optional = false)
    private UsuarioCloud idUsuario;

    public PublicidadCloud() {
    }

    // Only the key is set; the seven other fields map to non-null columns and must be filled
    // before persisting.
    public PublicidadCloud(Integer idPublicidad) {
        this.idPublicidad = idPublicidad;
    }

    public Integer getIdPublicidad() {
        return idPublicidad;
    }

    public void setIdPublicidad(Integer idPublicidad) {
        this.idPublicidad = idPublicidad;
    }

    public String getTituloPublicidad() {
        return tituloPublicidad;
    }

    public void setTituloPublicidad(String tituloPublicidad) {
        this.tituloPublicidad = tituloPublicidad;
    }

    public String getNombreArchivoPublicidad() {
        return nombreArchivoPublicidad;
    }

    public void setNombreArchivoPublicidad(String nombreArchivoPublicidad) {
        this.nombreArchivoPublicidad = nombreArchivoPublicidad;
    }

    public String getLocacionArchivoPublicidad() {
        return locacionArchivoPublicidad;
    }

    public void setLocacionArchivoPublicidad(String locacionArchivoPublicidad) {
        this.locacionArchivoPublicidad = locacionArchivoPublicidad;
    }

    public Integer getDuracionPublicidad() {
        return duracionPublicidad;
    }

    public void setDuracionPublicidad(Integer duracionPublicidad) {
        this.duracionPublicidad = duracionPublicidad;
    }

    public Integer getPrioridadPublicidad() {
        return prioridadPublicidad;
    }

    public void setPrioridadPublicidad(Integer prioridadPublicidad) {
        this.prioridadPublicidad = prioridadPublicidad;
    }

    public Date getFechaAltaPublicidad() {
        return fechaAltaPublicidad;
    }

    public void setFechaAltaPublicidad(Date fechaAltaPublicidad) {
        this.fechaAltaPublicidad = fechaAltaPublicidad;
    }

    public UsuarioCloud getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(UsuarioCloud idUsuario) {
        this.idUsuario = idUsuario;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key adds 0, otherwise the Integer hash, so key 21 hashes to 21.
        hash += (idPublicidad != null ? idPublicidad.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PublicidadCloud)) {
            return false;
        }
        PublicidadCloud other = (PublicidadCloud) object;
        // Unequal when only one key is null or when both are set and differ, for example 21 versus
        // 22.
        if ((this.idPublicidad == null && other.idPublicidad != null) || (this.idPublicidad != null && !this.idPublicidad.equals(other.idPublicidad))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.PublicidadCloud[ idPublicidad=" + idPublicidad + " ]";
    }

}
