/*
 * Syncs the EstadoAutobus rows of the bus database with the cloud rows, using two JPA entity
 * managers and showing progress on the shared download window. The constructor runs
 * compareEstadosAutobus, which loads both tables and works out two id lists: ids found only on the
 * bus and ids found only in the cloud. addNewEstadosAutobus copies the cloud-only rows into the
 * bus database, deleteOldEstadosAutobus removes the bus-only rows, and updateEstadosAutobus merges
 * every cloud row onto the bus side. All three read the lists stored in fields by the comparison,
 * and each row write runs in its own transaction.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.EstadoAutobusBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.EstadoAutobusCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class EstadoAutobusDAO implements IEstadoAutobusDAO {

    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();

    /**
     * manager reads and writes the bus-side entities; manager2 is only used here to read the
     * cloud-side entities.
     */
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();

    List<EstadoAutobusBus> estadosAutobusBusList = new ArrayList<> ();
    List<EstadoAutobusCloud> estadosAutobusCloudList = new ArrayList<> ();

    /**
     * Each side's ids are collected twice because removeAll changes the list it is called on. One
     * copy of each side is reduced, and the other stays intact as the argument for the opposite
     * subtraction.
     */
    List<Integer> estadosAutobusBusIdListTemp =  new ArrayList<> ();
    List<Integer> estadosAutobusCloudIdListTemp = new ArrayList<> ();

    List<Integer> estadosAutobusBusIdListTemp2 =  new ArrayList<> ();
    List<Integer> estadosAutobusCloudIdListTemp2 = new ArrayList<> ();

    /**
     * After compareEstadosAutobus, the first list holds the ids to delete from the bus and the
     * second holds the ids to insert from the cloud.
     */
    List<Integer> estadosAutobusBusIdList = new ArrayList<> ();
    List<Integer> estadosAutobusCloudIdList = new ArrayList<> ();

    /**
     * These are filled by addNewEstadosAutobus and deleteOldEstadosAutobus, which return them as
     * their results.
     */
    List<EstadoAutobusCloud> estadosAutobusCloudNeededList = new ArrayList<> ();
    List<EstadoAutobusBus> estadosAutobusBusToDeleteList = new ArrayList<> ();

    String jpql = "SELECT c FROM EstadoAutobusBus c";
    String jpql2 ="SELECT c FROM EstadoAutobusCloud c";

    /**
     * The comparison runs at construction, so the other methods can be called right away. The
     * field initialisers above run before this body, so the managers and the window are already
     * set.
     */
    public EstadoAutobusDAO() {
        compareEstadosAutobus();
    }

    @Override
    public void compareEstadosAutobus() {
        System.out.println("Comparando Estados Autobus");
        downloadWindow.getLblDescargando().setText("Comparando Estados Autobus...");

        TypedQuery<EstadoAutobusBus> query = manager.createQuery(jpql,EstadoAutobusBus.class);
        TypedQuery<EstadoAutobusCloud> query2 = manager2.createQuery(jpql2,EstadoAutobusCloud.class);

        // Both tables are loaded in full and kept. updateEstadosAutobus later walks the cloud list
        // and returns the bus list.
        estadosAutobusBusList = query.getResultList();
        estadosAutobusCloudList = query2.getResultList();

        estadosAutobusBusList.forEach((estadoAutobusBus) -> {
            estadosAutobusBusIdListTemp.add(estadoAutobusBus.getIdEstadoAutobus());
            estadosAutobusBusIdListTemp2.add(estadoAutobusBus.getIdEstadoAutobus());
        });

        estadosAutobusCloudList.forEach((estadoAutobusCloud) -> {
            estadosAutobusCloudIdListTemp.add(estadoAutobusCloud.getIdEstadoAutobus());
            estadosAutobusCloudIdListTemp2.add(estadoAutobusCloud.getIdEstadoAutobus());
        });

        // These are set differences by id. For example, bus ids [1, 2, 3] and cloud ids [2, 3, 4]
        // leave [1] as bus-only and [4] as cloud-only. removeAll drops every occurrence of an id
        // that matches.
        estadosAutobusBusIdListTemp.removeAll(estadosAutobusCloudIdListTemp);
        estadosAutobusCloudIdListTemp2.removeAll(estadosAutobusBusIdListTemp2);

        // This assigns the same list objects, not copies.
        estadosAutobusBusIdList = estadosAutobusBusIdListTemp;
        estadosAutobusCloudIdList = estadosAutobusCloudIdListTemp2;
    }

    @Override
    public List<EstadoAutobusCloud> addNewEstadosAutobus() {
        // When no ids are cloud-only, both loops are skipped and the needed list is returned as it
        // stands.
        if (estadosAutobusCloudIdList.isEmpty()) {
            System.out.println("------ Todos los Estados Autobús están actualizados -------");
        } else {
            downloadWindow.getLblDescargando().setText("Insertando Estados Autobus...");
            for (Integer id : estadosAutobusCloudIdList) {
                // Each cloud-only id is fetched again through the named query on manager2.
                // getSingleResult throws if the id has no row or has several, and this loop is
                // outside the try below, so that exception leaves the method before any insert
                // happens.
                TypedQuery<EstadoAutobusCloud> namedQuery = manager2.createNamedQuery("EstadoAutobusCloud.findByIdEstadoAutobus", EstadoAutobusCloud.class);
                namedQuery.setParameter("idEstadoAutobus",id);
                 estadosAutobusCloudNeededList.add(namedQuery.getSingleResult());
            }
            if (estadosAutobusCloudNeededList != null) {
                //Extraer estado autobus de la lista de estados autobus cloud
                for (EstadoAutobusCloud estadoAutobusCloud : estadosAutobusCloudNeededList) {
                    // Each row gets its own transaction, so a failed persist, such as a duplicate
                    // key, is rolled back alone and the loop goes on to the next row.
                    try {
                        //Crear un nuevo estado autobus modelo bus para insertar
                        EstadoAutobusBus estadoAutobusBus = new EstadoAutobusBus();
                        //Llenar la info del nuevo estado autobus con la info del estado autobus de la nube
                        estadoAutobusBus.setIdEstadoAutobus(estadoAutobusCloud.getIdEstadoAutobus());
                        estadoAutobusBus.setEstadoAutobus(estadoAutobusCloud.getEstadoAutobus());
                        //Iniciar transaccion
                        manager.getTransaction().begin();
                        //Mandar a persistir el nuevo estado autobus
                        manager.persist(estadoAutobusBus);
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Estado Autobus en el autobús");
                        ex.printStackTrace();
                        // The check skips rollback when the transaction never started or has
                        // already ended, because rollback on an inactive transaction throws
                        // IllegalStateException.
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // The result holds every cloud row that was attempted, including rows whose insert was
        // rolled back.
        return estadosAutobusCloudNeededList;
    }

    /**
     * Removes from the bus database each row whose id was found only on the bus. Each row is
     * looked up by id and then removed in its own transaction.
     */
    @Override
    public List<EstadoAutobusBus> deleteOldEstadosAutobus() {
        if (estadosAutobusBusIdList.isEmpty()) {
            System.out.println("------ No hay sobrantes en Estados Autobus del autobus -------");
        } else {
            downloadWindow.getLblDescargando().setText("Eliminando Estados Autobus...");
            for (Integer id : estadosAutobusBusIdList) {
                // The lookup runs outside any try, so a missing or duplicated id throws out of the
                // method before any delete.
                TypedQuery<EstadoAutobusBus> namedQuery = manager.createNamedQuery("EstadoAutobusBus.findByIdEstadoAutobus", EstadoAutobusBus.class);
                namedQuery.setParameter("idEstadoAutobus",id);
                estadosAutobusBusToDeleteList.add(namedQuery.getSingleResult());
            }
            if (estadosAutobusBusToDeleteList != null) {
                for (EstadoAutobusBus estadoAutobusBus : estadosAutobusBusToDeleteList) {
                    try {
                        manager.getTransaction().begin();
                        // merge returns the instance that manager currently manages, so remove
                        // still works after an earlier rollback in this loop has detached the
                        // loaded entities. remove on a detached instance would throw.
                        manager.remove(manager.merge(estadoAutobusBus));
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql eliminando un Estado Autobus sobrante en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // The result lists every row that was attempted, including deletes that were rolled back.
        return estadosAutobusBusToDeleteList;
    }

    /**
     * Writes every cloud row onto the bus side, not only the shared ones. A new bus entity takes
     * the cloud id and value, and merge updates the row with that id or inserts it if none exists.
     * Bus-only rows are left untouched.
     */
    @Override
    public List<EstadoAutobusBus> updateEstadosAutobus() {
        if (estadosAutobusCloudList.isEmpty()) {
            System.out.println("------ No hay Estados Autobus en la nube -------");
        } else {
            downloadWindow.getLblDescargando().setText("Actualizando Estados Autobus...");
            for (EstadoAutobusCloud estadoAutobusCloud : estadosAutobusCloudList) {
                // Each merge commits on its own, so one failure is rolled back and the rest
                // continue.
                try {
                    //Crear un nuevo estado autobus modelo bus para mergear
                    EstadoAutobusBus estadoAutobusBus = new EstadoAutobusBus();
                    //Llenar la info del nuevo estado autobus con la info del estado autobus de la nube
                    estadoAutobusBus.setIdEstadoAutobus(estadoAutobusCloud.getIdEstadoAutobus());
                    estadoAutobusBus.setEstadoAutobus(estadoAutobusCloud.getEstadoAutobus());
                    //Iniciar transaccion
                    manager.getTransaction().begin();
                    //Mandar a mergear el nuevo estado autobus
                    manager.merge(estadoAutobusBus);
                    manager.getTransaction().commit();
                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando un Estado Autobus en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // Returns the bus list loaded at comparison time, not the instances that merge returned.
        return estadosAutobusBusList;
    }
}
