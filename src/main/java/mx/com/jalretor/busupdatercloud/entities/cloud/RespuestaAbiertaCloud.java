/*
 * Maps each row of the respuestas_abiertas table to a JPA entity. Each row holds a generated key,
 * a required text of up to 1000 characters and a required date-and-time value. It also has two
 * required many-to-one links, one to PreguntaCloud through id_pregunta and one to AutobusCloud
 * through id_autobus. The class has no named query and no key-only constructor. hashCode and
 * equals rely solely on idRespuestaAbierta.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "respuestas_abiertas")
@XmlRootElement
public class RespuestaAbiertaCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * With AUTO generation the provider assigns this key at persist or flush, so new instances
     * hold null here until then.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_respuesta_abierta", nullable = false)
    private Integer idRespuestaAbierta;
    /**
     * Allows up to 1000 characters; longer values are rejected or truncated by the database
     * depending on its settings, not by this class.
     */
    @Basic(optional = false)
    @Column(name = "respuesta_abierta", nullable = false, length = 1000)
    private String respuestaAbierta;
    /**
     * TemporalType.TIMESTAMP keeps both date and time of day.
     */
    @Basic(optional = false)
    @Column(name = "fecha_respuesta_abierta", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaRespuestaAbierta;
    /**
     * Both links below own their foreign key columns, and optional=false with nullable=false means
     * neither may be null when the row is inserted.
     */
    @JoinColumn(name = "id_pregunta", referencedColumnName = "id_pregunta", nullable = false)
    @ManyToOne(optional = false)
    private PreguntaCloud idPregunta;
    @JoinColumn(name = "id_autobus", referencedColumnName = "id_autobus", nullable = false)
    @ManyToOne(optional = false)
    private AutobusCloud idAutobus;

    /**
     * Leaves every field null; the text, timestamp and both links map to non-null columns and must
     * be set before persisting.
     */
    public RespuestaAbiertaCloud() {
    }

    public Integer getIdRespuestaAbierta() {
        return idRespuestaAbierta;
    }

    public void setIdRespuestaAbierta(Integer idRespuestaAbierta) {
        this.idRespuestaAbierta = idRespuestaAbierta;
    }

    public String getRespuestaAbierta() {
        return respuestaAbierta;
    }

    public void setRespuestaAbierta(String respuestaAbierta) {
        this.respuestaAbierta = respuestaAbierta;
    }

    public Date getFechaRespuestaAbierta() {
        return fechaRespuestaAbierta;
    }

    public void setFechaRespuestaAbierta(Date fechaRespuestaAbierta) {
        this.fechaRespuestaAbierta = fechaRespuestaAbierta;
    }

    public PreguntaCloud getIdPregunta() {
        return idPregunta;
    }

    public void setIdPregunta(PreguntaCloud idPregunta) {
        this.idPregunta = idPregunta;
    }

    public AutobusCloud getIdAutobus() {
        return idAutobus;
    }

    public void setIdAutobus(AutobusCloud idAutobus) {
        this.idAutobus = idAutobus;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0, otherwise its Integer hash, so key 30 gives 30.
        hash += (idRespuestaAbierta != null ? idRespuestaAbierta.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RespuestaAbiertaCloud)) {
            return false;
        }
        RespuestaAbiertaCloud other = (RespuestaAbiertaCloud) object;
        // Returns false when only one key is null or when two set keys differ by Integer.equals.
        if ((this.idRespuestaAbierta == null && other.idRespuestaAbierta != null) || (this.idRespuestaAbierta != null && !this.idRespuestaAbierta.equals(other.idRespuestaAbierta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.RespuestaAbiertaCloud[ idRespuestaAbierta=" + idRespuestaAbierta + " ]";
    }

}
