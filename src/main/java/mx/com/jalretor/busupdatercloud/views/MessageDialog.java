package mx.com.jalretor.busupdatercloud.views;

import javax.swing.JDialog;

/**
 * A message box of the program's windows. DescargaAutobusDAO holds a reference to one but shows
 * none.
 */
public class MessageDialog extends JDialog {

    private static final long serialVersionUID = 1L;
}
