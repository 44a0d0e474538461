/*
 * Synchronizes employee rows in the bus-side database with the cloud database for the brand of the
 * local bus. The constructor runs compareEmpleados. That method loads both sides through the two
 * entity managers and builds two id lists by set difference: ids found only on the bus, and ids
 * found only in the cloud. addNewEmpleados copies the cloud-only employees into bus entities and
 * persists them, deleteOldEmpleados removes the bus-only ones, and updateEmpleados merges every
 * cloud employee of the brand over the bus rows. All three depend on the lists filled at
 * construction and write through the single bus-side manager, one transaction per row.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;
import mx.com.jalretor.busupdatercloud.entities.bus.EmpleadoBus;
import mx.com.jalretor.busupdatercloud.entities.bus.MarcaBus;
import mx.com.jalretor.busupdatercloud.entities.bus.TipoEmpleadoBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.EmpleadoCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class EmpleadoDAO implements IEmpleadoDAO {

    /**
     * Shared progress window whose label is rewritten at the start of each phase.
     */
    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    /**
     * manager serves every bus-side entity (AutobusLocalBus, EmpleadoBus) and owns all writes;
     * manager2 is used only to read EmpleadoCloud.
     */
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();

    List<EmpleadoBus> empleadosBusList = new ArrayList<>();
    List<EmpleadoCloud> empleadosCloudList = new ArrayList<>();

    /**
     * Each id list is kept twice because removeAll mutates its receiver. One copy is reduced while
     * the other stays whole, so it can be subtracted from the opposite side.
     */
    List<Integer> empleadosBusIdListTemp = new ArrayList<>();
    List<Integer> empleadosCloudIdListTemp = new ArrayList<>();

    List<Integer> empleadosBusIdListTemp2 = new ArrayList<>();
    List<Integer> empleadosCloudIdListTemp2 = new ArrayList<>();

    /**
     * Results of the comparison: bus-only ids to delete and cloud-only ids to add.
     */
    List<Integer> empleadosBusIdList = new ArrayList<>();
    List<Integer> empleadosCloudIdList = new ArrayList<>();

    /**
     * Filled by the add and delete methods and handed back to the caller as their results.
     */
    List<EmpleadoCloud> empleadosCloudNeededList = new ArrayList<>();
    List<EmpleadoBus> empleadosBusToDeleteList = new ArrayList<>();

    String jpql = "SELECT c FROM AutobusLocalBus c";
    String jpql2 = "SELECT c FROM EmpleadoBus c";
    /**
     * Cloud employees are filtered by brand, while jpql2 reads every bus employee unfiltered.
     */
    String jpql3 = "SELECT c FROM EmpleadoCloud c WHERE c.idMarca.idMarca = :idMarca";

    /**
     * Comparison runs on construction, so the add, delete and update methods work from that single
     * snapshot.
     */
    public EmpleadoDAO() {
        compareEmpleados();
    }

    @Override
    public void compareEmpleados() {
        System.out.println("Comparando Empleados");
        downloadWindow.getLblDescargando().setText("Comparando Empleados...");

        TypedQuery<AutobusLocalBus> query = manager.createQuery(jpql, AutobusLocalBus.class);
        TypedQuery<EmpleadoBus> query2 = manager.createQuery(jpql2, EmpleadoBus.class);
        TypedQuery<EmpleadoCloud> query3 = manager2.createQuery(jpql3, EmpleadoCloud.class);

        // The fresh instance is overwritten at once. getSingleResult needs exactly one
        // AutobusLocalBus row: none throws NoResultException and several throw
        // NonUniqueResultException, so construction fails in either case.
        AutobusLocalBus autobusLocalBus = new AutobusLocalBus();
        autobusLocalBus = query.getSingleResult();

        // The brand id is reached through the local bus's autobus and its marca, and it limits the
        // cloud query to that brand.
        query3.setParameter("idMarca", autobusLocalBus.getIdAutobus().getIdMarca().getIdMarca());

        empleadosBusList = query2.getResultList();
        empleadosCloudList = query3.getResultList();

        // Both copies receive the same ids in the same order.
        empleadosBusList.forEach(empleadoBus -> {
            empleadosBusIdListTemp.add(empleadoBus.getIdEmpleado());
            empleadosBusIdListTemp2.add(empleadoBus.getIdEmpleado());
        });

        empleadosCloudList.forEach(empleadoCloud -> {
            empleadosCloudIdListTemp.add(empleadoCloud.getIdEmpleado());
            empleadosCloudIdListTemp2.add(empleadoCloud.getIdEmpleado());
        });

        // Two differences are taken. Example: bus ids [1,2,3] and cloud ids [2,3,4] leave the
        // bus-only list as [1] and the cloud-only list as [4]. removeAll compares Integers with
        // equals and drops every occurrence.
        empleadosBusIdListTemp.removeAll(empleadosCloudIdListTemp);
        empleadosCloudIdListTemp2.removeAll(empleadosBusIdListTemp2);

        // These are plain reference assignments, so the result lists are the same objects as the
        // reduced temp lists.
        empleadosBusIdList = empleadosBusIdListTemp;
        empleadosCloudIdList = empleadosCloudIdListTemp2;
    }

    @Override
    public List<EmpleadoCloud> addNewEmpleados() {
        // An empty cloud-only list skips every insert and returns the empty needed list.
        if (empleadosCloudIdList.isEmpty()) {
            System.out.println("------ Todos los Empleados están actualizados -------");
        } else {
            downloadWindow.getLblDescargando().setText("Insertando Empleados...");

            for (Integer empleadoCloudId : empleadosCloudIdList) {
                // Each missing id is fetched again from the cloud by named query. The lookup sits
                // outside the try block, so an id that yields no row or several rows throws out of
                // the method instead of being skipped.
                TypedQuery<EmpleadoCloud> namedQuery = manager2.createNamedQuery("EmpleadoCloud.findByIdEmpleado", EmpleadoCloud.class);
                namedQuery.setParameter("idEmpleado", empleadoCloudId);

                empleadosCloudNeededList.add(namedQuery.getSingleResult());
            }

            if (empleadosCloudNeededList != null) {
                for (EmpleadoCloud empleadoCloud : empleadosCloudNeededList) {
                    try {
                    EmpleadoBus empleadoBus = new EmpleadoBus();

                    empleadoBus.setIdEmpleado(empleadoCloud.getIdEmpleado());
                    // Marca and tipo references are built from the id alone, with no lookup. The
                    // referenced rows must already exist on the bus side for the insert to
                    // succeed.
                    MarcaBus marcaBus = new MarcaBus(empleadoCloud.getIdMarca().getIdMarca());
                    empleadoBus.setIdMarca(marcaBus);
                    TipoEmpleadoBus tipoEmpleadoBus = new TipoEmpleadoBus(empleadoCloud.getIdTipoEmpleado().getIdTipoEmpleado());
                    empleadoBus.setIdTipoEmpleado(tipoEmpleadoBus);
                    empleadoBus.setNombreEmpleado(empleadoCloud.getNombreEmpleado());
                    empleadoBus.setApellidoPaternoEmpleado(empleadoCloud.getApellidoPaternoEmpleado());
                    empleadoBus.setApellidoMaternoEmpleado(empleadoCloud.getApellidoMaternoEmpleado());
                    empleadoBus.setCorreo(empleadoCloud.getCorreo());
                    empleadoBus.setFechaAltaEmpleado(empleadoCloud.getFechaAltaEmpleado());

                    // A transaction per row confines a failure to that employee. The catch rolls
                    // it back if still active, and the loop goes on with the next one.
                    manager.getTransaction().begin();
                    manager.persist(empleadoBus);
                    manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Empleado en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // Returns every cloud employee that was fetched, including any whose insert failed.
        return empleadosCloudNeededList;
    }

    @Override
    public List<EmpleadoBus> deleteOldEmpleados() {
        if (empleadosBusIdList.isEmpty()) {
            System.out.println("------ No hay sobrantes en Empleados del autobus -------");
        } else {
            downloadWindow.getLblDescargando().setText("Eliminando Empleados...");

            for (Integer empleadoBusId : empleadosBusIdList) {
                // The entity is looked up through the bus-side manager because remove needs an
                // instance managed by that same manager.
                TypedQuery<EmpleadoBus> namedQuery = manager.createNamedQuery("EmpleadoBus.findByIdEmpleado", EmpleadoBus.class);
                namedQuery.setParameter("idEmpleado", empleadoBusId);

                empleadosBusToDeleteList.add(namedQuery.getSingleResult());
            }

            if (empleadosBusToDeleteList != null) {
                for (EmpleadoBus empleadoBus : empleadosBusToDeleteList) {
                    try {
                        // Each delete commits on its own, so one failed removal does not undo the
                        // others.
                        manager.getTransaction().begin();
                        manager.remove(empleadoBus);
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql eliminando un Empleado sobrante en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // Lists every employee targeted for deletion, whether or not its removal committed.
        return empleadosBusToDeleteList;
    }

    @Override
    public List<EmpleadoBus> updateEmpleados() {
        // Covers all cloud employees of the brand, not only the new ones. A row inserted by
        // addNewEmpleados is merged again here.
        if (empleadosCloudList.isEmpty()) {
            System.out.println("------ No hay Empleados en la nube -------");
        } else {
            downloadWindow.getLblDescargando().setText("Actualizando Empleados...");

            for (EmpleadoCloud empleadoCloud : empleadosCloudList) {
                try {
                EmpleadoBus empleadoBus = new EmpleadoBus();

                empleadoBus.setIdEmpleado(empleadoCloud.getIdEmpleado());
                MarcaBus marcaBus = new MarcaBus(empleadoCloud.getIdMarca().getIdMarca());
                empleadoBus.setIdMarca(marcaBus);
                TipoEmpleadoBus tipoEmpleadoBus = new TipoEmpleadoBus(empleadoCloud.getIdTipoEmpleado().getIdTipoEmpleado());
                empleadoBus.setIdTipoEmpleado(tipoEmpleadoBus);
                empleadoBus.setNombreEmpleado(empleadoCloud.getNombreEmpleado());
                empleadoBus.setApellidoPaternoEmpleado(empleadoCloud.getApellidoPaternoEmpleado());
                empleadoBus.setApellidoMaternoEmpleado(empleadoCloud.getApellidoMaternoEmpleado());
                empleadoBus.setCorreo(empleadoCloud.getCorreo());
                empleadoBus.setFechaAltaEmpleado(empleadoCloud.getFechaAltaEmpleado());

                manager.getTransaction().begin();
                // merge copies the detached object's state onto the bus row with the same id. If
                // no such row exists, it inserts one.
                manager.merge(empleadoBus);
                manager.getTransaction().commit();
                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando un Empleado en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // Returns the bus list loaded during comparison, not the merged results.
        return empleadosBusList;
    }
}
