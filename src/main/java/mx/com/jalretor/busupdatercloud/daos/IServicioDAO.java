/*
 * Declares the servicio sync contract: a compare step, an add that returns cloud entities, and
 * delete and update that return bus entities.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.ServicioBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.ServicioCloud;

public interface IServicioDAO {
	public void compareServicios();
	public List<ServicioCloud> addNewServicios();
	public List<ServicioBus> deleteOldServicios();
	public List<ServicioBus> updateServicios();
}
