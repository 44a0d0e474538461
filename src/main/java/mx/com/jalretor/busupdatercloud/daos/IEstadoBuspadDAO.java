package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.EstadoBuspadBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.EstadoBuspadCloud;

/**
 * Declares the four EstadoBuspad steps, none of which takes an argument. Add returns cloud
 * entities, and delete and update return bus ones.
 */
public interface IEstadoBuspadDAO {
    void compareEstadosBuspad();

    List<EstadoBuspadCloud> addNewEstadosBuspad();

    List<EstadoBuspadBus> deleteOldEstadosBuspad();

    List<EstadoBuspadBus> updateEstadosBuspad();
}
