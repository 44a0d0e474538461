/*
 * GeneroSerieYDocumentalDAO implements this contract, and there compare runs first because the get
 * and update methods work from the id lists and tables it loads. addNewGeneroSerieYDocumental
 * turns one cloud row into a stored bus row, and deleteOldGeneroSerieYDocumental returns the
 * removed row's name.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.GeneroSerieYDocumentalBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.GeneroSerieYDocumentalCloud;

public interface IGeneroSerieYDocumentalDAO {
    void compareGenerosSerieYDocumental();

    List<GeneroSerieYDocumentalCloud> getGenerosSerieYDocumentalToDownload();

    List<GeneroSerieYDocumentalBus> getGenerosSerieYDocumentalToDelete();

    GeneroSerieYDocumentalBus addNewGeneroSerieYDocumental(GeneroSerieYDocumentalCloud generoSerieYDocumentalCloud);

    String deleteOldGeneroSerieYDocumental(GeneroSerieYDocumentalBus generoSerieYDocumentalBus);

    List<GeneroSerieYDocumentalBus> updateGenerosSerieYDocumental();
}
