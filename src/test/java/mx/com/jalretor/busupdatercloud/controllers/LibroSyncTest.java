/*
 * Runs LibroController.downloadLibros against the sample databases and the sample MediaServer,
 * then checks which book rows and files end up under /home/autobus/Multimedia/Libros.
 * downloadLibros returns false if any book's file can't be fetched or may not be written, and true
 * once every file has landed. Impact counts kept on the bus are moved to the cloud's
 * impactos_libro table. Before each test the folders are emptied, both databases are reloaded, and
 * the caches are cleared.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import static mx.com.jalretor.busupdatercloud.TestDatabases.BUS;
import static mx.com.jalretor.busupdatercloud.TestDatabases.CLOUD;
import static mx.com.jalretor.busupdatercloud.controllers.BusMediaFiles.onBus;
import static mx.com.jalretor.busupdatercloud.controllers.BusMediaFiles.rows;
import static mx.com.jalretor.busupdatercloud.controllers.BusMediaFiles.served;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mx.com.jalretor.busupdatercloud.MediaServer;
import mx.com.jalretor.busupdatercloud.TestDatabases;

class LibroSyncTest {

    /**
     * NUBE is the prefix of the file paths stored in the cloud and served by MediaServer; BUS_DIR
     * is where the files land and the path the bus rows store.
     */
    static final String NUBE = "/home/nube/Multimedia/Libros/";
    static final String BUS_DIR = "/home/autobus/Multimedia/Libros/";

    @BeforeEach
    void emptyBus() throws Exception {
        BusMediaFiles.emptyFolders();
        TestDatabases.loadSample();
        TestDatabases.forgetCaches();
    }

    @Test
    void booksOfTheMarcaLandWithTheirDatesAndAMissingFileHoldsBackTheUpdate() throws Exception {
        // On the bus: book 1 (3 impacts) from an earlier run and book 9 that the cloud dropped.
        TestDatabases.run(BUS, "INSERT INTO libros VALUES (1, 'El viaje viejo', 'el_viaje.pdf', 'el_viaje.png', '" + BUS_DIR + "el_viaje.pdf', '"
                + BUS_DIR + "el_viaje.png', 's', '2024-05-10', '2025-01-01', '2027-12-31', 3, 5),"
                + " (9, 'Viejo', 'viejo.pdf', 'viejo.png', '" + BUS_DIR + "viejo.pdf', '" + BUS_DIR + "viejo.png', 's', '2024-01-01', '2024-01-01', '2024-12-31', 0, 0)");
        BusMediaFiles.leave("old", BUS_DIR + "el_viaje.pdf", BUS_DIR + "el_viaje.png", BUS_DIR + "viejo.pdf", BUS_DIR + "viejo.png");
        // In the cloud: book 4, whose files the media server lacks at first.
        TestDatabases.run(CLOUD, "INSERT INTO libros VALUES (4, 'Perdido', 'perdido.pdf', 'perdido.png', '" + NUBE + "perdido.pdf', '"
                + NUBE + "perdido.png', 's', '2024-05-14')",
                "INSERT INTO marcas_libros VALUES (1, 4, '2025-05-01', '2025-11-30')");

        try (MediaServer media = MediaServer.sample()) {
            // The first run returns false because book 4's files are missing. Even so, book 2
            // lands, book 9 is removed with its files, and book 1 has its impacts moved out while
            // keeping its old title.
            assertFalse(new LibroController().downloadLibros());

            // Book 2 gets the dates of its own marca row; book 1 keeps its old title.
            assertEquals("[[1, El viaje viejo, " + BUS_DIR + "el_viaje.pdf, " + BUS_DIR + "el_viaje.png, 2025-01-01, 2027-12-31, 0, 5],"
                    + " [2, Recetas del norte, " + BUS_DIR + "recetas.pdf, " + BUS_DIR + "recetas.png, 2025-02-01, 2026-12-31, 0, 0]]",
                    rows(BUS, "SELECT id_libro, titulo_libro, locacion_archivo_libro, locacion_portada_libro, fecha_inicio_libro, fecha_fin_libro,"
                            + " impactos_libro, vistas_libro FROM libros"));
            assertEquals(served(NUBE + "recetas.pdf"), onBus(BUS_DIR + "recetas.pdf"));
            assertEquals(served(NUBE + "recetas.png"), onBus(BUS_DIR + "recetas.png"));
            assertNull(onBus(BUS_DIR + "viejo.pdf"));
            assertNull(onBus(BUS_DIR + "viejo.png"));
            assertEquals("[[1, 1, 3]]", rows(CLOUD, "SELECT id_libro, id_autobus, impactos_libro FROM impactos_libro"));

            // put returns the server, so both files can be added in one chain; with them in place
            // the second run succeeds.
            media.put(NUBE + "perdido.pdf", "perdido").put(NUBE + "perdido.png", "p");
            assertTrue(new LibroController().downloadLibros());
        }
        // Book 1 now takes the cloud's title 'El viaje', keeps its 5 views, and book 4 arrives.
        assertEquals("[[1, El viaje, 5], [2, Recetas del norte, 0], [4, Perdido, 0]]", rows(BUS, "SELECT id_libro, titulo_libro, vistas_libro FROM libros"));
        // Book 4's dates come from the marcas_libros row inserted at the start.
        assertEquals("[[2025-05-01, 2025-11-30]]", rows(BUS, "SELECT fecha_inicio_libro, fecha_fin_libro FROM libros WHERE id_libro = 4"));
        assertEquals("perdido", onBus(BUS_DIR + "perdido.pdf"));
        assertEquals(1L, TestDatabases.count(CLOUD, "impactos_libro"));
    }

    @Test
    void aCloudPathThatLeavesHomeAutobusIsNotWritten() throws Exception {
        // '/home/nube/../libro_fuera.pdf' resolves to /home/libro_fuera.pdf, which lies outside
        // /home/autobus.
        TestDatabases.run(CLOUD, "UPDATE libros SET locacion_archivo_libro = '/home/nube/../libro_fuera.pdf' WHERE id_libro = 2");
        try (MediaServer media = MediaServer.sample().put("/home/nube/../libro_fuera.pdf", "fuera")) {
            assertFalse(new LibroController().downloadLibros());
        }
        // The file is not written, and book 2's row is not added; only book 1 is on the bus.
        assertFalse(Files.exists(Path.of("/home/libro_fuera.pdf")));
        assertEquals("[[1]]", rows(BUS, "SELECT id_libro FROM libros"));
    }
}
