/*
 * Keeps the bus's EstadoServicioBus table matching the cloud's EstadoServicioCloud table,
 * comparing the two by ID. The constructor reads both tables once, with manager for the bus side
 * and manager2 for the cloud side. It leaves two ID lists: bus IDs absent from the cloud and cloud
 * IDs absent from the bus. addNewEstadosServicio inserts the cloud-only rows,
 * deleteOldEstadosServicio removes the bus-only rows, and updateEstadosServicio writes every cloud
 * row's values over the bus copy. Each write has its own transaction, so a failing row is logged
 * and rolled back while the loop moves on.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.EstadoServicioBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.EstadoServicioCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class EstadoServicioDAO implements IEstadoServicioDAO {

    DownloadWindow downloadWindow;

    JPAConnection jpa;
    EntityManager manager;
    /**
     * manager2 is only ever queried, for cloud rows; every insert, delete and merge goes through
     * manager.
     */
    EntityManager manager2;

    List<EstadoServicioBus> estadosServicioBusList;
    List<EstadoServicioCloud> estadosServicioCloudList;
    /**
     * Each side's IDs are held twice because removeAll changes the list it is called on:
     * estadosServicioBusIdListTemp and estadosServicioCloudIdListTemp2 get trimmed, while the
     * other two stay whole so they can be subtracted.
     */
    List<Integer> estadosServicioBusIdListTemp;
    List<Integer> estadosServicioCloudIdListTemp;
    List<Integer> estadosServicioBusIdListTemp2;
    List<Integer> estadosServicioCloudIdListTemp2;
    /**
     * After compareEstadosServicio these refer to the trimmed temp lists themselves, not copies:
     * bus-only IDs to delete and cloud-only IDs to insert.
     */
    List<Integer> estadosServicioBusIdList;
    List<Integer> estadosServicioCloudIdList;
    List<EstadoServicioCloud> estadosServicioCloudNeededList;
    List<EstadoServicioBus> estadosServicioBusToDeleteList;

    String jpql;
    String jpql2;

    public EstadoServicioDAO() {

        downloadWindow = DownloadWindow.returnDownloadWindow();

        jpa = JPAConnection.returnJPAConnection();
        manager = jpa.getManager();
        manager2 = jpa.getManager2();

        estadosServicioBusList = new ArrayList<>();
        estadosServicioCloudList = new ArrayList<>();
        estadosServicioBusIdListTemp = new ArrayList<>();
        estadosServicioCloudIdListTemp = new ArrayList<>();
        estadosServicioBusIdListTemp2 = new ArrayList<>();
        estadosServicioCloudIdListTemp2 = new ArrayList<>();
        estadosServicioBusIdList = new ArrayList<>();
        estadosServicioCloudIdList = new ArrayList<>();
        estadosServicioCloudNeededList = new ArrayList<>();
        estadosServicioBusToDeleteList = new ArrayList<>();

        jpql = "SELECT c FROM EstadoServicioBus c";
        jpql2 = "SELECT c FROM EstadoServicioCloud c";

        // The comparison runs here so the ID lists and the cloud snapshot are filled before any
        // add, delete or update call; those methods rely on them instead of reading the whole
        // tables again.
        compareEstadosServicio();
    }

    @Override
    public void compareEstadosServicio() {

        System.out.println("Comparando Estados Servicio");
        downloadWindow.getLblDescargando().setText("Comparando Estados Servicio...");

        TypedQuery<EstadoServicioBus> query = manager.createQuery(jpql, EstadoServicioBus.class);
        TypedQuery<EstadoServicioCloud> query2 = manager2.createQuery(jpql2, EstadoServicioCloud.class);

        estadosServicioBusList = query.getResultList();
        estadosServicioCloudList = query2.getResultList();

        //Guardar todos los IDs de los estados servicio en una lista temporal. Al final se remuevan los que coincidan.
        estadosServicioBusList.forEach((estadoServicioBus) -> {
            estadosServicioBusIdListTemp.add(estadoServicioBus.getIdEstadoServicio());
            //Agregar el mismo valor a otra lista para no sobreescribir los valores
            estadosServicioBusIdListTemp2.add(estadoServicioBus.getIdEstadoServicio());
        });
        estadosServicioCloudList.forEach((estadoServicioCloud) -> {
            estadosServicioCloudIdListTemp.add(estadoServicioCloud.getIdEstadoServicio());
            //Agregar el mismo valor a otra lista para no sobreescribir los valores
            estadosServicioCloudIdListTemp2.add(estadoServicioCloud.getIdEstadoServicio());
        });

        //Se remueven los IDs coincidentes
        estadosServicioBusIdListTemp.removeAll(estadosServicioCloudIdListTemp);
        // Set differences, where removeAll drops every occurrence of a shared ID. With bus IDs 1,
        // 2, 3 and cloud IDs 2, 3, 4, the line above leaves 1 to delete and this one leaves 4 to
        // insert; subtracting the already trimmed list [1] here would instead leave 2, 3, 4.
        estadosServicioCloudIdListTemp2.removeAll(estadosServicioBusIdListTemp2);

        //Igualar las listas de IDs
        estadosServicioBusIdList = estadosServicioBusIdListTemp;
        estadosServicioCloudIdList = estadosServicioCloudIdListTemp2;

    }

    @Override
    public List<EstadoServicioCloud> addNewEstadosServicio() {

        // Empty when every cloud ID already exists on the bus; the still-empty needed list is then
        // returned.
        if (estadosServicioCloudIdList.isEmpty()) {
            System.out.println("------ Todos los Estados Servicio están actualizados -------");
        } else {
            downloadWindow.getLblDescargando().setText("Insertando Estados Servicio...");

            //Obtener todos los objetos con esos IDs en la nube
            for (Integer estadoServicioCloudId : estadosServicioCloudIdList) {
                // One lookup per missing ID. getSingleResult throws when no row or several rows
                // match, and because this loop is outside the try, that ends the call before any
                // insert.
                TypedQuery<EstadoServicioCloud> namedQuery = manager2.createNamedQuery("EstadoServicioCloud.findByIdEstadoServicio", EstadoServicioCloud.class);
                namedQuery.setParameter("idEstadoServicio", estadoServicioCloudId);
                estadosServicioCloudNeededList.add(namedQuery.getSingleResult());
            }

            //Por cada objeto estado servicio necesario se agrega a la DB local
            if (estadosServicioCloudNeededList != null) {
                for (EstadoServicioCloud estadoServicioCloud : estadosServicioCloudNeededList) {

                    try {
                        EstadoServicioBus estadoServicioBus = new EstadoServicioBus();

                        estadoServicioBus.setIdEstadoServicio(estadoServicioCloud.getIdEstadoServicio());
                        estadoServicioBus.setEstadoServicio(estadoServicioCloud.getEstadoServicio());

                        // Only the ID and the state text are copied, and each row commits on its
                        // own, so one failure undoes just that row.
                        manager.getTransaction().begin();
                        manager.persist(estadoServicioBus);
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Estado Servicio en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // Holds every cloud row fetched above, including any whose insert was rolled back.
        return estadosServicioCloudNeededList;
    }

    @Override
    public List<EstadoServicioBus> deleteOldEstadosServicio() {

        if (estadosServicioBusIdList.isEmpty()) {
            System.out.println("------ No hay sobrantes en Estados Servicio del autobus -------");
        } else {
            downloadWindow.getLblDescargando().setText("Eliminando Estados Servicio...");

            //Obtener todos los objetos con esos IDs en la DB local
            for (Integer estadoServicioBusId : estadosServicioBusIdList) {
                // Reloads each surplus row through manager; as with inserts, a lookup that matches
                // no row or several throws outside the try.
                TypedQuery<EstadoServicioBus> namedQuery = manager.createNamedQuery("EstadoServicioBus.findByIdEstadoServicio", EstadoServicioBus.class);
                namedQuery.setParameter("idEstadoServicio", estadoServicioBusId);
                estadosServicioBusToDeleteList.add(namedQuery.getSingleResult());
            }

            //Por cada objeto estado servicio se elimina de la DB local
            if (estadosServicioBusToDeleteList != null) {
                for (EstadoServicioBus estadoServicioBus : estadosServicioBusToDeleteList) {

                    try {
                        manager.getTransaction().begin();
                        // remove accepts only an instance this manager manages, and merge returns
                        // that managed instance, so this also works for a row that has become
                        // detached.
                        manager.remove(manager.merge(estadoServicioBus));
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql eliminando un Estado Servicio sobrante en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        return estadosServicioBusToDeleteList;
    }

    @Override
    public List<EstadoServicioBus> updateEstadosServicio() {

        // With no cloud rows nothing is written here, though compareEstadosServicio will have put
        // every bus ID on the delete list.
        if (estadosServicioCloudList.isEmpty()) {
            System.out.println("------ No hay Estados Servicio en la nube -------");
        } else {
            downloadWindow.getLblDescargando().setText("Actualizando Estados Servicio...");

            //Cada estado servicio de la nube se copia sobre la DB local
            for (EstadoServicioCloud estadoServicioCloud : estadosServicioCloudList) {

                try {
                    EstadoServicioBus estadoServicioBus = new EstadoServicioBus();

                    estadoServicioBus.setIdEstadoServicio(estadoServicioCloud.getIdEstadoServicio());
                    estadoServicioBus.setEstadoServicio(estadoServicioCloud.getEstadoServicio());

                    // merge of a new object carrying an ID overwrites the bus row with that ID, or
                    // inserts one if none exists, so this step does not depend on the row already
                    // being on the bus.
                    manager.getTransaction().begin();
                    manager.merge(estadoServicioBus);
                    manager.getTransaction().commit();
                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando un Estado Servicio en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // Returns the bus rows read during the comparison, so rows inserted or removed since then
        // are not reflected in which entities it holds.
        return estadosServicioBusList;
    }

}
