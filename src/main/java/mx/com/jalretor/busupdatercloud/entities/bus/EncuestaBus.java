/*
 * Maps a row of encuestas to a JPA entity that JAXB can marshal as an XML root element. The row is
 * a generated key, a required name, a registration date and a required link to one MarcaBus.
 * Hashing, equality and the string form all depend on idEncuesta alone, so two instances with the
 * same key are treated as the same item in sets and maps.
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
@Table(name = "encuestas", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    // Callers bind idEncuesta; matching on the primary key gives zero or one result.
    @NamedQuery(name = "EncuestaBus.findByIdEncuesta", query = "SELECT e FROM EncuestaBus e WHERE e.idEncuesta = :idEncuesta")})
public class EncuestaBus implements Serializable {

    private static final long serialVersionUID = 1L;
    // The key is produced under the provider's AUTO strategy, and a new instance holds null here
    // until one is assigned.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_encuesta", nullable = false)
    private Integer idEncuesta;
    @Basic(optional = false)
    @Column(name = "nombre_encuesta", nullable = false, length = 255)
    private String nombreEncuesta;
    // TemporalType.DATE stores the day only, so a time of day set on this value does not come back
    // after reloading.
    @Basic(optional = false)
    @Column(name = "fecha_alta_encuesta", nullable = false)
    @Temporal(TemporalType.DATE)
    private Date fechaAltaEncuesta;
    // The id_marca foreign key is required, so a MarcaBus must be present before the provider
    // writes the row.
    @JoinColumn(name = "id_marca", referencedColumnName = "id_marca", nullable = false)
    @ManyToOne(optional = false)
    private MarcaBus idMarca;

    public EncuestaBus() {
    }

    public Integer getIdEncuesta() {
        return idEncuesta;
    }

    public void setIdEncuesta(Integer idEncuesta) {
        this.idEncuesta = idEncuesta;
    }

    public String getNombreEncuesta() {
        return nombreEncuesta;
    }

    public void setNombreEncuesta(String nombreEncuesta) {
        this.nombreEncuesta = nombreEncuesta;
    }

    public Date getFechaAltaEncuesta() {
        return fechaAltaEncuesta;
    }

    public void setFechaAltaEncuesta(Date fechaAltaEncuesta) {
        this.fechaAltaEncuesta = fechaAltaEncuesta;
    }

    public MarcaBus getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(MarcaBus idMarca) {
        this.idMarca = idMarca;
    }

    // Uses the key's int value as the hash, or 0 when there is no key, which keeps it consistent
    // with equals.
    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEncuesta != null ? idEncuesta.hashCode() : 0);
        return hash;
    }

    // After the type check, only the ids are compared: 4 and 4 match regardless of name or date,
    // and two null ids also match.
    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EncuestaBus)) {
            return false;
        }
        EncuestaBus other = (EncuestaBus) object;
        if ((this.idEncuesta == null && other.idEncuesta != null) || (this.idEncuesta != null && !this.idEncuesta.equals(other.idEncuesta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bus.EncuestaBus[ idEncuesta=" + idEncuesta + " ]";
    }

}
