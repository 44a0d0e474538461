/*
 * Declares the tipo de pregunta sync contract: a compare step, an add that returns cloud entities,
 * and delete and update that return bus entities.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.TipoPreguntaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.TipoPreguntaCloud;

public interface ITipoPreguntaDAO {
	public void compareTiposPregunta();
	public List<TipoPreguntaCloud> addNewTiposPregunta();
	public List<TipoPreguntaBus> deleteOldTiposPregunta();
	public List<TipoPreguntaBus> updateTiposPregunta();
}
