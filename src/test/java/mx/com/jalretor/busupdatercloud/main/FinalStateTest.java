package mx.com.jalretor.busupdatercloud.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import mx.com.jalretor.busupdatercloud.MainProcess;
import mx.com.jalretor.busupdatercloud.MediaServer;
import mx.com.jalretor.busupdatercloud.TestDatabases;

/** The state a whole run of Main records in the cloud's descargas_autobus. */
class FinalStateTest {

    /**
     * Runs mainClass against stubs/media served on loopback without the file at missing; with
     * holdFirst, the first request runs it before it is answered. Returns the recorded (bus, state)
     * rows.
     */
    private static List<List<Object>> run(Class<?> mainClass, String missing, Runnable holdFirst) throws Exception {
        TestDatabases.loadSample();
        try (MediaServer media = MediaServer.sample()) {
            if (missing != null) {
                media.without(missing);
            }
            if (holdFirst != null) {
                media.holdFirstResponse(holdFirst);
            }
            MainProcess run = MainProcess.run(mainClass, List.of("media.server=" + media.url()));
            assertEquals(0, run.exitStatus, run.output);
        }
        return TestDatabases.query(TestDatabases.CLOUD, "SELECT id_autobus, id_estado_descarga_autobus FROM descargas_autobus");
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Test
    void aRunWithAFailedDownloadRecordsProblema() throws Exception {
        assertEquals(List.of(List.of(1, 2)), run(Main.class, "/home/nube/Marcas/AutobusesNorte/LogoMarca.png", null));
    }

    @Test
    void aDownloadThatTimesOutRecordsProblema() throws Exception {
        // The first answer waits past the read timeouts of both of Download's connections.
        assertEquals(List.of(List.of(1, 2)), run(Main.class, null, () -> sleep(22000)));
    }

    @Test
    void pressingCancelDuringAVisibleRunRecordsCancelado() throws Exception {
        // The first request waits (up to 8 s, under Download's 10 s timeout) until the run's state
        // is in the cloud.
        assertEquals(List.of(List.of(1, 3)), run(CancelLauncher.class, null, () -> {
            for (int i = 0; i < 80 && TestDatabases.count(TestDatabases.CLOUD, "descargas_autobus") == 0; i++) {
                sleep(100);
            }
        }));
    }
}
