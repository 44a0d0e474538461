/*
 * Maps the impactos_capitulo table as a JPA entity and JAXB root element in which each row pairs
 * an integer count with a CapituloCloud and an AutobusCloud. It holds a generated key, a required
 * count in impactos_capitulo, a required date-and-time, and two required many-to-one links through
 * id_capitulo and id_autobus. Equality, hashing and toString use only the generated key, so two
 * rows for the same CapituloCloud and AutobusCloud are still distinct.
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
@Table(name = "impactos_capitulo")
@XmlRootElement
public class ImpactoCapituloCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_impacto_capitulo", nullable = false)
    private Integer idImpactoCapitulo;
    /**
     * Required Integer with no range check here, so zero or negative values pass through to the
     * column as given.
     */
    @Basic(optional = false)
    @Column(name = "impactos_capitulo", nullable = false)
    private Integer impactosCapitulo;
    /**
     * TemporalType.TIMESTAMP keeps both date and time of day, unlike the DATE mapping used for
     * EncuestaCloud.
     */
    @Basic(optional = false)
    @Column(name = "fecha_impacto_capitulo", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaImpactoCapitulo;
    /**
     * The row cannot be saved without both links: id_capitulo here and id_autobus below are each
     * NOT NULL and non-optional.
     */
    @JoinColumn(name = "id_capitulo", referencedColumnName = "id_capitulo", nullable = false)
    @ManyToOne(optional = false)
    private CapituloCloud idCapitulo;
    @JoinColumn(name = "id_autobus", referencedColumnName = "id_autobus", nullable = false)
    @ManyToOne(optional = false)
    private AutobusCloud idAutobus;

    public ImpactoCapituloCloud() {
    }

    public Integer getIdImpactoCapitulo() {
        return idImpactoCapitulo;
    }

    public void setIdImpactoCapitulo(Integer idImpactoCapitulo) {
        this.idImpactoCapitulo = idImpactoCapitulo;
    }

    public Integer getImpactosCapitulo() {
        return impactosCapitulo;
    }

    public void setImpactosCapitulo(Integer impactosCapitulo) {
        this.impactosCapitulo = impactosCapitulo;
    }

    public Date getFechaImpactoCapitulo() {
        return fechaImpactoCapitulo;
    }

    public void setFechaImpactoCapitulo(Date fechaImpactoCapitulo) {
        this.fechaImpactoCapitulo = fechaImpactoCapitulo;
    }

    public CapituloCloud getIdCapitulo() {
        return idCapitulo;
    }

    public void setIdCapitulo(CapituloCloud idCapitulo) {
        this.idCapitulo = idCapitulo;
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
        // Uses the key only, so key 40 hashes to 40 whatever count or links the row holds.
        hash += (idImpactoCapitulo != null ? idImpactoCapitulo.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpactoCapituloCloud)) {
            return false;
        }
        ImpactoCapituloCloud other = (ImpactoCapituloCloud) object;
        // Rows with equal counts, times and links but different keys are not equal, and rows with
        // the same key are equal whatever those fields hold.
        if ((this.idImpactoCapitulo == null && other.idImpactoCapitulo != null) || (this.idImpactoCapitulo != null && !this.idImpactoCapitulo.equals(other.idImpactoCapitulo))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, so neither linked entity is touched when the instance is logged.
        return "cloud.ImpactoCapituloCloud[ idImpactoCapitulo=" + idImpactoCapitulo + " ]";
    }

}
