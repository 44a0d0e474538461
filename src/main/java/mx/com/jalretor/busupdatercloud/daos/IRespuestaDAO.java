/*
 * Declares two void, no-argument operations for respuestas: a get and an add.
 */
package mx.com.jalretor.busupdatercloud.daos;

public interface IRespuestaDAO {
	public void getRespuestas();
	public void addNewRespuestas();
}
