/*
 * JPA entity for the preguntas table: a question text of up to 500 characters and an integer
 * number. It also carries required links to a TipoPreguntaBus and an EncuestaBus, and is the
 * inverse side of the one-to-many with OpcionBus. Because OpcionBus.idPregunta maps the option
 * list, the foreign key lives on each option. cascade = ALL carries persist, merge and remove from
 * a question to its options. Identity is the generated id alone.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "preguntas", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    // Primary-key lookup bound as the idPregunta parameter.
    @NamedQuery(name = "PreguntaBus.findByIdPregunta", query = "SELECT p FROM PreguntaBus p WHERE p.idPregunta = :idPregunta")})
public class PreguntaBus implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_pregunta", nullable = false)
    private Integer idPregunta;
    @Basic(optional = false)
    @Column(name = "pregunta", nullable = false, length = 500)
    private String pregunta;
    // Stored as given; nothing in the mapping makes question numbers unique or orders by them.
    @Basic(optional = false)
    @Column(name = "numero_pregunta", nullable = false)
    private Integer numeroPregunta;
    // Removing a question also removes its options through the cascade. Because this side is
    // mappedBy, each option's setIdPregunta must point here for the link to be stored. The mapping
    // has no @OrderBy, so list order is not fixed. As a OneToMany, the list loads lazily by
    // default.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idPregunta")
    private List<OpcionBus> opcionBusList;
    // The type and survey links are both mandatory; their ids become this row's id_tipo_pregunta
    // and id_encuesta values.
    @JoinColumn(name = "id_tipo_pregunta", referencedColumnName = "id_tipo_pregunta", nullable = false)
    @ManyToOne(optional = false)
    private TipoPreguntaBus idTipoPregunta;
    @JoinColumn(name = "id_encuesta", referencedColumnName = "id_encuesta", nullable = false)
    @ManyToOne(optional = false)
    private EncuestaBus idEncuesta;

    public PreguntaBus() {
    }

    public PreguntaBus(Integer idPregunta) {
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

    // @XmlTransient keeps the options out of XML output. Without it, marshalling would lead back
    // to this question through each option's getIdPregunta.
    @XmlTransient
    public List<OpcionBus> getOpcionBusList() {
        return opcionBusList;
    }

    public void setOpcionBusList(List<OpcionBus> opcionBusList) {
        this.opcionBusList = opcionBusList;
    }

    public TipoPreguntaBus getIdTipoPregunta() {
        return idTipoPregunta;
    }

    public void setIdTipoPregunta(TipoPreguntaBus idTipoPregunta) {
        this.idTipoPregunta = idTipoPregunta;
    }

    public EncuestaBus getIdEncuesta() {
        return idEncuesta;
    }

    public void setIdEncuesta(EncuestaBus idEncuesta) {
        this.idEncuesta = idEncuesta;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // 0 for an unsaved question, otherwise the id's hash.
        hash += (idPregunta != null ? idPregunta.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof PreguntaBus)) {
            return false;
        }
        PreguntaBus other = (PreguntaBus) object;
        // Compares ids only, so two questions with the same id are equal whatever their text or
        // links; null ids match only each other.
        if ((this.idPregunta == null && other.idPregunta != null) || (this.idPregunta != null && !this.idPregunta.equals(other.idPregunta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bus.PreguntaBus[ idPregunta=" + idPregunta + " ]";
    }

}
