/*
 * Brings the bus's local table of buses in line with the cloud's buses for this bus's brand. It
 * uses two entity managers from JPAConnection: manager for the bus database and manager2 for the
 * cloud. The constructor runs compareAutobuses, which reads the AutobusLocalBus row, loads both
 * sides and stores the two ID differences in fields. addNewAutobuses, deleteOldAutobuses and
 * updateAutobuses then act on those fields, so they only have something to do on an instance that
 * has been constructed. Each write runs in its own transaction, so a PersistenceException rolls
 * back that one row and the loop moves on.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusBus;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;
import mx.com.jalretor.busupdatercloud.entities.bus.EstadoAutobusBus;
import mx.com.jalretor.busupdatercloud.entities.bus.MarcaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.AutobusCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

/**
 * The lists below are filled once per instance and never cleared, so a second call of any method
 * appends to what the first call left.
 */
public class AutobusDAO implements IAutobusDAO {

    //Autobus
    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    /**
     * Every query and write against the bus database goes through this manager.
     */
    EntityManager manager = jpa.getManager();
    /**
     * Cloud reads go through this second manager; this class never writes to the cloud.
     */
    EntityManager manager2 = jpa.getManager2();
    
    List<AutobusBus> autobusesBusList = new ArrayList<>();
    List<AutobusCloud> autobusesCloudList = new ArrayList<>();
    /**
     * Each ID is added to both a Temp and a Temp2 list, because removeAll in compareAutobuses
     * mutates one copy while the other copy must stay whole for the opposite difference.
     */
    List<Integer> autobusesBusIdListTemp = new ArrayList<>();
    List<Integer> autobusesCloudIdListTemp = new ArrayList<>();
    List<Integer> autobusesBusIdListTemp2 = new ArrayList<>();
    List<Integer> autobusesCloudIdListTemp2 = new ArrayList<>();
    /**
     * After comparison, the IDs that are on the bus but not in the cloud, which deleteOldAutobuses
     * removes.
     */
    List<Integer> autobusesBusIdList = new ArrayList<>();
    /**
     * After comparison, the IDs that are in the cloud but not on the bus, which addNewAutobuses
     * inserts.
     */
    List<Integer> autobusesCloudIdList = new ArrayList<>();
    List<AutobusCloud> autobusesCloudNeededList = new ArrayList<>();
    List<AutobusBus> autobusesBusToDeleteList = new ArrayList<>();
    
    String jpql = "SELECT c FROM AutobusLocalBus c";
    String jpql2 = "SELECT c FROM AutobusBus c";
    /**
     * Limits the cloud buses to the brand of this bus, so buses of other brands count as surplus
     * on the bus.
     */
    String jpql3 = "SELECT c FROM AutobusCloud c WHERE c.idMarca.idMarca = :idMarca";
     
    public AutobusDAO() {
        // Running the comparison here means every public method sees filled lists, and any
        // exception from the comparison escapes the constructor.
        compareAutobuses();
    }

    @Override
    public void compareAutobuses() {
        System.out.println("Comparando Autobuses");
        downloadWindow.getLblDescargando().setText("Comparando Autobuses...");
        //Tipos de Queries
        TypedQuery<AutobusLocalBus> query = manager.createQuery(jpql, AutobusLocalBus.class);
        TypedQuery<AutobusBus> query2 = manager.createQuery(jpql2, AutobusBus.class);
        TypedQuery<AutobusCloud> query3 = manager2.createQuery(jpql3, AutobusCloud.class);
        //Obtener datos del Autobus
        AutobusLocalBus autobusLocalBus = new AutobusLocalBus();
        // getSingleResult throws NoResultException when the local table is empty and
        // NonUniqueResultException when it has several rows, and nothing here catches either one.
        autobusLocalBus = query.getSingleResult();
        query3.setParameter("idMarca", autobusLocalBus.getIdAutobus().getIdMarca().getIdMarca());
        autobusesBusList = query2.getResultList();
        autobusesCloudList = query3.getResultList();
        // This bus's own row is kept in line even when the cloud moved it to another brand:
        // deleting it would also delete autobus_local, which every later run needs.
        AutobusCloud autobusCloudLocal = manager2.find(AutobusCloud.class, autobusLocalBus.getIdAutobus().getIdAutobus());
        if (autobusCloudLocal != null && !autobusesCloudList.contains(autobusCloudLocal)) {
            autobusesCloudList.add(autobusCloudLocal);
        }
        
        //Llenado de listas
        autobusesBusList.forEach((autobusBus) -> {
            autobusesBusIdListTemp.add(autobusBus.getIdAutobus());
            autobusesBusIdListTemp2.add(autobusBus.getIdAutobus());
        });

        autobusesCloudList.forEach((autobusCloud) -> {
            autobusesCloudIdListTemp.add(autobusCloud.getIdAutobus());
            autobusesCloudIdListTemp2.add(autobusCloud.getIdAutobus());
        });
        
        // Both differences come from untouched copies; for example, bus IDs [1,2,3] and cloud IDs
        // [2,3,4] give [1] to delete and [4] to add.
        autobusesBusIdListTemp.removeAll(autobusesCloudIdListTemp);
        autobusesCloudIdListTemp2.removeAll(autobusesBusIdListTemp2);
        
        // The fields point at the Temp lists themselves rather than at copies of them.
        autobusesBusIdList = autobusesBusIdListTemp;
        autobusesCloudIdList = autobusesCloudIdListTemp2;
    }

