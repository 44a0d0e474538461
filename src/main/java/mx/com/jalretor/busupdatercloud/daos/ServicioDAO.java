/*
 * Syncs the bus's local service table with the cloud's, with no brand filter. Construction runs
 * compareServicios, which loads both tables and stores the ids found only on the bus and only in
 * the cloud in instance fields. addNewServicios then fetches and inserts the cloud-only services,
 * deleteOldServicios fetches and removes the bus-only ones, and updateServicios rewrites the
 * services present on both sides. Each write runs in its own transaction on manager, while cloud
 * reads go through manager2.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.CategoriaServicioBus;
import mx.com.jalretor.busupdatercloud.entities.bus.EstadoServicioBus;
import mx.com.jalretor.busupdatercloud.entities.bus.ServicioBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.ServicioCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class ServicioDAO implements IServicioDAO{
    
    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();
    
    List<ServicioBus> serviciosBusList = new ArrayList<>();
    List<ServicioCloud> serviciosCloudList = new ArrayList<>();
    /**
     * Ids are collected twice per side because removeAll changes its own list, and the untouched
     * copies serve as the arguments for the opposite difference.
     */
    List<Integer> serviciosBusIdListTemp = new ArrayList<>();
    List<Integer> serviciosCloudIdListTemp = new ArrayList<>();
    List<Integer> serviciosBusIdListTemp2 = new ArrayList<>();
    List<Integer> serviciosCloudIdListTemp2 = new ArrayList<>();
    List<Integer> serviciosBusIdList = new ArrayList<>();
    List<Integer> serviciosCloudIdList = new ArrayList<>();
    List<ServicioCloud> serviciosCloudNeededList = new ArrayList<>();
    List<ServicioBus> serviciosBusToDeleteList = new ArrayList<>();
    String jpql = "SELECT c FROM ServicioBus c";
    String jpql2 = "SELECT c FROM ServicioCloud c";
    
    /**
     * The comparison runs once here, so the id lists are ready before any other method is called.
     */
    public ServicioDAO(){
        
        compareServicios();
        
    }

    @Override
    public void compareServicios() {
        System.out.println("Comparando Servicios");
        downloadWindow.getLblDescargando().setText("Comparando Servicios...");
        TypedQuery<ServicioBus> query = manager.createQuery(jpql, ServicioBus.class);
        TypedQuery<ServicioCloud> query2 = manager2.createQuery(jpql2, ServicioCloud.class);
        
        serviciosBusList = query.getResultList();
        serviciosCloudList = query2.getResultList();
        
        serviciosBusList.forEach((ServicioBus servicioBus) -> {
            serviciosBusIdListTemp.add(servicioBus.getIdServicio());
            serviciosBusIdListTemp2.add(servicioBus.getIdServicio());
        });
        
        serviciosCloudList.forEach((ServicioCloud servicioCloud) -> {
            serviciosCloudIdListTemp.add(servicioCloud.getIdServicio());
            serviciosCloudIdListTemp2.add(servicioCloud.getIdServicio());
        });

        // Example: bus ids [5, 6] and cloud ids [6, 7] leave [5] as the services to delete and [7]
        // as the services to insert.
        serviciosBusIdListTemp.removeAll(serviciosCloudIdListTemp);
        serviciosCloudIdListTemp2.removeAll(serviciosBusIdListTemp2);
        
        serviciosBusIdList = serviciosBusIdListTemp;
        serviciosCloudIdList = serviciosCloudIdListTemp2;
    }

    @Override
    public List<ServicioCloud> addNewServicios() {
        
        if (serviciosCloudIdList.isEmpty()) {
        System.out.println("------ Todos los Servicios están actualizados -------");
        } else {
            downloadWindow.getLblDescargando().setText("Insertando Servicios...");
            // Each missing id is fetched again from the cloud. getSingleResult throws if an id
            // does not match exactly one row, and because all fetches come first, that exception
            // leaves the method before any insert is made.
            for (Integer servicioCloudId : serviciosCloudIdList) {
                TypedQuery<ServicioCloud> namedQuery = manager2.createNamedQuery("ServicioCloud.findByIdServicio",
                        ServicioCloud.class);
                namedQuery.setParameter("idServicio", servicioCloudId);
                serviciosCloudNeededList.add(namedQuery.getSingleResult());
            }
            if (serviciosCloudNeededList != null) {
            // Each service is inserted and committed separately, so a failure rolls back only that
            // one and the loop moves on. The whole fetched list is returned whether or not each
            // insert succeeded.
            for (ServicioCloud servicioCloud : serviciosCloudNeededList) {
            try {
                ServicioBus servicioBus = new ServicioBus();
                servicioBus.setIdServicio(servicioCloud.getIdServicio());
                // Category and state are referenced by new entities that hold only the cloud ids.
                CategoriaServicioBus categoriaServicioBus = new CategoriaServicioBus(servicioCloud.getIdCategoriaServicio().
                        getIdCategoriaServicio());
                servicioBus.setIdCategoriaServicio(categoriaServicioBus);
                servicioBus.setNombreServicio(servicioCloud.getNombreServicio());
                EstadoServicioBus estadoServicioBus = new EstadoServicioBus(servicioCloud.getIdEstadoServicio().
                        getIdEstadoServicio());
                servicioBus.setIdEstadoServicio(estadoServicioBus);
                manager.getTransaction().begin();
                manager.persist(servicioBus);
                manager.getTransaction().commit();
                
            } catch (PersistenceException ex) {
                System.out.println("Ha ocurrido una excepcion sql agregando un nuevo "
                        + "Estado Autobus en el autobús");
                ex.printStackTrace();
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
            }
        }
    }
        }
        return serviciosCloudNeededList;
    }

    @Override
    public List<ServicioBus> deleteOldServicios() {
        
        if (serviciosBusIdList.isEmpty()) {
            System.out.println("------ No hay sobrantes en Servicios del autobus -------");
        } else {
            downloadWindow.getLblDescargando().setText("Eliminando Servicios...");
        // Rows are fetched through manager, so they are managed entities that remove accepts, and
        // every fetch happens before any removal.
        for (Integer servicioBusId : serviciosBusIdList) {
            TypedQuery<ServicioBus> namedQuery = manager.createNamedQuery("ServicioBus.findByIdServicio",
                    ServicioBus.class);
            namedQuery.setParameter("idServicio", servicioBusId);
            serviciosBusToDeleteList.add(namedQuery.getSingleResult());
        }
        if (serviciosBusToDeleteList != null) {
            // Each removal commits on its own, so a failure rolls back only that service, and the
            // returned list still contains it.
            for (ServicioBus servicioBus : serviciosBusToDeleteList) {
            try {
                manager.getTransaction().begin();
                manager.remove(servicioBus);
                manager.getTransaction().commit();

            } catch (PersistenceException ex) {
                System.out.println("Ha ocurrido una excepcion sql eliminando un "
                        + "Estado Autobus sobrante en el autobús");
                ex.printStackTrace();
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
            }
        }
        }
        }
        return serviciosBusToDeleteList;
    }

    /**
     * Rewrites each service found on both sides from the cloud row by merging a fresh entity with
     * the same id in its own transaction. Returns the bus list loaded during the comparison.
     */
    @Override
    public List<ServicioBus> updateServicios() {
        if (serviciosCloudList.isEmpty()) {
            System.out.println("------ No hay Servicios en la nube -------");
        } else {
            downloadWindow.getLblDescargando().setText("Actualizando Servicios...");
            for (ServicioCloud servicioCloud : serviciosCloudList) {
                try {
                    ServicioBus servicioBusTemp = manager.find(ServicioBus.class, servicioCloud.getIdServicio());
                    // A row not on the bus yet is left to the next run, which adds it.
                    if (servicioBusTemp == null) {
                        continue;
                    }
                    ServicioBus servicioBus = new ServicioBus();
                    servicioBus.setIdServicio(servicioCloud.getIdServicio());
                    CategoriaServicioBus categoriaServicioBus = new CategoriaServicioBus(servicioCloud.getIdCategoriaServicio().
                            getIdCategoriaServicio());
                    servicioBus.setIdCategoriaServicio(categoriaServicioBus);
                    servicioBus.setNombreServicio(servicioCloud.getNombreServicio());
                    // The service state is kept from the bus row, while the category and name
                    // follow the cloud.
                    EstadoServicioBus estadoServicioBus = new EstadoServicioBus(servicioBusTemp.getIdEstadoServicio().getIdEstadoServicio());
                    servicioBus.setIdEstadoServicio(estadoServicioBus);
                    manager.getTransaction().begin();
                    // Merge copies the new entity's whole mapped state onto the stored row with
                    // that id.
                    manager.merge(servicioBus);
                    manager.getTransaction().commit();
                    
                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando un Servicio en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        return serviciosBusList;
    }
    
    
}
