/*
 * Maps the impactos_pelicula table as a JPA entity and JAXB root element, built the same way as
 * ImpactoCapituloCloud and ImpactoLibroCloud: a generated key, a required integer count, a
 * required date-and-time, and required many-to-one links to PeliculaCloud through id_pelicula and
 * to AutobusCloud through id_autobus. Only the key decides equality, hashing and toString.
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
@Table(name = "impactos_pelicula")
@XmlRootElement
public class ImpactoPeliculaCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_impacto_pelicula", nullable = false)
    private Integer idImpactoPelicula;
    /**
     * Required Integer without a range check in this class, so values such as 0 or -1 reach the
     * column unchanged.
     */
    @Basic(optional = false)
    @Column(name = "impactos_pelicula", nullable = false)
    private Integer impactosPelicula;
    /**
     * TIMESTAMP mapping keeps time of day, so two records on the same date still keep distinct
     * times.
     */
    @Basic(optional = false)
    @Column(name = "fecha_impacto_pelicula", nullable = false)
    @Temporal(TemporalType.TIMESTAMP)
    private Date fechaImpactoPelicula;
    /**
     * The PeliculaCloud link is mandatory; persisting with it null breaks the NOT NULL id_pelicula
     * column.
     */
    @JoinColumn(name = "id_pelicula", referencedColumnName = "id_pelicula", nullable = false)
    @ManyToOne(optional = false)
    private PeliculaCloud idPelicula;
    /**
     * Same rule for the AutobusCloud link through id_autobus, which each of the three impact
     * classes maps with this same column name.
     */
    @JoinColumn(name = "id_autobus", referencedColumnName = "id_autobus", nullable = false)
    @ManyToOne(optional = false)
    private AutobusCloud idAutobus;

    public ImpactoPeliculaCloud() {
    }

    public Integer getIdImpactoPelicula() {
        return idImpactoPelicula;
    }

    public void setIdImpactoPelicula(Integer idImpactoPelicula) {
        this.idImpactoPelicula = idImpactoPelicula;
    }

    public Integer getImpactosPelicula() {
        return impactosPelicula;
    }

    public void setImpactosPelicula(Integer impactosPelicula) {
        this.impactosPelicula = impactosPelicula;
    }

    public Date getFechaImpactoPelicula() {
        return fechaImpactoPelicula;
    }

    public void setFechaImpactoPelicula(Date fechaImpactoPelicula) {
        this.fechaImpactoPelicula = fechaImpactoPelicula;
    }

    public PeliculaCloud getIdPelicula() {
        return idPelicula;
    }

    public void setIdPelicula(PeliculaCloud idPelicula) {
        this.idPelicula = idPelicula;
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
        // Key 21 hashes to 21; a null key hashes to 0.
        hash += (idImpactoPelicula != null ? idImpactoPelicula.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof ImpactoPeliculaCloud)) {
            return false;
        }
        ImpactoPeliculaCloud other = (ImpactoPeliculaCloud) object;
        // Only the keys decide the result; count, time and both links are ignored.
        if ((this.idImpactoPelicula == null && other.idImpactoPelicula != null) || (this.idImpactoPelicula != null && !this.idImpactoPelicula.equals(other.idImpactoPelicula))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints just the key, for example cloud.ImpactoPeliculaCloud[ idImpactoPelicula=21 ],
        // without touching the linked entities.
        return "cloud.ImpactoPeliculaCloud[ idImpactoPelicula=" + idImpactoPelicula + " ]";
    }

}
