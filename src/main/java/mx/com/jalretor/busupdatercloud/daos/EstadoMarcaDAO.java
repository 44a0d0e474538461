/*
 * Syncs the EstadoMarca rows of the bus database with the cloud rows, using manager for the bus
 * side, manager2 for the cloud side, and the download window label for progress. The constructor
 * calls compareEstadosMarca, which loads both tables and records the ids that appear on only one
 * side. addNewEstadosMarca copies the cloud-only rows onto the bus, deleteOldEstadosMarca removes
 * the bus-only rows, and updateEstadosMarca merges each cloud row into the bus table. These
 * methods work from the lists stored by the comparison, and each row change runs in its own
 * transaction.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.EstadoMarcaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.EstadoMarcaCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class EstadoMarcaDAO implements IEstadoMarcaDAO {

    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();

    /**
     * Writes go only through manager. manager2 is used for reading the cloud entities.
     */
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();

    List<EstadoMarcaBus> estadosMarcaBusList = new ArrayList<> ();
    List<EstadoMarcaCloud> estadosMarcaCloudList = new ArrayList<> ();

    /**
     * Two copies per side are needed because removeAll mutates the list it is called on, and each
     * subtraction needs the other side's full id list as its argument.
     */
    List<Integer> estadosMarcaBusIdListTemp =  new ArrayList<> ();
    List<Integer> estadosMarcaCloudIdListTemp = new ArrayList<> ();

    List<Integer> estadosMarcaBusIdListTemp2 =  new ArrayList<> ();
    List<Integer> estadosMarcaCloudIdListTemp2 = new ArrayList<> ();

    /**
     * After the comparison, the first list holds bus-only ids to delete and the second holds
     * cloud-only ids to insert.
     */
    List<Integer> estadosMarcaBusIdList = new ArrayList<> ();
    List<Integer> estadosMarcaCloudIdList = new ArrayList<> ();

    /**
     * These are filled and returned by addNewEstadosMarca and deleteOldEstadosMarca.
     */
    List<EstadoMarcaCloud> estadosMarcaCloudNeededList = new ArrayList<> ();
    List<EstadoMarcaBus> estadosMarcaBusToDeleteList = new ArrayList<> ();

    String jpql = "SELECT c FROM EstadoMarcaBus c";
    String jpql2 ="SELECT c FROM EstadoMarcaCloud c";

    /**
     * Running the comparison here means the id lists are ready as soon as the object exists. Field
     * initialisers run before this body.
     */
    public EstadoMarcaDAO() {
        compareEstadosMarca();
    }

    @Override
    public void compareEstadosMarca() {
        System.out.println("Comparando Estados Marca");
        downloadWindow.getLblDescargando().setText("Comparando Estados Marca...");

        TypedQuery<EstadoMarcaBus> query = manager.createQuery(jpql,EstadoMarcaBus.class);
        TypedQuery<EstadoMarcaCloud> query2 = manager2.createQuery(jpql2,EstadoMarcaCloud.class);

        // Full loads of both tables. updateEstadosMarca iterates the cloud list and returns the
        // bus list.
        estadosMarcaBusList = query.getResultList();
        estadosMarcaCloudList = query2.getResultList();

        estadosMarcaBusList.forEach((estadoMarcaBus) -> {
            estadosMarcaBusIdListTemp.add(estadoMarcaBus.getIdEstadoMarca());
            estadosMarcaBusIdListTemp2.add(estadoMarcaBus.getIdEstadoMarca());
        });

        estadosMarcaCloudList.forEach((estadoMarcaCloud) -> {
            estadosMarcaCloudIdListTemp.add(estadoMarcaCloud.getIdEstadoMarca());
            estadosMarcaCloudIdListTemp2.add(estadoMarcaCloud.getIdEstadoMarca());
        });

        // For example, bus ids [1, 4] and cloud ids [4, 9] leave bus-only [1] and cloud-only [9].
        // Every occurrence of a matching id is removed.
        estadosMarcaBusIdListTemp.removeAll(estadosMarcaCloudIdListTemp);
        estadosMarcaCloudIdListTemp2.removeAll(estadosMarcaBusIdListTemp2);

        // This is a reference assignment, not a copy.
        estadosMarcaBusIdList = estadosMarcaBusIdListTemp;
        estadosMarcaCloudIdList = estadosMarcaCloudIdListTemp2;
    }

    @Override
    public List<EstadoMarcaCloud> addNewEstadosMarca() {
        // An empty cloud-only list means no fetch and no insert.
        if (estadosMarcaCloudIdList.isEmpty()) {
            System.out.println("------ Todos los Estados Marca están actualizados -------");
        } else {
            downloadWindow.getLblDescargando().setText("Insertando Estados Marca...");
            for (Integer id : estadosMarcaCloudIdList) {
                // The row is re-read by id through the named query on manager2. getSingleResult
                // throws unless exactly one row matches, and since this is outside the try, it
                // aborts the method before any insert.
                TypedQuery<EstadoMarcaCloud> namedQuery = manager2.createNamedQuery("EstadoMarcaCloud.findByIdEstadoMarca", EstadoMarcaCloud.class);
                namedQuery.setParameter("idEstadoMarca",id);
                estadosMarcaCloudNeededList.add(namedQuery.getSingleResult());
            }
            if (estadosMarcaCloudNeededList != null) {
                //Extraer estado marca de la lista de estados marca cloud
                for (EstadoMarcaCloud estadoMarcaCloud : estadosMarcaCloudNeededList) {
                    // A transaction per row lets one failed persist, such as a duplicate id, roll
                    // back alone while the loop continues.
                    try {
                        //Crear un nuevo estado marca modelo bus para insertar
                        EstadoMarcaBus estadoMarcaBus = new EstadoMarcaBus();
                        //Llenar la info del nuevo estado marca con la info del estado marca de la nube
                        estadoMarcaBus.setIdEstadoMarca(estadoMarcaCloud.getIdEstadoMarca());
                        estadoMarcaBus.setEstadoMarca(estadoMarcaCloud.getEstadoMarca());
                        //Iniciar transaccion
                        manager.getTransaction().begin();
                        //Mandar a persistir el nuevo estado marca
                        manager.persist(estadoMarcaBus);
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Estado Marca en el autobús");
                        ex.printStackTrace();
                        // The guard avoids IllegalStateException from rolling back a transaction
                        // that is not active.
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // Returns every cloud row that was attempted, including failed inserts.
        return estadosMarcaCloudNeededList;
    }

    /**
     * Removes the bus rows whose ids are absent from the cloud, each looked up by id and deleted
     * in its own transaction.
     */
    @Override
    public List<EstadoMarcaBus> deleteOldEstadosMarca() {
        if (estadosMarcaBusIdList.isEmpty()) {
            System.out.println("------ No hay sobrantes en Estados Marca del autobus -------");
        } else {
            downloadWindow.getLblDescargando().setText("Eliminando Estados Marca...");
            for (Integer id : estadosMarcaBusIdList) {
                // A lookup that finds zero or several rows throws from getSingleResult, outside
                // the try, and ends the method.
                TypedQuery<EstadoMarcaBus> namedQuery = manager.createNamedQuery("EstadoMarcaBus.findByIdEstadoMarca", EstadoMarcaBus.class);
                namedQuery.setParameter("idEstadoMarca",id);
                estadosMarcaBusToDeleteList.add(namedQuery.getSingleResult());
            }
            if (estadosMarcaBusToDeleteList != null) {
                for (EstadoMarcaBus estadoMarcaBus : estadosMarcaBusToDeleteList) {
                    try {
                        manager.getTransaction().begin();
                        // merge yields the instance that manager manages, so remove still works if
                        // an earlier rollback in this loop detached the loaded entity.
                        manager.remove(manager.merge(estadoMarcaBus));
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql eliminando un Estado Marca sobrante en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // Returns the rows that were attempted, including rolled-back deletes.
        return estadosMarcaBusToDeleteList;
    }

    /**
     * Applies every cloud row to the bus table. A new bus entity carries the cloud id and value,
     * and merge updates the row with that id or inserts it if none exists. Bus-only rows are not
     * touched.
     */
    @Override
    public List<EstadoMarcaBus> updateEstadosMarca() {
        if (estadosMarcaCloudList.isEmpty()) {
            System.out.println("------ No hay Estados Marca en la nube -------");
        } else {
            downloadWindow.getLblDescargando().setText("Actualizando Estados Marca...");
            for (EstadoMarcaCloud estadoMarcaCloud : estadosMarcaCloudList) {
                // Each merge commits on its own, so one failure is rolled back and the loop
                // continues.
                try {
                    //Crear un nuevo estado marca modelo bus para mergear
                    EstadoMarcaBus estadoMarcaBus = new EstadoMarcaBus();
                    //Llenar la info del nuevo estado marca con la info del estado marca de la nube
                    estadoMarcaBus.setIdEstadoMarca(estadoMarcaCloud.getIdEstadoMarca());
                    estadoMarcaBus.setEstadoMarca(estadoMarcaCloud.getEstadoMarca());
                    //Iniciar transaccion
                    manager.getTransaction().begin();
                    //Mandar a mergear el nuevo estado marca
                    manager.merge(estadoMarcaBus);
                    manager.getTransaction().commit();
                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando un Estado Marca en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // Returns the bus list read at comparison time, not the merged instances.
        return estadosMarcaBusList;
    }
}
