package mx.com.jalretor.busupdatercloud.main;

import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

/**
 * Runs Main with "Visible" and presses the download window's cancel button, as a passenger would,
 * once it is enabled and Main is waiting on a download (the test's media server holds it).
 */
public class CancelLauncher {

    public static void main(String[] args) {
        Thread main = Thread.currentThread();
        Thread presser = new Thread(() -> {
            try {
                while (Arrays.stream(main.getStackTrace()).noneMatch(f -> f.getClassName().endsWith("functions.Download"))) {
                    Thread.sleep(20);
                }
                JButton cancel = DownloadWindow.returnDownloadWindow().getBtnCancelarDescarga();
                if (cancel.isEnabled() && cancel.isShowing()) {
                    SwingUtilities.invokeLater(cancel::doClick);
                }
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        });
        presser.setDaemon(true);
        presser.start();
        Main.main(new String[]{"Visible"});
    }
}
