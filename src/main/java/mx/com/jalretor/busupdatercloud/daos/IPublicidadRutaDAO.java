/*
 * Declares the publicidad-ruta sync contract: a compare step, a getter for cloud rows to download,
 * a single-item add that takes a cloud row and returns a bus row, and list-returning delete and
 * update.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.PublicidadRutaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.PublicidadRutaCloud;

public interface IPublicidadRutaDAO {
	public void comparePublicidadesRutas();
	public List<PublicidadRutaCloud> getPublicidadesRutasToDownload();
	public PublicidadRutaBus addNewPublicidadRuta(PublicidadRutaCloud publicidadRutaCloud);
	public List<PublicidadRutaBus> deleteOldPublicidadesRutas();
	public List<PublicidadRutaBus> updatePublicidadesRutas();
}
