/*
 * Copies the answers that point to an option from the bus database to the cloud database, and
 * builds the survey report header and option lines through SendMail. The constructor loads the
 * local answers and the questions that have options through manager. addNewRespuestas sets the
 * report type and bus, then sends a brand and bus-number header and each question's chosen option
 * texts. It then moves every answer by persisting a cloud copy through manager2 and deleting the
 * local row through manager. Each answer has its own pair of transactions, so a failure skips only
 * that answer.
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
import mx.com.jalretor.busupdatercloud.entities.bus.RespuestaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.AutobusCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.OpcionCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.RespuestaCloud;
import mx.com.jalretor.busupdatercloud.functions.Language;
import mx.com.jalretor.busupdatercloud.functions.SendMail;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class RespuestaDAO implements IRespuestaDAO{

    Language language = Language.getLocalLanguage();
    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();

    JPAConnection jpa = JPAConnection.returnJPAConnection();
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();
    List<RespuestaBus> respuestasBusList = new ArrayList<>();
    List<PreguntaBus> preguntasBusList = new ArrayList<>();

    /**
     * getSingleResult below throws unless the bus table holds exactly one row.
     */
    String jpql = "SELECT c FROM AutobusLocalBus c";
    /**
     * Answers are ordered by the text of their option's question, which sets the order of the
     * cloud inserts.
     */
    String jpql2 = "SELECT c FROM RespuestaBus c ORDER BY c.idOpcion.idPregunta.pregunta";
    /**
     * The opposite filter to the open-answer query: only questions with at least one option,
     * numbered by numeroPregunta.
     */
    String jpql3 = "SELECT c FROM PreguntaBus c WHERE c.opcionBusList IS NOT EMPTY ORDER BY c.numeroPregunta";
    /**
     * An answer reaches its question only through its option, hence the two-step path
     * c.idOpcion.idPregunta.
     */
    String jpql4 = "SELECT c FROM RespuestaBus c WHERE c.idOpcion.idPregunta.idPregunta = :idPregunta";

    public RespuestaDAO(){
        getRespuestas();
    }

    @Override
    public void getRespuestas() {
        downloadWindow.getLblDescargando().setText("Insertando Respuestas...");

        TypedQuery<RespuestaBus> query = manager.createQuery(jpql2, RespuestaBus.class);
        TypedQuery<PreguntaBus> query2 = manager.createQuery(jpql3, PreguntaBus.class);

        respuestasBusList = query.getResultList();

        preguntasBusList = query2.getResultList();
    }

    @Override
    public void addNewRespuestas(){
        int cont = 1;
        String message = "";
        TypedQuery<RespuestaBus> query;
        TypedQuery<AutobusLocalBus> query1 = manager.createQuery(jpql, AutobusLocalBus.class);
        AutobusLocalBus autobusLocalBus = query1.getSingleResult();
        // This cloud bus is loaded from the cloud database by the local bus id, and every cloud
        // answer below links to it.
        AutobusCloud autobusCloud = manager2.find(AutobusCloud.class, autobusLocalBus.getIdAutobus().getIdAutobus());

        // The report type and the bus are set before any message chunk is sent.
        SendMail.setReportType(language.getProperty("surveysResults"));
        SendMail.setAutobusLocal(autobusLocalBus);
        // For brand X and bus 12 the chunk is "<brand label>: X\n<bus label>: 12\n\n" followed by
        // the optional-answers heading and a newline, all sent at once.
        message = language.getProperty("brand") + ": ";
        message = message + autobusLocalBus.getIdAutobus().getIdMarca().getNombreMarca();
        message = message + "\n";
        message = message + language.getProperty("bus") + ": ";
        message = message + autobusLocalBus.getIdAutobus().getNumeroAutobus();
        message = message + "\n";
        message = message + "\n";

        message = message + language.getProperty("optionalAnswers") + ": ";
        message = message + "\n";
        SendMail.setMessage(message);
        message = "";

        for(PreguntaBus pregunta: preguntasBusList){
            // Each question becomes "n.- text\n". The first answer's chunk carries that line,
            // later answers go out alone, and a trailing "\n" closes the question.
            message = cont + ".- " + pregunta.getPregunta();
            message = message + "\n";
            cont++;
            query = manager.createQuery(jpql4, RespuestaBus.class);
            query.setParameter("idPregunta", pregunta.getIdPregunta());

            for(RespuestaBus respuesta: query.getResultList()){
                // Marks that the report has content; it is never set when no question has answers.
                SendMail.setExists(true);
                // The option text is what the report shows, so answers that chose the same option
                // each add their own line.
                message = message + "- " + respuesta.getIdOpcion().getOpcion();
                message = message + "\n";
                SendMail.setMessage(message);
                message = "";
            }

            message = message + "\n";
            SendMail.setMessage(message);
            message = "";
        }

        for(RespuestaBus respuesta: respuestasBusList){
            try{
                // The option and the bus are looked up by id. The cloud row keeps the local answer
                // id.
                OpcionCloud opcionCloud = manager2.find(OpcionCloud.class, respuesta.getIdOpcion().getIdOpcion());
                
                RespuestaCloud respuestaCloud = new RespuestaCloud();
                respuestaCloud.setIdRespuesta(respuesta.getIdRespuesta());
                respuestaCloud.setFechaRespuesta(respuesta.getFechaRespuesta());
                respuestaCloud.setIdOpcion(opcionCloud);
                respuestaCloud.setIdAutobus(autobusCloud);
                
                // The cloud insert commits first, and the local delete runs only after that commit
                // succeeds.
                manager2.getTransaction().begin();
                manager2.persist(respuestaCloud);
                manager2.getTransaction().commit();

                // The local answer is removed only once the cloud holds it; a failed insert
                // leaves it for the next run.
                manager.getTransaction().begin();
                manager.remove(respuesta);
                manager.getTransaction().commit();
            }
            catch(PersistenceException ex){
                System.out.println("Ha ocurrido una excepcion sql agregando una nueva Respuesta en la nube");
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
