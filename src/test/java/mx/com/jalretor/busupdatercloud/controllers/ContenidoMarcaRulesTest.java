/*
 * Checks that the film, book and series steps take only the items linked to the bus's own marca,
 * and take each item's dates from that marca's link row. Marca 300 is built in both databases by
 * copying marca 1, bus 4 of marca 300 is added, and autobus_local is pointed at it. Item 1 gets
 * marca 300 link rows with their own dates, while item 2 keeps only its marca 1 link. All three
 * steps run while the sample media server is open.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import static mx.com.jalretor.busupdatercloud.TestDatabases.BUS;
import static mx.com.jalretor.busupdatercloud.TestDatabases.CLOUD;
import static mx.com.jalretor.busupdatercloud.controllers.BusMediaFiles.rows;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mx.com.jalretor.busupdatercloud.MediaServer;
import mx.com.jalretor.busupdatercloud.TestDatabases;

/** Which films, books and series are the bus's: those with a row for its marca, by marca id. */
class ContenidoMarcaRulesTest {

    @Test
    void onlyItemsOfTheBusMarcaComeOverWithThatMarcaRowsDatesAlsoForMarcaIdsAbove127() throws Exception {
        BusMediaFiles.emptyFolders();
        TestDatabases.loadSample();
        // The bus now belongs to marca 300. Film, book and series 1 are also marca 300's, with
        // other dates than marca 1's; film and book 2 stay marca 1's only.
        for (String db : new String[]{BUS, CLOUD}) {
            // The cloud's marcas table has an extra logo column, so the copied column list depends
            // on the database; nivel and estado are taken from marca 1's row.
            TestDatabases.run(db, "INSERT INTO marcas SELECT 300, 'Marca 300', 'Marca300', fecha_caducidad, fecha_alta_marca,"
                    + (db.equals(CLOUD) ? " locacion_logo_marca," : "") + " id_nivel_marca, id_estado_marca FROM marcas WHERE id_marca = 1",
                    "INSERT INTO autobuses VALUES (4, '301', '2024-02-01', 300, 1)");
        }
        TestDatabases.run(BUS, "UPDATE autobus_local SET id_autobus = 4");
        TestDatabases.run(CLOUD, "INSERT INTO marcas_peliculas VALUES (300, 1, '2025-06-01', '2026-06-30')",
                "INSERT INTO marcas_libros VALUES (300, 1, '2025-07-01', '2026-07-31')",
                "INSERT INTO marcas_series_y_documentales VALUES (300, 1, '2025-08-01', '2026-08-31')");

        // Closing the server at the end of the try block stops it only after all three steps have
        // run.
        try (MediaServer media = MediaServer.sample()) {
            assertEquals(List.of(true, true), PeliculaSyncTest.runPeliculas());
            assertTrue(new LibroController().downloadLibros());
            assertEquals(List.of(true, true, true), SerieYDocumentalSyncTest.runSeries());
        }
        // Only item 1 is present, and its dates are marca 300's dates from the link rows, not
        // marca 1's.
        assertEquals("[[1, 2025-06-01, 2026-06-30]]", rows(BUS, "SELECT id_pelicula, fecha_inicio_pelicula, fecha_fin_pelicula FROM peliculas"));
        assertEquals("[[1, 2025-07-01, 2026-07-31]]", rows(BUS, "SELECT id_libro, fecha_inicio_libro, fecha_fin_libro FROM libros"));
        assertEquals("[[1, 2025-08-01, 2026-08-31]]", rows(BUS,
                "SELECT id_serie_y_documental, fecha_inicio_serie_y_documental, fecha_fin_serie_y_documental FROM series_y_documentales"));
        assertEquals(2L, TestDatabases.count(BUS, "capitulos"));
    }
}
