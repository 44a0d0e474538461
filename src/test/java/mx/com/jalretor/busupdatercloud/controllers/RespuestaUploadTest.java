/*
 * Uploads the bus's multiple-choice answers and then its open answers to the cloud. Each answer
 * must arrive with its id, date, option or question, and bus 1, and then leave the bus. When the
 * cloud already holds a row with the same id, the cloud row is kept and the bus answer stays on
 * the bus, while the other answers still arrive.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import static mx.com.jalretor.busupdatercloud.TestDatabases.BUS;
import static mx.com.jalretor.busupdatercloud.TestDatabases.CLOUD;
import static mx.com.jalretor.busupdatercloud.TestDatabases.count;
import static mx.com.jalretor.busupdatercloud.TestDatabases.query;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import mx.com.jalretor.busupdatercloud.TestDatabases;
import mx.com.jalretor.busupdatercloud.functions.SurveyMailTest;

class RespuestaUploadTest {

    /**
     * Caches are cleared before the controllers are built, and both controllers exist before
     * either upload runs.
     */
    private static void upload() {
        TestDatabases.forgetCaches();
        RespuestaController respuestaController = new RespuestaController();
        RespuestaAbiertaController respuestaAbiertaController = new RespuestaAbiertaController();
        respuestaController.uploadRespuestas();
        respuestaAbiertaController.uploadRespuestasAbiertas();
    }

    @Test
    void answersReachTheCloudWithTheirOptionQuestionAndBusAndLeaveTheBus() {
        SurveyMailTest.loadSampleWithSurvey(true);
        // A second open answer on question 2 shows that more than one open row is moved.
        TestDatabases.run(BUS, "INSERT INTO respuestas_abiertas VALUES (2, 'Wi-Fi', '2025-06-01 10:17:00', 2)");

        upload();

        assertEquals(List.of(List.of(1, "2025-06-01 10:15:00", 1, 1), List.of(2, "2025-06-01 11:20:00", 2, 1)),
                query(CLOUD, "SELECT id_respuesta, CAST(fecha_respuesta AS CHAR), id_opcion, id_autobus FROM respuestas ORDER BY 1"));
        assertEquals(List.of(List.of(1, "Más enchufes, por favor.", "2025-06-01 10:16:00", 2, 1), List.of(2, "Wi-Fi", "2025-06-01 10:17:00", 2, 1)),
                query(CLOUD, "SELECT id_respuesta_abierta, respuesta_abierta, CAST(fecha_respuesta_abierta AS CHAR), id_pregunta, id_autobus FROM respuestas_abiertas ORDER BY 1"));
        // After a fully accepted upload, both bus tables must be empty.
        assertEquals(0, count(BUS, "respuestas") + count(BUS, "respuestas_abiertas"));
    }

    @Test
    void anAnswerTheCloudRefusesStaysOnTheBusAndTheOthersArrive() {
        SurveyMailTest.loadSampleWithSurvey(true);
        // These cloud rows of bus 2 take id 1 in both tables, so the bus's first choice answer and
        // first open answer are refused.
        TestDatabases.run(CLOUD, "INSERT INTO respuestas VALUES (1, '2025-05-01 08:00:00', 3, 2)",
                "INSERT INTO respuestas_abiertas VALUES (1, 'Otra', '2025-05-01 08:00:00', 2, 2)");
        TestDatabases.run(BUS, "INSERT INTO respuestas_abiertas VALUES (2, 'Wi-Fi', '2025-06-01 10:17:00', 2)");

        upload();

        // Cloud row 1 keeps option 3 and bus 2; only bus answer 2 arrives, tagged with bus 1.
        assertEquals(List.of(List.of(1, 3, 2), List.of(2, 2, 1)),
                query(CLOUD, "SELECT id_respuesta, id_opcion, id_autobus FROM respuestas ORDER BY 1"));
        assertEquals(List.of(List.of(1, "Otra", 2), List.of(2, "Wi-Fi", 1)),
                query(CLOUD, "SELECT id_respuesta_abierta, respuesta_abierta, id_autobus FROM respuestas_abiertas ORDER BY 1"));
        // Only the refused row 1 of each table stays on the bus.
        assertEquals(List.of(List.of(1)), query(BUS, "SELECT id_respuesta FROM respuestas"));
        assertEquals(List.of(List.of(1)), query(BUS, "SELECT id_respuesta_abierta FROM respuestas_abiertas"));
    }
}
