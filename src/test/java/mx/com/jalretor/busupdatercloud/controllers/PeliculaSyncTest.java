/*
 * Runs the film group twice against seeded bus and cloud databases and a media server. In the
 * first run the cover of genre 4 and the files of film 4 are missing, so both steps must return
 * false. Even so, genre 2 and film 2, whose files are present, land on the bus, and dropped items
 * lose their rows and files. Rows already on the bus keep their old titles. The second run, after
 * the missing files are served, must return true for both steps and bring names, dates and files
 * up to date.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import static mx.com.jalretor.busupdatercloud.TestDatabases.BUS;
import static mx.com.jalretor.busupdatercloud.TestDatabases.CLOUD;
import static mx.com.jalretor.busupdatercloud.controllers.BusMediaFiles.gone;
import static mx.com.jalretor.busupdatercloud.controllers.BusMediaFiles.onBus;
import static mx.com.jalretor.busupdatercloud.controllers.BusMediaFiles.rows;
import static mx.com.jalretor.busupdatercloud.controllers.BusMediaFiles.served;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import mx.com.jalretor.busupdatercloud.MediaServer;
import mx.com.jalretor.busupdatercloud.TestDatabases;

class PeliculaSyncTest {

    /**
     * The assertions expect a cloud path to keep everything after its prefix when it lands on the
     * bus: NUBE + "Comedia/risas.mp4" is stored and written as BUS_DIR + "Comedia/risas.mp4".
     */
    static final String NUBE = "/home/nube/Multimedia/Peliculas/";
    static final String BUS_DIR = "/home/autobus/Multimedia/Peliculas/";

    /** Main's película group: both controllers built, then the steps in Main's order. */
    static List<Boolean> runPeliculas() {
        PeliculaController peliculaController = new PeliculaController();
        GeneroPeliculaController generoPeliculaController = new GeneroPeliculaController();
        // Deletion is called before either download step; the returned list holds the genre result
        // first, then the film result.
        peliculaController.deletePeliculas();
        boolean generos = generoPeliculaController.downloadGenerosPeliculas();
        return List.of(generos, peliculaController.addUpdatePeliculas());
    }

    @Test
    void genresAndFilmsOfTheMarcaLandWithTheirDatesAndAMissingFileHoldsBackTheUpdate() throws Exception {
        BusMediaFiles.emptyFolders();
        TestDatabases.loadSample();
        // On the bus: genre 1 and film 1 (4 impacts) from an earlier run, genre 3 and film 9 that
        // the cloud dropped since.
        TestDatabases.run(BUS,
                "INSERT INTO generos_pelicula VALUES (1, 'Acción vieja', 'Accion', 'portada_accion.png', '" + BUS_DIR + "Accion/portada_accion.png'),"
                + " (3, 'Drama', 'Drama', 'portada_drama.png', '" + BUS_DIR + "Drama/portada_drama.png')",
                "INSERT INTO peliculas VALUES (1, 'Persecución vieja', 'persecucion.mp4', 'persecucion.png', '" + BUS_DIR + "Accion/persecucion.mp4', '"
                + BUS_DIR + "Accion/persecucion.png', 's', 95, '2024-05-01', '2025-01-01', '2027-12-31', 4, 7, 1),"
                + " (9, 'Vieja', 'vieja.mp4', 'vieja.png', '" + BUS_DIR + "Accion/vieja.mp4', '" + BUS_DIR + "Accion/vieja.png', 's', 90, '2024-01-01', '2024-01-01', '2024-12-31', 0, 0, 1)");
        // Every file named in the bus rows starts with the content "old", so a later null from
        // onBus shows the run deleted it, and a served value shows it was overwritten.
        BusMediaFiles.leave("old", BUS_DIR + "Accion/portada_accion.png", BUS_DIR + "Accion/persecucion.mp4", BUS_DIR + "Accion/persecucion.png",
                BUS_DIR + "Accion/vieja.mp4", BUS_DIR + "Accion/vieja.png", BUS_DIR + "Drama/portada_drama.png");
        // In the cloud: genre 4 and film 4, whose files the media server lacks at first.
        TestDatabases.run(CLOUD,
                "INSERT INTO generos_pelicula VALUES (4, 'Terror', 'Terror', 'portada_terror.png', '" + NUBE + "Terror/portada_terror.png')",
                "INSERT INTO peliculas VALUES (4, 'Perdida', 'perdida.mp4', 'perdida.png', '" + NUBE + "Comedia/perdida.mp4', '"
                + NUBE + "Comedia/perdida.png', 's', 80, '2024-05-05', 2)",
                "INSERT INTO marcas_peliculas VALUES (1, 4, '2025-05-01', '2025-11-30')");

        // The sample server provides genre 2's cover and film 2's files, as the served comparisons
        // below show, but not the files of genre 4 or film 4.
        try (MediaServer media = MediaServer.sample()) {
            assertEquals(List.of(false, false), runPeliculas());

            // While the run fails, genre 1 keeps its bus name and genre 2 is added with its cover
            // path under BUS_DIR. Genre 3 is removed and genre 4 is not added.
            assertEquals("[[1, Acción vieja, " + BUS_DIR + "Accion/portada_accion.png], [2, Comedia, " + BUS_DIR + "Comedia/portada_comedia.png]]",
                    rows(BUS, "SELECT id_genero_pelicula, genero_pelicula, locacion_portada_genero_pelicula FROM generos_pelicula"));
            assertEquals(served(NUBE + "Comedia/portada_comedia.png"), onBus(BUS_DIR + "Comedia/portada_comedia.png"));
            // Dropping genre 3 removes its whole Drama folder, not only the cover.
            assertTrue(gone(BUS_DIR + "Drama"));
            // Film 2 gets the dates of its own marca row; film 1 keeps its old title.
            assertEquals("[[1, Persecución vieja, " + BUS_DIR + "Accion/persecucion.mp4, 2025-01-01, 2027-12-31, 0, 7],"
                    + " [2, Risas en el camino, " + BUS_DIR + "Comedia/risas.mp4, 2025-03-01, 2026-09-30, 0, 0]]",
                    rows(BUS, "SELECT id_pelicula, titulo_pelicula, locacion_archivo_pelicula, fecha_inicio_pelicula, fecha_fin_pelicula,"
                            + " impactos_pelicula, vistas_pelicula FROM peliculas"));
            assertEquals(BUS_DIR + "Comedia/risas.png", TestDatabases.value(BUS, "SELECT locacion_portada_pelicula FROM peliculas WHERE id_pelicula = 2"));
            assertEquals(served(NUBE + "Comedia/risas.mp4"), onBus(BUS_DIR + "Comedia/risas.mp4"));
            assertEquals(served(NUBE + "Comedia/risas.png"), onBus(BUS_DIR + "Comedia/risas.png"));
            assertNull(onBus(BUS_DIR + "Accion/vieja.mp4"));
            assertNull(onBus(BUS_DIR + "Accion/vieja.png"));
            // Film 1's 4 impacts reach the cloud for bus 1 and its bus counter drops to 0, while
            // its 7 views stay on the bus.
            assertEquals("[[1, 1, 4]]", rows(CLOUD, "SELECT id_pelicula, id_autobus, impactos_pelicula FROM impactos_pelicula"));

            media.put(NUBE + "Terror/portada_terror.png", "terror").put(NUBE + "Comedia/perdida.mp4", "perdida").put(NUBE + "Comedia/perdida.png", "p");
            // With every missing file now served, both steps must return true.
            assertEquals(List.of(true, true), runPeliculas());
        }
        // Genre 1 now carries the cloud's name, so the updates held back in the failing run are
        // applied once no file is missing.
        assertEquals("[[1, Acción], [2, Comedia], [4, Terror]]", rows(BUS, "SELECT id_genero_pelicula, genero_pelicula FROM generos_pelicula"));
        assertEquals("terror", onBus(BUS_DIR + "Terror/portada_terror.png"));
        assertEquals("[[1, Persecución, 7], [2, Risas en el camino, 0], [4, Perdida, 0]]",
                rows(BUS, "SELECT id_pelicula, titulo_pelicula, vistas_pelicula FROM peliculas"));
        // Film 4 takes its start and end dates from the marcas_peliculas row inserted into the
        // cloud above.
        assertEquals("[[2025-05-01, 2025-11-30]]", rows(BUS, "SELECT fecha_inicio_pelicula, fecha_fin_pelicula FROM peliculas WHERE id_pelicula = 4"));
        assertEquals("perdida", onBus(BUS_DIR + "Comedia/perdida.mp4"));
        // Counters of 0 are not uploaded.
        assertEquals(1L, TestDatabases.count(CLOUD, "impactos_pelicula"));
    }
}
