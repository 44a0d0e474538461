/*
 * Declares the pregunta sync contract: a compare step, an add that returns cloud entities, delete
 * and update that return bus entities, and cleanLists.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.PreguntaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.PreguntaCloud;

public interface IPreguntaDAO {
	public void comparePreguntas();
	public List<PreguntaCloud> addNewPreguntas();
	public List<PreguntaBus> deleteOldPreguntas();
	public List<PreguntaBus> updatePreguntas();
	public void cleanLists();
}
