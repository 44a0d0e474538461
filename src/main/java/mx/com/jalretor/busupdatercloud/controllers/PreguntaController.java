/*
 * Forwards pregunta sync to PreguntaDAO. Deletion is followed by clearing the DAO's lists.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.IPreguntaDAO;
import mx.com.jalretor.busupdatercloud.daos.PreguntaDAO;

public class PreguntaController {
    
    IPreguntaDAO preguntaDAO;

    public PreguntaController() {
        this.preguntaDAO = new PreguntaDAO();
    }

    public void deletePreguntas() {

        this.preguntaDAO.deleteOldPreguntas();
        this.preguntaDAO.cleanLists();

    }

    public void addUpdatePreguntas() {

        // comparePreguntas runs before the add and update steps, and that order is kept.
        this.preguntaDAO.comparePreguntas();
        this.preguntaDAO.addNewPreguntas();
        this.preguntaDAO.updatePreguntas();

    }

}
