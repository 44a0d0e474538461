/*
 * Maps rows of the tipos_pregunta table, fixed to the jalretor_autobus catalog, to objects with a
 * provider-generated integer key and a required label of at most 255 characters. Because the
 * catalog is named in the mapping, reads and writes go to that catalog whatever the connection's
 * default is. Hash code, equality and toString use only the key, so the label plays no part in
 * comparing two instances.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

@Entity
@Table(name = "tipos_pregunta", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "TipoPreguntaBus.findByIdTipoPregunta", query = "SELECT t FROM TipoPreguntaBus t WHERE t.idTipoPregunta = :idTipoPregunta")})
public class TipoPreguntaBus implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_tipo_pregunta", nullable = false)
    private Integer idTipoPregunta;
    @Basic(optional = false)
    @Column(name = "tipo_pregunta", nullable = false, length = 255)
    private String tipoPregunta;

    public TipoPreguntaBus() {
    }

    public TipoPreguntaBus(Integer idTipoPregunta) {
        this.idTipoPregunta = idTipoPregunta;
    }

    public Integer getIdTipoPregunta() {
        return idTipoPregunta;
    }

    public void setIdTipoPregunta(Integer idTipoPregunta) {
        this.idTipoPregunta = idTipoPregunta;
    }

    public String getTipoPregunta() {
        return tipoPregunta;
    }

    public void setTipoPregunta(String tipoPregunta) {
        this.tipoPregunta = tipoPregunta;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idTipoPregunta != null ? idTipoPregunta.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoPreguntaBus)) {
            return false;
        }
        TipoPreguntaBus other = (TipoPreguntaBus) object;
        // Trace: ids 4 and 4 give true; ids 4 and 9 fail the equals call; a null id against 9
        // fails the first test; a null id against a null id passes both tests and returns true.
        if ((this.idTipoPregunta == null && other.idTipoPregunta != null) || (this.idTipoPregunta != null && !this.idTipoPregunta.equals(other.idTipoPregunta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Only the id appears, so an instance that has not been persisted prints with
        // idTipoPregunta=null.
        return "bus.TipoPreguntaBus[ idTipoPregunta=" + idTipoPregunta + " ]";
    }

}
