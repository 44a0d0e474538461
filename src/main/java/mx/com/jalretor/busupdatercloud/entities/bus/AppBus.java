/*
 * JPA entity for a row of the apps table in the jalretor_autobus catalog. It holds an app name and
 * a folder name that the table keeps unique, plus the VersionAppBus rows that refer to it. equals
 * and hashCode rest only on idApp.
 */
package mx.com.jalretor.busupdatercloud.entities.bus;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.UniqueConstraint;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@Entity
@Table(name = "apps", catalog = "jalretor_autobus", schema = "", uniqueConstraints = {
    @UniqueConstraint(columnNames = {"nombre_app"}),
    @UniqueConstraint(columnNames = {"nombre_carpeta_app"})})
@XmlRootElement
@NamedQueries({
    // Lookups by key and by each unique column; the name queries use equality, so the parameter
    // must match exactly.
    @NamedQuery(name = "AppBus.findAll", query = "SELECT a FROM AppBus a"),
    @NamedQuery(name = "AppBus.findByIdApp", query = "SELECT a FROM AppBus a WHERE a.idApp = :idApp"),
    @NamedQuery(name = "AppBus.findByNombreApp", query = "SELECT a FROM AppBus a WHERE a.nombreApp = :nombreApp"),
    @NamedQuery(name = "AppBus.findByNombreCarpetaApp", query = "SELECT a FROM AppBus a WHERE a.nombreCarpetaApp = :nombreCarpetaApp")})
public class AppBus implements Serializable {

    private static final long serialVersionUID = 1L;
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    @Basic(optional = false)
    @Column(name = "id_app", nullable = false)
    private Integer idApp;
    // Unique on its own, as is nombreCarpetaApp, so two apps can share neither a name nor a folder
    // name.
    @Basic(optional = false)
    @Column(name = "nombre_app", nullable = false, length = 60)
    private String nombreApp;
    @Basic(optional = false)
    @Column(name = "nombre_carpeta_app", nullable = false, length = 60)
    private String nombreCarpetaApp;
    // Inverse side: the idApp field of VersionAppBus owns the foreign key, and cascade ALL carries
    // persist, merge and remove from an app to its versions.
    @OneToMany(cascade = CascadeType.ALL, mappedBy = "idApp")
    private List<VersionAppBus> versionAppBusList;

    public AppBus() {
    }

    public AppBus(Integer idApp) {
        this.idApp = idApp;
    }

    public AppBus(Integer idApp, String nombreApp, String nombreCarpetaApp) {
        this.idApp = idApp;
        this.nombreApp = nombreApp;
        this.nombreCarpetaApp = nombreCarpetaApp;
    }

    public Integer getIdApp() {
        return idApp;
    }

    public void setIdApp(Integer idApp) {
        this.idApp = idApp;
    }

    public String getNombreApp() {
        return nombreApp;
    }

    public void setNombreApp(String nombreApp) {
        this.nombreApp = nombreApp;
    }

    public String getNombreCarpetaApp() {
        return nombreCarpetaApp;
    }

    public void setNombreCarpetaApp(String nombreCarpetaApp) {
        this.nombreCarpetaApp = nombreCarpetaApp;
    }

    // @XmlTransient keeps the version list out of any XML produced from this entity.
    @XmlTransient
    public List<VersionAppBus> getVersionAppBusList() {
        return versionAppBusList;
    }

    public void setVersionAppBusList(List<VersionAppBus> versionAppBusList) {
        this.versionAppBusList = versionAppBusList;
    }

    @Override
    public int hashCode() {
        // An unsaved entity with a null id hashes to 0.
        int hash = 0;
        hash += (idApp != null ? idApp.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        // TODO: Warning - this method won't work in the case the id fields are not set
        if (!(object instanceof AppBus)) {
            return false;
        }
        AppBus other = (AppBus) object;
        // Equal when both ids are null or both are equal; for example AppBus(5) equals another
        // AppBus(5) whatever their names, and two new AppBus() instances equal each other.
        if ((this.idApp == null && other.idApp != null) || (this.idApp != null && !this.idApp.equals(other.idApp))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // Prints, for example, bus.AppBus[ idApp=5 ].
        return "bus.AppBus[ idApp=" + idApp + " ]";
    }
    
}
