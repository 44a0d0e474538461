/*
 * Copies the answers to option-less questions from the bus database to the cloud database, and
 * passes them to the SendMail report grouped by question. The constructor loads the local answers
 * and the option-less questions through manager. addNewRespuestasAbierta then uses those two
 * lists: it first sends one text block per question, then for each answer it persists a cloud copy
 * through manager2 and deletes the local row through manager. Both lists are fields filled once,
 * so the transfer acts on the rows that existed when the object was built.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;
import mx.com.jalretor.busupdatercloud.entities.bus.PreguntaBus;
import mx.com.jalretor.busupdatercloud.entities.bus.RespuestaAbiertaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.AutobusCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.PreguntaCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.RespuestaAbiertaCloud;
import mx.com.jalretor.busupdatercloud.functions.Language;
import mx.com.jalretor.busupdatercloud.functions.SendMail;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class RespuestaAbiertaDAO implements IRespuestaAbiertaDAO{
    
    /**
     * manager serves the bus-side entities and manager2 serves the cloud-side ones; both come from
     * the shared JPAConnection.
     */
    Language language = Language.getLocalLanguage();
    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();

    JPAConnection jpa = JPAConnection.returnJPAConnection();
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();
    List<RespuestaAbiertaBus> respuestasAbiertaBusList = new ArrayList<>();
    List<PreguntaBus> preguntasBusList = new ArrayList<>();

    /**
     * getSingleResult in addNewRespuestasAbierta throws unless this query returns exactly one row.
     */
    String jpql = "SELECT c FROM AutobusLocalBus c";
    String jpql2 = "SELECT c FROM RespuestaAbiertaBus c ORDER BY c.idPregunta.pregunta";
    /**
     * Only questions with no options are listed, ordered by numeroPregunta, which sets the
     * numbering in the report.
     */
    String jpql3 = "SELECT c FROM PreguntaBus c WHERE c.opcionBusList IS EMPTY ORDER BY c.numeroPregunta";
    /**
     * Run again for each question in the report loop, so the report reads the table directly and
     * not the list loaded at construction.
     */
    String jpql4 = "SELECT c FROM RespuestaAbiertaBus c WHERE c.idPregunta.idPregunta = :idPregunta";

    /**
     * Because the lists load here, addNewRespuestasAbierta can be called as soon as the object
     * exists.
     */
    public RespuestaAbiertaDAO(){
        getRespuestasAbierta();
    }

    @Override
    public void getRespuestasAbierta() {
        downloadWindow.getLblDescargando().setText("Insertando Respuestas Abiertas...");
        TypedQuery<RespuestaAbiertaBus> query = manager.createQuery(jpql2, RespuestaAbiertaBus.class);
        TypedQuery<PreguntaBus> query2 = manager.createQuery(jpql3, PreguntaBus.class);

        // The answers come back ordered by question text, which is the order in which they are
        // copied to the cloud.
        respuestasAbiertaBusList = query.getResultList();

        preguntasBusList = query2.getResultList();
    }

    @Override
    public void addNewRespuestasAbierta(){
        int cont = 1;
        String message = "";
        TypedQuery<RespuestaAbiertaBus> query;
        TypedQuery<AutobusLocalBus> query1 = manager.createQuery(jpql, AutobusLocalBus.class);
        AutobusLocalBus autobusLocalBus = query1.getSingleResult();
        // The cloud bus reference is built from the local bus's id instead of being looked up
        // through manager2.
        AutobusCloud autobusCloud = new AutobusCloud(autobusLocalBus.getIdAutobus().getIdAutobus());

        // The section heading goes out as its own chunk, before any question text.
        message = message + language.getProperty("openAnswers") + ": ";
        message = message + "\n";
        SendMail.setMessage(message);
        message = "";

        for(PreguntaBus pregunta: preguntasBusList){
            // For a first question Q with answers A and B, the chunks are "1.- Q\n- A\n", then "-
            // B\n", then "\n". With no answers, the single chunk "1.- Q\n\n" is sent after the
            // inner loop.
            message = cont + ".- " + pregunta.getPregunta();
            message = message + "\n";
            cont++;
            query = manager.createQuery(jpql4, RespuestaAbiertaBus.class);
            query.setParameter("idPregunta", pregunta.getIdPregunta());

            for(RespuestaAbiertaBus respuesta: query.getResultList()){
                // Set only when some question has at least one answer; with none, setExists is
                // never called here.
                SendMail.setExists(true);
                message = message + "- " + respuesta.getRespuestaAbierta();
                message = message + "\n";
                SendMail.setMessage(message);
                message = "";
            }

            message = message + "\n";
            SendMail.setMessage(message);
            message = "";
        }

        for(RespuestaAbiertaBus respuestaAbierta: respuestasAbiertaBusList){
            try{
                RespuestaAbiertaCloud respuestaAbiertaCloud = new RespuestaAbiertaCloud();
                // The cloud row reuses the local answer id as its own id.
                respuestaAbiertaCloud.setIdRespuestaAbierta(respuestaAbierta.getIdRespuestaAbierta());
                // The question is resolved by id in the cloud database, and the cloud copy links
                // to that entity.
                PreguntaCloud preguntaCloud = manager2.find(PreguntaCloud.class, respuestaAbierta.getIdPregunta().getIdPregunta());
                respuestaAbiertaCloud.setIdPregunta(preguntaCloud);
                respuestaAbiertaCloud.setRespuestaAbierta(respuestaAbierta.getRespuestaAbierta());
                respuestaAbiertaCloud.setFechaRespuestaAbierta(respuestaAbierta.getFechaRespuestaAbierta());
                respuestaAbiertaCloud.setIdAutobus(autobusCloud);

                manager2.getTransaction().begin();
                manager2.persist(respuestaAbiertaCloud);
                manager2.getTransaction().commit();

                // The local answer is removed only once the cloud holds it; a failed insert
                // leaves it for the next run.
                manager.getTransaction().begin();
                manager.remove(respuestaAbierta);
                manager.getTransaction().commit();
            }
            catch(PersistenceException ex){
                System.out.println("Ha ocurrido una excepcion sql agregando una nuevo Respuesta en la nube");
                ex.printStackTrace();
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                if (manager2.getTransaction().isActive()) {
                    manager2.getTransaction().rollback();
                }
            }
        }
    }
}
