/*
 * Keeps the bus's song table in line with the cloud songs linked to this bus's brand, and sends
 * the bus's song impactos to the cloud. The constructor runs compareCanciones, which reads the
 * AutobusLocalBus row, keeps each cloud song whose MarcaCancionCloud links match the bus brand,
 * and stores which IDs exist only in the cloud and which only on the bus. getCancionesToDownload
 * and getCancionesToDelete turn those IDs into entities, which a caller passes one at a time to
 * addNewCancion and deleteOldCancion. updateCanciones and uploadImpactosCanciones work from the
 * stored lists and the local bus row. manager writes the bus database and manager2 the cloud, each
 * row in its own transaction.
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
import mx.com.jalretor.busupdatercloud.entities.bus.CancionBus;
import mx.com.jalretor.busupdatercloud.entities.bus.GeneroCancionBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.AutobusCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.CancionCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.ImpactoCancionCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaCancionCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class CancionDAO implements ICancionDAO {

    //Autobus
    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();
    /**
     * compareCanciones replaces this placeholder with the stored row, and uploadImpactosCanciones
     * reads its bus ID, so that method depends on the constructor having run.
     */
    AutobusLocalBus autobusLocalBus = new AutobusLocalBus();

    List<CancionBus> cancionesBusList = new ArrayList<>();
    List<CancionCloud> cancionesCloudList = new ArrayList<>();
    /**
     * This list is kept index-aligned with cancionesCloudList, because each add to one is paired
     * with an add to the other; entry k holds the date range for song k.
     */
    List<MarcaCancionCloud> marcasCancionesCloudList = new ArrayList<>();
    List<Integer> cancionesBusIdListTemp = new ArrayList<>();
    List<Integer> cancionesCloudIdListTemp = new ArrayList<>();
    List<Integer> cancionesBusIdListTemp2 = new ArrayList<>();
    List<Integer> cancionesCloudIdListTemp2 = new ArrayList<>();
    List<Integer> cancionesBusIdList = new ArrayList<>();
    List<Integer> cancionesCloudIdList = new ArrayList<>();
    List<CancionCloud> cancionesCloudNeededList = new ArrayList<>();
    List<CancionBus> cancionesBusToDeleteList = new ArrayList<>();

    String jpql = "SELECT c FROM AutobusLocalBus c";
    String jpql2 = "SELECT c FROM CancionBus c";
    String jpql3 = "SELECT c FROM CancionCloud c";
    /**
     * Selects only the songs that have impactos still waiting to be sent.
     */
    String jpql4 = "SELECT c FROM CancionBus c WHERE c.impactosCancion > 0";

    public CancionDAO() {
        compareCanciones();
    }

    @Override
    public void compareCanciones() {
        System.out.println("Comparando Canciones");
        downloadWindow.getLblDescargando().setText("Comparando Canciones...");
        //Tipos de Queries
        TypedQuery<AutobusLocalBus> query = manager.createQuery(jpql, AutobusLocalBus.class);
        TypedQuery<CancionBus> query2 = manager.createQuery(jpql2, CancionBus.class);
        TypedQuery<CancionCloud> query3 = manager2.createQuery(jpql3, CancionCloud.class);
        //Obtener datos del Autobus
        autobusLocalBus = query.getSingleResult();

        //Filtrar Canciones Correspondientes
        //Primero obtener todas las Canciones
        List<CancionCloud> cancionesCloudListTemp = query3.getResultList();
        //Se filtran las canciones por la marca del autobus
        for (CancionCloud cancionCloud : cancionesCloudListTemp) {
            // A song linked to the bus brand by two MarcaCancionCloud rows is added twice, once
            // per link, which keeps both lists the same length.
            for (MarcaCancionCloud marcaCancionCloud : cancionCloud.getMarcaCancionCloudList()) {
                // The brand of this bus is reached through the local row's AutobusBus, the same
                // path that AutobusDAO uses.
                if (marcaCancionCloud.getMarcaCloud().getIdMarca() == autobusLocalBus.getIdAutobus().getIdMarca().getIdMarca()) {
                    cancionesCloudList.add(cancionCloud);
                    marcasCancionesCloudList.add(marcaCancionCloud);
                }
            }
        }
        
        cancionesBusList = query2.getResultList();
        //Llenado de listas
        cancionesBusList.forEach((cancionBus) -> {
            cancionesBusIdListTemp.add(cancionBus.getIdCancion());
            cancionesBusIdListTemp2.add(cancionBus.getIdCancion());
        });

        cancionesCloudList.forEach((cancionCloud) -> {
            cancionesCloudIdListTemp.add(cancionCloud.getIdCancion());
            cancionesCloudIdListTemp2.add(cancionCloud.getIdCancion());
        });

        // Same set difference as for buses: bus IDs [10,11] and cloud IDs [11,12] leave [10] to
        // delete and [12] to download.
        cancionesBusIdListTemp.removeAll(cancionesCloudIdListTemp);
        cancionesCloudIdListTemp2.removeAll(cancionesBusIdListTemp2);

        cancionesBusIdList = cancionesBusIdListTemp;
        cancionesCloudIdList = cancionesCloudIdListTemp2;
    }

    @Override
    public List<CancionCloud> getCancionesToDownload() {
        if (cancionesCloudIdList.isEmpty()) {
            System.out.println("------ Todos las Canciones están actualizadas -------");
        } else {
            // The lookup runs outside any try, so an unknown ID throws out of this method.
            for (Integer cancionCloudId : cancionesCloudIdList) {
                TypedQuery<CancionCloud> namedQuery = manager2.createNamedQuery("CancionCloud.findByIdCancion", CancionCloud.class);
                namedQuery.setParameter("idCancion", cancionCloudId);
                // The needed list is not cleared first, so calling this method twice returns every
                // song twice.
                cancionesCloudNeededList.add(namedQuery.getSingleResult());
            }
        }
        return cancionesCloudNeededList;
    }

    @Override
    public List<CancionBus> getCancionesToDelete() {
        if (cancionesBusIdList.isEmpty()) {
            System.out.println("------ No hay sobrantes en Canciones del autobus -------");
        } else {
            downloadWindow.getLblDescargando().setText("Eliminando Canciones...");
            for (Integer cancionBusId : cancionesBusIdList) {
                TypedQuery<CancionBus> namedQuery = manager.createNamedQuery("CancionBus.findByIdCancion", CancionBus.class);
                namedQuery.setParameter("idCancion", cancionBusId);
                // Loaded through manager, so each entity is managed and can be passed straight to
                // deleteOldCancion.
                cancionesBusToDeleteList.add(namedQuery.getSingleResult());
            }
        }
        return cancionesBusToDeleteList;
    }

    @Override
    public List<MarcaCancionCloud> getMarcasCancionesCloud() {
        // Pairs by index with the songs from compareCanciones, giving the link a caller passes to
        // addNewCancion.
        return marcasCancionesCloudList;
    }

    /**
     * Copies one cloud song onto the bus, takes its date range from the brand link and starts both
     * counters at zero. It returns the built entity even when the persist was rolled back.
     */
    @Override
    public CancionBus addNewCancion(CancionCloud cancionCloud, MarcaCancionCloud marcaCancionCloud) {
        CancionBus cancionBus = new CancionBus();
        try {
            //Se agregan las Canciones en la cloud en la cancionBus
            cancionBus.setIdCancion(cancionCloud.getIdCancion());
            // The genre is set by ID only, as a reference to an existing genre row.
            GeneroCancionBus generoCancionBus = new GeneroCancionBus(cancionCloud.getIdGeneroCancion().getIdGeneroCancion());
            cancionBus.setIdGeneroCancion(generoCancionBus);
            cancionBus.setTituloCancion(cancionCloud.getTituloCancion());
            cancionBus.setArtista(cancionCloud.getArtista());
            cancionBus.setAlbum(cancionCloud.getAlbum());
            cancionBus.setNombreArchivoCancion(cancionCloud.getNombreArchivoCancion());
            // The first 11 characters of the cloud path are dropped and replaced by the local
            // base, so "/home/nube/Musica/a.mp3" becomes "/home/autobus/Musica/a.mp3". A path shorter
            // than 11 characters throws StringIndexOutOfBoundsException, which this catch does not
            // handle.
            cancionBus.setLocacionArchivoCancion("/home/autobus/" + cancionCloud.getLocacionArchivoCancion().substring(11));
            cancionBus.setFechaAltaCancion(cancionCloud.getFechaAltaCancion());
            cancionBus.setFechaInicioCancion(marcaCancionCloud.getFechaInicioCancion());
            cancionBus.setFechaFinCancion(marcaCancionCloud.getFechaFinCancion());
            cancionBus.setImpactosCancion(0);
            cancionBus.setVistasCancion(0);

            manager.getTransaction().begin();
            manager.persist(cancionBus);
            manager.getTransaction().commit();
        } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql agregando una nueva Cancion en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
        return cancionBus;
    }
    
    /**
     * The title is read before the remove, so it is returned even if the deletion fails.
     * cancionBus must be managed by manager, as the entities from getCancionesToDelete are.
     */
    @Override
    public String deleteOldCancion(CancionBus cancionBus) {
        String cancion = null;
        try {
                cancion = cancionBus.getTituloCancion();
                manager.getTransaction().begin();
                manager.remove(cancionBus);
                manager.getTransaction().commit();
            } catch (PersistenceException ex) {
                System.out.println("Ha ocurrido una excepcion sql eliminando una Cancion sobrante en el autobús");
                ex.printStackTrace();
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
        } 
        return cancion;
    }

    @Override
    public List<CancionBus> updateCanciones() {
        // i follows the position in cancionesCloudList so that marcasCancionesCloudList.get(i)
        // reads the link for the current song, and it advances on the skip path too.
        int i = 0;
        if (cancionesCloudList.isEmpty()) {
            System.out.println("------ No hay Canciones en la nube -------");
        } else {
            downloadWindow.getLblDescargando().setText("Actualizando Canciones...");
            for (CancionCloud cancionCloud : cancionesCloudList) {
                try {
                    //Se actualizan las Canciones del autobus con las nuevas de la cloud
                    CancionBus cancionBusTemp = manager.find(CancionBus.class, cancionCloud.getIdCancion());
                    // A row not on the bus yet is left to the next run, which adds it.
                    if (cancionBusTemp == null) {
                        i++;
                        continue;
                    }

                    CancionBus cancionBus = new CancionBus();
                    cancionBus.setIdCancion(cancionCloud.getIdCancion());

                    GeneroCancionBus generoCancionBus = new GeneroCancionBus(cancionCloud.getIdGeneroCancion().getIdGeneroCancion());
                    cancionBus.setIdGeneroCancion(generoCancionBus);
                    cancionBus.setTituloCancion(cancionCloud.getTituloCancion());
                    cancionBus.setArtista(cancionCloud.getArtista());
                    cancionBus.setAlbum(cancionCloud.getAlbum());
                    cancionBus.setNombreArchivoCancion(cancionCloud.getNombreArchivoCancion());
                    // The local path already on the bus is kept instead of being rebuilt from the
                    // cloud path.
                    cancionBus.setLocacionArchivoCancion(cancionBusTemp.getLocacionArchivoCancion());
                    cancionBus.setFechaAltaCancion(cancionCloud.getFechaAltaCancion());
                    cancionBus.setFechaInicioCancion(marcasCancionesCloudList.get(i).getFechaInicioCancion());
                    cancionBus.setFechaFinCancion(marcasCancionesCloudList.get(i).getFechaFinCancion()); 
                    // Unsent impactos stay for the next uploadImpactosCanciones.
                    cancionBus.setImpactosCancion(cancionBusTemp.getImpactosCancion());
                    cancionBus.setVistasCancion(cancionBusTemp.getVistasCancion());
                    
                    // i advances before the transaction, so a failed merge does not shift the
                    // dates of the songs that follow.
                    i++;

                    manager.getTransaction().begin();
                    manager.merge(cancionBus);
                    manager.getTransaction().commit();
                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando una Cancion en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // Returns the bus rows read during comparison, not the merged results.
        return cancionesBusList;
    }
    
    @Override
    public List<CancionBus> uploadImpactosCanciones() {
        downloadWindow.getLblDescargando().setText("Insertando Impactos de Canciones...");
        //Obtener Canciones que tengan impactos
        TypedQuery<CancionBus> query = manager.createQuery(jpql4, CancionBus.class);
        List<CancionBus> cancionesBusImpactsToUpload = new ArrayList<>();
        cancionesBusImpactsToUpload = query.getResultList();
        for (CancionBus cancionBus : cancionesBusImpactsToUpload) {
            try {
                //Insertar impactos en la base de datos central
                ImpactoCancionCloud impactoCancionCloud = new ImpactoCancionCloud();
               
                // The song and bus are set by ID only, as references to existing cloud rows.
                CancionCloud cancionCloud = new CancionCloud(cancionBus.getIdCancion());
                impactoCancionCloud.setIdCancion(cancionCloud);
                
                AutobusCloud autobusCloud = new AutobusCloud(autobusLocalBus.getIdAutobus().getIdAutobus());
                impactoCancionCloud.setIdAutobus(autobusCloud);
                
                int impactos = cancionBus.getImpactosCancion();

                impactoCancionCloud.setImpactosCancion(impactos);
                // Each upload is stamped with the time it is sent, not the time of the plays.
                Date actualDate = new Date();
                impactoCancionCloud.setFechaImpactoCancion(actualDate);

                // The cloud insert commits before the local counter is reset, so if the insert
                // fails the count stays on the bus and jpql4 selects the song again on the next
                // run.
                manager2.getTransaction().begin();
                manager2.persist(impactoCancionCloud);
                manager2.getTransaction().commit();

                //Despues ya se limpia el campo de impactosCancion
                cancionBus.setImpactosCancion(0);

                manager.getTransaction().begin();
                manager.merge(cancionBus);
                manager.getTransaction().commit();
            } catch (PersistenceException ex) {
                System.out.println("Ha ocurrido una excepcion sql actualizando los impactos de una Cancion en la nube");
                ex.printStackTrace();
                // Either manager may hold an open transaction at the point of failure, so both are
                // checked.
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                if (manager2.getTransaction().isActive()) {
                    manager2.getTransaction().rollback();
                }
            }
        }
        // Returns the songs that were processed; on each one that got this far, impactos are now
        // 0.
        return cancionesBusImpactsToUpload;
    }
}
