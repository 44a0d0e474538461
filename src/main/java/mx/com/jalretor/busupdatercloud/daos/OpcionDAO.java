/*
 * Keeps the answer options of the bus's local surveys in step with the cloud database. The
 * constructor runs compareOpciones. It reads the single local bus row and walks that brand's local
 * surveys and questions. It then loads every local option and the cloud options of those
 * questions, and splits the option ids into those found only in the cloud and those found only on
 * the bus. addNewOpciones, deleteOldOpciones and updateOpciones then read these shared lists, and
 * each writes row by row in its own transaction on the local manager. cleanLists empties every
 * list, so a later compareOpciones starts from nothing.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;
import mx.com.jalretor.busupdatercloud.entities.bus.EncuestaBus;
import mx.com.jalretor.busupdatercloud.entities.bus.OpcionBus;
import mx.com.jalretor.busupdatercloud.entities.bus.PreguntaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.OpcionCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

/**
 * The fields hold the result of one comparison, and all three write methods read them, so
 * compareOpciones (which the constructor runs) has to come first.
 */
public class OpcionDAO implements IOpcionDAO{
    
    //variables de las peticiones
    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    /**
     * manager serves every bus-side entity and manager2 the cloud-side OpcionCloud lookups; both
     * come from the shared JPAConnection.
     */
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();
    
    //listas de los amnejadores de control de opciones
    List<OpcionBus> opcionesBusList = new ArrayList<>();
    /**
     * Holds cloud options only for the questions of the bus brand's local surveys, not every cloud
     * option.
     */
    List<OpcionCloud> opcionesCloudList = new ArrayList<>();
    /**
     * compareOpciones appends to this list instead of replacing it; only cleanLists resets it, so
     * it must run before a repeat comparison.
     */
    List<PreguntaBus> preguntasBusList = new ArrayList<>();
    List<EncuestaBus> encuestasBusList = new ArrayList<>();
    //variables para generar desface y saber diferencia entre ambas tablas en la parte de la nube
    List<Integer> opcionesBusIdListTemp = new ArrayList<>();
    List<Integer> opcionesCloudIdListTemp = new ArrayList<>();
    /**
     * Each side's ids are copied twice because removeAll changes the list it is called on: the
     * first bus copy loses the cloud ids, while the untouched second bus copy is subtracted from
     * the cloud copy.
     */
    List<Integer> opcionesBusIdListTemp2 = new ArrayList<>();
    List<Integer> opcionesCloudIdListTemp2 = new ArrayList<>();
    //finalmente la lista de ids de opciones que necesitan actualizacion
    List<Integer> opcionesBusIdList = new ArrayList<>();
    /**
     * After compareOpciones, opcionesBusIdList holds the ids found only on the bus (to delete) and
     * opcionesCloudIdList the ids found only in the cloud (to insert); both are the temp lists
     * themselves, not copies.
     */
    List<Integer> opcionesCloudIdList = new ArrayList<>();
    //lista de opciones de la nube a traer que se necesitan actualizar
    List<OpcionCloud> opcionesCloudNeededList = new ArrayList<>();
    //lista de opciones del bus a eliminar
    List<OpcionBus> opcionesBusToDeleteList = new ArrayList<>();
    /**
     * The local bus table is expected to hold exactly one row, because compareOpciones reads it
     * with getSingleResult.
     */
    String jpql = "SELECT c FROM AutobusLocalBus c";
    String jpql2 = "SELECT c FROM EncuestaBus c WHERE c.idMarca.idMarca = :idMarca";
    String jpql3 = "SELECT c FROM PreguntaBus c WHERE c.idEncuesta.idEncuesta = :idEncuesta";
    String jpql4 = "SELECT c FROM OpcionBus c";
    String jpql5 = "SELECT c FROM OpcionCloud c WHERE c.idPregunta.idPregunta = :idPregunta";
    
    //constructor
    public OpcionDAO(){
        // Running the comparison here fills the lists before any write method can be called; any
        // query exception propagates out of the constructor, since compareOpciones catches
        // nothing.
        compareOpciones();
    }
    
