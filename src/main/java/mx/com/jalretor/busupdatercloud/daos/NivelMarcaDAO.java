/*
 * Keeps the bus-side NivelMarcaBus table in line with the cloud-side NivelMarcaCloud table,
 * reading the bus through manager and the cloud through manager2. The constructor calls
 * compareNivelesMarca, which stores in fields the ids found on only one side. addNewNivelesMarca
 * inserts the cloud-only rows, deleteOldNivelesMarca removes the bus-only rows and
 * updateNivelesMarca merges every cloud row, each reading state that the comparison left behind.
 * Every write commits alone, and a PersistenceException is printed and rolled back without
 * stopping the loop. Each phase shows its name on the DownloadWindow label.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.NivelMarcaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.NivelMarcaCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class NivelMarcaDAO implements INivelMarcaDAO{
    
    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    /**
     * Bus entities go through manager and cloud entities through manager2; both are set as fields
     * before the constructor body calls the comparison.
     */
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();
    List<NivelMarcaBus>nivelesMarcaBusList = new ArrayList<>();
    List<NivelMarcaCloud>nivelesMarcaCloudList = new ArrayList<>();
    /**
     * Two copies per side are needed because removeAll edits the list it is called on: one copy
     * gets reduced, the other stays whole to subtract from the other side.
     */
    List<Integer>nivelesMarcaBusIdListTemp = new ArrayList<>();
    List<Integer>nivelesMarcaCloudIdListTemp = new ArrayList<>();
    List<Integer>nivelesMarcaBusIdListTemp2 = new ArrayList<>();
    List<Integer>nivelesMarcaCloudIdListTemp2 = new ArrayList<>();
    /**
     * After the comparison these hold the bus-only ids (to delete) and the cloud-only ids (to
     * insert); they are the reduced Temp lists themselves, not copies.
     */
    List<Integer>nivelesMarcaBusIdList = new ArrayList<>();
    List<Integer>nivelesMarcaCloudIdList = new ArrayList<>();
    List<NivelMarcaCloud>nivelesMarcaCloudNeededList = new ArrayList<>();
    List<NivelMarcaBus>nivelesMarcaBusToDeleteList = new ArrayList<>();
    String jpql = "SELECT c FROM NivelMarcaBus c";
    String jpql2 = "SELECT c FROM NivelMarcaCloud c";
    
    
    public NivelMarcaDAO(){
            
        // This must run before the add and delete methods, which only read the lists it fills.
        compareNivelesMarca();
    } 
    
    @Override
    public void compareNivelesMarca(){
            System.out.println("Comparando Niveles Marca");
            downloadWindow.getLblDescargando().setText("Comparando Niveles Marcas...");
            TypedQuery<NivelMarcaBus> query = manager.createQuery(jpql,NivelMarcaBus.class);
            TypedQuery<NivelMarcaCloud> query2 = manager2.createQuery(jpql2,NivelMarcaCloud.class);
            nivelesMarcaBusList = query.getResultList();
            nivelesMarcaCloudList = query2.getResultList();
            nivelesMarcaBusList.forEach((nivelMarcaBus) -> {
                nivelesMarcaBusIdListTemp.add(nivelMarcaBus.getIdNivelMarca());
                nivelesMarcaBusIdListTemp2.add(nivelMarcaBus.getIdNivelMarca());
            });
            nivelesMarcaCloudList.forEach((nivelMarcaCloud) -> {
                nivelesMarcaCloudIdListTemp.add(nivelMarcaCloud.getIdNivelMarca());
                nivelesMarcaCloudIdListTemp2.add(nivelMarcaCloud.getIdNivelMarca());
            });
            
            // With bus ids [1,2] and cloud ids [2,5], the bus-only list becomes [1] and the
            // cloud-only list [5]; an id on both sides lands in neither, and every repeat of a
            // matching id is removed.
            nivelesMarcaBusIdListTemp.removeAll(nivelesMarcaCloudIdListTemp);
            nivelesMarcaCloudIdListTemp2.removeAll(nivelesMarcaBusIdListTemp2);
            
            nivelesMarcaBusIdList = nivelesMarcaBusIdListTemp;
            nivelesMarcaCloudIdList = nivelesMarcaCloudIdListTemp2;
             
    }
    
    @Override
    public List<NivelMarcaCloud> addNewNivelesMarca(){
            if(nivelesMarcaCloudIdList.isEmpty()){
                System.out.println("------ Todos los Niveles Marca están actualizados -------");
            }else{
                downloadWindow.getLblDescargando().setText("Insertando Niveles Marcas...");
                nivelesMarcaCloudIdList.forEach((nivelMarcaCloudId)->{
                    // Each missing id is fetched with its own query; getSingleResult throws for
                    // zero or several matches, and because this is outside the try, that ends the
                    // method.
                    TypedQuery<NivelMarcaCloud>namedQuery = manager2.createNamedQuery("NivelMarcaCloud.findByIdNivelMarca",NivelMarcaCloud.class);
                    namedQuery.setParameter("idNivelMarca", nivelMarcaCloudId);
                    nivelesMarcaCloudNeededList.add(namedQuery.getSingleResult());
                });
                if(nivelesMarcaCloudNeededList!=null)
                    nivelesMarcaCloudNeededList.forEach((nivelMarcaCloud)->{
                        try{
                            // Only the id and the level value are copied to the new bus row.
                            NivelMarcaBus nivelMarcaBus = new NivelMarcaBus();
                            nivelMarcaBus.setIdNivelMarca(nivelMarcaCloud.getIdNivelMarca());
                            nivelMarcaBus.setNivelMarca(nivelMarcaCloud.getNivelMarca());
                            // Each row commits in its own transaction, so a failed insert is
                            // rolled back alone and the remaining rows are still tried.
                            manager.getTransaction().begin();
                            manager.persist(nivelMarcaBus);
                            manager.getTransaction().commit();
                        }catch(PersistenceException ex){
                            System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Nivel Marca en el autobús");
                            ex.printStackTrace();
                            if (manager.getTransaction().isActive()) {
                                manager.getTransaction().rollback();
                            }
                        }
                    });
            }
             // Returns the cloud rows fetched for insertion, whether or not each persist
             // succeeded.
             return nivelesMarcaCloudNeededList;
    }
    
    @Override
    public List<NivelMarcaBus> deleteOldNivelesMarca(){
            if(nivelesMarcaBusIdList.isEmpty()){
                System.out.println("------ No hay sobrantes en Niveles Marca del autobus -------");
            }else{
                downloadWindow.getLblDescargando().setText("Eliminando Niveles Marcas...");
                nivelesMarcaBusIdList.forEach((nivelMarcaBusId) -> {
                    TypedQuery<NivelMarcaBus>namedQuery = manager.createNamedQuery("NivelMarcaBus.findByIdNivelMarca",NivelMarcaBus.class);
                    namedQuery.setParameter("idNivelMarca", nivelMarcaBusId);
                    nivelesMarcaBusToDeleteList.add(namedQuery.getSingleResult());
                });
                if(nivelesMarcaBusToDeleteList!=null){
                    nivelesMarcaBusToDeleteList.forEach((nivelMarcaBus)->{
                        try{
                            manager.getTransaction().begin();
                            // remove accepts only an instance managed by manager, so the row is
                            // first passed through merge, which returns that managed instance.
                            manager.remove(manager.merge(nivelMarcaBus));
                            manager.getTransaction().commit();
                        }catch(PersistenceException ex){
                            System.out.println("Ha ocurrido una excepcion sql eliminando un Nivel Marca sobrante en el autobús");
                            ex.printStackTrace();
                            if (manager.getTransaction().isActive()) {
                                manager.getTransaction().rollback();
                            }
                        }
                    });
                }
            }
            // Returns the bus rows chosen for deletion, including any whose remove was rolled
            // back.
            return nivelesMarcaBusToDeleteList;
    }
    
    @Override
    public List<NivelMarcaBus> updateNivelesMarca() {
                    if(nivelesMarcaCloudList.isEmpty()){
                System.out.println("------ No hay Nivels Marca en la nube -------");
            }else{
                downloadWindow.getLblDescargando().setText("Actualizando Niveles Marcas...");
                // Every cloud row is merged by id, so existing bus rows take the cloud value and
                // ids missing on the bus are inserted by merge.
                nivelesMarcaCloudList.forEach((nivelMarcaCloud)->{
                    try{
                        NivelMarcaBus nivelMarcaBus = new NivelMarcaBus();
                        nivelMarcaBus.setIdNivelMarca(nivelMarcaCloud.getIdNivelMarca());
                        nivelMarcaBus.setNivelMarca(nivelMarcaCloud.getNivelMarca());
                        manager.getTransaction().begin();
                        manager.merge(nivelMarcaBus);
                        manager.getTransaction().commit();
                    }catch(PersistenceException ex){
                        System.out.println("Ha ocurrido una excepcion sql actualizando un Nivel Marca en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                });
            } 
            // Returns the bus rows read during the comparison rather than the merged instances.
            return nivelesMarcaBusList;
    }
    
    
}
