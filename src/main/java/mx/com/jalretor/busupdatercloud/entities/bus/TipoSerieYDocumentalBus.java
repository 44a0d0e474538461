/*
 * Holds a row from tipos_serie_y_documental in the jalretor_autobus catalog, with a generated
 * integer key and a required name column of up to 255 characters. The mapping annotations sit on
 * the fields, so the provider uses field access: it creates instances through the public
 * no-argument constructor and writes the fields directly, not through the setters. The single
 * named query looks one row up by key, and equals, hashCode and toString all depend on that key
 * only.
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
@Table(name = "tipos_serie_y_documental", catalog = "jalretor_autobus", schema = "")
@XmlRootElement
@NamedQueries({
    @NamedQuery(name = "TipoSerieYDocumentalBus.findByIdTipoSerieYDocumental", query = "SELECT t FROM TipoSerieYDocumentalBus t WHERE t.idTipoSerieYDocumental = :idTipoSerieYDocumental")})
public class TipoSerieYDocumentalBus implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_tipo_serie_y_documental", nullable = false)
    private Integer idTipoSerieYDocumental;
    // optional = false marks the value as required to the provider, and nullable = false adds NOT
    // NULL to generated DDL; the 255 length only shapes that DDL and is not checked by the entity.
    @Basic(optional = false)
    @Column(name = "tipo_serie_y_documental", nullable = false, length = 255)
    private String tipoSerieYDocumental;

    public TipoSerieYDocumentalBus() {
    }

    public TipoSerieYDocumentalBus(Integer idTipoSerieYDocumental) {
        this.idTipoSerieYDocumental = idTipoSerieYDocumental;
    }

    public Integer getIdTipoSerieYDocumental() {
        return idTipoSerieYDocumental;
    }

    public void setIdTipoSerieYDocumental(Integer idTipoSerieYDocumental) {
        this.idTipoSerieYDocumental = idTipoSerieYDocumental;
    }

    public String getTipoSerieYDocumental() {
        return tipoSerieYDocumental;
    }

    public void setTipoSerieYDocumental(String tipoSerieYDocumental) {
        this.tipoSerieYDocumental = tipoSerieYDocumental;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        // Stays consistent with equals: equal ids give equal Integer hashes, and two null ids both
        // give 0.
        hash += (idTipoSerieYDocumental != null ? idTipoSerieYDocumental.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof TipoSerieYDocumentalBus)) {
            return false;
        }
        TipoSerieYDocumentalBus other = (TipoSerieYDocumentalBus) object;
        if ((this.idTipoSerieYDocumental == null && other.idTipoSerieYDocumental != null) || (this.idTipoSerieYDocumental != null && !this.idTipoSerieYDocumental.equals(other.idTipoSerieYDocumental))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "bus.TipoSerieYDocumentalBus[ idTipoSerieYDocumental=" + idTipoSerieYDocumental + " ]";
    }

}
