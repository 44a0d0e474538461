/*
 * Syncs employees through the DAO: deletion is a separate call, and adding new employees runs
 * before updating existing ones.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.EmpleadoDAO;
import mx.com.jalretor.busupdatercloud.daos.IEmpleadoDAO;

public class EmpleadoController {
    IEmpleadoDAO empleadoDAO = new EmpleadoDAO();
    
    public void deleteEmpleados(){
        empleadoDAO.deleteOldEmpleados();
    }
    
    public void addUpdateEmpleados(){
        empleadoDAO.addNewEmpleados();
        empleadoDAO.updateEmpleados();
    }
}
