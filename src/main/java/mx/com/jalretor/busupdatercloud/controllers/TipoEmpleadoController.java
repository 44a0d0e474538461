/*
 * Syncs tipos de empleado in a single call on TipoEmpleadoDAO: it deletes old ones, adds new ones
 * and then updates, always in that order.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.ITipoEmpleadoDAO;
import mx.com.jalretor.busupdatercloud.daos.TipoEmpleadoDAO;

public class TipoEmpleadoController {
    
    ITipoEmpleadoDAO tipoEmpleadoDAO;

    public TipoEmpleadoController() {
        this.tipoEmpleadoDAO = new TipoEmpleadoDAO();
    }

    public void downloadTiposEmpleado() {

        this.tipoEmpleadoDAO.deleteOldTiposEmpleado();
        this.tipoEmpleadoDAO.addNewTiposEmpleado();
        this.tipoEmpleadoDAO.updateTiposEmpleado();

    }

}
