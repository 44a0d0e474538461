/*
 * Declares the tipo de ruta sync contract: a compare step, an add that returns cloud entities, and
 * delete and update that return bus entities.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.TipoRutaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.TipoRutaCloud;

public interface ITipoRutaDAO {
	public void compareTiposRuta();
	public List<TipoRutaCloud> addNewTiposRuta();
	public List<TipoRutaBus> deleteOldTiposRuta();
	public List<TipoRutaBus> updateTiposRuta();
}
