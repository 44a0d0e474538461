/*
 * Keeps the bus's local advertisement table in line with the cloud ads of the bus's brand, and
 * sends play counts (impacts) gathered on the bus to the cloud. Construction runs
 * comparePublicidades, which reads both sides once and stores two id differences in fields.
 * getPublicidadesToDownload and getPublicidadesToDelete turn those ids into entities, which can
 * then be passed one at a time to addNewPublicidad and deleteOldPublicidad. updatePublicidades
 * refreshes rows already on the bus, and uploadImpactosPublicidad uses the bus row read during
 * comparison. manager handles the *Bus entities and manager2 the *Cloud ones, and each write runs
 * in its own transaction.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;
import mx.com.jalretor.busupdatercloud.entities.bus.PublicidadBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.AutobusCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.ImpactoPublicidadCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.PublicidadCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class PublicidadDAO implements IPublicidadDAO{

    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();

    JPAConnection jpa = JPAConnection.returnJPAConnection();
	
	/**
	 * Both managers are taken once from the shared JPAConnection, so every method of this instance
	 * works in the same two persistence contexts; entities read through manager stay managed by
	 * it, which the remove and merge calls below depend on.
	 */
	EntityManager manager = jpa.getManager();
	EntityManager manager2 = jpa.getManager2();

	/**
	 * Set by comparePublicidades; uploadImpactosPublicidad reads its bus id, so comparison has to
	 * run first, which the constructor does.
	 */
	AutobusLocalBus autobusLocalBus = new AutobusLocalBus();
	List<PublicidadBus> publicidadesBusList = new ArrayList<PublicidadBus>();
	List<PublicidadCloud> publicidadesCloudList = new ArrayList<PublicidadCloud>();
	
	/**
	 * Each side's ids are copied into two lists because removeAll changes the list it is called
	 * on: one copy gets reduced, while the other stays whole to be subtracted from the opposite
	 * side.
	 */
	List<Integer> publicidadesBusIdListTemp = new ArrayList<Integer>();
	List<Integer> publicidadesCloudIdListTemp = new ArrayList<Integer>();

	List<Integer> publicidadesBusIdListTemp2 = new ArrayList<Integer>();
	List<Integer> publicidadesCloudIdListTemp2 = new ArrayList<Integer>();

	/**
	 * Results of the comparison: ids on the bus but not in the cloud (to delete), and ids in the
	 * cloud but not on the bus (to download).
	 */
	List<Integer> publicidadesBusIdList = new ArrayList<Integer>();
	List<Integer> publicidadesCloudIdList = new ArrayList<Integer>();
	
	/**
	 * Filled by the two get methods and never cleared, so a second call appends the same entities
	 * again.
	 */
	List<PublicidadCloud> publicidadesCloudNeededList = new ArrayList<PublicidadCloud>();
	List<PublicidadBus> publicidadesBusToDeleteList = new ArrayList<PublicidadBus>();
	
	String jpql = "SELECT c FROM AutobusLocalBus c";
	String jpql2 = "SELECT c FROM PublicidadBus c";
	/**
	 * Only ads whose owning user belongs to the bus's brand; :idMarca is filled from the local bus
	 * row.
	 */
	String jpql3 = "SELECT c FROM PublicidadCloud c WHERE c.idUsuario.idMarca.idMarca = :idMarca";
	/**
	 * Ads with no pending impacts are skipped, so only counters above zero are uploaded.
	 */
	String jpql4 = "SELECT c FROM PublicidadBus c WHERE c.impactosPublicidad > 0";

	public PublicidadDAO() {
		
		comparePublicidades();
	
	}

	@Override
	public void comparePublicidades() {
		System.out.println("Comparando Publicidades");
        downloadWindow.getLblDescargando().setText("Comparando Publicidades...");
		// getSingleResult needs exactly one local bus row; with none or several JPA throws, and
		// the constructor fails with it.
		TypedQuery<AutobusLocalBus> query = manager.createQuery(jpql, AutobusLocalBus.class);
		TypedQuery<PublicidadBus> query2 = manager.createQuery(jpql2, PublicidadBus.class);
		TypedQuery<PublicidadCloud> query3 = manager2.createQuery(jpql3, PublicidadCloud.class);

		autobusLocalBus = query.getSingleResult();
		query3.setParameter("idMarca", autobusLocalBus.getIdAutobus().getIdMarca().getIdMarca());
		publicidadesBusList = query2.getResultList();
		publicidadesCloudList = query3.getResultList();
		
		// The temp lists are appended to and never reset, so running this again on the same
		// instance would add every id twice.
		publicidadesBusList.forEach((publicidadBus) -> {
			publicidadesBusIdListTemp.add(publicidadBus.getIdPublicidad());
			publicidadesBusIdListTemp2.add(publicidadBus.getIdPublicidad());
		});
	
		publicidadesCloudList.forEach((publicidadCloud) -> {
			publicidadesCloudIdListTemp.add(publicidadCloud.getIdPublicidad());
			publicidadesCloudIdListTemp2.add(publicidadCloud.getIdPublicidad());
		});
		
		// Example: bus ids [1, 2, 3] and cloud ids [2, 3, 4] leave [1] to delete and [4] to
		// download; ids 2 and 3, present on both sides, are left to updatePublicidades.
		publicidadesBusIdListTemp.removeAll(publicidadesCloudIdListTemp);
		publicidadesCloudIdListTemp2.removeAll(publicidadesBusIdListTemp2);
		
		publicidadesBusIdList = publicidadesBusIdListTemp;
		publicidadesCloudIdList = publicidadesCloudIdListTemp2;
		
	}

	@Override
	public List<PublicidadCloud> getPublicidadesToDownload() {
		
		// An empty result list is returned when nothing is missing.
		if(publicidadesCloudIdList.isEmpty()) {
			System.out.println("------ Todos las Publicidades están actualizadas -------");
		}
		
		else {
			for(Integer publicidadCloudId : publicidadesCloudIdList) {
				
				// Each missing id is fetched separately; getSingleResult throws if the id no
				// longer matches a cloud row, and that exception is not caught here.
				TypedQuery<PublicidadCloud> namedQuery = manager2.createNamedQuery("PublicidadCloud.findByIdPublicidad", PublicidadCloud.class);
				namedQuery.setParameter("idPublicidad", publicidadCloudId);
				publicidadesCloudNeededList.add(namedQuery.getSingleResult());
	 
			}
		}
		
		return publicidadesCloudNeededList;
		
	}
	
	@Override
	public List<PublicidadBus> getPublicidadesToDelete() {
		

		if(publicidadesBusIdList.isEmpty()) {
			System.out.println("------ No hay sobrantes en las Publicidades del autobus -------");
		}
		
		else {
			
			downloadWindow.getLblDescargando().setText("Eliminando Publicidades...");
			for(Integer publicidadBusId : publicidadesBusIdList) {
				
				// Loaded through manager so the entities come back managed, which manager.remove
				// in deleteOldPublicidad requires.
				TypedQuery<PublicidadBus> namedQuery = manager.createNamedQuery("PublicidadBus.findByIdPublicidad", PublicidadBus.class);
				namedQuery.setParameter("idPublicidad", publicidadBusId);
				publicidadesBusToDeleteList.add(namedQuery.getSingleResult());
	 
			}
			
		}
		
		return publicidadesBusToDeleteList;
	}

		@Override
		public PublicidadBus addNewPublicidad(PublicidadCloud publicidadCloud) {
			
		// Impacts are left unset, and the location is built from a fixed local folder plus the
		// file name, e.g. promo.mp4 becomes /home/autobus/Publicidad/promo.mp4.
		PublicidadBus publicidadBus = new PublicidadBus();
			
		try {
			
			publicidadBus.setIdPublicidad(publicidadCloud.getIdPublicidad());
			publicidadBus.setTituloPublicidad(publicidadCloud.getTituloPublicidad());
			publicidadBus.setNombreArchivoPublicidad(publicidadCloud.getNombreArchivoPublicidad());
			publicidadBus.setLocacionArchivoPublicidad("/home/autobus/Publicidad/" + publicidadCloud.getNombreArchivoPublicidad());
			publicidadBus.setDuracionPublicidad(publicidadCloud.getDuracionPublicidad());
			publicidadBus.setPrioridadPublicidad(publicidadCloud.getPrioridadPublicidad());
			publicidadBus.setFechaAltaPublicidad(publicidadCloud.getFechaAltaPublicidad());
			
            // On a PersistenceException the open transaction is rolled back and the unsaved object
            // is still returned, so a non-null result does not prove the insert happened.
            manager.getTransaction().begin();
            manager.persist(publicidadBus);
            manager.getTransaction().commit();
            
        }
		catch(PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql agregando una Publicidad en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
		}

		return publicidadBus;
		
	}

	@Override
	public String deleteOldPublicidad(PublicidadBus publicidadBus) {
				
        String nombre = null;
		try {
			
			// The title is read before the removal so it can be returned afterwards; it is
			// returned even when the removal fails.
			nombre = publicidadBus.getTituloPublicidad();
            manager.getTransaction().begin();
            manager.remove(publicidadBus);
            manager.getTransaction().commit();
            
        }
		catch(PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql eliminando una Publicidad sobrante en el autobús");
            ex.printStackTrace();
            
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
		}
		
		return nombre;
	}

	@Override
	public List<PublicidadBus> updatePublicidades() {
		
		if(publicidadesCloudList.isEmpty()) {
			System.out.println("------ No hay Publicidades en la nube -------");
		}
		
		else {
			
			downloadWindow.getLblDescargando().setText("Actualizando Publicidades...");
			// Every cloud ad is processed, not only those that differ from the bus, and each one
			// gets its own transaction, so one failure does not stop the rest.
			for(PublicidadCloud publicidadCloud : publicidadesCloudList) {
				
				try {
					
			        // The local file path comes from the existing bus row, because the cloud row
			        // has only the file name, and so do the unsent impacts. Every other field is
			        // overwritten from the cloud by merge.
			        PublicidadBus publicidadBusTemp = manager.find(PublicidadBus.class, publicidadCloud.getIdPublicidad());
			        // A row not on the bus yet is left to the next run, which adds it.
			        if (publicidadBusTemp == null) {
			            continue;
			        }
			        // A new object is built instead of editing publicidadBusTemp; merge copies its
			        // state onto the instance manager already holds for that id.
			        PublicidadBus publicidadBus = new PublicidadBus();
			        
		            publicidadBus.setIdPublicidad(publicidadCloud.getIdPublicidad());
		            publicidadBus.setTituloPublicidad(publicidadCloud.getTituloPublicidad());
		            publicidadBus.setNombreArchivoPublicidad(publicidadCloud.getNombreArchivoPublicidad());
		            publicidadBus.setLocacionArchivoPublicidad(publicidadBusTemp.getLocacionArchivoPublicidad());
		            publicidadBus.setDuracionPublicidad(publicidadCloud.getDuracionPublicidad());
		            publicidadBus.setPrioridadPublicidad(publicidadCloud.getPrioridadPublicidad());
		            publicidadBus.setFechaAltaPublicidad(publicidadCloud.getFechaAltaPublicidad());
		            publicidadBus.setImpactosPublicidad(publicidadBusTemp.getImpactosPublicidad());
		            
		            manager.getTransaction().begin();
		            manager.merge(publicidadBus);
		            manager.getTransaction().commit();
		            
		        }
		        catch(PersistenceException ex) {
		            System.out.println("Ha ocurrido una excepcion sql actualizando una Publicidad en el autobús");
		            ex.printStackTrace();
		            if (manager.getTransaction().isActive()) {
		                manager.getTransaction().rollback();
		            }
		        }
				
			}
			
		}
		
		// Returns the list read during comparison, not the merged objects.
		return publicidadesBusList;
	}

	@Override
	public List<PublicidadBus> uploadImpactosPublicidad() {
		
		downloadWindow.getLblDescargando().setText("Insertando Impactos de Publicidades...");
		
		TypedQuery<PublicidadBus> query = manager.createQuery(jpql4, PublicidadBus.class);
		List<PublicidadBus> publicidadesBusImpactsToUpload = new ArrayList<PublicidadBus>();
		
		// Read fresh here rather than taken from the comparison, so counts added since
		// construction are included.
		publicidadesBusImpactsToUpload = query.getResultList();
		
		for(PublicidadBus publicidadBus : publicidadesBusImpactsToUpload) {
			
			try {
				
				// Example: ad 7 with 15 impacts on bus 4 gives a cloud row for ad 7, bus 4, 15
				// impacts and the current time, and the local counter drops to 0.
				ImpactoPublicidadCloud impactoPublicidadCloud = new ImpactoPublicidadCloud();
				
				// These objects carry only the ids that the new impact row links to.
				PublicidadCloud publicidadCloud = new PublicidadCloud(publicidadBus.getIdPublicidad());
				impactoPublicidadCloud.setIdPublicidad(publicidadCloud);
				
				AutobusCloud autobusCloud = new AutobusCloud(autobusLocalBus.getIdAutobus().getIdAutobus());
				impactoPublicidadCloud.setIdAutobus(autobusCloud);
				
				int impactos = publicidadBus.getImpactosPublicidad();
				impactoPublicidadCloud.setImpactosPublicidad(impactos);
				
				Date actualDate = new Date();
				impactoPublicidadCloud.setFechaImpactoPublicidad(actualDate);
				
				// The cloud insert commits before the local counter is cleared, so if the upload
				// fails the count stays on the bus for a later run.
				manager2.getTransaction().begin();
        		manager2.persist(impactoPublicidadCloud);
        		manager2.getTransaction().commit();
        		
        		publicidadBus.setImpactosPublicidad(0);
        		
				manager.getTransaction().begin();
        		manager.merge(publicidadBus);
        		manager.getTransaction().commit();
				
		}
		
			catch(PersistenceException ex) {
				System.out.println("Ha ocurrido una excepcion sql actualizando los impactos de una Publicidad en la nube");
				ex.printStackTrace();
				// Either manager may hold an open transaction, depending on which step threw, so
				// both are checked before rolling back.
				if (manager.getTransaction().isActive()) {
					manager.getTransaction().rollback();
				}
				if (manager2.getTransaction().isActive()) {
					manager2.getTransaction().rollback();
				}
			}
	
		}
		
		return publicidadesBusImpactsToUpload;
		
	}

}
