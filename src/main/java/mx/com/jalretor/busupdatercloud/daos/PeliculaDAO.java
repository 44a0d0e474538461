/*
 * Keeps the bus's local film catalogue in step with the cloud and sends local play counts
 * (impacts) back to the cloud. The constructor runs comparePeliculas. It reads the single local
 * bus row and keeps the cloud films linked to that bus's brand, together with the matching brand
 * links, in two parallel lists. It then splits film ids into those found only in the cloud and
 * those found only on the bus. Callers fetch films to download or delete, insert or remove them
 * one at a time, refresh existing rows with updatePeliculas and send pending impacts with
 * uploadImpactosPeliculas, all relying on the stored bus row and those lists.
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
import mx.com.jalretor.busupdatercloud.entities.bus.GeneroPeliculaBus;
import mx.com.jalretor.busupdatercloud.entities.bus.PeliculaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.AutobusCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.ImpactoPeliculaCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaPeliculaCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.PeliculaCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

/**
 * No method here resets the lists, and the two getters append to their result lists on every call,
 * so one instance serves one comparison.
 */
public class PeliculaDAO implements IPeliculaDAO{
    
    //variables de las peticiones
    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    /**
     * manager serves the bus-side entities and manager2 the cloud-side ones, including the impact
     * rows written in uploadImpactosPeliculas.
     */
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();
    /**
     * comparePeliculas replaces this with the stored bus row, and uploadImpactosPeliculas reads
     * its bus id, so the comparison must have run first (the constructor makes sure of this).
     */
    AutobusLocalBus autobusLocalBus = new AutobusLocalBus();
    
    //listas de los amnejadores de control de peliculas
    List<PeliculaBus> peliculasBusList = new ArrayList<>();
    List<PeliculaCloud> peliculasCloudList = new ArrayList<>();
    /**
     * Runs in parallel with peliculasCloudList: entry i is the brand link that caused film i to be
     * added, and updatePeliculas relies on that pairing.
     */
    List<MarcaPeliculaCloud> marcasPeliculasCloudList = new ArrayList<>();
    //variables para generar desface y saber diferencia entre ambas tablas en la parte de la nube
    List<Integer> peliculasBusIdListTemp = new ArrayList<>();
    List<Integer> peliculasCloudIdListTemp = new ArrayList<>();
    List<Integer> peliculasBusIdListTemp2 = new ArrayList<>();
    /**
     * The second copies stay whole, because removeAll changes the first copy of each side.
     */
    List<Integer> peliculasCloudIdListTemp2 = new ArrayList<>();
    //finalmente la lista de ids de peliculas que necesitan actualizacion
    List<Integer> peliculasBusIdList = new ArrayList<>();
    List<Integer> peliculasCloudIdList = new ArrayList<>();
    //lista de peliculas de la nube a traer que se necesitan actualizar
    List<PeliculaCloud> peliculasCloudNeededList = new ArrayList<>();
    //lista de peliculas del bus a eliminar
    List<PeliculaBus> peliculasBusToDeleteList = new ArrayList<>();
    String jpql = "SELECT c FROM AutobusLocalBus c";
    String jpql2 = "SELECT c FROM PeliculaBus c";
    String jpql3 = "SELECT c FROM PeliculaCloud c";
    /**
     * Selects only the local films that still have impacts waiting to be uploaded.
     */
    String jpql4 = "SELECT c FROM PeliculaBus c WHERE c.impactosPelicula > 0";
    
    //constructor
    public PeliculaDAO(){
        // Running the comparison here fills the lists and the bus row before any other method is
        // called; query exceptions propagate out of the constructor.
        comparePeliculas();
    }
    
