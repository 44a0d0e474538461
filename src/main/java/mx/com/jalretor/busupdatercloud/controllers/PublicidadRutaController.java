/*
 * Syncs publicidad-ruta links without any file transfer. Deletion is a single DAO call. The add
 * step fetches the cloud links, adds each one and then runs the update.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import java.util.List;

import mx.com.jalretor.busupdatercloud.daos.IPublicidadRutaDAO;
import mx.com.jalretor.busupdatercloud.daos.PublicidadRutaDAO;
import mx.com.jalretor.busupdatercloud.entities.cloud.PublicidadRutaCloud;

public class PublicidadRutaController {
    
    IPublicidadRutaDAO publicidadRutaDAO;

    public PublicidadRutaController() {
        
        this.publicidadRutaDAO = new PublicidadRutaDAO();
        
    }

    public void deletePublicidadesRutas() {
        
        this.publicidadRutaDAO.deleteOldPublicidadesRutas();
        
    }

    public void addUpdatePublicidadesRutas() {
        
        List<PublicidadRutaCloud> publicidadesRutasToDownload;

        publicidadesRutasToDownload = this.publicidadRutaDAO.getPublicidadesRutasToDownload();
        for(PublicidadRutaCloud publicidadRuta: publicidadesRutasToDownload){
            // Every fetched link is added and the update always follows; nothing reports success
            // or failure to the caller.
            this.publicidadRutaDAO.addNewPublicidadRuta(publicidadRuta);
        }
        this.publicidadRutaDAO.updatePublicidadesRutas();
        
    }

}