    @Override
    public void compareOpciones(){
        System.out.println("Comparando Opciones");
        // Updates the status label on the shared download window so the user sees which stage is
        // running.
        downloadWindow.getLblDescargando().setText("Comparando Opciones...");
        //consultas necesarias para comparativa
        TypedQuery<AutobusLocalBus> query = manager.createQuery(jpql, AutobusLocalBus.class);
        TypedQuery<EncuestaBus> query2 = manager.createQuery(jpql2, EncuestaBus.class);
        TypedQuery<PreguntaBus> query3 = manager.createQuery(jpql3, PreguntaBus.class);
        TypedQuery<OpcionBus> query4 = manager.createQuery(jpql4, OpcionBus.class);
        // query5 runs on manager2, the cloud connection, and is reused with a new idPregunta for
        // each local question.
        TypedQuery<OpcionCloud> query5 = manager2.createQuery(jpql5, OpcionCloud.class);
        //objetos necesarios
        AutobusLocalBus autobusLocalBus = new AutobusLocalBus();
        List<EncuestaBus> encuestasBusList2 = new ArrayList<>();
        
        //realice las consulta necesaria para obtener la marca del autobus
        autobusLocalBus = query.getSingleResult();
        //obteniendo las encuestas de la marca del autobus y sus preguntas
        query2.setParameter("idMarca", autobusLocalBus.getIdAutobus().getIdMarca().getIdMarca());
        encuestasBusList2 = query2.getResultList();
        for(EncuestaBus encuestaBus : encuestasBusList2){
            // The same query object is reused, and its parameter is reset for each survey.
            query3.setParameter("idEncuesta", encuestaBus.getIdEncuesta());
            for(PreguntaBus preguntaBus : query3.getResultList()){
                preguntasBusList.add(preguntaBus);
            }
        }
        
        //obteniendo opciones de ambas base
        opcionesBusList = query4.getResultList();
        opcionesCloudList = new ArrayList<>();
        // Cloud options are gathered per local question, so a cloud option whose question is not
        // yet on the bus never enters the comparison.
        preguntasBusList.forEach(preguntaBus -> {
            query5.setParameter("idPregunta", preguntaBus.getIdPregunta());
            query5.getResultList().forEach(opcion -> {
                opcionesCloudList.add(opcion);
            });
        });
        //comparando por ids la base de datos local y de la nube
        //generando las 4 listas de ids
        opcionesBusList.forEach(p -> {
            opcionesBusIdListTemp.add(p.getIdOpcion());
            opcionesBusIdListTemp2.add(p.getIdOpcion());
        });
        opcionesCloudList.forEach(p -> {
            opcionesCloudIdListTemp.add(p.getIdOpcion());
            opcionesCloudIdListTemp2.add(p.getIdOpcion());
        });
        //trabajando sobre esas 4 listas
        opcionesBusIdListTemp.removeAll(opcionesCloudIdListTemp);
        opcionesCloudIdListTemp2.removeAll(opcionesBusIdListTemp2);
        //guardando los valores de cada lista en las verdaderas listas de ids a actualizar
        opcionesBusIdList = opcionesBusIdListTemp;
        opcionesCloudIdList = opcionesCloudIdListTemp2;
    }
    
