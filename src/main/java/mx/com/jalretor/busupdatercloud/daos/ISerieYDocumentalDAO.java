/*
 * Declares the serie y documental sync contract: a compare step, getters for cloud rows to
 * download, bus rows to delete and cloud marca links, a single-item add and delete, and a
 * list-returning update.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.SerieYDocumentalBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaSerieYDocumentalCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.SerieYDocumentalCloud;

public interface ISerieYDocumentalDAO {
	public void compareSeriesYDocumentales();
	public List<SerieYDocumentalCloud> getSeriesYDocumentalesToDownload();
	public List<SerieYDocumentalBus> getSeriesYDocumentalesToDelete();
	public List<MarcaSerieYDocumentalCloud> getMarcasSeriesYDocumentalesCloud();
	/**
	 * Callers must pass a marca link of the same type that getMarcasSeriesYDocumentalesCloud
	 * returns, beside the cloud row.
	 */
	public SerieYDocumentalBus addNewSerieYDocumental(SerieYDocumentalCloud serieYDocumentalCloud, MarcaSerieYDocumentalCloud marcaSerieYDocumentalCloud);
	public String deleteOldSerieYDocumental(SerieYDocumentalBus serieYDocumentalBus);
	public List<SerieYDocumentalBus> updateSeriesYDocumentales();
}
