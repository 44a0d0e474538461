/*
 * Passes tipo-pregunta sync to TipoPreguntaDAO. One call removes old tipos, and the other adds new
 * tipos before updating; the caller decides when each runs.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.ITipoPreguntaDAO;
import mx.com.jalretor.busupdatercloud.daos.TipoPreguntaDAO;

public class TipoPreguntaController {
    
    ITipoPreguntaDAO tipoPreguntaDAO;

    public TipoPreguntaController() {
        this.tipoPreguntaDAO = new TipoPreguntaDAO();
    }

    public void deleteTiposPregunta() {

        this.tipoPreguntaDAO.deleteOldTiposPregunta();

    }

    public void addUpdateTiposPregunta() {

        this.tipoPreguntaDAO.addNewTiposPregunta();
        this.tipoPreguntaDAO.updateTiposPregunta();

    }

}
