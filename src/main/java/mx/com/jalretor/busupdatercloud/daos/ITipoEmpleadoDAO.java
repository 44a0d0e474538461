/*
 * Declares the tipo de empleado sync contract: a compare step, an add that returns cloud entities,
 * and delete and update that return bus entities.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.TipoEmpleadoBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.TipoEmpleadoCloud;

public interface ITipoEmpleadoDAO {
	public void compareTiposEmpleado();
	public List<TipoEmpleadoCloud> addNewTiposEmpleado();
	public List<TipoEmpleadoBus> deleteOldTiposEmpleado();
	public List<TipoEmpleadoBus> updateTiposEmpleado();
}
