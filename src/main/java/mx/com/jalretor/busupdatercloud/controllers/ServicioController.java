/*
 * Passes servicio sync to ServicioDAO. deleteServicios removes old ones in one call, and
 * addUpdateServicios adds new servicios and then runs the update, in that order.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.IServicioDAO;
import mx.com.jalretor.busupdatercloud.daos.ServicioDAO;

public class ServicioController {
    
    IServicioDAO servicioDAO;

    public ServicioController() {
        
        this.servicioDAO = new ServicioDAO();
        
    }

    public void deleteServicios() {
        
        this.servicioDAO.deleteOldServicios();
        
    }

    public void addUpdateServicios() {
        
        this.servicioDAO.addNewServicios();
        this.servicioDAO.updateServicios();
        
    }

}
