/*
 * Refreshes bus states from the cloud in a single call, always in this order: delete old entries,
 * add new ones, update existing.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.EstadoAutobusDAO;
import mx.com.jalretor.busupdatercloud.daos.IEstadoAutobusDAO;

public class EstadoAutobusController {
    IEstadoAutobusDAO estadoAutobusDAO = new EstadoAutobusDAO();

    public void downloadEstadosAutobus() {
        estadoAutobusDAO.deleteOldEstadosAutobus();
        estadoAutobusDAO.addNewEstadosAutobus();
        estadoAutobusDAO.updateEstadosAutobus();
    }
}
