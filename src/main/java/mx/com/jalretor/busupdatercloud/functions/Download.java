/*
 * Downloads one file from the media server over HTTP into a local path under /home/autobus,
 * resuming a partial local file when the server honours a byte range. Progress is shown on the
 * shared DownloadWindow, and on success a permission script runs and the file name is added to the
 * window's list. The work runs in a new thread, but download joins it at once, so the caller
 * blocks until it ends. The result comes back through the static flag, which the worker writes and
 * download reads after the join.
 */
package mx.com.jalretor.busupdatercloud.functions;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class Download {

    /**
     * Supplies the localized "downloading" text for the window label.
     */
    static Language language = Language.getLocalLanguage();
    /**
     * Shared window whose label, progress bar, percentage label and list model are updated here;
     * closeWindow disposes this same instance.
     */
    static DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    
    static Runnable runnable;
    static Thread thread;
    /**
     * Outcome of the most recent download: true only after the permission script has started and
     * the name is listed, false after any exception or interruption.
     */
    static boolean flag = false;
    
    /**
     * destinationPath is a cloud path: its first 10 characters, /home/nube, are replaced with
     * /home/autobus. For example, "/home/nube/Videos/a.mp4" becomes "/home/autobus/Videos/a.mp4".
     */
    public static boolean download(String resourcePath, String destinationPath, String fileName) {
        
        runnable = new Runnable() {
            @Override
            public void run() {
                // The media.server system property, when set, replaces the default base URL, and
                // resourcePath is appended with no separator, so it supplies its own leading
                // slash.
                String path = System.getProperty("media.server", "https://www.media-server.example") + resourcePath;                
                String destination = "/home/autobus" + destinationPath.substring(10);
                File file = new File(destination);
                // Read before anything is written, this is the resume offset; File.length gives 0
                // for a missing file.
                long fileLength = file.length();
                System.out.println("Descargando de: " + path);
                System.out.println("Localmente en: " + destination);

                try {
                    // Normalizing resolves "..", so "/home/nube/../../etc/x" becomes
                    // "/home/autobus/../../etc/x", then "/etc/x", which fails the check and goes
                    // to the catch with flag false.
                    Path basePath = Paths.get("/home/autobus").toAbsolutePath().normalize();
                    if (!file.toPath().toAbsolutePath().normalize().startsWith(basePath)) {
                        throw new IOException("Ruta de destino fuera de " + basePath + ": " + destination);
                    }
                    URL url = new URL(path);
                    // This first connection only reads Content-Length. getContentLengthLong
                    // returns -1 when the server sends no length, and then the whole file is
                    // fetched below.
                    HttpURLConnection connectionTemp = (HttpURLConnection) url.openConnection();
                    connectionTemp.setConnectTimeout(10000);
                    connectionTemp.setReadTimeout(10000); 
                    long filesize = connectionTemp.getContentLengthLong();
                    connectionTemp.disconnect();

                    // A fresh connection is needed because the first one has been disconnected,
                    // and the Range header must be set before the request is sent.
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    //Si el archivo local está incompleto, se pide solo la parte que falta.
                    if (file.exists()) {
                        System.out.println("Rangebytes=" + fileLength + "-" + filesize);
                        if (fileLength < filesize) {
                            connection.setRequestProperty("Range", "bytes=" + fileLength + "-" + filesize);
                        }
                    }

                    downloadWindow.getLblDescargando().setText(language.getProperty("downloading") + " " + fileName);

                    try ( BufferedInputStream in = new BufferedInputStream(connection.getInputStream())) {
                        // If the local file is already at least as long as the known size, nothing
                        // is read or written, yet the script still runs and the download counts as
                        // successful.
                        if (filesize < 0 || fileLength < filesize) {
                            FileOutputStream fos;
                            double totalDataRead = 0;
                            if (file.exists()) {
                                if (connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                                    // Appends to the partial file only when the server sent just
                                    // the missing part, and starts the counter at its length, so
                                    // the percentage covers the whole file and not just this
                                    // session. A server that ignores Range sends the whole file,
                                    // which replaces it.
                                    fos = new FileOutputStream(file, true);
                                    totalDataRead = fileLength;
                                } else {
                                    fos = new FileOutputStream(file);
                                }
                            } else {
                                fos = new FileOutputStream(file);
                            }
                            // Writes go through a 256000-byte buffer that matches the read chunk
                            // size.
                            try ( BufferedOutputStream bout = new BufferedOutputStream(fos, 256000)) {
                                byte[] data = new byte[256000];
                                int i;
                                // read returns -1 at end of stream, which ends the loop; a
                                // zero-length read just repeats.
                                while ((i = in.read(data, 0, 256000)) >= 0) {
                                     totalDataRead = totalDataRead + i;
                                    // For example, 128000 of 512000 bytes gives 25. With no known
                                    // size the bar stays at 0.
                                    final int percent = filesize > 0 ? (int) (totalDataRead / filesize * 100) : 0;
                                    // Swing components are updated on the event dispatch thread,
                                    // which gets a final copy of the percentage taken at this
                                    // point.
                                    SwingUtilities.invokeLater(
                                            new Runnable() {
                                        @Override
                                        public void run() {
                                            downloadWindow.getPrbBarraDescarga().setValue(percent);
                                            downloadWindow.getLblPorcentaje().setVisible(true);
                                            downloadWindow.getLblPorcentaje().setText(percent + "%");
                                        }
                                    });

                                    bout.write(data, 0, i);
                                }
                                bout.flush();
                                bout.close();
                                fos.flush();
                                fos.close();
                                in.close();
                                connection.disconnect();
                            }
                        }
                    }
                    
                    // The script gets the local destination as its only argument; start does not
                    // wait for it, and its exit status is not checked.
                    ProcessBuilder processBuilder = new ProcessBuilder("/home/autobus/Software/Scripts/DarPermisoArchivoDescargado/DarPermisoArchivoDescargado.sh", destination);
                                
                    processBuilder.start();
                    
                    downloadWindow.getDownloadListModel().addElement(fileName);
                    flag = true;                    
                    System.out.println("---- Descarga del archivo: " + fileName + " finalizada ----");
                } catch (Exception e) {
                    flag = false;
                    System.out.println("---- Descarga del archivo: " + fileName + " falló ----");
                    e.printStackTrace();
                }
            }
        };

        // Starting and immediately joining the thread makes download synchronous for its caller.
        thread = new Thread(runnable);
        thread.start();

        try {
            thread.join();
        } catch (InterruptedException ex) {
            // An interrupted join reports false without stopping the worker thread.
            flag = false;
            ex.printStackTrace();
        }

        return flag;
    }
    
    public static void closeWindow(){
        downloadWindow.dispose();
    }

}
