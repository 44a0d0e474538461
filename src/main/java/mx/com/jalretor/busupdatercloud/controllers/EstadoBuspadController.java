/*
 * Refreshes Buspad states from the cloud in a single call, running delete, then add, then update
 * through the DAO.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.EstadoBuspadDAO;
import mx.com.jalretor.busupdatercloud.daos.IEstadoBuspadDAO;

public class EstadoBuspadController {
    IEstadoBuspadDAO estadoBuspadDAO = new EstadoBuspadDAO();
    
    public void downloadEstadosBuspad(){
        estadoBuspadDAO.deleteOldEstadosBuspad();
        estadoBuspadDAO.addNewEstadosBuspad();
        estadoBuspadDAO.updateEstadosBuspad();
    }
}
