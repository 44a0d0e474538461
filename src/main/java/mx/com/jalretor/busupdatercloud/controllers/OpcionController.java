/*
 * Forwards opciones sync to OpcionDAO. Deletion is followed by clearing the DAO's lists.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.IOpcionDAO;
import mx.com.jalretor.busupdatercloud.daos.OpcionDAO;

public class OpcionController {
    
    IOpcionDAO opcionDAO;

    public OpcionController() {
        this.opcionDAO = new OpcionDAO();
    }

    public void deleteOpciones() {

        this.opcionDAO.deleteOldOpciones();
        this.opcionDAO.cleanLists();

    }

    public void addUpdateOpciones() {

        // compareOpciones runs first, ahead of the add and update steps.
        this.opcionDAO.compareOpciones();
        this.opcionDAO.addNewOpciones();
        this.opcionDAO.updateOpciones();

    }

}
