/*
 * Brings the bus's local survey questions into line with the cloud copy for the bus's brand. The
 * constructor runs comparePreguntas. It reads the single local bus, the cloud questions of the
 * local surveys for that brand, and every local question. From these it works out two id lists
 * held in fields: cloud ids missing locally, and local ids missing from the cloud. addNewPreguntas
 * inserts the first list, deleteOldPreguntas removes the second, and updatePreguntas overwrites
 * local questions from every matched cloud question. All results are kept in fields that only grow
 * until cleanLists resets them, so cleanLists must run before comparing again.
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
import mx.com.jalretor.busupdatercloud.entities.bus.PreguntaBus;
import mx.com.jalretor.busupdatercloud.entities.bus.TipoPreguntaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.PreguntaCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class PreguntaDAO implements IPreguntaDAO{

    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();
    
    /**
     * Local questions as read by comparePreguntas; updatePreguntas returns this list as it was
     * loaded.
     */
    List<PreguntaBus> preguntasBusList = new ArrayList<>();
    /**
     * Cloud questions of the local bus's brand. The add comparison and updatePreguntas both use
     * it.
     */
    List<PreguntaCloud> preguntasCloudList = new ArrayList<>();
    List<EncuestaBus> encuestasBusList = new ArrayList<>();
    /**
     * Each id list is filled twice because removeAll edits the list it is called on. One copy is
     * cut down, and the other stays intact as the argument of the opposite comparison.
     */
    List<Integer> preguntasBusIdListTemp = new ArrayList<>();
    List<Integer> preguntasCloudIdListTemp = new ArrayList<>();
    List<Integer> preguntasBusIdListTemp2 = new ArrayList<>();
    List<Integer> preguntasCloudIdListTemp2 = new ArrayList<>();
    /**
     * Results of comparePreguntas: local ids to delete and cloud ids to add.
     */
    List<Integer> preguntasBusIdList = new ArrayList<>();
    List<Integer> preguntasCloudIdList = new ArrayList<>();
    /**
     * Filled and returned by addNewPreguntas and deleteOldPreguntas. Both methods append, so
     * without cleanLists a second call also returns the earlier entries.
     */
    List<PreguntaCloud> preguntasCloudNeededList = new ArrayList<>();
    List<PreguntaBus> preguntasBusToDeleteList = new ArrayList<>();
    
    String jpql = "SELECT c FROM AutobusLocalBus c";
    /**
     * Surveys are picked by brand, and cloud questions are then fetched per local survey id, so a
     * survey not on the bus contributes no cloud questions.
     */
    String jpql2 = "SELECT c FROM EncuestaBus c WHERE c.idMarca.idMarca = :idMarca";
    /**
     * jpql3 has no filter, so every local question takes part in the comparison, not only those of
     * this bus's brand.
     */
    String jpql3 = "SELECT c FROM PreguntaBus c";
    String jpql4 = "SELECT c FROM PreguntaCloud c WHERE c.idEncuesta.idEncuesta = :idEncuesta";
    
    public PreguntaDAO() {
        comparePreguntas();
    }

    @Override
    public void comparePreguntas() {
        System.out.println("Comparando Preguntas");
        downloadWindow.getLblDescargando().setText("Comparando Preguntas...");
        
        TypedQuery<AutobusLocalBus> query = manager.createQuery(jpql, AutobusLocalBus.class);
        TypedQuery<EncuestaBus> query2 = manager.createQuery(jpql2, EncuestaBus.class);
        TypedQuery<PreguntaBus> query3 = manager.createQuery(jpql3, PreguntaBus.class);
        TypedQuery<PreguntaCloud> query4 = manager2.createQuery(jpql4, PreguntaCloud.class);

        AutobusLocalBus autobusLocalBus = new AutobusLocalBus();
        List<EncuestaBus> encuestasBusList2 = new ArrayList<>();

        // Throws when the local table holds no bus or more than one.
        autobusLocalBus = query.getSingleResult();

        query2.setParameter("idMarca", autobusLocalBus.getIdAutobus().getIdMarca().getIdMarca());
        encuestasBusList2= query2.getResultList();

        for(EncuestaBus encuestaBus : encuestasBusList2){
            // The same query object is reused with a new parameter on each pass, and getResultList
            // runs it again each time.
            query4.setParameter("idEncuesta", encuestaBus.getIdEncuesta());
            for(PreguntaCloud preguntaCloud2 : query4.getResultList()){
                // A survey the cloud moved to another brand no longer counts, so its questions go.
                if(preguntaCloud2.getIdEncuesta().getIdMarca().getIdMarca().equals(autobusLocalBus.getIdAutobus().getIdMarca().getIdMarca()))
                    preguntasCloudList.add(preguntaCloud2);
            }
        }

        preguntasBusList = query3.getResultList();

        preguntasBusList.forEach((preguntaBus) -> {
            preguntasBusIdListTemp.add(preguntaBus.getIdPregunta());
            preguntasBusIdListTemp2.add(preguntaBus.getIdPregunta());
        });

        preguntasCloudList.forEach((preguntaCloud) -> {
            preguntasCloudIdListTemp.add(preguntaCloud.getIdPregunta());
            preguntasCloudIdListTemp2.add(preguntaCloud.getIdPregunta());
        });

        //Sacamos los las preguntas que tenemos en el autobus y que ya no tenemos en la nube para eliminarlas del autobus
        preguntasBusIdListTemp.removeAll(preguntasCloudIdListTemp);

        //Sacamos los las preguntas nuevas que tenemos en la nube para agregarlas al autobus
        preguntasCloudIdListTemp2.removeAll(preguntasBusIdListTemp2);

        // For example, local ids [1, 2, 3] and cloud ids [2, 3, 4] leave [1] to delete and [4] to
        // add. removeAll drops every copy of a matching id. The fields now point at the trimmed
        // lists themselves, not at copies.
        preguntasBusIdList = preguntasBusIdListTemp;
        preguntasCloudIdList = preguntasCloudIdListTemp2;
    } 

    //Agregar todas las Preguntas nuevas de la nube al autobus
    @Override
    public List<PreguntaCloud> addNewPreguntas() {
        // Empty when comparePreguntas found no cloud id missing locally, or when it has not
        // refilled the lists since the last cleanLists.
        if(preguntasCloudIdList.isEmpty()){
           System.out.println("------ Todas las Preguntas están actualizadas -------");
        }else{
            downloadWindow.getLblDescargando().setText("Insertando Preguntas...");
            //Obtenemos de todas las preguntas que tenemos en la nube, aquellas que no 
            //se encuentran en el autobus para colocarlas ahi
            for(Integer preguntaCloudId : preguntasCloudIdList){
                TypedQuery<PreguntaCloud> namedQuery = manager2.createNamedQuery("PreguntaCloud.findByIdPregunta", PreguntaCloud.class);
                namedQuery.setParameter("idPregunta", preguntaCloudId);
                // getSingleResult throws if the cloud no longer has this id. The call sits outside
                // any try, so that ends the method before any insert.
                preguntasCloudNeededList.add(namedQuery.getSingleResult());
            }
            
            if(preguntasCloudNeededList != null){
                //Aqui se hace el registro en el autobus
                for(PreguntaCloud preguntaCloud : preguntasCloudNeededList){
                    try{    
                        PreguntaBus preguntaBus = new PreguntaBus();
                        preguntaBus.setIdPregunta(preguntaCloud.getIdPregunta());
                        preguntaBus.setPregunta(preguntaCloud.getPregunta());
                        preguntaBus.setNumeroPregunta(preguntaCloud.getNumeroPregunta());
                        // The type and survey references are built from the cloud ids alone rather
                        // than loaded from the local database.
                        TipoPreguntaBus tipoPreguntaBus = new TipoPreguntaBus(preguntaCloud.getIdTipoPregunta().getIdTipoPregunta());
                        preguntaBus.setIdTipoPregunta(tipoPreguntaBus);
                        EncuestaBus encuestaBus = new EncuestaBus();
                        encuestaBus.setIdEncuesta(preguntaCloud.getIdEncuesta().getIdEncuesta());
                        preguntaBus.setIdEncuesta(encuestaBus);

                        // Each question has its own transaction, so a failed insert is rolled back
                        // alone and the loop goes on.
                        manager.getTransaction().begin();
                        manager.persist(preguntaBus);            
                        manager.getTransaction().commit();  
                    }catch(PersistenceException ex){
                        System.out.println("Ha ocurrido una excepcion sql agregando una nueva Pregunta en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }//Catch de excepciones sql
                }  
            }
        }
        // Returns every question looked up, including any whose insert failed.
        return preguntasCloudNeededList;
    }

    //Eliminar todas las Preguntas que ya no se encuentran en la nube en el autobus
    @Override
    public List<PreguntaBus> deleteOldPreguntas() {
        if(preguntasBusIdList.isEmpty()){
           System.out.println("------ No hay sobrantes en las Preguntas del autobus -------");
        }else{
            downloadWindow.getLblDescargando().setText("Eliminando Preguntas...");
            //En caso de haberse borrado preguntas en la nube, se borran igual en el autobus
            //Aqui se obtiene el objeto a eliminar del autobus
            for(Integer preguntaBusId : preguntasBusIdList){
                TypedQuery<PreguntaBus> namedQuery = manager.createNamedQuery("PreguntaBus.findByIdPregunta", PreguntaBus.class);
                namedQuery.setParameter("idPregunta", preguntaBusId);
                // Throws if the local row is gone, ending the method before any delete.
                preguntasBusToDeleteList.add(namedQuery.getSingleResult());
            }

            if(preguntasBusToDeleteList != null){
                //Aqui se hace el eliminado en el autobus
                for(PreguntaBus preguntaBus : preguntasBusToDeleteList){
                    try{                    
                        // The entity came from manager's own query, so it is managed and remove
                        // applies to it.
                        manager.getTransaction().begin();
                        manager.remove(preguntaBus);            
                        manager.getTransaction().commit();
                    }catch(PersistenceException ex){
                        System.out.println("Ha ocurrido una excepcion sql eliminando una Pregunta sobrante en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }//Catch de excepciones sql
                } 
            }
        }     
        return preguntasBusToDeleteList;
    }

    //Actualizar todas las Preguntas de la nube en el autobus
    @Override
    public List<PreguntaBus> updatePreguntas() {
        // Only cloud questions of the bus's brand that belong to local surveys are touched; other
        // local questions are left as they are.
        if(preguntasCloudList.isEmpty()){
           System.out.println("------ No hay Preguntas en la nube -------");
        }else{
             downloadWindow.getLblDescargando().setText("Actualizando Preguntas...");
            //Aqui se hace el registro en el autobus
            for(PreguntaCloud preguntaCloud : preguntasCloudList){
                try{                    
                    PreguntaBus preguntaBus = new PreguntaBus();
                    preguntaBus.setIdPregunta(preguntaCloud.getIdPregunta());
                    preguntaBus.setPregunta(preguntaCloud.getPregunta());
                    preguntaBus.setNumeroPregunta(preguntaCloud.getNumeroPregunta());
                    TipoPreguntaBus tipoPreguntaBus = new TipoPreguntaBus(preguntaCloud.getIdTipoPregunta().getIdTipoPregunta());
                    preguntaBus.setIdTipoPregunta(tipoPreguntaBus);
                    EncuestaBus encuestaBus = new EncuestaBus();
                    encuestaBus.setIdEncuesta(preguntaCloud.getIdEncuesta().getIdEncuesta());
                    preguntaBus.setIdEncuesta(encuestaBus);

                    manager.getTransaction().begin();
                    // merge updates the local row with this id, or inserts it if absent, so the
                    // text, number, type and survey follow the cloud copy.
                    manager.merge(preguntaBus);
                    manager.getTransaction().commit();                
                }catch(PersistenceException ex){
                    System.out.println("Ha ocurrido una excepcion sql actualizando la Pregunta en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }//Catch de excepciones sql
            }
        }
        return preguntasBusList;
    }

    @Override
    public void cleanLists() {
        preguntasBusList = new ArrayList<>();
        preguntasCloudList = new ArrayList<>();
        encuestasBusList = new ArrayList<>();
        preguntasBusIdListTemp = new ArrayList<>();
        preguntasCloudIdListTemp = new ArrayList<>();
        preguntasBusIdListTemp2 = new ArrayList<>();
        preguntasCloudIdListTemp2 = new ArrayList<>();
        preguntasBusIdList = new ArrayList<>();
        preguntasCloudIdList = new ArrayList<>();
        preguntasCloudNeededList = new ArrayList<>();
        preguntasBusToDeleteList = new ArrayList<>();
    }      
}