    @Override
    public void comparePeliculas(){
        System.out.println("Comparando Peliculas");
        downloadWindow.getLblDescargando().setText("Comparando Peliculas...");
        //consultas necesarias para comparativa
        TypedQuery<AutobusLocalBus> query = manager.createQuery(jpql, AutobusLocalBus.class);
        TypedQuery<PeliculaBus> query2 = manager.createQuery(jpql2, PeliculaBus.class);
        TypedQuery<PeliculaCloud> query3 = manager2.createQuery(jpql3, PeliculaCloud.class);
        //objeto temporal de autobuslocalbus
        autobusLocalBus = query.getSingleResult();
        //obteniendo peliculas de ambas base
        List<PeliculaCloud> peliculasCloudListTemp = query3.getResultList();
        for(PeliculaCloud p : peliculasCloudListTemp){
            for(MarcaPeliculaCloud m : p.getMarcaPeliculaCloudList()){
                // Objects.equals compares the boxed ids by value. A film with two links to the
                // bus's brand is added twice, once with each link. For example, a film linked to
                // brands 1 and 2 on a bus of brand 2 is added once, with its brand-2 link.
                if(Objects.equals(m.getMarcaCloud().getIdMarca(),
                        autobusLocalBus.getIdAutobus().getIdMarca().getIdMarca())){
                    peliculasCloudList.add(p);
                    marcasPeliculasCloudList.add(m);
                }
            }
        }
        // Local films are loaded with no filter, so every local film takes part in the comparison.
        peliculasBusList = query2.getResultList();
        //comparando por ids la base de datos local y de la nube
        //generando las 4 listas de ids
        peliculasBusList.forEach(p -> {
            peliculasBusIdListTemp.add(p.getIdPelicula());
            peliculasBusIdListTemp2.add(p.getIdPelicula());
        });
        peliculasCloudList.forEach(p -> {
            peliculasCloudIdListTemp.add(p.getIdPelicula());
            peliculasCloudIdListTemp2.add(p.getIdPelicula());
        });
        //trabajando sobre esas 4 listas
        peliculasBusIdListTemp.removeAll(peliculasCloudIdListTemp);
        peliculasCloudIdListTemp2.removeAll(peliculasBusIdListTemp2);
        //guardando los valores de cada lista en las verdaderas listas de ids a actualizar
        peliculasBusIdList = peliculasBusIdListTemp;
        peliculasCloudIdList = peliculasCloudIdListTemp2;
    }
    
    @Override
    public List<PeliculaCloud> getPeliculasToDownload(){
        
        if(peliculasCloudIdList.isEmpty()){
            System.out.println("------ Todos las Peliculas están actualizados -------");
        }else{
            // Each missing id is fetched from the cloud with getSingleResult outside any try, so
            // an id that no longer exists stops the method.
            for(Integer id : peliculasCloudIdList){
                TypedQuery<PeliculaCloud> namedQuery = manager2
                    .createNamedQuery("PeliculaCloud.findByIdPelicula", PeliculaCloud.class);
                namedQuery.setParameter("idPelicula", id);
                peliculasCloudNeededList.add(namedQuery.getSingleResult()); 
            }
        }
        return peliculasCloudNeededList;
    }
    
    @Override
    public List<PeliculaBus> getPeliculasToDelete(){
        
        if(peliculasBusIdList.isEmpty()){
            System.out.println("------ No hay sobrantes en Peliculas del autobus -------");
        }else{
            downloadWindow.getLblDescargando().setText("Eliminando Peliculas...");
            for(Integer id : peliculasBusIdList){
                // The lookup runs on the local manager, so the returned films are managed there,
                // as deleteOldPelicula's remove requires.
                TypedQuery<PeliculaBus> namedQuery = manager
                    .createNamedQuery("PeliculaBus.findByIdPelicula", PeliculaBus.class);
                namedQuery.setParameter("idPelicula", id);
                peliculasBusToDeleteList.add(namedQuery.getSingleResult()); 
            }
        }
        return peliculasBusToDeleteList;
    }
    
    @Override
    public List<MarcaPeliculaCloud> getMarcasPeliculasCloud(){
        // Returns the live list, not a copy. Its entries line up by index with the brand-filtered
        // cloud films, not with the list from getPeliculasToDownload.
        return marcasPeliculasCloudList;
    }
    
