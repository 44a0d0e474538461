/*
 * Refreshes EstadoMarca entries from the cloud in one call: old entries are deleted, new ones
 * added, then existing ones updated.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.EstadoMarcaDAO;
import mx.com.jalretor.busupdatercloud.daos.IEstadoMarcaDAO;

public class EstadoMarcaController {
    IEstadoMarcaDAO estadoMarcaDAO = new EstadoMarcaDAO();
    
    public void downloadEstadosMarca(){
        estadoMarcaDAO.deleteOldEstadosMarca();
        estadoMarcaDAO.addNewEstadosMarca();
        estadoMarcaDAO.updateEstadosMarca();
    }
}
