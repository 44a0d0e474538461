/*
 * Uploads respuestas abiertas by handing the single addNewRespuestasAbierta call to
 * RespuestaAbiertaDAO, keeping no other state.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.IRespuestaAbiertaDAO;
import mx.com.jalretor.busupdatercloud.daos.RespuestaAbiertaDAO;

public class RespuestaAbiertaController {
    
    IRespuestaAbiertaDAO respuestaAbiertaDAO;

    public RespuestaAbiertaController() {
        this.respuestaAbiertaDAO = new RespuestaAbiertaDAO();
    }

    public void uploadRespuestasAbiertas() {

        this.respuestaAbiertaDAO.addNewRespuestasAbierta();

    }

}
