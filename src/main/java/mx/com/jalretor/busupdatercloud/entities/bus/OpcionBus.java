/*
 * JPA entity for a row of the opciones table: an option text of up to 255 characters attached to
 * exactly one PreguntaBus. This side owns the relationship, because PreguntaBus maps its option
 * list with mappedBy = "idPregunta". So the id_pregunta column is written from this field and not
 * from that list. Identity is the id alone.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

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
@Table(name = "opciones", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "OpcionBus.findByIdOpcion", query = "SELECT o FROM OpcionBus o WHERE o.idOpcion = :idOpcion")})
public class OpcionBus implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_opcion", nullable = false)
    private Integer idOpcion;
    @Basic(optional = false)
    @Column(name = "opcion", nullable = false, length = 255)
    private String opcion;
    // Set this to the owning question before persisting. Adding the option to
    // PreguntaBus.opcionBusList without setting it here leaves the required foreign key unset.
    @JoinColumn(name = "id_pregunta", referencedColumnName = "id_pregunta", nullable = false)
    @ManyToOne(optional = false)
    private PreguntaBus idPregunta;

    // There is no id-only constructor; the generator or setIdOpcion supplies the id.
    public OpcionBus() {
    }

    public Integer getIdOpcion() {
        return idOpcion;
    }

    public void setIdOpcion(Integer idOpcion) {
        this.idOpcion = idOpcion;
    }

    public String getOpcion() {
        return opcion;
    }

    public void setOpcion(String opcion) {
        this.opcion = opcion;
    }

    public PreguntaBus getIdPregunta() {
        return idPregunta;
    }

    public void setIdPregunta(PreguntaBus idPregunta) {
        this.idPregunta = idPregunta;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // 0 until an id exists, then the id's hash.
        hash += (idOpcion != null ? idOpcion.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof OpcionBus)) {
            return false;
        }
        OpcionBus other = (OpcionBus) object;
        // Two options with the same id are equal even when they sit under different questions;
        // null ids match only each other.
        if ((this.idOpcion == null && other.idOpcion != null) || (this.idOpcion != null && !this.idOpcion.equals(other.idOpcion))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bus.OpcionBus[ idOpcion=" + idOpcion + " ]";
    }

}
