/*
 * Declares compare, add, delete and update for Opcion rows, plus cleanLists, which takes and
 * returns nothing.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.OpcionBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.OpcionCloud;

public interface IOpcionDAO {
    void compareOpciones();

    List<OpcionCloud> addNewOpciones();

    List<OpcionBus> deleteOldOpciones();

    List<OpcionBus> updateOpciones();

    void cleanLists();
}
