/*
 * Keeps the bus-side MarcaBus table in line with the cloud-side MarcaCloud table, using two
 * EntityManagers from JPAConnection: manager for bus entities and manager2 for cloud entities.
 * Construction runs compareMarcas, which loads both tables and keeps in fields the ids found on
 * only one side. addNewMarcas, deleteOldMarcas and updateMarcas then read those fields, so they
 * rely on the comparison having run. Each insert, delete or merge commits in its own transaction
 * on manager, and a PersistenceException rolls back only that row before the loop goes on. Each
 * phase writes its name to the DownloadWindow label as it starts.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.EstadoMarcaBus;
import mx.com.jalretor.busupdatercloud.entities.bus.MarcaBus;
import mx.com.jalretor.busupdatercloud.entities.bus.NivelMarcaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class MarcaDAO implements IMarcaDAO{
    
    /**
     * The label of this window is updated as each phase starts; it is fetched while the object is
     * built.
     */
    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    /**
     * Field initializers run before the constructor body, so both managers exist when the
     * constructor calls compareMarcas.
     */
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();
    List<MarcaBus>marcasBusList = new ArrayList<>();
    List<MarcaCloud>marcasCloudList = new ArrayList<>();
    /**
     * removeAll changes the list it is called on, so each side's ids are collected twice: one copy
     * is reduced and the other stays whole to be subtracted from the other side.
     */
    List<Integer>marcasBusIdListTemp = new ArrayList<>();
    List<Integer>marcasCloudIdListTemp = new ArrayList<>();
    List<Integer>marcasBusIdListTemp2 = new ArrayList<>();
    List<Integer>marcasCloudIdListTemp2 = new ArrayList<>();
    /**
     * After the comparison these hold the bus-only ids (to delete) and the cloud-only ids (to
     * insert); compareMarcas points them at the reduced Temp lists rather than copying them.
     */
    List<Integer>marcasBusIdList = new ArrayList<>();
    List<Integer>marcasCloudIdList = new ArrayList<>();
    List<MarcaCloud>marcasCloudNeededList = new ArrayList<>();
    List<MarcaBus>marcasBusToDeleteList = new ArrayList<>();
    String jpql = "SELECT c FROM MarcaBus c";
    String jpql2 = "SELECT c FROM MarcaCloud c";
    
    public MarcaDAO(){
        // This call fills the id lists that the add and delete methods read; without it those
        // lists stay empty and both methods only print their message.
        compareMarcas();
     }
    
    @Override
    public void compareMarcas(){
        System.out.println("Comparando Marcas");
        downloadWindow.getLblDescargando().setText("Comparando Marcas...");
        TypedQuery<MarcaBus> query = manager.createQuery(jpql,MarcaBus.class);
        TypedQuery<MarcaCloud> query2 = manager2.createQuery(jpql2,MarcaCloud.class);
        // Both whole tables are read; the cloud list is used again by updateMarcas and the bus
        // list is what updateMarcas returns.
        marcasBusList = query.getResultList();
        marcasCloudList = query2.getResultList();
        
        marcasBusList.forEach((marcaBus) -> {
            marcasBusIdListTemp.add(marcaBus.getIdMarca());
            marcasBusIdListTemp2.add(marcaBus.getIdMarca());
        });
        marcasCloudList.forEach((marcaCloud) -> {
            marcasCloudIdListTemp.add(marcaCloud.getIdMarca());
            marcasCloudIdListTemp2.add(marcaCloud.getIdMarca());
        });
        
        // With bus ids [1,2,3] and cloud ids [2,3,4], marcasBusIdListTemp becomes [1] and
        // marcasCloudIdListTemp2 becomes [4]; an id on both sides ends up in neither, and
        // removeAll drops every repeat of a matching id.
        marcasBusIdListTemp.removeAll(marcasCloudIdListTemp);
        marcasCloudIdListTemp2.removeAll(marcasBusIdListTemp2);
        
        marcasBusIdList = marcasBusIdListTemp;
        marcasCloudIdList = marcasCloudIdListTemp2;
             
    }
    
    @Override
    public List<MarcaCloud> addNewMarcas(){
        if(marcasCloudIdList.isEmpty()){
            System.out.println("------ Todas las Marcas están actualizadas -------");
        }else{
            downloadWindow.getLblDescargando().setText("Insertando Marcas...");
            marcasCloudIdList.forEach((marcaCloudId)->{
                // getSingleResult throws when the id matches no row or several rows; this lookup
                // is outside the try below, so such an exception leaves the method.
                TypedQuery<MarcaCloud>namedQuery = manager2.createNamedQuery("MarcaCloud.findByIdMarca",MarcaCloud.class);
                namedQuery.setParameter("idMarca", marcaCloudId);
                marcasCloudNeededList.add(namedQuery.getSingleResult());
            });
            if(marcasCloudNeededList!=null)
                marcasCloudNeededList.forEach((marcaCloud)->{
                    try{
                        // The bus row is built by copying fields. Level and state are set as new
                        // objects built from only the ids read from the cloud row.
                        MarcaBus marcaBus = new MarcaBus();
                        marcaBus.setIdMarca(marcaCloud.getIdMarca());
                        marcaBus.setNombreMarca(marcaCloud.getNombreMarca());
                        marcaBus.setNombreCarpetaMarca(marcaCloud.getNombreCarpetaMarca());
                        NivelMarcaBus nivelMarcaBus = new NivelMarcaBus(marcaCloud.getIdNivelMarca().getIdNivelMarca());
                        marcaBus.setIdNivelMarca(nivelMarcaBus);
                        EstadoMarcaBus estadoMarcaBus = new EstadoMarcaBus(marcaCloud.getIdEstadoMarca().getIdEstadoMarca());
                        marcaBus.setIdEstadoMarca(estadoMarcaBus);
                        marcaBus.setFechaCaducidad(marcaCloud.getFechaCaducidad());
                        marcaBus.setFechaAltaMarca(marcaCloud.getFechaAltaMarca());
                        // One transaction per row: a failed persist is rolled back on its own and
                        // the loop moves on to the next row.
                        manager.getTransaction().begin();
                        manager.persist(marcaBus);
                        manager.getTransaction().commit();
                    }catch(PersistenceException ex){
                        System.out.println("Ha ocurrido una excepcion sql agregando una nuevo Marca en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                });
        }
        // Returns every cloud row fetched for insertion, including any whose persist was rolled
        // back.
        return marcasCloudNeededList;
    }
    
    @Override
    public List<MarcaBus> deleteOldMarcas(){
        if(marcasBusIdList.isEmpty()){
            System.out.println("------ No hay sobrantes en Marcas del autobus -------");
        }else{
            downloadWindow.getLblDescargando().setText("Eliminando Marcas...");
            marcasBusIdList.forEach((marcaBusId) -> {
                // Rows are looked up through manager, the same EntityManager that removes them
                // below, so remove receives instances that manager already manages.
                TypedQuery<MarcaBus>namedQuery = manager.createNamedQuery("MarcaBus.findByIdMarca",MarcaBus.class);
                namedQuery.setParameter("idMarca", marcaBusId);
                marcasBusToDeleteList.add(namedQuery.getSingleResult());
            });
            if(marcasBusToDeleteList!=null){
                marcasBusToDeleteList.forEach((marcaBus)->{
                    try{
                        manager.getTransaction().begin();
                        manager.remove(marcaBus);
                        manager.getTransaction().commit();
                    }catch(PersistenceException ex){
                        System.out.println("Ha ocurrido una excepcion sql eliminando una Marca sobrante en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                });
            }
        }
        // Returns every bus row chosen for deletion, including any whose remove was rolled back.
        return marcasBusToDeleteList;
    }
    
    @Override
    public List<MarcaBus> updateMarcas() {
        if(marcasCloudList.isEmpty()){
            System.out.println("------ No hay Estados Marca en la nube -------");
        }else{
            downloadWindow.getLblDescargando().setText("Actualizando Marcas...");
            // Every cloud row is merged, not only the new ones, so bus rows with a matching id
            // take the cloud values and ids not yet on the bus are inserted by merge.
            marcasCloudList.forEach((marcaCloud)->{
                try{
                    MarcaBus marcaBus = new MarcaBus();
                    marcaBus.setIdMarca(marcaCloud.getIdMarca());
                    marcaBus.setNombreMarca(marcaCloud.getNombreMarca());
                    marcaBus.setNombreCarpetaMarca(marcaCloud.getNombreCarpetaMarca());
                    NivelMarcaBus nivelMarcaBus = new NivelMarcaBus(marcaCloud.getIdNivelMarca().getIdNivelMarca());
                    marcaBus.setIdNivelMarca(nivelMarcaBus);
                    EstadoMarcaBus estadoMarcaBus = new EstadoMarcaBus(marcaCloud.getIdEstadoMarca().getIdEstadoMarca());
                    marcaBus.setIdEstadoMarca(estadoMarcaBus);
                    marcaBus.setFechaCaducidad(marcaCloud.getFechaCaducidad());
                    marcaBus.setFechaAltaMarca(marcaCloud.getFechaAltaMarca());
                    manager.getTransaction().begin();
                    manager.merge(marcaBus);
                    manager.getTransaction().commit();
                }catch(PersistenceException ex){
                    System.out.println("Ha ocurrido una excepcion sql actualizando la Marca en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            });
        }
        // Returns the bus list loaded by compareMarcas, not the instances that merge produced.
        return marcasBusList;
    }
}
