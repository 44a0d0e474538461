/*
 * Declares the GeneroCancion sync steps in the same shape as IGeneroSerieYDocumentalDAO: compare,
 * list rows to download or delete, add one cloud row as a bus row, delete one returning a String,
 * and update all.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.GeneroCancionBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.GeneroCancionCloud;

public interface IGeneroCancionDAO {
    void compareGenerosCancion();

    List<GeneroCancionCloud> getGenerosCancionToDownload();

    List<GeneroCancionBus> getGenerosCancionToDelete();

    GeneroCancionBus addNewGeneroCancion(GeneroCancionCloud generoCancionCloud);

    String deleteOldGeneroCancion(GeneroCancionBus generoCancionBus);

    List<GeneroCancionBus> updateGenerosCancion();
}
