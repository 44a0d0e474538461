/*
 * Records a bus download event through the DAO, passing the caller's type string on unchanged.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.DescargaAutobusDAO;
import mx.com.jalretor.busupdatercloud.daos.IDescargaAutobusDAO;

public class DescargaAutobusController {
    IDescargaAutobusDAO descargaAutobusDAO = new DescargaAutobusDAO();
    
    public void uploadDescargasAutobus(String tipo){
        descargaAutobusDAO.addNewDescargaAutobus(tipo);
    }
}
