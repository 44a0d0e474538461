package mx.com.jalretor.busupdatercloud.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import mx.com.jalretor.busupdatercloud.MainProcess;
import mx.com.jalretor.busupdatercloud.TestDatabases;

/** The state a whole run of Main records in the cloud's descargas_autobus. */
class FinalStateTest {

    /**
     * Runs mainClass against stubs/media served on loopback without the file at missing; with
     * holdFirst, the first request waits (up to 8 s, under Download's 10 s timeout) until the run's
     * state is in the cloud. Returns the recorded (bus, state) rows.
     */
    private static List<List<Object>> run(Class<?> mainClass, String missing, boolean holdFirst) throws Exception {
        TestDatabases.loadSample();
        Path root = Path.of("stubs/media").toAbsolutePath();
        AtomicBoolean held = new AtomicBoolean();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (holdFirst && !held.getAndSet(true)) {
                for (int i = 0; i < 80 && TestDatabases.count(TestDatabases.CLOUD, "descargas_autobus") == 0; i++) {
                    sleep();
                }
            }
            Path file = root.resolve(path.substring(1)).normalize();
            if (path.equals(missing) || !file.startsWith(root) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        try {
            MainProcess run = MainProcess.run(mainClass, List.of("media.server=http://127.0.0.1:" + server.getAddress().getPort()));
            assertEquals(0, run.exitStatus, run.output);
        } finally {
            server.stop(0);
        }
        return TestDatabases.query(TestDatabases.CLOUD, "SELECT id_autobus, id_estado_descarga_autobus FROM descargas_autobus");
    }

    private static void sleep() {
        try {
            Thread.sleep(100);
        } catch (InterruptedException ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Test
    void aRunWithAFailedDownloadRecordsProblema() throws Exception {
        assertEquals(List.of(List.of(1, 2)), run(Main.class, "/home/nube/Marcas/AutobusesNorte/LogoMarca.png", false));
    }

    @Test
    void pressingCancelDuringAVisibleRunRecordsCancelado() throws Exception {
        assertEquals(List.of(List.of(1, 3)), run(CancelLauncher.class, null, true));
    }
}
