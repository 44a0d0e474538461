/*
 * Maps one row of the capitulos table to a JPA entity that JAXB can also marshal as an XML root
 * element. A row holds a title, file and cover names and locations, a synopsis, a duration, a
 * registration date, a view counter, an optional impact counter and a required link to one
 * SerieYDocumentalBus. Identity rests only on idCapitulo: hashCode, equals and toString read that
 * field alone. Two instances with the same key are therefore interchangeable in hash-based
 * collections whatever their other fields hold.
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

/**
 * The catalog attribute ties the table to the named database catalog, and the empty schema value
 * is the same as leaving it at its default.
 */
@Entity
@Table(name = "capitulos", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    // Callers must bind the parameter named idCapitulo; because it filters on the primary key, the
    // query yields zero or one result.
    @NamedQuery(name = "CapituloBus.findByIdCapitulo", query = "SELECT c FROM CapituloBus c WHERE c.idCapitulo = :idCapitulo")})
public class CapituloBus implements Serializable {

    // The fixed serial version lets serialized instances be read back after recompiling, as long
    // as this value stays the same.
    private static final long serialVersionUID = 1L;
    // AUTO leaves the choice of key generation to the persistence provider, and a newly
    // constructed instance starts with a null id.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_capitulo", nullable = false)
    private Integer idCapitulo;
    // The length values only shape the columns when the provider generates the schema; this class
    // never checks string lengths itself.
    @Basic(optional = false)
    @Column(name = "titulo_capitulo", nullable = false, length = 255)
    private String tituloCapitulo;
    @Basic(optional = false)
    @Column(name = "nombre_archivo_capitulo", nullable = false, length = 255)
    private String nombreArchivoCapitulo;
    @Basic(optional = false)
    @Column(name = "nombre_portada_capitulo", nullable = false, length = 255)
    private String nombrePortadaCapitulo;
    // Location columns allow 500 characters, twice the length of the name columns above.
    @Basic(optional = false)
    @Column(name = "locacion_archivo_capitulo", nullable = false, length = 500)
    private String locacionArchivoCapitulo;
    @Basic(optional = false)
    @Column(name = "locacion_portada_capitulo", nullable = false, length = 500)
    private String locacionPortadaCapitulo;
    @Basic(optional = false)
    @Column(name = "sinopsis_capitulo", nullable = false, length = 2000)
    private String sinopsisCapitulo;
    @Basic(optional = false)
    @Column(name = "duracion_capitulo", nullable = false)
    private Integer duracionCapitulo;
    // TemporalType.DATE keeps only the calendar date, so any time of day set on this Date is lost
    // after a round trip through the database.
    @Basic(optional = false)
    @Column(name = "fecha_alta_capitulo", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaAltaCapitulo;
    // Declared non-null, unlike impactosCapitulo below, so it needs a value before the row is
    // written.
    @Basic(optional = false)
    @Column(name = "vistas_capitulo", nullable = false)
    private Integer vistasCapitulo;
    // Has no optional or nullable restriction, so this counter may be null both in the object and
    // in the column.
    @Column(name = "impactos_capitulo")
    private Integer impactosCapitulo;
    // The id_serie_y_documental foreign key points at the column of the same name in the
    // SerieYDocumentalBus table. Because optional = false, a SerieYDocumentalBus must be set
    // before persisting.
    @JoinColumn(name = "id_serie_y_documental", referencedColumnName = "id_serie_y_documental", nullable = false)
    @ManyToOne(optional = false)
    private SerieYDocumentalBus idSerieYDocumental;

    // JPA uses this no-argument constructor to build instances from rows, and every field starts
    // out null.
    public CapituloBus() {
    }

    public Integer getIdCapitulo() {
        return idCapitulo;
    }

    public void setIdCapitulo(Integer idCapitulo) {
        this.idCapitulo = idCapitulo;
    }

    public String getTituloCapitulo() {
        return tituloCapitulo;
    }

    public void setTituloCapitulo(String tituloCapitulo) {
        this.tituloCapitulo = tituloCapitulo;
    }

    public String getNombreArchivoCapitulo() {
        return nombreArchivoCapitulo;
    }

    public void setNombreArchivoCapitulo(String nombreArchivoCapitulo) {
        this.nombreArchivoCapitulo = nombreArchivoCapitulo;
    }

    public String getNombrePortadaCapitulo() {
        return nombrePortadaCapitulo;
    }

    public void setNombrePortadaCapitulo(String nombrePortadaCapitulo) {
        this.nombrePortadaCapitulo = nombrePortadaCapitulo;
    }

    public String getLocacionArchivoCapitulo() {
        return locacionArchivoCapitulo;
    }

    public void setLocacionArchivoCapitulo(String locacionArchivoCapitulo) {
        this.locacionArchivoCapitulo = locacionArchivoCapitulo;
    }

    public String getLocacionPortadaCapitulo() {
        return locacionPortadaCapitulo;
    }

    public void setLocacionPortadaCapitulo(String locacionPortadaCapitulo) {
        this.locacionPortadaCapitulo = locacionPortadaCapitulo;
    }

    public String getSinopsisCapitulo() {
        return sinopsisCapitulo;
    }

    public void setSinopsisCapitulo(String sinopsisCapitulo) {
        this.sinopsisCapitulo = sinopsisCapitulo;
    }

    public Integer getDuracionCapitulo() {
        return duracionCapitulo;
    }

    public void setDuracionCapitulo(Integer duracionCapitulo) {
        this.duracionCapitulo = duracionCapitulo;
    }

    public Date getFechaAltaCapitulo() {
        return fechaAltaCapitulo;
    }

    public void setFechaAltaCapitulo(Date fechaAltaCapitulo) {
        this.fechaAltaCapitulo = fechaAltaCapitulo;
    }

    public Integer getVistasCapitulo() {
        return vistasCapitulo;
    }

    public void setVistasCapitulo(Integer vistasCapitulo) {
        this.vistasCapitulo = vistasCapitulo;
    }

    public Integer getImpactosCapitulo() {
        return impactosCapitulo;
    }

    public void setImpactosCapitulo(Integer impactosCapitulo) {
        this.impactosCapitulo = impactosCapitulo;
    }

    public SerieYDocumentalBus getIdSerieYDocumental() {
        return idSerieYDocumental;
    }

    public void setIdSerieYDocumental(SerieYDocumentalBus idSerieYDocumental) {
        this.idSerieYDocumental = idSerieYDocumental;
    }

    // Adds the key's hash to zero, and an Integer's hash is its own value: id 42 gives 42 and a
    // null id gives 0. No other field takes part, which keeps the result consistent with equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idCapitulo != null ? idCapitulo.hashCode() : 0);
        return hash;
    }

    // The instanceof test rejects null and other types. After that only the keys decide: 5 and 5
    // match, 5 and 6 do not, and two instances whose ids are both null are reported equal.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof CapituloBus)) {
            return false;
        }
        CapituloBus other = (CapituloBus) object;
        if ((this.idCapitulo == null && other.idCapitulo != null) || (this.idCapitulo != null && !this.idCapitulo.equals(other.idCapitulo))) {
            return false;
        }
        return true;
    }

    // Only the key is printed; for example, id 7 prints as bus.CapituloBus[ idCapitulo=7 ].
    @Override
    public String toString() {
        return "bus.CapituloBus[ idCapitulo=" + idCapitulo + " ]";
    }

}
