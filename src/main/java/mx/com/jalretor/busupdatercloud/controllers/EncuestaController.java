/*
 * Refreshes surveys from the cloud in one call: it deletes stale entries, adds new ones, then
 * updates existing ones.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.EncuestaDAO;
import mx.com.jalretor.busupdatercloud.daos.IEncuestaDAO;

public class EncuestaController {
    IEncuestaDAO encuestaDAO = new EncuestaDAO();
    
    public void downloadEncuestas(){
        encuestaDAO.deleteOldEncuestas();
        encuestaDAO.addNewEncuestas();
        encuestaDAO.updateEncuestas();
    }
}
