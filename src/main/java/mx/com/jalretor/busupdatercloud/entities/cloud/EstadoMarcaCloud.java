/*
 * Maps the estados_marca table as a JPA entity that JAXB can marshal as a root element, pairing a
 * generated integer key with a required text column of up to 255 characters. Only the key drives
 * equals, hashCode and toString.
 */
package mx.com.jalretor.busupdatercloud.entities.cloud;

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
@Table(name = "estados_marca")
@XmlRootElement
@NamedQueries({
    // Looks a row up by its primary key, so it returns zero or one result; the parameter name
    // idEstadoMarca must match the one passed to setParameter.
    @NamedQuery(name = "EstadoMarcaCloud.findByIdEstadoMarca", query = "SELECT e FROM EstadoMarcaCloud e WHERE e.idEstadoMarca = :idEstadoMarca")})
public class EstadoMarcaCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_estado_marca", nullable = false)
    private Integer idEstadoMarca;
    // length = 255 sizes the column when the schema is generated from the mapping; the entity
    // itself does not trim or check longer strings.
    @Basic(optional = false)
    @Column(name = "estado_marca", nullable = false, length = 255)
    private String estadoMarca;

    public EstadoMarcaCloud() {
    }

    public Integer getIdEstadoMarca() {
        return idEstadoMarca;
    }

    public void setIdEstadoMarca(Integer idEstadoMarca) {
        this.idEstadoMarca = idEstadoMarca;
    }

    public String getEstadoMarca() {
        return estadoMarca;
    }

    public void setEstadoMarca(String estadoMarca) {
        this.estadoMarca = estadoMarca;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (idEstadoMarca != null ? idEstadoMarca.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof EstadoMarcaCloud)) {
            // null and objects of other types fail the instanceof test and end here, before any
            // key is read.
            return false;
        }
        EstadoMarcaCloud other = (EstadoMarcaCloud) object;
        if ((this.idEstadoMarca == null && other.idEstadoMarca != null) || (this.idEstadoMarca != null && !this.idEstadoMarca.equals(other.idEstadoMarca))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints only the key, for example cloud.EstadoMarcaCloud[ idEstadoMarca=4 ], so the text
        // column never shows in logs.
        return "cloud.EstadoMarcaCloud[ idEstadoMarca=" + idEstadoMarca + " ]";
    }

}
