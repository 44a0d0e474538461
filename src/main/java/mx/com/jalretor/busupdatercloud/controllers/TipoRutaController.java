/*
 * Syncs tipos de ruta through one call on TipoRutaDAO that deletes old ones, adds new ones and
 * then updates, in that order.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.ITipoRutaDAO;
import mx.com.jalretor.busupdatercloud.daos.TipoRutaDAO;

public class TipoRutaController {
    
    ITipoRutaDAO tipoRutaDAO;

    public TipoRutaController() {
        this.tipoRutaDAO = new TipoRutaDAO();
    }

    public void downloadTiposRuta() {

        this.tipoRutaDAO.deleteOldTiposRuta();
        this.tipoRutaDAO.addNewTiposRuta();
        this.tipoRutaDAO.updateTiposRuta();

    }

}
