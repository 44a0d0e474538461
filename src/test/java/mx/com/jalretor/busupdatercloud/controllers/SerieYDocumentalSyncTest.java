/*
 * Runs the series group twice: types, genres, series and episodes, where the genre, series and
 * episode steps report false when a file they need is missing. In the first run the covers of
 * genre 6 and series 3 and the files of episodes 30 and 31 are missing, so all three report false.
 * Even so, types follow the cloud, and series 2 and episode 2 land with their files. Dropped
 * genres, series and episodes lose their rows and folders, and existing rows keep their old
 * titles. After the files are served, a second run returns true for all three and brings in new
 * names, dates and episodes.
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

class SerieYDocumentalSyncTest {

    /**
     * A cloud path lands on the bus with NUBE swapped for BUS_DIR: NUBE +
     * "Naturaleza/Selvas/selvas.png" is stored as BUS_DIR + "Naturaleza/Selvas/selvas.png".
     */
    static final String NUBE = "/home/nube/Multimedia/SeriesDocumentales/";
    static final String BUS_DIR = "/home/autobus/Multimedia/SeriesDocumentales/";

    /** Main's series group: the four controllers built, then the steps in Main's order. */
    static List<Boolean> runSeries() {
        CapituloController capituloController = new CapituloController();
        SerieYDocumentalController serieYDocumentalController = new SerieYDocumentalController();
        TipoSerieYDocumentalController tipoSerieYDocumentalController = new TipoSerieYDocumentalController();
        GeneroSerieYDocumentalController generoSerieYDocumentalController = new GeneroSerieYDocumentalController();
        // Episodes are deleted before series, and both before any download; the type step is
        // called for its effect alone, and the list holds the genre, series and episode results in
        // that order.
        capituloController.deleteCapitulos();
        serieYDocumentalController.deleteSeriesYDocumentales();
        tipoSerieYDocumentalController.downloadTiposSerieYDocumental();
        boolean generos = generoSerieYDocumentalController.downloadGenerosSerieYDocumental();
        boolean series = serieYDocumentalController.addUpdateSeriesYDocumentales();
        return List.of(generos, series, capituloController.addUpdateCapitulos());
    }

    @Test
    void typesGenresSeriesAndEpisodesLandWithTheirDatesAndAMissingFileHoldsBackTheUpdate() throws Exception {
        BusMediaFiles.emptyFolders();
        TestDatabases.loadSample();
        // These are the bus folders of series 1 and series 8; the test expects series 8's folder
        // to be removed whole.
        String oceanos = BUS_DIR + "Naturaleza/Oceanos/";
        String antigua = BUS_DIR + "Naturaleza/Antigua/";
        // On the bus from an earlier run: type 2, genre 1, series 1, episode 1 (6 impacts). Dropped
        // by the cloud since: type 3, genre 5, series 8 with its episode 18, and episode 17.
        TestDatabases.run(BUS, "INSERT INTO tipos_serie_y_documental VALUES (2, 'Documental'), (3, 'Reality')",
                "INSERT INTO generos_serie_y_documental VALUES (1, 'Naturaleza vieja', 'Naturaleza', 'portada_naturaleza.png', '"
                + BUS_DIR + "Naturaleza/portada_naturaleza.png'), (5, 'Viejo', 'Viejo', 'portada_viejo.png', '" + BUS_DIR + "Viejo/portada_viejo.png')",
                "INSERT INTO series_y_documentales VALUES (1, 'Océanos viejo', 'Oceanos', 'oceanos.png', '" + oceanos + "oceanos.png', 's', '2024-06-01',"
                + " '2025-01-01', '2027-12-31', 2, 1), (8, 'Antigua', 'Antigua', 'antigua.png', '" + antigua + "antigua.png', 's', '2024-01-01',"
                + " '2024-01-01', '2024-12-31', 2, 1)",
                "INSERT INTO capitulos VALUES (1, 'Arrecifes viejo', 'arrecifes.mp4', 'arrecifes.png', '" + oceanos + "arrecifes.mp4', '" + oceanos
                + "arrecifes.png', 's', 45, '2024-06-02', 3, 6, 1), (17, 'Viejo', 'viejo.mp4', 'viejo.png', '" + oceanos + "viejo.mp4', '" + oceanos
                + "viejo.png', 's', 40, '2024-01-01', 0, 0, 1), (18, 'Antiguo', 'antiguo.mp4', 'antiguo.png', '" + antigua + "antiguo.mp4', '"
                + antigua + "antiguo.png', 's', 40, '2024-01-01', 0, 0, 8)");
        // Every file of the bus rows starts with the content "old", so a later null from onBus
        // shows a deletion.
        BusMediaFiles.leave("old", BUS_DIR + "Naturaleza/portada_naturaleza.png", oceanos + "oceanos.png", oceanos + "arrecifes.mp4",
                oceanos + "arrecifes.png", oceanos + "viejo.mp4", oceanos + "viejo.png", antigua + "antigua.png", antigua + "antiguo.mp4",
                antigua + "antiguo.png", BUS_DIR + "Viejo/portada_viejo.png");
        // In the cloud: genre 6, series 2 and 3, episodes 30 (of series 3) and 31; at first the
        // media server has series 2's cover but none of the others' files.
        TestDatabases.run(CLOUD, "INSERT INTO generos_serie_y_documental VALUES (6, 'Historia', 'Historia', 'portada_historia.png', '"
                + NUBE + "Historia/portada_historia.png')",
                "INSERT INTO series_y_documentales VALUES (2, 'Selvas', 'Selvas', 'selvas.png', '" + NUBE + "Naturaleza/Selvas/selvas.png', 's',"
                + " '2024-06-03', 1, 1), (3, 'Desiertos', 'Desiertos', 'desiertos.png', '" + NUBE + "Naturaleza/Desiertos/desiertos.png', 's',"
                + " '2024-06-04', 2, 1)",
                "INSERT INTO marcas_series_y_documentales VALUES (1, 2, '2025-04-01', '2026-04-30'), (1, 3, '2025-05-01', '2025-11-30')",
                "INSERT INTO capitulos VALUES (30, 'Dunas', 'dunas.mp4', 'dunas.png', '" + NUBE + "Naturaleza/Desiertos/dunas.mp4', '" + NUBE
                + "Naturaleza/Desiertos/dunas.png', 's', 30, '2024-06-05', 3), (31, 'Corales', 'corales.mp4', 'corales.png', '" + NUBE
                + "Naturaleza/Oceanos/corales.mp4', '" + NUBE + "Naturaleza/Oceanos/corales.png', 's', 30, '2024-06-06', 1)");

        // Apart from the sample files, only series 2's cover is added, so series 2 lands while
        // series 3 is held back.
        try (MediaServer media = MediaServer.sample().put(NUBE + "Naturaleza/Selvas/selvas.png", "selvas")) {
            assertEquals(List.of(false, false, false), runSeries());

            // Types follow the cloud even in a failing run: type 3 is dropped and type 1 is added.
            assertEquals("[[1, Serie], [2, Documental]]", rows(BUS, "SELECT * FROM tipos_serie_y_documental"));
            // Genre 1 keeps its old name, genre 5 is gone along with its Viejo folder, and genre 6
            // is not yet added.
            assertEquals("[[1, Naturaleza vieja]]", rows(BUS, "SELECT id_genero_serie_y_documental, genero_serie_y_documental FROM generos_serie_y_documental"));
            assertTrue(gone(BUS_DIR + "Viejo"));
            // Series 2 gets the dates of its own marca row; series 1 keeps its old title.
            assertEquals("[[1, Océanos viejo, 2025-01-01, 2027-12-31], [2, Selvas, 2025-04-01, 2026-04-30]]", rows(BUS, "SELECT id_serie_y_documental,"
                    + " titulo_serie_y_documental, fecha_inicio_serie_y_documental, fecha_fin_serie_y_documental FROM series_y_documentales"));
            // Series 2's cover path keeps everything after the prefix and switches to the bus
            // prefix.
            assertEquals(BUS_DIR + "Naturaleza/Selvas/selvas.png", TestDatabases.value(BUS,
                    "SELECT locacion_portada_serie_y_documental FROM series_y_documentales WHERE id_serie_y_documental = 2"));
            assertEquals("selvas", onBus(BUS_DIR + "Naturaleza/Selvas/selvas.png"));
            // Dropping series 8 removes its folder, taking episode 18's files with it.
            assertTrue(gone(antigua));
            // Episode 1 sent its 6 impacts to the cloud and now has 0 while keeping its 3 views.
            // The new episode 2 starts with null impacts and 0 views.
            assertEquals("[[1, Arrecifes viejo, 0, 3], [2, Mar profundo, null, 0]]",
                    rows(BUS, "SELECT id_capitulo, titulo_capitulo, impactos_capitulo, vistas_capitulo FROM capitulos"));
            assertEquals("[[" + oceanos + "mar_profundo.mp4, " + oceanos + "mar_profundo.png]]",
                    rows(BUS, "SELECT locacion_archivo_capitulo, locacion_portada_capitulo FROM capitulos WHERE id_capitulo = 2"));
            assertEquals(served(NUBE + "Naturaleza/Oceanos/mar_profundo.mp4"), onBus(oceanos + "mar_profundo.mp4"));
            assertEquals(served(NUBE + "Naturaleza/Oceanos/mar_profundo.png"), onBus(oceanos + "mar_profundo.png"));
            // Episode 17, dropped by the cloud, loses both its files even though series 1 remains.
            assertNull(onBus(oceanos + "viejo.mp4"));
            assertNull(onBus(oceanos + "viejo.png"));
            assertEquals("[[1, 1, 6]]", rows(CLOUD, "SELECT id_capitulo, id_autobus, impactos_capitulo FROM impactos_capitulo"));

            media.put(NUBE + "Historia/portada_historia.png", "historia").put(NUBE + "Naturaleza/Desiertos/desiertos.png", "desiertos")
                    .put(NUBE + "Naturaleza/Desiertos/dunas.mp4", "dunas").put(NUBE + "Naturaleza/Desiertos/dunas.png", "d")
                    .put(NUBE + "Naturaleza/Oceanos/corales.mp4", "corales").put(NUBE + "Naturaleza/Oceanos/corales.png", "c");
            // With every file served, all three steps must return true.
            assertEquals(List.of(true, true, true), runSeries());
        }
        assertEquals("[[1, Naturaleza], [6, Historia]]", rows(BUS, "SELECT id_genero_serie_y_documental, genero_serie_y_documental FROM generos_serie_y_documental"));
        assertEquals("historia", onBus(BUS_DIR + "Historia/portada_historia.png"));
        // Series 3 takes its start date from its marcas_series_y_documentales row; series 1 gets
        // its cloud title and keeps its date.
        assertEquals("[[1, Océanos, 2025-01-01], [2, Selvas, 2025-04-01], [3, Desiertos, 2025-05-01]]", rows(BUS,
                "SELECT id_serie_y_documental, titulo_serie_y_documental, fecha_inicio_serie_y_documental FROM series_y_documentales"));
        // Episodes 30 and 31 are added with null impacts and 0 views, and episode 1's counters are
        // unchanged.
        assertEquals("[[1, Arrecifes, 0, 3], [2, Mar profundo, null, 0], [30, Dunas, null, 0], [31, Corales, null, 0]]",
                rows(BUS, "SELECT id_capitulo, titulo_capitulo, impactos_capitulo, vistas_capitulo FROM capitulos"));
        assertEquals("dunas", onBus(BUS_DIR + "Naturaleza/Desiertos/dunas.mp4"));
        // Episode 31's file lands in the bus's Oceanos folder, matching its cloud path under NUBE.
        assertEquals("corales", onBus(oceanos + "corales.mp4"));
        // Episode 1 was at 0 impacts in the second run, so the cloud keeps the single row from the
        // first run.
        assertEquals(1L, TestDatabases.count(CLOUD, "impactos_capitulo"));
    }
}
