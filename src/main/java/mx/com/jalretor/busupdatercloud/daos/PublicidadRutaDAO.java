/*
 * Keeps the bus's ad-to-route assignments in line with the cloud's, each assignment keyed by an ad
 * id and a route id. Construction runs comparePublicidadesRutas, which turns each composite key
 * into a text key and stores both set differences in fields. getPublicidadesRutasToDownload turns
 * the cloud-only keys back into cloud entities, each of which can be given to
 * addNewPublicidadRuta, while deleteOldPublicidadesRutas finds and removes the bus-only pairs
 * itself. updatePublicidadesRutas writes every cloud pair to the bus. manager handles *Bus
 * entities and manager2 *Cloud ones.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;
import mx.com.jalretor.busupdatercloud.entities.bus.PublicidadRutaBus;
import mx.com.jalretor.busupdatercloud.entities.bus.PublicidadRutaBusPK;
import mx.com.jalretor.busupdatercloud.entities.cloud.PublicidadRutaCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class PublicidadRutaDAO implements IPublicidadRutaDAO{

	DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
	
    JPAConnection jpa = JPAConnection.returnJPAConnection();
	
	/**
	 * Taken once from the shared JPAConnection; entities read through manager stay managed by it,
	 * which the removals in deleteOldPublicidadesRutas need.
	 */
	EntityManager manager = jpa.getManager();
	EntityManager manager2 = jpa.getManager2();

	List<PublicidadRutaBus> publicidadesRutasBusList = new ArrayList<PublicidadRutaBus>();
	List<PublicidadRutaCloud> publicidadesRutasCloudList = new ArrayList<PublicidadRutaCloud>();

	/**
	 * Two copies per side because removeAll changes its own list: one is reduced, the other is
	 * kept whole for the opposite subtraction.
	 */
	List<String> publicidadesRutasBusIdListTemp = new ArrayList<String>();
	List<String> publicidadesRutasCloudIdListTemp = new ArrayList<String>();

	List<String> publicidadesRutasBusIdListTemp2 = new ArrayList<String>();
	List<String> publicidadesRutasCloudIdListTemp2 = new ArrayList<String>();

	List<String> publicidadesRutasBusIdList = new ArrayList<String>();
	List<String> publicidadesRutasCloudIdList = new ArrayList<String>();
	
	/**
	 * Filled by the download and delete methods and never cleared, so repeated calls append again.
	 */
	List<PublicidadRutaCloud> publicidadesRutasCloudNeededList = new ArrayList<PublicidadRutaCloud>();
	List<PublicidadRutaBus> publicidadesRutasBusToDeleteList = new ArrayList<PublicidadRutaBus>();
	
	String jpql = "SELECT c FROM AutobusLocalBus c";

	String jpql2 = "SELECT c FROM PublicidadRutaBus c";
	/**
	 * A pair is kept only when both its route and its ad's owner belong to the bus's brand; the
	 * single :idMarca value fills both conditions.
	 */
	String jpql3 = "SELECT c FROM PublicidadRutaCloud c WHERE c.rutaCloud.idMarca.idMarca = :idMarca AND c.publicidadCloud.idUsuario.idMarca.idMarca = :idMarca";

	/**
	 * Look up one pair by its ad and route ids, going through the related entities; several
	 * matches are tolerated because callers use getResultList.
	 */
	String jpql4 = "SELECT c FROM PublicidadRutaCloud c WHERE c.publicidadCloud.idPublicidad = :idPublicidad AND c.rutaCloud.idRuta = :idRuta";
	String jpql5 = "SELECT c FROM PublicidadRutaBus c WHERE c.publicidadBus.idPublicidad = :idPublicidad AND c.rutaBus.idRuta = :idRuta";
	
	public PublicidadRutaDAO() {
		
		comparePublicidadesRutas();

	}

	@Override
	public void comparePublicidadesRutas() {
		System.out.println("Comparando Publicidades Rutas");
        downloadWindow.getLblDescargando().setText("Comparando Publicidades Rutas...");
		TypedQuery<AutobusLocalBus> query = manager.createQuery(jpql, AutobusLocalBus.class);
		TypedQuery<PublicidadRutaBus> query2 = manager.createQuery(jpql2, PublicidadRutaBus.class);
		TypedQuery<PublicidadRutaCloud> query3 = manager2.createQuery(jpql3, PublicidadRutaCloud.class);
		
		// Unlike in the ad DAO, the bus row is local here and is used only for its brand id.
		AutobusLocalBus autobusLocalBus = new AutobusLocalBus();
		
		// getSingleResult needs exactly one local bus row, otherwise JPA throws and construction
		// fails.
		autobusLocalBus = query.getSingleResult();
		query3.setParameter("idMarca", autobusLocalBus.getIdAutobus().getIdMarca().getIdMarca());
		publicidadesRutasBusList = query2.getResultList();
		publicidadesRutasCloudList = query3.getResultList();
		
		publicidadesRutasBusList.forEach((publicidadRutaBus) -> {
			// The composite key becomes the text "adId routeId" so plain String equality can drive
			// removeAll; for example, ad 7 on route 3 becomes "7 3".
			String publicidadId = Integer.toString(publicidadRutaBus.getPublicidadRutaBusPK().getIdPublicidad());
			String rutaId = Integer.toString(publicidadRutaBus.getPublicidadRutaBusPK().getIdRuta());
			String publicidadRuta = publicidadId + " " + rutaId;
			
			publicidadesRutasBusIdListTemp.add(publicidadRuta);
			publicidadesRutasBusIdListTemp2.add(publicidadRuta);
		});
	
		publicidadesRutasCloudList.forEach((publicidadRutaCloud) -> {
			String publicidadId = Integer.toString(publicidadRutaCloud.getPublicidadRutaCloudPK().getIdPublicidad());
			String rutaId = Integer.toString(publicidadRutaCloud.getPublicidadRutaCloudPK().getIdRuta());
			String publicidadRuta = publicidadId + " " + rutaId;
			
			publicidadesRutasCloudIdListTemp.add(publicidadRuta);
			publicidadesRutasCloudIdListTemp2.add(publicidadRuta);
		});
		
		// Example: bus keys ["7 3", "8 3"] and cloud keys ["7 3", "9 1"] leave "8 3" to delete and
		// "9 1" to download.
		publicidadesRutasBusIdListTemp.removeAll(publicidadesRutasCloudIdListTemp);
		publicidadesRutasCloudIdListTemp2.removeAll(publicidadesRutasBusIdListTemp2);
		
		publicidadesRutasBusIdList = publicidadesRutasBusIdListTemp;
		publicidadesRutasCloudIdList = publicidadesRutasCloudIdListTemp2;
		
	}

	@Override
	public List<PublicidadRutaCloud> getPublicidadesRutasToDownload() {
		
		if(publicidadesRutasCloudIdList.isEmpty()) {
			System.out.println("------ Todos las Publicidades Rutas están actualizadas -------");
		}
		
		else {
			
			downloadWindow.getLblDescargando().setText("Insertando Publicidades Rutas...");
			for(String publicidadRutaCloudId : publicidadesRutasCloudIdList) {
									
				int cont = 0;
				int publicidadId = 0;
				int rutaId = 0;
				
			    // Splitting "9 1" on the space gives ["9", "1"]; cont takes the first part as the
			    // ad id and the second as the route id, and any further parts are ignored.
			    String[] publicidadRutaCloudArray = publicidadRutaCloudId.split(" ");
			    
			    for(String idSeparated : publicidadRutaCloudArray) {
			    	
			    	if(cont == 0) {
		    			publicidadId = Integer.parseInt(idSeparated);
			    	}
			    	
			    	else if(cont == 1){
		    			rutaId = Integer.parseInt(idSeparated);
			    	}
			    	
			    	cont++;
			    	
			    }
			    
	    		TypedQuery<PublicidadRutaCloud> query = manager2.createQuery(jpql4, PublicidadRutaCloud.class);
	    		query.setParameter("idPublicidad", publicidadId);
				query.setParameter("idRuta", rutaId);
				
				// getResultList is used, so a key that matches no row adds nothing instead of
				// throwing, and every match is added.
				for(PublicidadRutaCloud publicidadRutaCloud : query.getResultList()) {
					publicidadesRutasCloudNeededList.add(publicidadRutaCloud);
				}
	 
			}
			
		}
		
		return publicidadesRutasCloudNeededList;
		
	}
	

	@Override
	public PublicidadRutaBus addNewPublicidadRuta(PublicidadRutaCloud publicidadRutaCloud) {
		
		PublicidadRutaBus publicidadRutaBus = new PublicidadRutaBus();
			
		try {
						
			// The bus key is rebuilt from the two ids of the cloud key; only the start and end
			// dates are copied besides it.
			PublicidadRutaBusPK publicidadRutaBusPK = new PublicidadRutaBusPK(publicidadRutaCloud.getPublicidadRutaCloudPK().getIdPublicidad(), publicidadRutaCloud.getPublicidadRutaCloudPK().getIdRuta());
				
			publicidadRutaBus.setPublicidadRutaBusPK(publicidadRutaBusPK);
			publicidadRutaBus.setFechaInicioPublicidad(publicidadRutaCloud.getFechaInicioPublicidad());
			publicidadRutaBus.setFechaFinPublicidad(publicidadRutaCloud.getFechaFinPublicidad());
			
            manager.getTransaction().begin();
            manager.persist(publicidadRutaBus);
            manager.getTransaction().commit();
            
        }
		catch(PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql agregando una Publicidad Ruta en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
		}

		// Returns null whether or not the insert succeeded, so the result tells the caller
		// nothing.
		return null;
		
	}

	@Override
	public List<PublicidadRutaBus> deleteOldPublicidadesRutas() {
		
		if(publicidadesRutasBusIdList.isEmpty()) {
			System.out.println("------ No hay sobrantes en las Publicidades Rutas del autobus -------");
		}
		
		else {
			
			downloadWindow.getLblDescargando().setText("Eliminando Publicidades Rutas...");
			for(String publicidadRutaBusId : publicidadesRutasBusIdList) {
				
				// Each text key is parsed back into its two ids the same way as in
				// getPublicidadesRutasToDownload.
				int cont = 0;
				int publicidadId = 0;
				int rutaId = 0;
				
			    String[] publicidadRutaBusArray = publicidadRutaBusId.split(" ");
			    
			    for(String idSeparated : publicidadRutaBusArray) {
			    	
			    	if(cont == 0) {
		    			publicidadId = Integer.parseInt(idSeparated);
			    	}
			    	
			    	else if(cont == 1){
		    			rutaId = Integer.parseInt(idSeparated);
			    	}
			    	
			    	cont++;
			    	
			    }
			    
	    		// Queried through manager so the results are managed and can be removed below.
	    		TypedQuery<PublicidadRutaBus> query = manager.createQuery(jpql5, PublicidadRutaBus.class);
	    		query.setParameter("idPublicidad", publicidadId);
				query.setParameter("idRuta", rutaId);
				
				for(PublicidadRutaBus publicidadRutaBus : query.getResultList()) {
					publicidadesRutasBusToDeleteList.add(publicidadRutaBus);
				}

			}
			
			if(publicidadesRutasBusToDeleteList != null) {
				for(PublicidadRutaBus publicidadRutaBus : publicidadesRutasBusToDeleteList) {
			
					// Each removal runs in its own transaction; a failed one is rolled back and
					// the loop moves on to the next pair.
					try {
			            manager.getTransaction().begin();
			            manager.remove(publicidadRutaBus);
			            manager.getTransaction().commit();
			            
			        }
					catch(PersistenceException ex) {
			            System.out.println("Ha ocurrido una excepcion sql eliminando una Publicidad Ruta sobrante en el autobús");
			            ex.printStackTrace();
			            
			            if (manager.getTransaction().isActive()) {
			                manager.getTransaction().rollback();
			            }
					}
				}	
			}
		}
		
		// Returns all collected pairs, including any whose removal failed.
		return publicidadesRutasBusToDeleteList;
	}

	@Override
	public List<PublicidadRutaBus> updatePublicidadesRutas() {
		if(publicidadesRutasCloudList.isEmpty()) {
			System.out.println("------ No hay Publicidades Rutas en la nube -------");
		}
		
		else {
			
			downloadWindow.getLblDescargando().setText("Actualizando Publicidades Rutas...");
			// No existence check is made here: merge updates a pair already on the bus and inserts
			// one that is missing, so every cloud pair is written on each run.
			for(PublicidadRutaCloud publicidadRutaCloud : publicidadesRutasCloudList) {
			
				try {
					
					PublicidadRutaBus publicidadRutaBus = new PublicidadRutaBus();
				
					PublicidadRutaBusPK  publicidadRutaBusPK = new PublicidadRutaBusPK(publicidadRutaCloud.getPublicidadRutaCloudPK().getIdPublicidad(), publicidadRutaCloud.getPublicidadRutaCloudPK().getIdRuta());
			        publicidadRutaBus.setPublicidadRutaBusPK(publicidadRutaBusPK);
					publicidadRutaBus.setFechaInicioPublicidad(publicidadRutaCloud.getFechaInicioPublicidad());
					publicidadRutaBus.setFechaFinPublicidad(publicidadRutaCloud.getFechaFinPublicidad());

		            manager.getTransaction().begin();
		            manager.merge(publicidadRutaBus);
		            manager.getTransaction().commit();
		            
		        }
		        catch(PersistenceException ex) {
		            System.out.println("Ha ocurrido una excepcion sql actualizando una Publicidad Ruta en el autobús");
		            ex.printStackTrace();
		            if (manager.getTransaction().isActive()) {
		                manager.getTransaction().rollback();
		            }
		        }
				
			}
			
		}
		
		// Returns the list read during comparison, not the merged objects.
		return publicidadesRutasBusList;
	}
  
}
