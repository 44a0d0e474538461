/*
 * Maps a row of series_y_documentales: a title, two name columns, a location, a synopsis, three
 * dates, and required references to a TipoSerieYDocumentalBus and a GeneroSerieYDocumentalBus.
 * Unlike the other entities here, it has a constructor that takes the id, giving an instance that
 * carries only its key, which is all that equals and hashCode look at. A named query fetches one
 * row by that id.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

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
@Table(name = "series_y_documentales", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    // Callers bind :idSerieYDocumental before running it; because that field is the primary key,
    // at most one row matches.
    @NamedQuery(name = "SerieYDocumentalBus.findByIdSerieYDocumental", query = "SELECT s FROM SerieYDocumentalBus s WHERE s.idSerieYDocumental = :idSerieYDocumental")})
public class SerieYDocumentalBus implements Serializable {

    private static final long serialVersionUID = 1L;
    // GenerationType.AUTO leaves the strategy to the provider, so the id is null on a new instance
    // until assigned.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_serie_y_documental", nullable = false)
    private Integer idSerieYDocumental;
    // The title and both name columns are capped at 255 characters, while the location allows 500
    // and the synopsis 2000.
    @Basic(optional = false)
    @Column(name = "titulo_serie_y_documental", nullable = false, length = 255)
    private String tituloSerieYDocumental;
    @Basic(optional = false)
    @Column(name = "nombre_carpeta_serie_y_documental", nullable = false, length = 255)
    private String nombreCarpetaSerieYDocumental;
    @Basic(optional = false)
    @Column(name = "nombre_portada_serie_y_documental", nullable = false, length = 255)
    private String nombrePortadaSerieYDocumental;
    @Basic(optional = false)
    @Column(name = "locacion_portada_serie_y_documental", nullable = false, length = 500)
    private String locacionPortadaSerieYDocumental;
    @Basic(optional = false)
    @Column(name = "sinopsis_serie_y_documental", nullable = false, length = 2000)
    private String sinopsisSerieYDocumental;
    // All three dates use TemporalType.DATE and keep only the day; no code in this class relates
    // the start date to the end date.
    @Basic(optional = false)
    @Column(name = "fecha_alta_serie_y_documental", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaAltaSerieYDocumental;
    @Basic(optional = false)
    @Column(name = "fecha_inicio_serie_y_documental", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaInicioSerieYDocumental;
    @Basic(optional = false)
    @Column(name = "fecha_fin_serie_y_documental", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaFinSerieYDocumental;
    // Holds the TipoSerieYDocumentalBus entity; the provider writes its key into
    // id_tipo_serie_y_documental, and optional=false declares it required.
    @JoinColumn(name = "id_tipo_serie_y_documental", referencedColumnName = "id_tipo_serie_y_documental", nullable = false)
    @ManyToOne(optional = false)
    private TipoSerieYDocumentalBus idTipoSerieYDocumental;
    // Same pattern for GeneroSerieYDocumentalBus through id_genero_serie_y_documental.
    @JoinColumn(name = "id_genero_serie_y_documental", referencedColumnName = "id_genero_serie_y_documental", nullable = false)
    @ManyToOne(optional = false)
    private GeneroSerieYDocumentalBus idGeneroSerieYDocumental;

    public SerieYDocumentalBus() {
    }

    // Sets only the id and leaves every other field null, including those mapped as not null; such
    // an instance still compares and hashes like any persisted row with the same id.
    public SerieYDocumentalBus(Integer idSerieYDocumental) {
        this.idSerieYDocumental = idSerieYDocumental;
    }

    public Integer getIdSerieYDocumental() {
        return idSerieYDocumental;
    }

    public void setIdSerieYDocumental(Integer idSerieYDocumental) {
        this.idSerieYDocumental = idSerieYDocumental;
    }

    public String getTituloSerieYDocumental() {
        return tituloSerieYDocumental;
    }

    public void setTituloSerieYDocumental(String tituloSerieYDocumental) {
        this.tituloSerieYDocumental = tituloSerieYDocumental;
    }

    public String getNombreCarpetaSerieYDocumental() {
        return nombreCarpetaSerieYDocumental;
    }

    public void setNombreCarpetaSerieYDocumental(String nombreCarpetaSerieYDocumental) {
        this.nombreCarpetaSerieYDocumental = nombreCarpetaSerieYDocumental;
    }

    public String getNombrePortadaSerieYDocumental() {
        return nombrePortadaSerieYDocumental;
    }

    public void setNombrePortadaSerieYDocumental(String nombrePortadaSerieYDocumental) {
        this.nombrePortadaSerieYDocumental = nombrePortadaSerieYDocumental;
    }

    public String getLocacionPortadaSerieYDocumental() {
        return locacionPortadaSerieYDocumental;
    }

    public void setLocacionPortadaSerieYDocumental(String locacionPortadaSerieYDocumental) {
        this.locacionPortadaSerieYDocumental = locacionPortadaSerieYDocumental;
    }

    public String getSinopsisSerieYDocumental() {
        return sinopsisSerieYDocumental;
    }

    public void setSinopsisSerieYDocumental(String sinopsisSerieYDocumental) {
        this.sinopsisSerieYDocumental = sinopsisSerieYDocumental;
    }

    public Date getFechaAltaSerieYDocumental() {
        return fechaAltaSerieYDocumental;
    }

    public void setFechaAltaSerieYDocumental(Date fechaAltaSerieYDocumental) {
        this.fechaAltaSerieYDocumental = fechaAltaSerieYDocumental;
    }

    public Date getFechaInicioSerieYDocumental() {
        return fechaInicioSerieYDocumental;
    }

    public void setFechaInicioSerieYDocumental(Date fechaInicioSerieYDocumental) {
        this.fechaInicioSerieYDocumental = fechaInicioSerieYDocumental;
    }

    public Date getFechaFinSerieYDocumental() {
        return fechaFinSerieYDocumental;
    }

    public void setFechaFinSerieYDocumental(Date fechaFinSerieYDocumental) {
        this.fechaFinSerieYDocumental = fechaFinSerieYDocumental;
    }

    public TipoSerieYDocumentalBus getIdTipoSerieYDocumental() {
        return idTipoSerieYDocumental;
    }

    public void setIdTipoSerieYDocumental(TipoSerieYDocumentalBus idTipoSerieYDocumental) {
        this.idTipoSerieYDocumental = idTipoSerieYDocumental;
    }

    public GeneroSerieYDocumentalBus getIdGeneroSerieYDocumental() {
        return idGeneroSerieYDocumental;
    }

    public void setIdGeneroSerieYDocumental(GeneroSerieYDocumentalBus idGeneroSerieYDocumental) {
        this.idGeneroSerieYDocumental = idGeneroSerieYDocumental;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Id 9 hashes to 9; a null id gives 0.
        hash += (idSerieYDocumental != null ? idSerieYDocumental.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof SerieYDocumentalBus)) {
            return false;
        }
        SerieYDocumentalBus other = (SerieYDocumentalBus) object;
        // A null id here matches only another null id; otherwise the Integer ids are compared with
        // equals, and every other field is ignored.
        if ((this.idSerieYDocumental == null && other.idSerieYDocumental != null) || (this.idSerieYDocumental != null && !this.idSerieYDocumental.equals(other.idSerieYDocumental))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // For id 9 this yields bus.SerieYDocumentalBus[ idSerieYDocumental=9 ].
        return "bus.SerieYDocumentalBus[ idSerieYDocumental=" + idSerieYDocumental + " ]";
    }

}
