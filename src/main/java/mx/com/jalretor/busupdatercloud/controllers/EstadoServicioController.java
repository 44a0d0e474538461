/*
 * Refreshes service states from the cloud in a single call, with the DAO deleting old entries
 * before adding new ones and updating existing ones.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.EstadoServicioDAO;
import mx.com.jalretor.busupdatercloud.daos.IEstadoServicioDAO;

public class EstadoServicioController {
    IEstadoServicioDAO estadoServicioDAO = new EstadoServicioDAO();
    
    public void downloadEstadosServicio(){
        estadoServicioDAO.deleteOldEstadosServicio();
        estadoServicioDAO.addNewEstadosServicio();
        estadoServicioDAO.updateEstadosServicio();
    }
}
