/*
 * Syncs serie-y-documental tipos in one call on TipoSerieYDocumentalDAO. Old tipos are deleted
 * first, new ones are added next and the update runs last, with nothing returned to report the
 * outcome.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.ITipoSerieYDocumentalDAO;
import mx.com.jalretor.busupdatercloud.daos.TipoSerieYDocumentalDAO;

public class TipoSerieYDocumentalController {
    
    ITipoSerieYDocumentalDAO tipoSerieYDocumentalDAO;

    public TipoSerieYDocumentalController() {
        this.tipoSerieYDocumentalDAO = new TipoSerieYDocumentalDAO();
    }

    public void downloadTiposSerieYDocumental() {

        this.tipoSerieYDocumentalDAO.deleteOldTiposSerieYDocumental();
        this.tipoSerieYDocumentalDAO.addNewTiposSerieYDocumental();
        this.tipoSerieYDocumentalDAO.updateTiposSerieYDocumental();

    }

}