    /**
     * Builds a local film row from a cloud film and the brand link that supplies its showing
     * dates, then persists it in its own transaction.
     */
    @Override
    public PeliculaBus addNewPelicula(PeliculaCloud peliculaCloud, MarcaPeliculaCloud marcaPeliculaCloud){
        //inicialización de nueva entidad a insertar
        PeliculaBus peliculaBus = new PeliculaBus();
        
        try{
            //vinculación de atributos de peliculacloud a pelicula bus
            peliculaBus.setIdPelicula(peliculaCloud.getIdPelicula());
            GeneroPeliculaBus generoPeliculaBus = new GeneroPeliculaBus(
                    peliculaCloud.getIdGeneroPelicula().getIdGeneroPelicula()
            );
            peliculaBus.setIdGeneroPelicula(generoPeliculaBus);
            peliculaBus.setTituloPelicula(peliculaCloud.getTituloPelicula());
            peliculaBus.setNombreArchivoPelicula(peliculaCloud.getNombreArchivoPelicula());
            peliculaBus.setNombrePortadaPelicula(peliculaCloud.getNombrePortadaPelicula());
            // The bus path is "/home/autobus/" plus the cloud location without its first 11
            // characters. A location shorter than that throws StringIndexOutOfBoundsException,
            // which the PersistenceException catch does not handle.
            peliculaBus.setLocacionArchivoPelicula(
                    "/home/autobus/" + peliculaCloud.getLocacionArchivoPelicula().substring(11)
            );
            peliculaBus.setLocacionPortadaPelicula(
                    "/home/autobus/" + peliculaCloud.getLocacionPortadaPelicula().substring(11)
            );
            peliculaBus.setSinopsisPelicula(peliculaCloud.getSinopsisPelicula());
            peliculaBus.setDuracionPelicula(peliculaCloud.getDuracionPelicula());
            peliculaBus.setFechaAltaPelicula(peliculaCloud.getFechaAltaPelicula());
            // The start and end dates come from the brand link, not from the film itself.
            peliculaBus.setFechaInicioPelicula(marcaPeliculaCloud.getFechaInicioPelicula());
            peliculaBus.setFechaFinPelicula(marcaPeliculaCloud.getFechaFinPelicula());
            // Counters start at zero, so a new film is not picked up by uploadImpactosPeliculas
            // until it gains impacts.
            peliculaBus.setImpactosPelicula(0);
            peliculaBus.setVistasPelicula(0);
            //inicio transaccion
            manager.getTransaction().begin();
            manager.persist(peliculaBus);
            //cierre y comprobación de transacción
            manager.getTransaction().commit();
        }catch(PersistenceException ex){
            System.out.println("Ha ocurrido una excepcion sql agregando una nueva Pelicula en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
        
        // The same entity is returned whether or not persist succeeded.
        return peliculaBus;
    }
    
    @Override
    public String deleteOldPelicula(PeliculaBus peliculaBus){
        // This stays null only when the film has no title.
        String pelicula = null;
        
        try{
            // The title is read before the removal, so it is still returned when the removal
            // fails.
            pelicula = peliculaBus.getTituloPelicula();
            //inicio transaccion
            manager.getTransaction().begin();
            manager.remove(peliculaBus);
            //cierre y comprobación de transacción
            manager.getTransaction().commit();
        }catch(PersistenceException ex){
            System.out.println("Ha ocurrido una excepcion sql eliminando una Pelicula sobrante en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
        
        return pelicula;
    }
    
    @Override
    public List<PeliculaBus> updatePeliculas(){
        // i indexes marcasPeliculasCloudList and has to advance once for every cloud film so that
        // it stays aligned with the loop.
        int i = 0;
        
        //si la lista trae peliculas, vamos a actualizar
        if(peliculasCloudList.isEmpty()){
            System.out.println("------ No hay Peliculas en la nube -------");
        }else{
            downloadWindow.getLblDescargando().setText("Actualizando Peliculas...");
            for(PeliculaCloud peliculaCloud: peliculasCloudList){
                
                try{
                    //extraemos los datos almacenados de nuestro estado actual
                    PeliculaBus peliculaBusTemp = manager
                            .find(PeliculaBus.class, peliculaCloud.getIdPelicula());
                    // A row not on the bus yet is left to the next run, which adds it.
                    if (peliculaBusTemp == null) {
                        // i still advances on a skip. For example, with cloud films [A,B] and A
                        // missing locally, i becomes 1 and B reads link 1.
                        i++;
                        continue;
                    }
                    //inicialización de nueva entidad en blanco para actualizar en el bus
                    PeliculaBus peliculaBus = new PeliculaBus();
                    //vinculación de atributos de peliculacloud a pelicula bus
                    peliculaBus.setIdPelicula(peliculaCloud.getIdPelicula());
                    GeneroPeliculaBus generoPeliculaBus = new GeneroPeliculaBus(
                            peliculaCloud.getIdGeneroPelicula().getIdGeneroPelicula()
                    );
                    peliculaBus.setIdGeneroPelicula(generoPeliculaBus);
                    peliculaBus.setTituloPelicula(peliculaCloud.getTituloPelicula());
                    peliculaBus.setNombreArchivoPelicula(peliculaCloud.getNombreArchivoPelicula());
                    peliculaBus.setNombrePortadaPelicula(peliculaCloud.getNombrePortadaPelicula());
                    // File locations, the view count and unsent impacts are kept from the local
                    // row. Only cloud metadata and brand dates overwrite it.
                    peliculaBus.setLocacionArchivoPelicula(peliculaBusTemp.getLocacionArchivoPelicula());
                    peliculaBus.setLocacionPortadaPelicula(peliculaBusTemp.getLocacionPortadaPelicula());
                    peliculaBus.setSinopsisPelicula(peliculaCloud.getSinopsisPelicula());
                    peliculaBus.setDuracionPelicula(peliculaCloud.getDuracionPelicula());
                    peliculaBus.setFechaAltaPelicula(peliculaCloud.getFechaAltaPelicula());
                    // Entry i is the brand link collected together with this film in
                    // comparePeliculas.
                    peliculaBus.setFechaInicioPelicula(marcasPeliculasCloudList.get(i).getFechaInicioPelicula());
                    peliculaBus.setFechaFinPelicula(marcasPeliculasCloudList.get(i).getFechaFinPelicula());
                    peliculaBus.setImpactosPelicula(peliculaBusTemp.getImpactosPelicula());
                    peliculaBus.setVistasPelicula(peliculaBusTemp.getVistasPelicula());
                    // i advances only after both dates have been read from the current link.
                    i++;
                    //inicio transaccion
                    manager.getTransaction().begin();
                    // merge copies the new values onto the stored row that has the same id.
                    manager.merge(peliculaBus);
                    manager.getTransaction().commit();
                }catch(PersistenceException ex){
                    System.out.println("Ha ocurrido una excepcion sql actualizando una Pelicula en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // Returns the local films as read in comparePeliculas, not their updated state.
        return peliculasBusList;
    }
    
    @Override
    public List<PeliculaBus> uploadImpactosPeliculas(){
        downloadWindow.getLblDescargando().setText("Insertando Impactos de Peliculas...");
        //preparando consulta para traer las películas con impacto mayor a cero de la base local
        TypedQuery<PeliculaBus> query = manager.createQuery(jpql4, PeliculaBus.class);
        List<PeliculaBus> peliculasBusImpactsToUpload = new ArrayList<>();
        //ejecución de consulta
        peliculasBusImpactsToUpload = query.getResultList();
        for(PeliculaBus peliculaBus : peliculasBusImpactsToUpload){
            
            try{
                ImpactoPeliculaCloud impactoPeliculaCloud = new ImpactoPeliculaCloud();
                // The cloud impact row points to the film and the bus through entities built from
                // their ids alone.
                PeliculaCloud peliculaCloud = new PeliculaCloud(peliculaBus.getIdPelicula());
                impactoPeliculaCloud.setIdPelicula(peliculaCloud);
                // Uses the bus row stored by comparePeliculas.
                AutobusCloud autobusCloud = new AutobusCloud(autobusLocalBus.getIdAutobus().getIdAutobus());
                impactoPeliculaCloud.setIdAutobus(autobusCloud);
                int impactos = peliculaBus.getImpactosPelicula();
                impactoPeliculaCloud.setImpactosPelicula(impactos);
                // Each impact row is stamped with the time of the upload.
                Date actualDate = new Date();
                impactoPeliculaCloud.setFechaImpactoPelicula(actualDate);
                //inicio transaccion
                manager2.getTransaction().begin();
                manager2.persist(impactoPeliculaCloud);
                //cierre y comprobación de transacción
                manager2.getTransaction().commit();
                //aqui actualizaremos el campo de impactosPelicula a 0
                //despues de subir el impactoPeliculaCloud
                peliculaBus.setImpactosPelicula(0);
                //inicio transaccion
                manager.getTransaction().begin();
                // The zeroed count is written back in a separate local transaction.
                manager.merge(peliculaBus);
                //cierre y comprobación de transacción
                manager.getTransaction().commit();
            }catch(PersistenceException ex){
                System.out.println("Ha ocurrido una excepcion sql actualizando los impactos de una Pelicula en la nube");
                ex.printStackTrace();
                // Either transaction may still be open when the exception arrives, so each one is
                // rolled back on its own check.
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                if (manager2.getTransaction().isActive()) {
                    manager2.getTransaction().rollback();
                }
            }
        }
        // Returned films carry zero impacts where the cloud commit succeeded; the others keep
        // their counts.
        return peliculasBusImpactsToUpload;
    }
    
}
