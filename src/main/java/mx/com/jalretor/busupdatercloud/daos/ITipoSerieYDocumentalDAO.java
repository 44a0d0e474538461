/*
 * Declares the tipo de serie y documental sync contract: a compare step, an add that returns cloud
 * entities, and delete and update methods that return bus entities.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.TipoSerieYDocumentalBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.TipoSerieYDocumentalCloud;

public interface ITipoSerieYDocumentalDAO {
	public void compareTiposSerieYDocumental();
	public List<TipoSerieYDocumentalCloud> addNewTiposSerieYDocumental();
	public List<TipoSerieYDocumentalBus> deleteOldTiposSerieYDocumental();
	public List<TipoSerieYDocumentalBus> updateTiposSerieYDocumental();
}
