/*
 * Declares the Cancion sync steps: compare, list rows to download or delete, fetch
 * MarcaCancionCloud rows, add one row from a CancionCloud and its MarcaCancionCloud, delete one
 * returning a String, update, and uploadImpactosCanciones.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.CancionBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.CancionCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaCancionCloud;

public interface ICancionDAO {
    void compareCanciones();

    List<CancionCloud> getCancionesToDownload();

    List<CancionBus> getCancionesToDelete();

    List<MarcaCancionCloud> getMarcasCancionesCloud();

    CancionBus addNewCancion(CancionCloud cancionCloud, MarcaCancionCloud marcaCancionCloud);

    String deleteOldCancion(CancionBus cancionBus);

    List<CancionBus> updateCanciones();

    List<CancionBus> uploadImpactosCanciones();
}
