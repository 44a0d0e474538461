package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.EstadoAutobusBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.EstadoAutobusCloud;

/**
 * Declares compare, add, delete and update for EstadoAutobus rows. Add yields EstadoAutobusCloud
 * entities, and delete and update yield EstadoAutobusBus ones.
 */
public interface IEstadoAutobusDAO {
    void compareEstadosAutobus();

    List<EstadoAutobusCloud> addNewEstadosAutobus();

    List<EstadoAutobusBus> deleteOldEstadosAutobus();

    List<EstadoAutobusBus> updateEstadosAutobus();
}
