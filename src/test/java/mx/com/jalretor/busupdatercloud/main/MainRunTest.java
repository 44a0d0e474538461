/*
 * Loads the sample databases, runs Main through MainProcess against the sample media server, then
 * checks that the cloud recorded bus 1 in state 1 and that the bus database holds two peliculas
 * rows.
 */
package mx.com.jalretor.busupdatercloud.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import mx.com.jalretor.busupdatercloud.MainProcess;
import mx.com.jalretor.busupdatercloud.MediaServer;
import mx.com.jalretor.busupdatercloud.TestDatabases;

class MainRunTest {

    @Test
    void aRunOnTheSampleDataSyncsTheBusAndRecordsExito() throws Exception {
        TestDatabases.loadSample();
        try (MediaServer media = MediaServer.sample()) {
            MainProcess run = MainProcess.run(Main.class, List.of("media.server=" + media.url()));

            // The run's output is the failure message, so a nonzero exit shows what Main printed.
            assertEquals(0, run.exitStatus, run.output);
        }
        assertEquals(List.of(List.of(1, 1)), TestDatabases.query(TestDatabases.CLOUD,
                "SELECT id_autobus, id_estado_descarga_autobus FROM descargas_autobus"));
        assertEquals(2L, TestDatabases.count(TestDatabases.BUS, "peliculas"));
    }
}
