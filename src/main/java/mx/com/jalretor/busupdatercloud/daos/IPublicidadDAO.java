/*
 * Declares the publicidad sync contract: a compare step, getters for cloud rows to download and
 * bus rows to delete, a single-item add and a delete that returns a String, and list-returning
 * update and impacto upload methods.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.PublicidadBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.PublicidadCloud;

public interface IPublicidadDAO {
	public void comparePublicidades();
	public List<PublicidadCloud> getPublicidadesToDownload();
	public List<PublicidadBus> getPublicidadesToDelete();
	public PublicidadBus addNewPublicidad(PublicidadCloud publicidadCloud);
	public String deleteOldPublicidad(PublicidadBus publicidadBus);
	public List<PublicidadBus> updatePublicidades();
	public List<PublicidadBus> uploadImpactosPublicidad();
}
