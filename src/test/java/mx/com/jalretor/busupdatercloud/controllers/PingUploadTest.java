/*
 * Checks that uploading pings moves each ping of bus 1, together with its details, from the bus
 * database to the cloud, keeping ids, dates, IPs and states. Pings of another bus are not sent. A
 * ping or detail the cloud refuses stays on the bus, and so does the ping that owns a refused
 * detail. Each test loads the sample and then calls upload, which clears the TestDatabases caches
 * before building the controller.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import static mx.com.jalretor.busupdatercloud.TestDatabases.BUS;
import static mx.com.jalretor.busupdatercloud.TestDatabases.CLOUD;
import static mx.com.jalretor.busupdatercloud.TestDatabases.query;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import mx.com.jalretor.busupdatercloud.TestDatabases;

class PingUploadTest {

    /** The sample with pings 1 and 2 of bus 1 on the bus, each with one detail. */
    private static void loadSampleWithPings() {
        TestDatabases.loadSample();
        // State 3 is put only on the bus, and the refusal test relies on the cloud lacking it; bus
        // 2 lets the pings be moved to another bus.
        TestDatabases.run(BUS, "INSERT INTO estados_buspad VALUES (1, 'Conectado'), (3, 'Reiniciando')",
                "INSERT INTO autobuses VALUES (2, '102', '2024-02-01', 1, 1)",
                "INSERT INTO pings VALUES (1, '2025-06-01 09:00:00', 1), (2, '2025-06-01 09:30:00', 1)",
                "INSERT INTO detalles_ping VALUES (1, '192.168.10.21', 1, 1), (2, '192.168.10.22', 2, 1)");
    }

    private static void upload() {
        TestDatabases.forgetCaches();
        new PingController().uploadPings();
    }

    private static List<List<Object>> pings(String db) {
        // The date is cast to CHAR so that it compares as text with the expected strings.
        return query(db, "SELECT id_ping, CAST(fecha_ping AS CHAR), id_autobus FROM pings ORDER BY 1");
    }

    private static List<List<Object>> details(String db) {
        return query(db, "SELECT id_detalle_ping, ip_buspad, id_ping, id_estado_buspad FROM detalles_ping ORDER BY 1");
    }

    @Test
    void pingsOfTheBusReachTheCloudWithTheirDetailsAndLeaveTheBus() {
        loadSampleWithPings();

        upload();

        assertEquals(List.of(List.of(1, "2025-06-01 09:00:00", 1), List.of(2, "2025-06-01 09:30:00", 1)), pings(CLOUD));
        assertEquals(List.of(List.of(1, "192.168.10.21", 1, 1), List.of(2, "192.168.10.22", 2, 1)), details(CLOUD));
        assertEquals(List.of(), pings(BUS));
        assertEquals(List.of(), details(BUS));
    }

    @Test
    void pingsOfAnotherBusStayOnTheBus() {
        loadSampleWithPings();
        // After this update, neither ping belongs to bus 1, so the upload must leave every row
        // where it is.
        TestDatabases.run(BUS, "UPDATE pings SET id_autobus = 2");

        upload();

        assertEquals(List.of(), pings(CLOUD));
        assertEquals(2, pings(BUS).size());
        assertEquals(2, details(BUS).size());
    }

    @Test
    void aPingOrDetailTheCloudRefusesStaysOnTheBus() {
        loadSampleWithPings();
        // Ping 1 is taken in the cloud by bus 2; ping 2's second detail has a state the cloud lacks.
        TestDatabases.run(CLOUD, "INSERT INTO pings VALUES (1, '2025-05-01 08:00:00', 2)");
        TestDatabases.run(BUS, "INSERT INTO detalles_ping VALUES (3, '192.168.10.23', 2, 3)");

        upload();

        // The cloud's own ping 1 is untouched, and ping 2 arrives with only detail 2.
        assertEquals(List.of(List.of(1, "2025-05-01 08:00:00", 2), List.of(2, "2025-06-01 09:30:00", 1)), pings(CLOUD));
        assertEquals(List.of(List.of(2, "192.168.10.22", 2, 1)), details(CLOUD));
        // Ping 2 stays with its refused detail 3.
        assertEquals(List.of(1, 2), pings(BUS).stream().map(p -> p.get(0)).toList());
        assertEquals(List.of(1, 3), details(BUS).stream().map(d -> d.get(0)).toList());
    }
}
