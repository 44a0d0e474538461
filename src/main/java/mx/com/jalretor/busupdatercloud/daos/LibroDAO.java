/*
 * Keeps the bus's local libro table in step with the cloud catalog for the bus's own marca, and
 * sends locally counted impactos back to the cloud. The constructor runs compareLibros, which
 * loads the bus record and both libro sets and fills the id lists that getLibrosToDownload,
 * getLibrosToDelete and updateLibros read; uploadImpactosLibros also uses the bus record it sets.
 * manager reads and writes bus entities and manager2 cloud entities, and each write runs in its
 * own transaction that is rolled back on a PersistenceException. Progress is shown on the download
 * window's label.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;
import mx.com.jalretor.busupdatercloud.entities.bus.LibroBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.AutobusCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.ImpactoLibroCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.LibroCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaLibroCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class LibroDAO implements ILibroDAO {

	DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
	JPAConnection jpa = JPAConnection.returnJPAConnection();
	/**
	 * Used only for bus-side entities (AutobusLocalBus, LibroBus), so every begin, commit and
	 * rollback on it affects the local database.
	 */
	EntityManager manager = jpa.getManager();
	/**
	 * Used only for cloud-side entities (LibroCloud, ImpactoLibroCloud).
	 */
	EntityManager manager2 = jpa.getManager2();
	AutobusLocalBus autobusLocalBus = new AutobusLocalBus();
	List<LibroBus> librosBusList = new ArrayList<LibroBus>();
	/**
	 * Cloud libros that carry the bus's marca, index-aligned with marcasLibrosCloudList: entry k
	 * of each comes from the same match, and a libro with two matching marca links appears twice.
	 */
	List<LibroCloud> librosCloudList = new ArrayList<LibroCloud>();
	List<MarcaLibroCloud> marcasLibrosCloudList = new ArrayList<MarcaLibroCloud>();
	/**
	 * Ids are copied into two pairs of lists because removeAll changes the list it is called on,
	 * and each difference needs an untouched copy of the other side.
	 */
	List<Integer> librosBusIdListTemp = new ArrayList<Integer>();
	List<Integer> librosCloudIdListTemp = new ArrayList<Integer>();
	List<Integer> librosBusIdListTemp2 = new ArrayList<Integer>();
	List<Integer> librosCloudIdListTemp2 = new ArrayList<Integer>();
	/**
	 * After compareLibros, holds bus ids with no cloud match (to delete); librosCloudIdList holds
	 * cloud ids with no bus match (to download).
	 */
	List<Integer> librosBusIdList = new ArrayList<Integer>();
	List<Integer> librosCloudIdList = new ArrayList<Integer>();
	List<LibroCloud> librosCloudNeededList = new ArrayList<LibroCloud>();
	List<LibroBus> librosBusToDeleteList = new ArrayList<LibroBus>();
	String jpql = "SELECT c FROM AutobusLocalBus c";
	String jpql2 = "SELECT c FROM LibroBus c";
	String jpql3 = "SELECT c FROM LibroCloud c";
	/**
	 * Selects only bus libros with pending impactos, so uploadImpactosLibros skips rows whose
	 * count is zero.
	 */
	String jpql4 = "SELECT c FROM LibroBus c WHERE c.impactosLibro > 0";
	
	//Constructor que realiza la comparacion
	public LibroDAO() {
		// Runs after the field initializers have set the managers, so each new LibroDAO starts
		// with its lists already filled.
		compareLibros();
	}

	// Se comparan las bases de datos
	@Override
	public void compareLibros() {
		System.out.println("Comparando Libros");
		downloadWindow.getLblDescargando().setText("Comparando Libros...");

		TypedQuery<AutobusLocalBus> query = manager.createQuery(jpql, AutobusLocalBus.class);
		TypedQuery<LibroBus> query2 = manager.createQuery(jpql2, LibroBus.class);
		TypedQuery<LibroCloud> query3 = manager2.createQuery(jpql3, LibroCloud.class);

		// getSingleResult needs exactly one AutobusLocalBus row; none or several make it throw
		// NoResultException or NonUniqueResultException, which is not caught here.
		autobusLocalBus = query.getSingleResult();
		List<LibroCloud> librosCloudListTemp = query3.getResultList();
		// Keeps a cloud libro once per marca link whose marca id equals the bus's marca;
		// Objects.equals also counts two null ids as equal.
		for (LibroCloud libroCloud : librosCloudListTemp) {
			for (MarcaLibroCloud marcaLibroCloud : libroCloud.getMarcaLibroCloudList()) {
				if (Objects.equals(marcaLibroCloud.getMarcaCloud().getIdMarca(), autobusLocalBus.getIdAutobus().getIdMarca().getIdMarca())) {
					librosCloudList.add(libroCloud);
					marcasLibrosCloudList.add(marcaLibroCloud);
				}
			}
		}
		librosBusList = query2.getResultList();

		//Copia de seguridad de listas para luego hacer operaciones remove
		librosBusList.forEach(libroBus -> {
			librosBusIdListTemp.add(libroBus.getIdLibro());
			librosBusIdListTemp2.add(libroBus.getIdLibro());
		});
		librosCloudList.forEach(libroCloud -> {
			librosCloudIdListTemp.add(libroCloud.getIdLibro());
			librosCloudIdListTemp2.add(libroCloud.getIdLibro());
		});

		// Example: bus ids [1, 2, 3] and cloud ids [2, 3, 4] leave [1] to delete and [4] to
		// download, while 2 and 3 are left to updateLibros.
		librosBusIdListTemp.removeAll(librosCloudIdListTemp); // Lista con Libros a eliminar del bus
		librosCloudIdListTemp2.removeAll(librosBusIdListTemp2); // Lista con los Id de los Libros necesarios a descargar
		
		// These assign the same list objects, not copies.
		librosBusIdList = librosBusIdListTemp;
		librosCloudIdList = librosCloudIdListTemp2;
	}

	// Obtiene los Libros a descargar
	@Override
	public List<LibroCloud> getLibrosToDownload() {
		// Runs one named query per missing id and appends to librosCloudNeededList, so a second
		// call adds the same libros again; getSingleResult throws if an id is no longer in the
		// cloud.
		if (librosCloudIdList.isEmpty()) {
			System.out.println("------ Todos los Libros están actualizados -------");
		} else {
			for (Integer libroCloudId : librosCloudIdList) {
				TypedQuery<LibroCloud> namedQuery = manager2.createNamedQuery("LibroCloud.findByIdLibro", LibroCloud.class);
				namedQuery.setParameter("idLibro", libroCloudId);
				librosCloudNeededList.add(namedQuery.getSingleResult());
			}
		}
		return librosCloudNeededList;
	}//getLibrosToDownload

	// Obtiene los Libros a eliminar
	@Override
	public List<LibroBus> getLibrosToDelete() {		
		// Loads each surplus row through manager, so the returned entities are managed and can go
		// straight to deleteOldLibro, whose remove needs a managed instance.
		if (librosBusIdList.isEmpty()) {
			System.out.println("------ No hay sobrantes en Libros del autobus -------");
		} else {
			downloadWindow.getLblDescargando().setText("Eliminando Libros...");
			for (Integer libroBusId : librosBusIdList) {
				TypedQuery<LibroBus> namedQuery = manager.createNamedQuery("LibroBus.findByIdLibro", LibroBus.class);
				namedQuery.setParameter("idLibro", libroBusId);		
				librosBusToDeleteList.add(namedQuery.getSingleResult());
			}
		}
		return librosBusToDeleteList;
	}//getLibrosToDelete
	
	//Obtiene las marcasLibrosCloudList
	@Override
	public List<MarcaLibroCloud> getMarcasLibrosCloud(){
		// Same order as librosCloudList, so index k here is the marca link for libro k there.
		return marcasLibrosCloudList;
	}//getMarcasLibrosCloud

	// Agrega los Libros faltantes
	@Override
	public LibroBus addNewLibro(LibroCloud libroCloud, MarcaLibroCloud marcaLibroCloud) {
		// The entity is returned even when the insert fails, so a non-null result does not show
		// that the row was saved.
		LibroBus libroBus = new LibroBus();
		try {
			libroBus.setIdLibro(libroCloud.getIdLibro());
			libroBus.setTituloLibro(libroCloud.getTituloLibro());
			libroBus.setNombreArchivoLibro(libroCloud.getNombreArchivoLibro());
			libroBus.setNombrePortadaLibro(libroCloud.getNombrePortadaLibro());
			// Drops the first 11 characters of the cloud path and adds the bus home folder. For
			// example, "/home/nube/Libros/a.pdf" becomes "/home/autobus/Libros/a.pdf". A path
			// shorter than 11 characters throws an exception the catch does not cover.
			libroBus.setLocacionArchivoLibro("/home/autobus/" + libroCloud.getLocacionArchivoLibro().substring(11));
			libroBus.setLocacionPortadaLibro("/home/autobus/" + libroCloud.getLocacionPortadaLibro().substring(11));
			libroBus.setSinopsisLibro(libroCloud.getSinopsisLibro());
			libroBus.setFechaAltaLibro(libroCloud.getFechaAltaLibro());
			// Start and end dates come from the marca link rather than the libro; impactos and
			// vistas start at zero.
			libroBus.setFechaInicioLibro(marcaLibroCloud.getFechaInicioLibro());
			libroBus.setFechaFinLibro(marcaLibroCloud.getFechaFinLibro());
			libroBus.setImpactosLibro(0);
			libroBus.setVistasLibro(0);

			//Comenzamos la transacción
			manager.getTransaction().begin();
			//Persistimos el objeto
			manager.persist(libroBus);
			//Realizamos Commit
			manager.getTransaction().commit();
		} catch (PersistenceException ex) {
			System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Libro en el autobús");
			ex.printStackTrace();
			// Rolls back only an open transaction, since JPA rollback on an inactive one throws
			// IllegalStateException.
			if (manager.getTransaction().isActive()) {
				manager.getTransaction().rollback();
			}
		}
		return libroBus;
	}//addNewLibro

	// Elimina los Libros sobrantes
	@Override
	public String deleteOldLibro(LibroBus libroBus) {
		String libro = null;
		try {
			// The title is read before the transaction starts, so it is returned even when the
			// remove fails.
			libro = libroBus.getTituloLibro();
			//Comenzamos la transacción
			manager.getTransaction().begin();
			//Removemos el objeto
			manager.remove(libroBus);
			//Realizamos Commit
			manager.getTransaction().commit();
		} catch (PersistenceException ex) {
			System.out.println("Ha ocurrido una excepcion sql eliminando un Libro sobrante en el autobús");
			ex.printStackTrace();
			if (manager.getTransaction().isActive()) {
				manager.getTransaction().rollback();
			}
		}
		return libro;
	}//deleteOldLibro

	// Actualiza los datos de los libros si se han editado en la nube
	@Override
	public List<LibroBus> updateLibros() {
		// i walks marcasLibrosCloudList in step with librosCloudList, which is why the skip path
		// advances it too.
		int i = 0;
		if (librosCloudList.isEmpty()) {
			System.out.println("------ No hay Libros en la nube -------");
		} else {
			downloadWindow.getLblDescargando().setText("Actualizando Libros...");
			for (LibroCloud libroCloud : librosCloudList) {
				try {
					// Titles, file names, synopsis and dates come from the cloud; file locations,
					// impactos and vistas are kept from this bus row.
					LibroBus libroBusTemp = manager.find(LibroBus.class, libroCloud.getIdLibro());
					// A row not on the bus yet is left to the next run, which adds it.
					if (libroBusTemp == null) {
						i++;
						continue;
					}

					// A fresh object is filled and merged, and merge copies its state onto the
					// managed row with the same id.
					LibroBus libroBus = new LibroBus();
					libroBus.setIdLibro(libroCloud.getIdLibro());
					libroBus.setTituloLibro(libroCloud.getTituloLibro());
					libroBus.setNombreArchivoLibro(libroCloud.getNombreArchivoLibro());
					libroBus.setNombrePortadaLibro(libroCloud.getNombrePortadaLibro());
					// Locations are kept as they are on the bus, because they hold the local paths
					// addNewLibro built from the cloud paths.
					libroBus.setLocacionArchivoLibro(libroBusTemp.getLocacionArchivoLibro());
					libroBus.setLocacionPortadaLibro(libroBusTemp.getLocacionPortadaLibro());
					libroBus.setSinopsisLibro(libroCloud.getSinopsisLibro());
					libroBus.setFechaAltaLibro(libroCloud.getFechaAltaLibro());
					libroBus.setFechaInicioLibro(marcasLibrosCloudList.get(i).getFechaInicioLibro());
					libroBus.setFechaFinLibro(marcasLibrosCloudList.get(i).getFechaFinLibro());
					// Unsent impactos stay for the next uploadImpactosLibros.
					libroBus.setImpactosLibro(libroBusTemp.getImpactosLibro());
					libroBus.setVistasLibro(libroBusTemp.getVistasLibro());
					i++;

					//Comenzamos la transacción
					manager.getTransaction().begin();
					//Mergeamos el objeto
					manager.merge(libroBus);
					//Realizamos Commit
					manager.getTransaction().commit();
				} catch (PersistenceException ex) {
					System.out.println("Ha ocurrido una excepcion sql actualizando un Libro en el autobús");
					ex.printStackTrace();
					if (manager.getTransaction().isActive()) {
						manager.getTransaction().rollback();
					}
				}
			}//For
		}//if
		// Returns the list loaded by compareLibros rather than the merged objects.
		return librosBusList;
	}//updateLibros

	// Actualiza la nube con las impactos realizados de Libros
	@Override
	public List<LibroBus> uploadImpactosLibros() {
		downloadWindow.getLblDescargando().setText("Insertando Impactos de Libros...");
		TypedQuery<LibroBus> query = manager.createQuery(jpql4, LibroBus.class);
		List<LibroBus> librosBusImpactsToUpload = new ArrayList<LibroBus>();
		librosBusImpactsToUpload = query.getResultList();
		for (LibroBus libroBus : librosBusImpactsToUpload) {
			try {
				ImpactoLibroCloud impactoLibroCloud = new ImpactoLibroCloud();
				// LibroCloud and AutobusCloud are built from ids only, as references for the new
				// impacto row; the bus id comes from the record compareLibros loaded.
				LibroCloud libroCloud = new LibroCloud(libroBus.getIdLibro());
				impactoLibroCloud.setIdLibro(libroCloud);
				AutobusCloud autobusCloud = new AutobusCloud(autobusLocalBus.getIdAutobus().getIdAutobus());
				impactoLibroCloud.setIdAutobus(autobusCloud);
				int impactos = libroBus.getImpactosLibro();
				impactoLibroCloud.setImpactosLibro(impactos);
				// Each uploaded row is stamped with the time it is sent, giving one impacto row
				// per libro per run.
				Date actualDate = new Date();
				impactoLibroCloud.setFechaImpactoLibro(actualDate);
				
				//Comenzamos la transacción
				manager2.getTransaction().begin();
				//Persistimos el objeto
				manager2.persist(impactoLibroCloud);
				//Realizamos Commit
				manager2.getTransaction().commit();

				libroBus.setImpactosLibro(0);
				//Comenzamos la transacción
				manager.getTransaction().begin();
				//Mergeamos el objeto
				manager.merge(libroBus);
				//Realizamos Commit
				manager.getTransaction().commit();
				
			} catch (PersistenceException ex) {
				System.out.println("Ha ocurrido una excepcion sql actualizando los impactos de un Libro en la nube");
				ex.printStackTrace();
				// Either manager may hold the open transaction, depending on which step failed, so
				// both are checked.
				if (manager.getTransaction().isActive()) {
					manager.getTransaction().rollback();
				}
				if (manager2.getTransaction().isActive()) {
					manager2.getTransaction().rollback();
				}
			}
		}//for
		// Entities that reached the reset step carry impactos 0 in the returned list.
		return librosBusImpactsToUpload;
	}//uploadImpactosLibros
}
