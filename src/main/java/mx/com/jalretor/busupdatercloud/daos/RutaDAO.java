/*
 * Syncs the bus's routes with the cloud routes of the bus's brand. The constructor runs
 * compareRutas, which reads the single local bus, all local routes and that brand's cloud routes,
 * then splits their ids into bus-only and cloud-only lists. addNewRutas inserts the cloud-only
 * routes locally, deleteOldRutas removes the bus-only ones after clearing the current route, and
 * updateRutas merges every cloud route of the brand over the local copy. All three read the fields
 * set by compareRutas, so they act on the state at construction time, and each write has its own
 * transaction.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;
import mx.com.jalretor.busupdatercloud.entities.bus.MarcaBus;
import mx.com.jalretor.busupdatercloud.entities.bus.RutaBus;
import mx.com.jalretor.busupdatercloud.entities.bus.TipoRutaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.RutaCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class RutaDAO implements IRutaDAO{


    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();
    /**
     * Both full lists are kept: updateRutas walks rutasCloudList and returns rutasBusList.
     */
    List<RutaBus> rutasBusList = new ArrayList<>();
    List<RutaCloud> rutasCloudList = new ArrayList<>();
    /**
     * Each side gets two identical id copies because removeAll changes the list it runs on. One
     * copy is cut down, and the other is passed as the argument for the opposite side.
     */
    List<Integer> rutasBusIdListTemp = new ArrayList<>();
    List<Integer> rutasCloudIdListTemp = new ArrayList<>();
    List<Integer> rutasBusIdListTemp2 = new ArrayList<>();
    List<Integer> rutasCloudIdListTemp2 = new ArrayList<>();
    /**
     * After compareRutas, these hold the bus-only ids (to delete) and the cloud-only ids (to
     * insert).
     */
    List<Integer> rutasBusIdList = new ArrayList<>();
    List<Integer> rutasCloudIdList = new ArrayList<>();
    List<RutaCloud> rutasCloudNeededList = new ArrayList<>();
    List<RutaBus> rutasBusToDeleteList = new ArrayList<>();

    String jpql = "SELECT c FROM AutobusLocalBus c";
    String jpql2 = "SELECT c FROM RutaBus c";
    /**
     * Cloud routes are limited to the local bus's brand, so local routes of any other brand end up
     * in the delete list.
     */
    String jpql3 = "SELECT c FROM RutaCloud c WHERE c.idMarca.idMarca = :idMarca";

    public RutaDAO(){
        compareRutas();
    }

    @Override
    public void compareRutas(){
        System.out.println("Comparando Rutas");
        downloadWindow.getLblDescargando().setText("Comparando Rutas...");
        TypedQuery<AutobusLocalBus> query1 = manager.createQuery(jpql, AutobusLocalBus.class);
        TypedQuery<RutaBus> query2 = manager.createQuery(jpql2, RutaBus.class);
        TypedQuery<RutaCloud> query3 = manager2.createQuery(jpql3, RutaCloud.class);

        // This new instance is replaced by the query result on the next step.
        AutobusLocalBus autobusLocalBus = new AutobusLocalBus();

        autobusLocalBus = query1.getSingleResult();

        // Throws before any list is read if the bus table is empty or holds more than one row.
        query3.setParameter("idMarca", autobusLocalBus.getIdAutobus().getIdMarca().getIdMarca());

        rutasBusList = query2.getResultList();

        rutasCloudList = query3.getResultList();

        // With bus routes [1,2,3] and cloud routes [2,3,4], both bus copies hold 1,2,3 and both
        // cloud copies hold 2,3,4.
        rutasBusList.forEach((ruta) -> {
            rutasBusIdListTemp.add(ruta.getIdRuta());
            rutasBusIdListTemp2.add(ruta.getIdRuta());
        });

        rutasCloudList.forEach((ruta) -> {
            rutasCloudIdListTemp.add(ruta.getIdRuta());
            rutasCloudIdListTemp2.add(ruta.getIdRuta());
        });

        // ids only on the bus (to delete) and ids only in the cloud (to insert)
        rutasBusIdListTemp.removeAll(rutasCloudIdListTemp);

        // Continuing the example, the bus copy keeps [1] and this cloud copy keeps [4]. removeAll
        // drops every occurrence of a matching id.
        rutasCloudIdListTemp2.removeAll(rutasBusIdListTemp2);

        // A plain reference assignment: the result lists are the trimmed temp lists themselves.
        rutasBusIdList = rutasBusIdListTemp;

        rutasCloudIdList = rutasCloudIdListTemp2;
    }

    @Override
    public List<RutaCloud> addNewRutas(){
        if(rutasCloudIdList.isEmpty()){
            System.out.println("------ Todas las Rutas están actualizadas -------");
        }
        else{
            downloadWindow.getLblDescargando().setText("Insertando Rutas...");
            for(Integer rutaCloudId: rutasCloudIdList){
                // Each id is reloaded by named query. getSingleResult sits outside the try, so a
                // route that cannot be found ends the method with an exception.
                TypedQuery<RutaCloud> namedQuery = manager2.createNamedQuery("RutaCloud.findByIdRuta", RutaCloud.class);
                namedQuery.setParameter("idRuta", rutaCloudId);
                rutasCloudNeededList.add(namedQuery.getSingleResult());
            }
            if(rutasCloudNeededList != null){
                for(RutaCloud rutaCloud: rutasCloudNeededList){
                    try{
                        RutaBus rutaBus = new RutaBus();
                        rutaBus.setIdRuta(rutaCloud.getIdRuta());
                        // The brand and route type are new instances that carry only the cloud
                        // ids, and they serve as references to the local rows with those ids.
                        MarcaBus marcaBus = new MarcaBus(rutaCloud.getIdMarca().getIdMarca());
                        rutaBus.setIdMarca(marcaBus);
                        TipoRutaBus tipoRutaBus = new TipoRutaBus(rutaCloud.getIdTipoRuta().getIdTipoRuta());
                        rutaBus.setIdTipoRuta(tipoRutaBus);
                        rutaBus.setOrigen(rutaCloud.getOrigen());
                        rutaBus.setDestino(rutaCloud.getDestino());
                        rutaBus.setDuracionRuta(rutaCloud.getDuracionRuta());

                        // One transaction per route, so a failed insert is rolled back and the
                        // remaining routes are still inserted.
                        manager.getTransaction().begin();
                        manager.persist(rutaBus);
                        manager.getTransaction().commit();
                    }
                    catch(PersistenceException ex){
                        System.out.println("Ha ocurrido una excepcion sql agregando una nueva Ruta en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // Returns the routes fetched from the cloud for insertion, including any whose insert
        // failed.
        return rutasCloudNeededList;
    }

    @Override
    public List<RutaBus> deleteOldRutas(){
        if(rutasBusIdList.isEmpty()){
            System.out.println("------ No hay sobrantes en Rutas del autobús -------");
        }
        else{
            downloadWindow.getLblDescargando().setText("Eliminando Rutas...");
            for(Integer rutaBusId: rutasBusIdList){
                TypedQuery<RutaBus> namedQuery = manager.createNamedQuery("RutaBus.findByIdRuta", RutaBus.class);
                namedQuery.setParameter("idRuta", rutaBusId);
                // As in addNewRutas, the lookup sits outside the try, so an id that cannot be
                // found throws out of the method.
                rutasBusToDeleteList.add(namedQuery.getSingleResult());
            }
            if(rutasBusToDeleteList != null){
                // The current-route row is cleared before any route is removed, whenever at least
                // one route was found for deletion.
                RutaActualDAO rutaActualDAO = new RutaActualDAO();
                rutaActualDAO.deleteAllRutaActual();
                for(RutaBus rutaBus: rutasBusToDeleteList){
                    try{
                        manager.getTransaction().begin();
                        manager.remove(rutaBus);
                        manager.getTransaction().commit();
                    }
                    catch(PersistenceException ex){
                        System.out.println("Ha ocurrido una excepcion sql eliminando una Ruta sobrante en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // Returns the routes chosen for deletion, including any whose removal failed.
        return rutasBusToDeleteList;
    }

    @Override
    public List<RutaBus> updateRutas(){
        if(rutasCloudList.isEmpty()){
            System.out.println("------ No hay Rutas en la nube -------");
        }
        else{
            downloadWindow.getLblDescargando().setText("Actualizando Rutas...");
            // Walks the cloud list read in compareRutas, so routes just inserted by addNewRutas
            // are merged again with the same values.
            for(RutaCloud ruta: rutasCloudList){
                try{
                    RutaBus rutaBus = new RutaBus();
                    rutaBus.setIdRuta(ruta.getIdRuta());
                    MarcaBus marcaBus = new MarcaBus(ruta.getIdMarca().getIdMarca());
                    rutaBus.setIdMarca(marcaBus);
                    TipoRutaBus tipoRutaBus = new TipoRutaBus(ruta.getIdTipoRuta().getIdTipoRuta());
                    rutaBus.setIdTipoRuta(tipoRutaBus);
                    rutaBus.setOrigen(ruta.getOrigen());
                    rutaBus.setDestino(ruta.getDestino());
                    rutaBus.setDuracionRuta(ruta.getDuracionRuta());

                    manager.getTransaction().begin();
                    // merge updates the local row with the same id, or inserts one if none exists,
                    // so this also covers ids missing on the bus.
                    manager.merge(rutaBus);
                    manager.getTransaction().commit();
                }
                catch(PersistenceException ex){
                    System.out.println("Ha ocurrido una excepcion sql actualizando la Ruta en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // Returns the local list read in compareRutas, which does not reflect routes added or
        // removed since.
        return rutasBusList;
    }
}
