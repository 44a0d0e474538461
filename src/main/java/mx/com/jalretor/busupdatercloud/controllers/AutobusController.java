/*
 * Syncs bus records through the DAO: deletion is its own call, and adding new buses runs before
 * updating existing ones.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.AutobusDAO;
import mx.com.jalretor.busupdatercloud.daos.IAutobusDAO;

public class AutobusController {
    IAutobusDAO autobusDAO = new AutobusDAO();

    public void deleteAutobuses() {
        autobusDAO.deleteOldAutobuses();
    }

    public void addUpdateAutobuses() {
        autobusDAO.addNewAutobuses();
        autobusDAO.updateAutobuses();
    }
}
