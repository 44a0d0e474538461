/*
 * Declares the ruta sync contract: a compare step, an add that returns cloud entities, and delete
 * and update that return bus entities.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.RutaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.RutaCloud;

public interface IRutaDAO {
	public void compareRutas();
	public List<RutaCloud> addNewRutas();
	public List<RutaBus> deleteOldRutas();
	public List<RutaBus> updateRutas();
}
