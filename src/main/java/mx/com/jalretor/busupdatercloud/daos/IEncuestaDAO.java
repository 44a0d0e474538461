package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.EncuestaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.EncuestaCloud;

/**
 * Declares compare, add, delete and update for Encuesta rows, with each list-returning method
 * typed on either the cloud or the bus entity.
 */
public interface IEncuestaDAO {
    void compareEncuestas();

    List<EncuestaCloud> addNewEncuestas();

    List<EncuestaBus> deleteOldEncuestas();

    List<EncuestaBus> updateEncuestas();
}
