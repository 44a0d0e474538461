/*
 * Finds the logo location for the bus's marca: it reads the single local AutobusLocalBus row
 * through manager, takes its marca id, and looks that marca up in the cloud through manager2.
 */
package mx.com.jalretor.busupdatercloud.daos;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaCloud;

public class LogoDAO implements ILogoDAO {

	JPAConnection jpa =  JPAConnection.returnJPAConnection();
	EntityManager manager = jpa.getManager();
	EntityManager manager2 = jpa.getManager2();
	
	String jpql = "SELECT c FROM AutobusLocalBus c";
	String jpql2 = "SELECT c FROM MarcaCloud c WHERE c.idMarca = :idMarca";
	
	//Obtiene la locacion del logo a utilizar
	@Override
	public String getLocacionLogo() {
		TypedQuery<AutobusLocalBus> query = manager.createQuery(jpql, AutobusLocalBus.class);
		TypedQuery<MarcaCloud> query2 = manager2.createQuery(jpql2, MarcaCloud.class);
		AutobusLocalBus autobusLocalBus = query.getSingleResult();
		query2.setParameter("idMarca", autobusLocalBus.getIdAutobus().getIdMarca().getIdMarca());
		// Both getSingleResult calls throw if their row is missing or repeated, and nothing here
		// catches that, so the exception reaches the caller.
		MarcaCloud marcaCloud = query2.getSingleResult();
		return marcaCloud.getLocacionLogoMarca();		
	}//getLocacionLogo			
}
