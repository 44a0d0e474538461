/*
 * Syncs nivel-marca records in one call on NivelMarcaDAO: it deletes old records, adds new ones
 * and then runs the update, always in that order.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.INivelMarcaDAO;
import mx.com.jalretor.busupdatercloud.daos.NivelMarcaDAO;

public class NivelMarcaController {

    INivelMarcaDAO nivelMarcaDAO;

    public NivelMarcaController() {
        this.nivelMarcaDAO = new NivelMarcaDAO();
    }

    public void downloadNivelesMarca() {

        this.nivelMarcaDAO.deleteOldNivelesMarca();
        this.nivelMarcaDAO.addNewNivelesMarca();
        this.nivelMarcaDAO.updateNivelesMarca();

    }

}
