/*
 * Maps the impactos_libro table as a JPA entity and JAXB root element that pairs a required
 * integer count and a required date-and-time with required many-to-one links to LibroCloud
 * (id_libro) and AutobusCloud (id_autobus). The key is generated, and it alone decides equality,
 * hashing and the toString text, so separate rows for the same LibroCloud and AutobusCloud stay
 * distinct.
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
@Table(name = "impactos_libro")
@XmlRootElement
public class ImpactoLibroCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_impacto_libro", nullable = false)
    private Integer idImpactoLibro;
    /**
     * No range is checked on the count here; any Integer, including 0 or a negative value, is
     * stored as given, but null breaks the NOT NULL column.
     */
    @Basic(optional = false)
    @Column(name = "impactos_libro", nullable = false)
    private Integer impactosLibro;
    /**
     * Mapped as TIMESTAMP, so the stored value keeps the time of day as well as the date.
     */
    @Basic(optional = false)
    @Column(name = "fecha_impacto_libro", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaImpactoLibro;
    /**
     * Both links are required: a LibroCloud and an AutobusCloud must be set before the row is
     * persisted, or the NOT NULL join columns reject it.
     */
    @JoinColumn(name = "id_libro", referencedColumnName = "id_libro", nullable = false)
    @ManyToOne(optional = false)
    private LibroCloud idLibro;
    @JoinColumn(name = "id_autobus", referencedColumnName = "id_autobus", nullable = false)
    @ManyToOne(optional = false)
    private AutobusCloud idAutobus;

    public ImpactoLibroCloud() {
    }

    public Integer getIdImpactoLibro() {
        return idImpactoLibro;
    }

    public void setIdImpactoLibro(Integer idImpactoLibro) {
        this.idImpactoLibro = idImpactoLibro;
    }

    public Integer getImpactosLibro() {
        return impactosLibro;
    }

    public void setImpactosLibro(Integer impactosLibro) {
        this.impactosLibro = impactosLibro;
    }

    public Date getFechaImpactoLibro() {
        return fechaImpactoLibro;
    }

    public void setFechaImpactoLibro(Date fechaImpactoLibro) {
        this.fechaImpactoLibro = fechaImpactoLibro;
    }

    public LibroCloud getIdLibro() {
        return idLibro;
    }

    public void setIdLibro(LibroCloud idLibro) {
        this.idLibro = idLibro;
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
        // Key 15 hashes to 15 and a missing key to 0; links and count do not take part.
        hash += (idImpactoLibro != null ? idImpactoLibro.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpactoLibroCloud)) {
            return false;
        }
        ImpactoLibroCloud other = (ImpactoLibroCloud) object;
        // Compares keys only, in step with hashCode.
        if ((this.idImpactoLibro == null && other.idImpactoLibro != null) || (this.idImpactoLibro != null && !this.idImpactoLibro.equals(other.idImpactoLibro))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints just the key, for example cloud.ImpactoLibroCloud[ idImpactoLibro=15 ].
        return "cloud.ImpactoLibroCloud[ idImpactoLibro=" + idImpactoLibro + " ]";
    }

}
