/*
 * Maps a row of the usuarios table, holding only its generated key and a required link to one
 * MarcaCloud row. No named query is declared here. Identity in hashCode and equals rests on the
 * key alone.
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
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * An ad belongs to a user, and the user to a marca: ads are filtered by their user's marca.
 */
@Entity
@Table(name = "usuarios")
@XmlRootElement
public class UsuarioCloud implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null until the provider assigns it at insert, through the generator it picks for AUTO.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_usuario", nullable = false)
    private Integer idUsuario;
    /**
     * Required link: a user row cannot be saved without a marca, because both optional = false and
     * nullable = false are set.
     */
    @JoinColumn(name = "id_marca", referencedColumnName = "id_marca", nullable = false)
    @ManyToOne(optional = false)
    private MarcaCloud idMarca;

    public UsuarioCloud() {
    }

    public Integer getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Integer idUsuario) {
        this.idUsuario = idUsuario;
    }

    public MarcaCloud getIdMarca() {
        return idMarca;
    }

    public void setIdMarca(MarcaCloud idMarca) {
        this.idMarca = idMarca;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Gives 0 for a null id and otherwise the id's own value, so id 12 hashes to 12.
        hash += (idUsuario != null ? idUsuario.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof UsuarioCloud)) {
            return false;
        }
        UsuarioCloud other = (UsuarioCloud) object;
        // Equal only when the ids match: two users with id 12 are equal even with different
        // marcas, and a null id matches only another null id.
        if ((this.idUsuario == null && other.idUsuario != null) || (this.idUsuario != null && !this.idUsuario.equals(other.idUsuario))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "cloud.UsuarioCloud[ idUsuario=" + idUsuario + " ]";
    }

}
