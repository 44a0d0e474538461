/*
 * Declares two void, no-argument operations for respuestas abiertas: a get and an add.
 */
package mx.com.jalretor.busupdatercloud.daos;

public interface IRespuestaAbiertaDAO {
	public void getRespuestasAbierta();
	public void addNewRespuestasAbierta();
}
