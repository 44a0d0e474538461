/*
 * JPA entity for the impactos_publicidad table. Each row holds an integer count, a TIMESTAMP and
 * an id that the persistence provider generates. It also has two required many-to-one links, one
 * to PublicidadCloud and one to AutobusCloud, each stored in its own foreign-key column. Equality
 * and hashing use only the generated id, so an instance acts differently in hashed collections
 * before and after it is saved. @XmlRootElement lets JAXB marshal it as a root element, and
 * toString prints only the id.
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
@Table(name = "impactos_publicidad")
@XmlRootElement
public class ImpactoPublicidadCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * With the AUTO strategy the provider fills this in on persist or flush, so it stays null on a
     * new instance. Setting it by hand changes what equals and hashCode see.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_impacto_publicidad", nullable = false)
    private Integer idImpactoPublicidad;
    @Basic(optional = false)
    @Column(name = "impactos_publicidad", nullable = false)
    private Integer impactosPublicidad;
    /**
     * TIMESTAMP keeps the time of day as well as the date, unlike the DATE columns used by
     * LibroCloud and MarcaCloud.
     */
    @Basic(optional = false)
    @Column(name = "fecha_impacto_publicidad", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaImpactoPublicidad;
    /**
     * This entity owns the link, so the id_publicidad column is written from this reference. The
     * column is declared non-null and the relation is not optional, so a row can't be saved while
     * this is null.
     */
    @JoinColumn(name = "id_publicidad", referencedColumnName = "id_publicidad", nullable = false)
    @ManyToOne(optional = false)
    private PublicidadCloud idPublicidad;
    /**
     * The same rule holds for the bus link: id_autobus is written from this reference and must not
     * be null on save.
     */
    @JoinColumn(name = "id_autobus", referencedColumnName = "id_autobus", nullable = false)
    @ManyToOne(optional = false)
    private AutobusCloud idAutobus;

    public ImpactoPublicidadCloud() {
    }

    public Integer getIdImpactoPublicidad() {
        return idImpactoPublicidad;
    }

    public void setIdImpactoPublicidad(Integer idImpactoPublicidad) {
        this.idImpactoPublicidad = idImpactoPublicidad;
    }

    public Integer getImpactosPublicidad() {
        return impactosPublicidad;
    }

    public void setImpactosPublicidad(Integer impactosPublicidad) {
        this.impactosPublicidad = impactosPublicidad;
    }

    public Date getFechaImpactoPublicidad() {
        return fechaImpactoPublicidad;
    }

    public void setFechaImpactoPublicidad(Date fechaImpactoPublicidad) {
        this.fechaImpactoPublicidad = fechaImpactoPublicidad;
    }

    public PublicidadCloud getIdPublicidad() {
        return idPublicidad;
    }

    public void setIdPublicidad(PublicidadCloud idPublicidad) {
        this.idPublicidad = idPublicidad;
    }

    public AutobusCloud getIdAutobus() {
        return idAutobus;
    }

    public void setIdAutobus(AutobusCloud idAutobus) {
        this.idAutobus = idAutobus;
    }

    @Override
    public int hashCode() {
        // Returns the id's hash, or 0 while the id is unset, so every unsaved instance lands in
        // the same hash bucket.
        int hash = 0;
        hash += (idImpactoPublicidad != null ? idImpactoPublicidad.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpactoPublicidadCloud)) {
            return false;
        }
        ImpactoPublicidadCloud other = (ImpactoPublicidadCloud) object;
        // Returns false when only this id is null, or when the ids differ. If both ids are null,
        // the result is true, so two unsaved instances count as equal.
        if ((this.idImpactoPublicidad == null && other.idImpactoPublicidad != null) || (this.idImpactoPublicidad != null && !this.idImpactoPublicidad.equals(other.idImpactoPublicidad))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.ImpactoPublicidadCloud[ idImpactoPublicidad=" + idImpactoPublicidad + " ]";
    }

}
