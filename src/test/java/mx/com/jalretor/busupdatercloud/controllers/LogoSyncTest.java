/*
 * Checks the logo download for the bus's marca. With no logo served, downloadLogo must return
 * false and remove the old logo file from the bus. Once the server holds logos for two marcas, it
 * must return true and write the AutobusesNorte logo over an old file. A final call whose response
 * carries no Content-Length must still return true, and the file must still read "norte" after the
 * server closes.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import static mx.com.jalretor.busupdatercloud.controllers.BusMediaFiles.onBus;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import mx.com.jalretor.busupdatercloud.MediaServer;
import mx.com.jalretor.busupdatercloud.TestDatabases;

class LogoSyncTest {

    static final String LOGO = "/home/autobus/Multimedia/Logo/LogoMarca.png";

    @Test
    void theBusMarcaLogoReplacesTheOldOneAndAMissingLogoReturnsFalse() throws Exception {
        BusMediaFiles.emptyFolders();
        TestDatabases.loadSample();
        BusMediaFiles.leave("old", LOGO);

        try (MediaServer media = new MediaServer(null)) {
            assertFalse(new LogoController().downloadLogo());
            assertNull(onBus(LOGO));

            media.put("/home/nube/Marcas/AutobusesNorte/LogoMarca.png", "norte").put("/home/nube/Marcas/TransportesSur/LogoMarca.png", "sur");
            // The failed call above removed the old file, so it is put back to prove that a
            // successful download overwrites an existing logo.
            BusMediaFiles.leave("old", LOGO);
            assertTrue(new LogoController().downloadLogo());
            assertEquals("norte", onBus(LOGO));

            // A server that sends no Content-Length still delivers the whole logo.
            media.withoutLength();
            assertTrue(new LogoController().downloadLogo());
        }
        assertEquals("norte", onBus(LOGO));
    }
}
