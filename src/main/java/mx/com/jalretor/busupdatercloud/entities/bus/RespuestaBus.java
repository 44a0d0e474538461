/*
 * Maps a row of respuestas: a recorded timestamp plus the OpcionBus it refers to through
 * id_opcion. Identity in equals and hashCode is the provider-generated idRespuesta alone, so the
 * timestamp and referenced option never affect comparison.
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
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "respuestas", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
public class RespuestaBus implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * With GenerationType.AUTO the provider picks the strategy, so the id is null on a fresh
     * instance until assigned.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_respuesta", nullable = false)
    private Integer idRespuesta;
    /**
     * TemporalType.TIMESTAMP keeps both the date and the time of day.
     */
    @Basic(optional = false)
    @Column(name = "fecha_respuesta", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaRespuesta;
    /**
     * Holds the OpcionBus entity rather than a number; the provider writes its key into id_opcion,
     * and optional=false marks the reference required.
     */
    @JoinColumn(name = "id_opcion", referencedColumnName = "id_opcion", nullable = false)
    @ManyToOne(optional = false)
    private OpcionBus idOpcion;

    public RespuestaBus() {
    }

    public Integer getIdRespuesta() {
        return idRespuesta;
    }

    public void setIdRespuesta(Integer idRespuesta) {
        this.idRespuesta = idRespuesta;
    }

    public Date getFechaRespuesta() {
        return fechaRespuesta;
    }

    public void setFechaRespuesta(Date fechaRespuesta) {
        this.fechaRespuesta = fechaRespuesta;
    }

    public OpcionBus getIdOpcion() {
        return idOpcion;
    }

    public void setIdOpcion(OpcionBus idOpcion) {
        this.idOpcion = idOpcion;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Id 12 hashes to 12; a null id gives 0.
        hash += (idRespuesta != null ? idRespuesta.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RespuestaBus)) {
            return false;
        }
        RespuestaBus other = (RespuestaBus) object;
        // Only the ids are compared; any object of another class yields false through the
        // instanceof test.
        if ((this.idRespuesta == null && other.idRespuesta != null) || (this.idRespuesta != null && !this.idRespuesta.equals(other.idRespuesta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bus.RespuestaBus[ idRespuesta=" + idRespuesta + " ]";
    }

}
