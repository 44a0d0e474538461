/*
 * Declares one void, no-argument operation, deleteAllRutaActual, and nothing else.
 */
package mx.com.jalretor.busupdatercloud.daos;

public interface IRutaActualDAO {
	public void deleteAllRutaActual();
}
