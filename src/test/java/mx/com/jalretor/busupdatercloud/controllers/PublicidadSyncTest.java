/*
 * Runs the route and ad group twice against seeded databases and a media server. In the first run
 * ad 4's file is missing, so addUpdatePublicidades returns false. Even so, ad 2 lands with its
 * file and ad 9's file is deleted. Ad 1 keeps its old title while its 8 impacts go to the cloud,
 * and ad 1's link to route 2 is gone. After the file is served, a second run returns true, renames
 * ad 1, and adds ad 4 with its link to route 2.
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

import org.junit.jupiter.api.Test;

import mx.com.jalretor.busupdatercloud.MediaServer;
import mx.com.jalretor.busupdatercloud.TestDatabases;

class PublicidadSyncTest {

    static final String BUS_DIR = "/home/autobus/Publicidad/";

    /** Main's route and ad group: the four controllers built, then the steps in Main's order. */
    static boolean runPublicidades() {
        RutaController rutaController = new RutaController();
        PublicidadController publicidadController = new PublicidadController();
        PublicidadRutaController publicidadRutaController = new PublicidadRutaController();
        TipoRutaController tipoRutaController = new TipoRutaController();
        // The three deletions come before any download, and only the ad step's result is returned;
        // the type, route and link steps are called for their effect alone.
        rutaController.deleteRutas();
        publicidadController.deletePublicidades();
        publicidadRutaController.deletePublicidadesRutas();
        tipoRutaController.downloadTiposRuta();
        rutaController.addUpdateRutas();
        boolean publicidades = publicidadController.addUpdatePublicidades();
        publicidadRutaController.addUpdatePublicidadesRutas();
        return publicidades;
    }

    @Test
    void adsOfTheMarcaAndTheirRoutesLandAndAMissingFileHoldsBackTheUpdate() throws Exception {
        BusMediaFiles.emptyFolders();
        TestDatabases.loadSample();
        // On the bus from an earlier run: the marca's routes, ad 1 (8 impacts) and its link to
        // route 2, which the cloud dropped since, as it dropped ad 9.
        TestDatabases.run(BUS, "INSERT INTO tipos_ruta VALUES (1, 'Directo'), (2, 'Ordinario')",
                "INSERT INTO rutas VALUES (1, 'Monterrey', 'Saltillo', 90, 1, 1), (2, 'Monterrey', 'Reynosa', 180, 1, 2)",
                "INSERT INTO publicidades VALUES (1, 'Refrescos viejo', 'anuncio_refrescos.mp4', '" + BUS_DIR + "anuncio_refrescos.mp4', 30, 1, '2024-03-01', 8),"
                + " (9, 'Viejo', 'viejo.mp4', '" + BUS_DIR + "viejo.mp4', 10, 1, '2024-01-01', 0)",
                "INSERT INTO publicidades_rutas VALUES (1, 2, '2025-01-01', '2025-12-31')");
        // These files start with the content "old", so a later null from onBus proves the run
        // deleted them.
        BusMediaFiles.leave("old", BUS_DIR + "anuncio_refrescos.mp4", BUS_DIR + "viejo.mp4");
        // Ad 2's file was cut short; the stand-in ignores Range and sends it whole.
        BusMediaFiles.leave("an", BUS_DIR + "anuncio_banco.mp4");
        // In the cloud: ad 4 on route 2, whose file the media server lacks at first.
        TestDatabases.run(CLOUD, "INSERT INTO publicidades VALUES (4, 'Perdido', 'anuncio_perdido.mp4', '/home/nube/Publicidad/anuncio_perdido.mp4', 15, 1, '2024-03-09', 1)",
                "INSERT INTO publicidades_rutas VALUES (4, 2, '2025-01-01', '2027-12-31')");

        // The sample server holds ad 2's file but not ad 4's, which is added later.
        try (MediaServer media = MediaServer.sample()) {
            assertFalse(runPublicidades());

            // Ad 3 is the other marca's; ad 1 keeps its old title.
            assertEquals("[[1, Refrescos viejo, " + BUS_DIR + "anuncio_refrescos.mp4, 0], [2, Banco, " + BUS_DIR + "anuncio_banco.mp4, null]]",
                    rows(BUS, "SELECT id_publicidad, titulo_publicidad, locacion_archivo_publicidad, impactos_publicidad FROM publicidades"));
            // The cut-short "an" file ends up equal to the whole served file.
            assertEquals(served("/home/nube/Publicidad/anuncio_banco.mp4"), onBus(BUS_DIR + "anuncio_banco.mp4"));
            assertNull(onBus(BUS_DIR + "viejo.mp4"));
            // Ad 1's 8 impacts reach the cloud for bus 1. On the bus its counter is now 0, while
            // the new ad 2 has null.
            assertEquals("[[1, 1, 8]]", rows(CLOUD, "SELECT id_publicidad, id_autobus, impactos_publicidad FROM impactos_publicidad"));
            // Ad 1's bus link to route 2 is removed, and ad 4's link to route 2 is not added while
            // ad 4 is held back.
            assertEquals("[[1, 1], [2, 1], [2, 2]]", rows(BUS, "SELECT id_publicidad, id_ruta FROM publicidades_rutas ORDER BY 1, 2"));

            media.put("/home/nube/Publicidad/anuncio_perdido.mp4", "perdido");
            assertTrue(runPublicidades());
        }
        // Ad 1 now carries the cloud title, and the new ad 4 starts with a null counter.
        assertEquals("[[1, Refrescos, 0], [2, Banco, null], [4, Perdido, null]]", rows(BUS, "SELECT id_publicidad, titulo_publicidad, impactos_publicidad FROM publicidades"));
        assertEquals("perdido", onBus(BUS_DIR + "anuncio_perdido.mp4"));
        assertEquals("[[1, 1], [2, 1], [2, 2], [4, 2]]", rows(BUS, "SELECT id_publicidad, id_ruta FROM publicidades_rutas ORDER BY 1, 2"));
        // Ad 1 was already at 0 impacts in the second run, so the cloud keeps only the first run's
        // row.
        assertEquals(1L, TestDatabases.count(CLOUD, "impactos_publicidad"));
    }
}
