/*
 * Declares the compare, add, delete and update steps for Autobus rows, typed on AutobusCloud and
 * AutobusBus.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.AutobusBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.AutobusCloud;

public interface IAutobusDAO {
    void compareAutobuses();

    List<AutobusCloud> addNewAutobuses();

    List<AutobusBus> deleteOldAutobuses();

    List<AutobusBus> updateAutobuses();
}
