/*
 * Maps each row of the preguntas table to a JPA entity. Each row has a generated key, a required
 * text of up to 500 characters and a required integer. It also holds two required many-to-one
 * links, one to TipoPreguntaCloud through id_tipo_pregunta and one to EncuestaCloud through
 * id_encuesta. The named query finds an instance by key, and equality and hashing use only
 * idPregunta.
 */
package mx.com.jalretor.busupdatercloud.entities.cloud;

import java.io.Serializable;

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
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "preguntas")
@XmlRootElement
@NamedQueries({
    // :idPregunta must be bound, and as it filters on the primary key the query returns zero or
    // one row.
    @NamedQuery(name = "PreguntaCloud.findByIdPregunta", query = "SELECT p FROM PreguntaCloud p WHERE p.idPregunta = :idPregunta")})
public class PreguntaCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    // With AUTO generation the key is null on a fresh instance until the provider fills it at
    // persist or flush.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_pregunta", nullable = false)
    private Integer idPregunta;
    @Basic(optional = false)
    @Column(name = "pregunta", nullable = false, length = 500)
    private String pregunta;
    // Required integer column; the mapping sets no range or uniqueness on it.
    @Basic(optional = false)
    @Column(name = "numero_pregunta", nullable = false)
    private Integer numeroPregunta;
    // Both links below own their foreign keys, and optional=false plus nullable=false make each
    // one mandatory for insert.
    @JoinColumn(name = "id_tipo_pregunta", referencedColumnName = "id_tipo_pregunta", nullable = false)
    @ManyToOne(optional = false)
    private TipoPreguntaCloud idTipoPregunta;
    @JoinColumn(name = "id_encuesta", referencedColumnName = "id_encuesta", nullable = false)
    @ManyToOne(optional = false)
    private EncuestaCloud idEncuesta;

    public PreguntaCloud() {
    }

    // Sets only the key; pregunta, numeroPregunta and both links still map to non-null columns and
    // must be set before persisting.
    public PreguntaCloud(Integer idPregunta) {
        this.idPregunta = idPregunta;
    }

    public Integer getIdPregunta() {
        return idPregunta;
    }

    public void setIdPregunta(Integer idPregunta) {
        this.idPregunta = idPregunta;
    }

    public String getPregunta() {
        return pregunta;
    }

    public void setPregunta(String pregunta) {
        this.pregunta = pregunta;
    }

    public Integer getNumeroPregunta() {
        return numeroPregunta;
    }

    public void setNumeroPregunta(Integer numeroPregunta) {
        this.numeroPregunta = numeroPregunta;
    }

    public TipoPreguntaCloud getIdTipoPregunta() {
        return idTipoPregunta;
    }

    public void setIdTipoPregunta(TipoPreguntaCloud idTipoPregunta) {
        this.idTipoPregunta = idTipoPregunta;
    }

    public EncuestaCloud getIdEncuesta() {
        return idEncuesta;
    }

    public void setIdEncuesta(EncuestaCloud idEncuesta) {
        this.idEncuesta = idEncuesta;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0, otherwise its Integer hash, so key 8 hashes to 8.
        hash += (idPregunta != null ? idPregunta.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PreguntaCloud)) {
            return false;
        }
        PreguntaCloud other = (PreguntaCloud) object;
        // Keys differing by Integer.equals, or only one being null, make the objects unequal.
        if ((this.idPregunta == null && other.idPregunta != null) || (this.idPregunta != null && !this.idPregunta.equals(other.idPregunta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.PreguntaCloud[ idPregunta=" + idPregunta + " ]";
    }

}
