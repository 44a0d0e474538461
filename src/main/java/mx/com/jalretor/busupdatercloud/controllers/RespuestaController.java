/*
 * Uploads respuestas through the single addNewRespuestas call on RespuestaDAO; the controller
 * holds only that DAO.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.IRespuestaDAO;
import mx.com.jalretor.busupdatercloud.daos.RespuestaDAO;

public class RespuestaController {
    
    IRespuestaDAO respuestaDAO;

    public RespuestaController() {
        this.respuestaDAO = new RespuestaDAO();
    }

    public void uploadRespuestas() {

        this.respuestaDAO.addNewRespuestas();

    }

}