    @Override
    public List<AutobusCloud> addNewAutobuses(){
        if (autobusesCloudIdList.isEmpty()) {
            System.out.println("------ Todas los Autobuses están actualizadas -------");
        } else {
            downloadWindow.getLblDescargando().setText("Insertando Autobuses...");
            // The lookup runs outside the try, so an ID that the named query cannot find throws
            // out of this method.
            for (Integer autobusCloudId : autobusesCloudIdList) {
                TypedQuery<AutobusCloud> namedQuery = manager2.createNamedQuery("AutobusCloud.findByIdAutobus", AutobusCloud.class);
                namedQuery.setParameter("idAutobus", autobusCloudId);
                autobusesCloudNeededList.add(namedQuery.getSingleResult());
            }
            if (autobusesCloudNeededList != null) {
                for (AutobusCloud autobusCloud : autobusesCloudNeededList) {
                    try {
                        //Se agregan los Autobuses en la cloud en el autobus
                        AutobusBus autobusBus = new AutobusBus();
                        // The cloud ID is reused as the bus primary key, because the comparison
                        // matches the two sides by this ID.
                        autobusBus.setIdAutobus(autobusCloud.getIdAutobus());
                        // The MarcaBus carries only the ID, so it refers to an existing brand row
                        // instead of copying the brand's fields.
                        MarcaBus marcaBus = new MarcaBus(autobusCloud.getIdMarca().getIdMarca());
                        autobusBus.setIdMarca(marcaBus);
                        autobusBus.setNumeroAutobus(autobusCloud.getNumeroAutobus());

                        EstadoAutobusBus estadoAutobusBus = new EstadoAutobusBus(autobusCloud.getIdEstadoAutobus().getIdEstadoAutobus());
                        autobusBus.setIdEstadoAutobus(estadoAutobusBus);
                        autobusBus.setFechaAltaAutobus(autobusCloud.getFechaAltaAutobus());

                        manager.getTransaction().begin();
                        manager.persist(autobusBus);
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql agregando una nueva Autobus en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // Returns every cloud row that was looked up, including any whose insert was rolled back.
        return autobusesCloudNeededList;
    }
    
    @Override
    public List<AutobusBus> deleteOldAutobuses(){
        if (autobusesBusIdList.isEmpty()) {
            System.out.println("------ No hay sobrantes en Autobuses del autobús -------");
        } else {
            downloadWindow.getLblDescargando().setText("Eliminando Autobuses...");
            for (Integer autobusBusId : autobusesBusIdList) {
                TypedQuery<AutobusBus> namedQuery = manager.createNamedQuery("AutobusBus.findByIdAutobus", AutobusBus.class);
                namedQuery.setParameter("idAutobus", autobusBusId);
                // Entities are loaded through manager, so they are managed and remove below can
                // act on them.
                autobusesBusToDeleteList.add(namedQuery.getSingleResult());
            }
            if (autobusesBusToDeleteList != null) {
                for (AutobusBus autobusBus : autobusesBusToDeleteList) {
                    try {
                        manager.getTransaction().begin();
                        manager.remove(autobusBus);
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql eliminando un Autobus sobrante en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // Holds every row that was looked up, even one whose removal failed.
        return autobusesBusToDeleteList;
    }
    
    @Override
    public List<AutobusBus> updateAutobuses(){
        if (autobusesCloudList.isEmpty()) {
            System.out.println("------ No hay Autobuses en la nube -------");
        } else {
            downloadWindow.getLblDescargando().setText("Actualizando Autobuses...");
            // Covers every cloud row for the brand plus the bus's own row, so rows just inserted
            // by addNewAutobuses are merged again unchanged.
            for (AutobusCloud autobusCloud : autobusesCloudList) {
                try {
                    //Se actualizan los Autobuses en el autobus las nuevas del la cloud
                    AutobusBus autobusBus = new AutobusBus();
                    autobusBus.setIdAutobus(autobusCloud.getIdAutobus());
                    MarcaBus marcaBus = new MarcaBus(autobusCloud.getIdMarca().getIdMarca());
                    autobusBus.setIdMarca(marcaBus);
                    autobusBus.setNumeroAutobus(autobusCloud.getNumeroAutobus());

                    EstadoAutobusBus estadoAutobusBus = new EstadoAutobusBus(autobusCloud.getIdEstadoAutobus().getIdEstadoAutobus());
                    autobusBus.setIdEstadoAutobus(estadoAutobusBus);
                    autobusBus.setFechaAltaAutobus(autobusCloud.getFechaAltaAutobus());

                    manager.getTransaction().begin();
                    // merge copies this detached object onto the row with the same ID, and inserts
                    // the row if none exists.
                    manager.merge(autobusBus);
                    manager.getTransaction().commit();
                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando el Autobus en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // Returns the bus rows read during comparison, not the merged results.
        return autobusesBusList;
    }  
}
