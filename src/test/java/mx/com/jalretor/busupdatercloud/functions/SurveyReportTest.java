/*
 * Checks the order of questions in the survey report. Added and renumbered questions make number
 * order differ from id and text order. The uploads run first, and SendMail.sendMail is called only
 * when SendMail.exists() returns true. The expected body shows each section listing its questions
 * by numero_pregunta, with numbering restarting at 1.
 */
package mx.com.jalretor.busupdatercloud.functions;

import static mx.com.jalretor.busupdatercloud.TestDatabases.BUS;
import static mx.com.jalretor.busupdatercloud.TestDatabases.CLOUD;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.RegisterExtension;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.junit5.GreenMailExtension;
import com.icegreen.greenmail.util.ServerSetup;

import mx.com.jalretor.busupdatercloud.TestDatabases;
import mx.com.jalretor.busupdatercloud.controllers.RespuestaAbiertaController;
import mx.com.jalretor.busupdatercloud.controllers.RespuestaController;

/** The report's text, built by the answer uploads and mailed as Main does, in this JVM. */
class SurveyReportTest {

    /**
     * Port 0 lets a free port be bound, which is read back for mail.smtp.port; authentication is
     * disabled so the mailer needs no credentials.
     */
    @RegisterExtension
    static GreenMailExtension greenMail = new GreenMailExtension(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
            .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());

    @Test
    void questionsAreNumberedInTheirOrderWithinTheOptionAndTheOpenSection() throws Exception {
        // answers.sql is not loaded, so the only answers are the ones inserted below.
        SurveyMailTest.loadSampleWithSurvey(false);
        // Questions 4 (options) and 5 (open) come first by number, though not by id or by text.
        for (String db : new String[]{CLOUD, BUS}) {
            // Both databases get the same changes so they agree. The update runs before the
            // insert, so the existing questions are shifted up by 2 while the new questions 4 and
            // 5 keep numbers 1 and 2.
            TestDatabases.run(db, "UPDATE preguntas SET numero_pregunta = id_pregunta + 2",
                    "INSERT INTO preguntas VALUES (4, '¿Qué tan limpio estaba el autobús?', 1, 1, 1), (5, '¿Sugerencias?', 2, 2, 1)",
                    "INSERT INTO opciones VALUES (6, 'Muy limpio', 4), (7, 'Sucio', 4)");
        }
        // Answer 2 picks option 7 of question 4, and open answer 2 answers question 5, so each
        // section has one answer to an existing question and one to a new question.
        TestDatabases.run(BUS, "INSERT INTO respuestas VALUES (1, '2025-06-01 10:15:00', 1), (2, '2025-06-01 10:20:00', 7)",
                "INSERT INTO respuestas_abiertas VALUES (1, 'Más enchufes.', '2025-06-01 10:16:00', 2), (2, 'Wi-Fi', '2025-06-01 10:21:00', 5)");
        // The controllers and the mailer run in this JVM, so the language and SMTP settings are
        // set as system properties before they are built.
        System.setProperty("user.language", "es");
        System.setProperty("mail.smtp.host", "127.0.0.1");
        System.setProperty("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));

        RespuestaController respuestaController = new RespuestaController();
        RespuestaAbiertaController respuestaAbiertaController = new RespuestaAbiertaController();
        respuestaController.uploadRespuestas();
        respuestaAbiertaController.uploadRespuestasAbiertas();
        if (SendMail.exists()) {
            SendMail.sendMail();
        }

        // The expected body puts the new question first in each section, by its lower number, and
        // numbers the open section again from 1.
        assertEquals(1, greenMail.getReceivedMessages().length);
        assertEquals("Marca: Autobuses del Norte\nAutobús: 101\n\n"
                + "Respuestas de opción múltiple: \n1.- ¿Qué tan limpio estaba el autobús?\n- Sucio\n\n2.- ¿Cómo califica el servicio?\n- Excelente\n\n"
                + "Respuestas abiertas: \n1.- ¿Sugerencias?\n- Wi-Fi\n\n2.- ¿Qué podemos mejorar?\n- Más enchufes.\n",
                greenMail.getReceivedMessages()[0].getContent().toString().replace("\r\n", "\n"));
    }
}