    @Override
    public List<OpcionCloud> addNewOpciones(){
        
        // With no missing ids, nothing is inserted and the needed list comes back as it stands.
        if(opcionesCloudIdList.isEmpty()){
            System.out.println("------ Todos los Opciones están actualizados -------");
        }else{
            downloadWindow.getLblDescargando().setText("Insertando Opciones...");
            for(Integer id : opcionesCloudIdList){
                // Each missing id is looked up on the cloud by its own named query;
                // getSingleResult throws there outside any try, which stops the method before any
                // insert.
                TypedQuery<OpcionCloud> namedQuery = manager2
                    .createNamedQuery("OpcionCloud.findByIdOpcion", OpcionCloud.class);
                namedQuery.setParameter("idOpcion", id);
                opcionesCloudNeededList.add(namedQuery.getSingleResult()); 
            }
            
            if(opcionesCloudNeededList != null){
                for(OpcionCloud opcionCloud : opcionesCloudNeededList){
                    try{
                        // The new local option reuses the cloud id as its key, so the next
                        // comparison matches it. Its question is set through a PreguntaBus built
                        // from the cloud question id alone.
                        OpcionBus opcionBus = new OpcionBus();
                        opcionBus.setIdOpcion(opcionCloud.getIdOpcion());
                        PreguntaBus preguntaBus = new PreguntaBus(opcionCloud.getIdPregunta().getIdPregunta());
                        opcionBus.setIdPregunta(preguntaBus);
                        opcionBus.setOpcion(opcionCloud.getOpcion());
                        //inicio transaccion
                        manager.getTransaction().begin();
                        manager.persist(opcionBus);
                        //cierre y comprobación de transacción
                        manager.getTransaction().commit();
                    }catch(PersistenceException ex){
                        System.out.println("Ha ocurrido una excepcion sql agregando una nueva Opcion en el autobús");
                        ex.printStackTrace();
                        // Rollback runs only while the transaction is still active, since a failed
                        // commit may already have ended it.
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        
        // Holds every cloud option fetched, including any whose insert failed.
        return opcionesCloudNeededList;
    }
    
    @Override
    public List<OpcionBus> deleteOldOpciones(){
        
        if(opcionesBusIdList.isEmpty()){
            System.out.println("------ No hay sobrantes en Opciones del autobus -------");
        }else{
            downloadWindow.getLblDescargando().setText("Eliminando Opciones...");
            for(Integer id : opcionesBusIdList){
                // The lookup runs on the local manager, so the fetched entities are managed there,
                // which remove requires.
                TypedQuery<OpcionBus> namedQuery = manager
                    .createNamedQuery("OpcionBus.findByIdOpcion", OpcionBus.class);
                namedQuery.setParameter("idOpcion", id);
                opcionesBusToDeleteList.add(namedQuery.getSingleResult()); 
            }
            
            if(opcionesBusToDeleteList != null){
                for(OpcionBus opcionBus : opcionesBusToDeleteList){
                    try{
                        //inicio transaccion
                        manager.getTransaction().begin();
                        manager.remove(opcionBus);
                        //cierre y comprobación de transacción
                        manager.getTransaction().commit();
                    }catch(PersistenceException ex){
                        System.out.println("Ha ocurrido una excepcion sql eliminando un Opcion sobrante en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // Holds every local option fetched for deletion, including any whose removal failed.
        return opcionesBusToDeleteList;
    }
    
    @Override
    public List<OpcionBus> updateOpciones(){
        //si la lista trae opciones, vamos a actualizar
        if(opcionesCloudList.isEmpty()){
            System.out.println("------ No hay Opciones en la nube -------");
        }else{
            downloadWindow.getLblDescargando().setText("Actualizando Opciones...");
            for(OpcionCloud opcionCloud: opcionesCloudList){
                try{
                    // A detached copy carrying the cloud id is merged: merge inserts it if no
                    // local row has that id, and otherwise overwrites the text and question of the
                    // stored row.
                    OpcionBus opcionBus = new OpcionBus();
                    opcionBus.setIdOpcion(opcionCloud.getIdOpcion());
                    PreguntaBus preguntaBus = new PreguntaBus(opcionCloud.getIdPregunta().getIdPregunta());
                    opcionBus.setIdPregunta(preguntaBus);
                    opcionBus.setOpcion(opcionCloud.getOpcion());
                    //inicio transaccion
                    manager.getTransaction().begin();
                    manager.merge(opcionBus);
                    manager.getTransaction().commit();
                }catch(PersistenceException ex){
                    System.out.println("Ha ocurrido una excepcion sql actualizando un Opcion en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // Returns the local options as read in compareOpciones, not their state after this
        // method's writes.
        return opcionesBusList;
    }
    
    @Override
    public void cleanLists(){
        // Once the lists are emptied, the write methods find nothing to do and only print until
        // compareOpciones runs again.
        opcionesBusList = new ArrayList<>();
        opcionesCloudList = new ArrayList<>();
        preguntasBusList = new ArrayList<>();
        encuestasBusList = new ArrayList<>();
        opcionesBusIdListTemp = new ArrayList<>();
        opcionesCloudIdListTemp = new ArrayList<>();
        opcionesBusIdListTemp2 = new ArrayList<>();
        opcionesCloudIdListTemp2 = new ArrayList<>();
        opcionesBusIdList = new ArrayList<>();
        opcionesCloudIdList = new ArrayList<>();
        opcionesCloudNeededList = new ArrayList<>();
        opcionesBusToDeleteList = new ArrayList<>();
        
    }
}
