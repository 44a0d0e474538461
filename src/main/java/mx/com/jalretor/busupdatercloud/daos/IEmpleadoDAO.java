package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.EmpleadoBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.EmpleadoCloud;

/**
 * Declares compare, add, delete and update for Empleado rows. Add returns cloud entities, while
 * delete and update return bus entities.
 */
public interface IEmpleadoDAO {
    void compareEmpleados();

    List<EmpleadoCloud> addNewEmpleados();

    List<EmpleadoBus> deleteOldEmpleados();

    List<EmpleadoBus> updateEmpleados();
}
