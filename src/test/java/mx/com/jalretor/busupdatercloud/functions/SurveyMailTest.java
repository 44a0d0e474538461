/*
 * Checks the survey report mail a full run of Main sends, using the seeded databases, a sample
 * media server and a local SMTP server. The report must arrive once, in the language set by
 * user.language, with the expected subject and recipient. Its body must list the bus's questions
 * and chosen options. When the bus has no answers, no mail is sent. loadSampleWithSurvey is
 * public, so the answer upload and report tests seed their data with it too.
 */
package mx.com.jalretor.busupdatercloud.functions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;
import mx.com.jalretor.busupdatercloud.MainProcess;
import mx.com.jalretor.busupdatercloud.MediaServer;
import mx.com.jalretor.busupdatercloud.TestDatabases;
import mx.com.jalretor.busupdatercloud.main.Main;

/** Whole runs of Main in a child JVM, mailing to GreenMail on loopback. */
public class SurveyMailTest {

    /**
     * Port 0 lets a free port be bound, so the runs read the actual port back from getSmtp();
     * authentication is disabled so the mail can be sent without credentials.
     */
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
            .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());

    /** The sample with the bus's survey as a first run leaves it, and stubs/sample/answers.sql if asked. */
    public static void loadSampleWithSurvey(boolean answers) {
        TestDatabases.loadSample();
        // Copies the cloud's question types, marca 1's survey, survey 1's questions and their
        // options into the bus schema. The options are picked by joining the questions just copied
        // to the bus, so this statement must come after the questions insert.
        TestDatabases.run(TestDatabases.BUS, "INSERT INTO tipos_pregunta SELECT * FROM jalretor_nube.tipos_pregunta",
                "INSERT INTO encuestas SELECT * FROM jalretor_nube.encuestas WHERE id_marca = 1",
                "INSERT INTO preguntas SELECT * FROM jalretor_nube.preguntas WHERE id_encuesta = 1",
                "INSERT INTO opciones SELECT o.* FROM jalretor_nube.opciones o JOIN preguntas USING (id_pregunta)");
        if (answers) {
            TestDatabases.runFile(TestDatabases.BUS, Path.of("stubs/sample/answers.sql"));
        }
    }

    /**
     * The media server URL, SMTP host and port, and language go to the child as name=value
     * strings. The media server stays open for the whole run, and a non-zero exit status fails the
     * test with the child's output as the message.
     */
    private static void runMain(String language) throws Exception {
        try (MediaServer media = MediaServer.sample()) {
            MainProcess run = MainProcess.run(Main.class, List.of("media.server=" + media.url(),
                    "mail.smtp.host=127.0.0.1", "mail.smtp.port=" + greenMail.getSmtp().getPort(), "user.language=" + language));
            assertEquals(0, run.exitStatus, run.output);
        }
    }

    private static String body(MimeMessage mail) throws Exception {
        // CRLF pairs become LF, so the expected texts can be written with plain newlines.
        return mail.getContent().toString().replace("\r\n", "\n");
    }

    @Test
    void theReportIsMailedWithTheBusQuestionsAndChosenOptions() throws Exception {
        loadSampleWithSurvey(true);

        runMain("es");

        MimeMessage[] mails = greenMail.getReceivedMessages();
        // The run must send exactly one mail for the bus's answers.
        assertEquals(1, mails.length);
        assertEquals("Resultados de encuestas Autobuses del Norte - Autobús: 101", mails[0].getSubject());
        assertEquals("reports@recipient.example", mails[0].getAllRecipients()[0].toString());
        String body = body(mails[0]);
        assertTrue(body.startsWith("Marca: Autobuses del Norte\nAutobús: 101\n\nRespuestas de opción múltiple: \n"
                + "1.- ¿Cómo califica el servicio?\n"), body);
        // Both chosen options are checked with contains, so this test does not fix their order in
        // the body.
        assertTrue(body.contains("- Excelente\n") && body.contains("- Bueno\n"), body);
        assertTrue(body.contains("Respuestas abiertas: \n1.- ¿Qué podemos mejorar?\n- Más enchufes, por favor.\n"), body);
    }

    @Test
    void aPortugueseRunMailsThePortugueseTexts() throws Exception {
        loadSampleWithSurvey(true);

        runMain("pt");

        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(1, mails.length);
        assertEquals("Resultados das pesquisas Autobuses del Norte - Ônibus: 101", mails[0].getSubject());
        String body = body(mails[0]);
        assertTrue(body.startsWith("Marca: Autobuses del Norte\nÔnibus: 101\n\nRespostas de múltipla escolha: \n"), body);
        assertTrue(body.contains("Respostas abertas: \n"), body);
    }

    @Test
    void aRunWithoutAnswersMailsNothing() throws Exception {
        // Without answers.sql the bus holds no answers, so the run must send no mail at all.
        loadSampleWithSurvey(false);

        runMain("es");

        assertEquals(0, greenMail.getReceivedMessages().length);
    }
}
