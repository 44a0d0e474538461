/*
 * Syncs the EstadoBuspad rows in the bus database with the cloud rows, reading the bus side
 * through manager and the cloud side through manager2, and reporting progress on the shared
 * download window. Construction calls compareEstadosBuspad, which loads both tables and stores the
 * ids present on only one side. addNewEstadosBuspad inserts the cloud-only rows into the bus
 * database, deleteOldEstadosBuspad removes the bus-only rows, and updateEstadosBuspad merges all
 * cloud rows over the bus table. These methods depend on the field lists set by the comparison,
 * and every row write is committed or rolled back on its own.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.EstadoBuspadBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.EstadoBuspadCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class EstadoBuspadDAO implements IEstadoBuspadDAO {

    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();

    /**
     * Only manager is written to. manager2 serves the reads of the cloud entities.
     */
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();

    List<EstadoBuspadBus> estadosBuspadBusList = new ArrayList<> ();
    List<EstadoBuspadCloud> estadosBuspadCloudList = new ArrayList<> ();

    /**
     * The ids are kept in two copies per side because removeAll mutates its receiver. The bus copy
     * reduced first would otherwise no longer hold all bus ids for the second subtraction.
     */
    List<Integer> estadosBuspadBusIdListTemp =  new ArrayList<> ();
    List<Integer> estadosBuspadCloudIdListTemp = new ArrayList<> ();

    List<Integer> estadosBuspadBusIdListTemp2 =  new ArrayList<> ();
    List<Integer> estadosBuspadCloudIdListTemp2 = new ArrayList<> ();

    /**
     * These hold the result of the comparison: ids only on the bus, which are deleted, and ids
     * only in the cloud, which are inserted.
     */
    List<Integer> estadosBuspadBusIdList = new ArrayList<> ();
    List<Integer> estadosBuspadCloudIdList = new ArrayList<> ();

    /**
     * These accumulate the rows handled by the add and delete methods and are what those methods
     * return.
     */
    List<EstadoBuspadCloud> estadosBuspadCloudNeededList = new ArrayList<> ();
    List<EstadoBuspadBus> estadosBuspadBusToDeleteList = new ArrayList<> ();

    String jpql = "SELECT c FROM EstadoBuspadBus c";
    String jpql2 ="SELECT c FROM EstadoBuspadCloud c";

    /**
     * Because the comparison runs here, a new instance is ready for the add, delete and update
     * calls. The fields above are initialised before this runs.
     */
    public EstadoBuspadDAO() {
        compareEstadosBuspad();
    }

    @Override
    public void compareEstadosBuspad() {
        System.out.println("Comparando Estados Buspad");
        downloadWindow.getLblDescargando().setText("Comparando Estados Buspad...");

        TypedQuery<EstadoBuspadBus> query = manager.createQuery(jpql,EstadoBuspadBus.class);
        TypedQuery<EstadoBuspadCloud> query2 = manager2.createQuery(jpql2,EstadoBuspadCloud.class);

        // Whole-table loads. The cloud list drives updateEstadosBuspad, and the bus list is its
        // return value.
        estadosBuspadBusList = query.getResultList();
        estadosBuspadCloudList = query2.getResultList();

        estadosBuspadBusList.forEach((estadoBuspadBus) -> {
            estadosBuspadBusIdListTemp.add(estadoBuspadBus.getIdEstadoBuspad());
            estadosBuspadBusIdListTemp2.add(estadoBuspadBus.getIdEstadoBuspad());
        });

        estadosBuspadCloudList.forEach((estadoBuspadCloud) -> {
            estadosBuspadCloudIdListTemp.add(estadoBuspadCloud.getIdEstadoBuspad());
            estadosBuspadCloudIdListTemp2.add(estadoBuspadCloud.getIdEstadoBuspad());
        });

        // For example, bus ids [5, 6] and cloud ids [6, 7] give bus-only [5] and cloud-only [7].
        // Every occurrence of a matching id is removed.
        estadosBuspadBusIdListTemp.removeAll(estadosBuspadCloudIdListTemp);
        estadosBuspadCloudIdListTemp2.removeAll(estadosBuspadBusIdListTemp2);

        // This stores the same list objects under the final names.
        estadosBuspadBusIdList = estadosBuspadBusIdListTemp;
        estadosBuspadCloudIdList = estadosBuspadCloudIdListTemp2;
    }

    @Override
    public List<EstadoBuspadCloud> addNewEstadosBuspad() {
        // With no cloud-only ids, nothing is fetched or inserted.
        if (estadosBuspadCloudIdList.isEmpty()) {
            System.out.println("------ Todos los Estados Buspad están actualizados -------");
        } else {
            downloadWindow.getLblDescargando().setText("Insertando Estados Buspad...");
            for (Integer id : estadosBuspadCloudIdList) {
                // The cloud row is fetched by id with the named query on manager2. getSingleResult
                // throws unless exactly one row matches, and since this is outside the try, that
                // ends the method before any insert.
                TypedQuery<EstadoBuspadCloud> namedQuery = manager2.createNamedQuery("EstadoBuspadCloud.findByIdEstadoBuspad", EstadoBuspadCloud.class);
                namedQuery.setParameter("idEstadoBuspad",id);
                estadosBuspadCloudNeededList.add(namedQuery.getSingleResult());
            }
            if (estadosBuspadCloudNeededList != null) {
                //Extraer estado buspad de la lista de estados buspad cloud
                for (EstadoBuspadCloud estadoBuspadCloud : estadosBuspadCloudNeededList) {
                    // One transaction per row keeps a failed persist, such as an existing id, from
                    // undoing the others, and the loop continues after it.
                    try {
                        //Crear un nuevo estado buspad modelo bus para insertar
                        EstadoBuspadBus estadoBuspadBus = new EstadoBuspadBus();
                        //Llenar la info del nuevo estado buspad con la info del estado buspad de la nube
                        estadoBuspadBus.setIdEstadoBuspad(estadoBuspadCloud.getIdEstadoBuspad());
                        estadoBuspadBus.setEstadoBuspad(estadoBuspadCloud.getEstadoBuspad());
                        //Iniciar transaccion
                        manager.getTransaction().begin();
                        //Mandar a persistir el nuevo estado buspad
                        manager.persist(estadoBuspadBus);
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Estado Buspad en el autobús");
                        ex.printStackTrace();
                        // rollback is only valid on an active transaction and throws
                        // IllegalStateException otherwise, so it is guarded.
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // Returns every cloud row that was attempted, whether or not its insert succeeded.
        return estadosBuspadCloudNeededList;
    }

    /**
     * Deletes the bus rows whose ids are missing from the cloud, looking each one up by id and
     * removing it in a separate transaction.
     */
    @Override
    public List<EstadoBuspadBus> deleteOldEstadosBuspad() {
        if (estadosBuspadBusIdList.isEmpty()) {
            System.out.println("------ No hay sobrantes en Estados Buspad del autobus -------");
        } else {
            downloadWindow.getLblDescargando().setText("Eliminando Estados Buspad...");
            for (Integer id : estadosBuspadBusIdList) {
                // A lookup that finds zero or several rows throws from getSingleResult outside the
                // try and stops the method.
                TypedQuery<EstadoBuspadBus> namedQuery = manager.createNamedQuery("EstadoBuspadBus.findByIdEstadoBuspad", EstadoBuspadBus.class);
                namedQuery.setParameter("idEstadoBuspad",id);
                estadosBuspadBusToDeleteList.add(namedQuery.getSingleResult());
            }
            if (estadosBuspadBusToDeleteList != null) {
                for (EstadoBuspadBus estadoBuspadBus : estadosBuspadBusToDeleteList) {
                    try {
                        manager.getTransaction().begin();
                        // remove is passed the instance loaded by the lookup above, with no merge,
                        // so that instance must still be managed by manager. remove on a detached
                        // instance throws IllegalArgumentException, which is not a
                        // PersistenceException and is not caught here.
                        manager.remove(estadoBuspadBus);
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql eliminando un Estado Buspad sobrante en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // Returns the rows that were attempted, including rolled-back deletes.
        return estadosBuspadBusToDeleteList;
    }

    /**
     * Copies every cloud row onto the bus table. A new bus entity gets the cloud id and value, and
     * merge updates the matching row or inserts it when the id is absent. Rows that exist only on
     * the bus stay.
     */
    @Override
    public List<EstadoBuspadBus> updateEstadosBuspad() {
        if (estadosBuspadCloudList.isEmpty()) {
            System.out.println("------ No hay Estados Buspad en la nube -------");
        } else {
            downloadWindow.getLblDescargando().setText("Actualizando Estados Buspad...");
            for (EstadoBuspadCloud estadoBuspadCloud : estadosBuspadCloudList) {
                // Each merge is its own transaction, so a failure only rolls back that row.
                try {
                    //Crear un nuevo estado buspad modelo bus para mergear
                    EstadoBuspadBus estadoBuspadBus = new EstadoBuspadBus();
                    //Llenar la info del nuevo estado buspad con la info del estado buspad de la nube
                    estadoBuspadBus.setIdEstadoBuspad(estadoBuspadCloud.getIdEstadoBuspad());
                    estadoBuspadBus.setEstadoBuspad(estadoBuspadCloud.getEstadoBuspad());
                    //Iniciar transaccion
                    manager.getTransaction().begin();
                    //Mandar a mergear el nuevo estado buspad
                    manager.merge(estadoBuspadBus);
                    manager.getTransaction().commit();
                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando un Estado Buspad en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // The returned list is the one loaded during the comparison, not the merged results.
        return estadosBuspadBusList;
    }
}
