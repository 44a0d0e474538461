/*
 * Builds one Swing frame and hands it out lazily from a synchronized static accessor, so every
 * caller shares the same window and the same components. The getters expose those components so
 * other code can change the status label, progress bar, percentage, file list and cancel button.
 * The window itself only lays them out and adds no listeners.
 */
package mx.com.jalretor.busupdatercloud.views;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

/**
 * The download window: what is being done, the progress of the current file, the files already
 * downloaded and the cancel button. There is one window for the whole run, shared through
 * returnDownloadWindow; it is shown only when Main is asked to.
 */
public class DownloadWindow extends JFrame {

    private static final long serialVersionUID = 1L;
    /**
     * Created on the first call to returnDownloadWindow and then kept for the whole run.
     */
    private static DownloadWindow downloadWindow = null;

    private final JLabel lblDescargando = new JLabel(" ");
    /**
     * Runs from 0 to 100, so callers set a percentage, not a byte count.
     */
    private final JProgressBar prbBarraDescarga = new JProgressBar(0, 100);
    private final JLabel lblPorcentaje = new JLabel("0%");
    private final DefaultListModel<String> downloadListModel = new DefaultListModel<>();
    private final JButton btnCancelarDescarga = new JButton("Cancelar");

    private DownloadWindow() {
        super("BusUpdaterCloud");
        // The percentage stays hidden and the cancel button disabled until other code turns them
        // on through the getters.
        lblPorcentaje.setVisible(false);
        btnCancelarDescarga.setEnabled(false);

        // Three stacked rows with a 4-pixel gap: the status text, the bar and the percentage.
        JPanel progress = new JPanel(new GridLayout(3, 1, 0, 4));
        progress.add(lblDescargando);
        progress.add(prbBarraDescarga);
        progress.add(lblPorcentaje);

        JPanel buttons = new JPanel();
        buttons.add(btnCancelarDescarga);

        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        content.add(progress, BorderLayout.NORTH);
        // The list shows whatever strings are added to downloadListModel, so adding an entry
        // updates the view.
        content.add(new JScrollPane(new JList<>(downloadListModel)), BorderLayout.CENTER);
        content.add(buttons, BorderLayout.SOUTH);
        setContentPane(content);
        setSize(480, 360);
        setLocationRelativeTo(null);
    }

    /**
     * Synchronized so two threads calling at once cannot both see null and build two windows.
     */
    public static synchronized DownloadWindow returnDownloadWindow() {
        if (downloadWindow == null) {
            downloadWindow = new DownloadWindow();
        }
        return downloadWindow;
    }

    public JLabel getLblDescargando() {
        return lblDescargando;
    }

    public JProgressBar getPrbBarraDescarga() {
        return prbBarraDescarga;
    }

    public JLabel getLblPorcentaje() {
        return lblPorcentaje;
    }

    public DefaultListModel<String> getDownloadListModel() {
        return downloadListModel;
    }

    public JButton getBtnCancelarDescarga() {
        return btnCancelarDescarga;
    }
}
