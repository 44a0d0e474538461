package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.EstadoServicioBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.EstadoServicioCloud;

/**
 * Sync operations for EstadoServicio records between the cloud and bus databases, following the
 * compare, add, delete and update steps.
 */
public interface IEstadoServicioDAO {
    void compareEstadosServicio();

    List<EstadoServicioCloud> addNewEstadosServicio();

    List<EstadoServicioBus> deleteOldEstadosServicio();

    List<EstadoServicioBus> updateEstadosServicio();
}
