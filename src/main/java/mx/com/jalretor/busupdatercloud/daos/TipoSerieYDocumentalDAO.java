/*
 * Reconciles the TipoSerieYDocumental rows read through manager with those read through manager2,
 * and copies the manager2 side onto the manager side. The constructor runs the comparison at once.
 * It loads both tables and stores two id lists in fields: ids found only on the bus side and ids
 * found only on the cloud side. addNewTiposSerieYDocumental, deleteOldTiposSerieYDocumental and
 * updateTiposSerieYDocumental then read those fields, so each one depends on the comparison having
 * run first. Each writes through manager, one row per transaction, and sets the stage text on the
 * DownloadWindow label.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.TipoSerieYDocumentalBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.TipoSerieYDocumentalCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class TipoSerieYDocumentalDAO implements ITipoSerieYDocumentalDAO{
    
    /**
     * Obtained from a static factory; each phase below writes its stage text to this window's
     * label.
     */
    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    
    /**
     * manager runs every TipoSerieYDocumentalBus query and every write, while manager2 only reads
     * TipoSerieYDocumentalCloud rows; both are taken from the same JPAConnection when the instance
     * is created.
     */
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();
    
    /**
     * Full result sets of the comparison; the cloud list is also the input of
     * updateTiposSerieYDocumental and the bus list is its return value.
     */
    List<TipoSerieYDocumentalBus> tiposSerieYDocumentalBusList = new ArrayList<>();
    List<TipoSerieYDocumentalCloud> tiposSerieYDocumentalCloudList = new ArrayList<>();
    
    /**
     * removeAll rewrites the list it is called on, so each side keeps two copies of its ids: one
     * to be trimmed and one left whole to serve as the argument of the other side's removeAll.
     */
    List<Integer> tiposSerieYDocumentalBusIdListTemp = new ArrayList<>();
    List<Integer> tiposSerieYDocumentalCloudIdListTemp = new ArrayList<>();
    
    List<Integer> tiposSerieYDocumentalBusIdListTemp2 = new ArrayList<>();
    List<Integer> tiposSerieYDocumentalCloudIdListTemp2 = new ArrayList<>();
    
    /**
     * Final results of the comparison: ids to delete from the bus side and ids to insert from the
     * cloud side; both start empty, so an uncompared instance reports nothing to add or delete.
     */
    List<Integer> tiposSerieYDocumentalBusIdList = new ArrayList<>();
    List<Integer> tiposSerieYDocumentalCloudIdList = new ArrayList<>();
    
    /**
     * Filled by addNewTiposSerieYDocumental with the cloud entities fetched for the new ids and
     * returned to the caller.
     */
    List<TipoSerieYDocumentalCloud> tiposSerieYDocumentalCloudNeededList = new ArrayList<>();
    
    List<TipoSerieYDocumentalBus> tiposSerieYDocumentalBusToDeleteList = new ArrayList<>();
    
    /**
     * Each query loads every row of its entity, with no filter or ordering.
     */
    String jpql = "SELECT c FROM TipoSerieYDocumentalBus c";
    String jpql2 = "SELECT c FROM TipoSerieYDocumentalCloud c";

    /**
     * Runs during construction after all field initialisers, so a new instance already holds the
     * id differences that the other methods consume.
     */
    public TipoSerieYDocumentalDAO() {
        compareTiposSerieYDocumental();
    }
    
    @Override
    public void compareTiposSerieYDocumental() {
        System.out.println("Comparando Tipos Serie Y Documental");
        downloadWindow.getLblDescargando().setText("Comparando Serie Y Documental...");
        
        // Bus rows are read through manager and cloud rows through manager2; both full tables end
        // up in memory.
        TypedQuery<TipoSerieYDocumentalBus> query = manager.createQuery(jpql, TipoSerieYDocumentalBus.class);
        TypedQuery<TipoSerieYDocumentalCloud> query2 = manager2.createQuery(jpql2, TipoSerieYDocumentalCloud.class);

        tiposSerieYDocumentalBusList = query.getResultList();
        tiposSerieYDocumentalCloudList = query2.getResultList();
        
        // Each id goes into both working lists, keeping the order in which the query returned the
        // rows.
        tiposSerieYDocumentalBusList.forEach(tipoSerieYDocumentalBus -> {
            tiposSerieYDocumentalBusIdListTemp.add(tipoSerieYDocumentalBus.getIdTipoSerieYDocumental());
            tiposSerieYDocumentalBusIdListTemp2.add(tipoSerieYDocumentalBus.getIdTipoSerieYDocumental());
        });
        
        tiposSerieYDocumentalCloudList.forEach(tipoSerieYDocumentalCloud -> {
            tiposSerieYDocumentalCloudIdListTemp.add(tipoSerieYDocumentalCloud.getIdTipoSerieYDocumental());
            tiposSerieYDocumentalCloudIdListTemp2.add(tipoSerieYDocumentalCloud.getIdTipoSerieYDocumental());
        });
        
        // Obteniendo los ids sobrantes en el autobús y los ids nuevos en la nube
        tiposSerieYDocumentalBusIdListTemp.removeAll(tiposSerieYDocumentalCloudIdListTemp);
        // Example: bus ids [1, 2, 3] and cloud ids [2, 3, 4] leave the bus working list as [1],
        // the id only the bus has, and the cloud list as [4], the id only the cloud has; removeAll
        // drops every occurrence of a matching id.
        tiposSerieYDocumentalCloudIdListTemp2.removeAll(tiposSerieYDocumentalBusIdListTemp2);
        
        // The result fields now point to the trimmed working lists themselves, not to copies.
        tiposSerieYDocumentalBusIdList = tiposSerieYDocumentalBusIdListTemp;
        tiposSerieYDocumentalCloudIdList = tiposSerieYDocumentalCloudIdListTemp2;        
        
    }

    @Override
    public List<TipoSerieYDocumentalCloud> addNewTiposSerieYDocumental() {
        
        // An empty difference skips all writes and returns the still empty needed list.
        if (tiposSerieYDocumentalCloudIdList.isEmpty()) {
            
            System.out.println("------ Todos los Tipos Serie Y Documental están actualizados -------");
        }else {
            
            downloadWindow.getLblDescargando().setText("Insertando Serie Y Documental...");
            
            // Obteniendo las entidades de los tipos Serie Y Documental que serán insertados(son nuevos)
            for (Integer tipoSerieYDocumentalCloudId : tiposSerieYDocumentalCloudIdList) {
                // Each new id is fetched again through manager2; getSingleResult throws if no row
                // or more than one row matches, and this lookup sits outside the try block below.
                TypedQuery<TipoSerieYDocumentalCloud> namedQuery = manager2.createNamedQuery("TipoSerieYDocumentalCloud.findByIdTipoSerieYDocumental",
                        TipoSerieYDocumentalCloud.class);
                namedQuery.setParameter("idTipoSerieYDocumental", tipoSerieYDocumentalCloudId);
                
                tiposSerieYDocumentalCloudNeededList.add(namedQuery.getSingleResult());
            }
            
            
            if (tiposSerieYDocumentalCloudNeededList != null) {
                for (TipoSerieYDocumentalCloud tipoSerieYDocumentalCloud : tiposSerieYDocumentalCloudNeededList) {
                    try {
                        // A fresh bus entity takes the cloud row's id and TipoSerieYDocumental
                        // value, so both sides share the same key.
                        TipoSerieYDocumentalBus tipoSerieYDocumentalBus = new TipoSerieYDocumentalBus();
                        tipoSerieYDocumentalBus.setIdTipoSerieYDocumental(tipoSerieYDocumentalCloud.getIdTipoSerieYDocumental());
                        tipoSerieYDocumentalBus.setTipoSerieYDocumental(tipoSerieYDocumentalCloud.getTipoSerieYDocumental());
                        
                        // Each row commits in its own transaction, so a failed insert is rolled
                        // back alone and the loop goes on with the next row.
                        manager.getTransaction().begin();
                        manager.persist(tipoSerieYDocumentalBus);
                        manager.getTransaction().commit();
                        
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Tipo Serie Y Documental en el autobús");
                        ex.printStackTrace();
                        // The transaction can already be inactive after a failed commit, so
                        // rollback is attempted only while it is still active.
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }            
            }
            
        }
        // Returns the cloud entities chosen for insertion, including any whose persist failed.
        return tiposSerieYDocumentalCloudNeededList; 
    }

    @Override
    public List<TipoSerieYDocumentalBus> deleteOldTiposSerieYDocumental() {
        
        if (tiposSerieYDocumentalBusIdList.isEmpty()) {
            
            System.out.println("------ No hay sobrantes en Tipos Serie Y Documental del autobus -------");
            
        }else {
            
            downloadWindow.getLblDescargando().setText("Eliminando Serie Y Documental...");
            
            // Obteniendo las entidades de los tipos Serie Y Documental que ya no son necesarios y deberán eliminarse
            for (Integer tipoSerieYDocumentalBusId : tiposSerieYDocumentalBusIdList) {
                // Rows to delete are looked up through manager, the same context that removes
                // them, so remove receives managed instances as JPA requires.
                TypedQuery<TipoSerieYDocumentalBus> namedQuery = manager.createNamedQuery("TipoSerieYDocumentalBus.findByIdTipoSerieYDocumental",
                        TipoSerieYDocumentalBus.class);
                namedQuery.setParameter("idTipoSerieYDocumental", tipoSerieYDocumentalBusId);
                
                tiposSerieYDocumentalBusToDeleteList.add(namedQuery.getSingleResult());
            }
            
            
            if (tiposSerieYDocumentalBusToDeleteList != null) {
                for (TipoSerieYDocumentalBus tipoSerieYDocumentalBus : tiposSerieYDocumentalBusToDeleteList) {
                    try {
                        // As with inserts, each removal commits on its own and a failure rolls
                        // back only that row.
                        manager.getTransaction().begin();
                        manager.remove(tipoSerieYDocumentalBus);
                        manager.getTransaction().commit();
                        
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql eliminando un Tipo Serie Y Documental sobrante en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }            
            }
            
        }
        
        return tiposSerieYDocumentalBusToDeleteList;
    }

    @Override
    public List<TipoSerieYDocumentalBus> updateTiposSerieYDocumental() {
        
        // Only an empty cloud table skips this phase; otherwise every cloud row is written, not
        // just the new ones.
        if (tiposSerieYDocumentalCloudList.isEmpty()) {
            
            System.out.println("------ No hay Tipos Serie Y Documental en la nube -------");
            
        }else {
            
            downloadWindow.getLblDescargando().setText("Actualizando Serie Y Documental...");
            
            for (TipoSerieYDocumentalCloud tipoSerieYDocumentalCloud : tiposSerieYDocumentalCloudList) {
                try {
                    TipoSerieYDocumentalBus tipoSerieYDocumentalBus = new TipoSerieYDocumentalBus();
                    tipoSerieYDocumentalBus.setIdTipoSerieYDocumental(tipoSerieYDocumentalCloud.getIdTipoSerieYDocumental());
                    tipoSerieYDocumentalBus.setTipoSerieYDocumental(tipoSerieYDocumentalCloud.getTipoSerieYDocumental());
                    
                    manager.getTransaction().begin();
                    // merge copies the detached entity's state onto the bus row with the same id,
                    // so existing rows take the cloud's TipoSerieYDocumental value; the per-row
                    // commit keeps failures separate as above.
                    manager.merge(tipoSerieYDocumentalBus);
                    manager.getTransaction().commit();
                    
                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando un Tipo Serie Y Documental en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            } 
        }
        
        // Returns the bus list loaded during the comparison, as it was read before these merges.
        return tiposSerieYDocumentalBusList;
    }
    
}
