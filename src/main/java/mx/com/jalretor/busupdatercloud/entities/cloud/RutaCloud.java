/*
 * Maps each row of the rutas table to a JPA entity. It holds a generated key, two required texts
 * of up to 255 characters and a required integer. It also has two required many-to-one links, one
 * to MarcaCloud through id_marca and one to TipoRutaCloud through id_tipo_ruta. The named query
 * finds an instance by key, and hashCode and equals use only idRuta. PublicidadRutaCloud rows
 * refer to this entity through their id_ruta column.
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
@Table(name = "rutas")
@XmlRootElement
@NamedQueries({
    // :idRuta must be bound, and filtering on the primary key gives zero or one result.
    @NamedQuery(name = "RutaCloud.findByIdRuta", query = "SELECT r FROM RutaCloud r WHERE r.idRuta = :idRuta")})
public class RutaCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    // With GenerationType.AUTO the provider picks the strategy and fills this key at persist or
    // flush, so a fresh instance holds null.
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_ruta", nullable = false)
    private Integer idRuta;
    @Basic(optional = false)
    @Column(name = "origen", nullable = false, length = 255)
    private String origen;
    @Basic(optional = false)
    @Column(name = "destino", nullable = false, length = 255)
    private String destino;
    // Required integer column; the mapping sets no unit, range or sign for it.
    @Basic(optional = false)
    @Column(name = "duracion_ruta", nullable = false)
    private Integer duracionRuta;
    // Both links below own their foreign keys, and optional=false plus nullable=false make each
    // mandatory when the row is inserted.
    @JoinColumn(name = "id_marca", referencedColumnName = "id_marca", nullable = false)
    @ManyToOne(optional = false)
    private MarcaCloud idMarca;
    @JoinColumn(name = "id_tipo_ruta", referencedColumnName = "id_tipo_ruta", nullable = false)
    @ManyToOne(optional = false)
    private TipoRutaCloud idTipoRuta;

    // Leaves every field null; all mapped columns except the generated key are non-null and must
    // be set before persisting.
    public RutaCloud() {
    }

    public Integer getIdRuta() {
        return idRuta;
    }

    public void setIdRuta(Integer idRuta) {
        this.idRuta = idRuta;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public Integer getDuracionRuta() {
        return duracionRuta;
    }

    public void setDuracionRuta(Integer duracionRuta) {
        this.duracionRuta = duracionRuta;
    }

    public MarcaCloud getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(MarcaCloud idMarca) {
        this.idMarca = idMarca;
    }

    public TipoRutaCloud getIdTipoRuta() {
        return idTipoRuta;
    }

    public void setIdTipoRuta(TipoRutaCloud idTipoRuta) {
        this.idTipoRuta = idTipoRuta;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // A null key hashes to 0, otherwise the Integer hash, so key 6 gives 6.
        hash += (idRuta != null ? idRuta.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof RutaCloud)) {
            return false;
        }
        RutaCloud other = (RutaCloud) object;
        // Returns false when only one key is null or the two keys differ by Integer.equals, so 6
        // and 7 do not match.
        if ((this.idRuta == null && other.idRuta != null) || (this.idRuta != null && !this.idRuta.equals(other.idRuta))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.RutaCloud[ idRuta=" + idRuta + " ]";
    }

}
