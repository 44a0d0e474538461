/*
 * Passes ruta sync through to RutaDAO: one call deletes old rutas, and another adds new ones
 * before running the update.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.IRutaDAO;
import mx.com.jalretor.busupdatercloud.daos.RutaDAO;

public class RutaController {

    IRutaDAO rutaDAO;

    public RutaController() {
        this.rutaDAO = new RutaDAO();
    }

    public void deleteRutas() {

        this.rutaDAO.deleteOldRutas();

    }

    public void addUpdateRutas() {

        this.rutaDAO.addNewRutas();
        this.rutaDAO.updateRutas();

    }
    
}
