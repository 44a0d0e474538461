/*
 * Removes the books listed for deletion from the database and the disk, prepares the books folder,
 * then downloads each new book file and its cover. A book is registered, with its matching
 * MarcaLibroCloud entry, only when both of its downloads succeed. The shared flagUpdate field
 * records whether any download failed. The final bulk update runs only when none did, and
 * downloadLibros returns that same value.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import mx.com.jalretor.busupdatercloud.daos.ILibroDAO;
import mx.com.jalretor.busupdatercloud.daos.LibroDAO;
import mx.com.jalretor.busupdatercloud.entities.bus.LibroBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.LibroCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaLibroCloud;
import mx.com.jalretor.busupdatercloud.functions.Download;

public class LibroController {

    ILibroDAO libroDAO;
    /**
     * flag and flag2 hold the file and cover results of the latest pair of downloads and are
     * overwritten on each loop pass.
     */
    boolean flag;
    boolean flag2;
    /**
     * Starts true and is only ever set to false, never reset, so one failed download keeps it
     * false for later calls on the same instance.
     */
    boolean flagUpdate;

    public LibroController() {
        this.libroDAO = new LibroDAO();
        this.flag = false;
        this.flag2= false;
        this.flagUpdate= true;
    }

    public boolean downloadLibros(){
        String libroFile;
        String libroCover;
        String libroFolder;
        String libroFileSourcePath;
        String libroFileDestinationPath;
        String libroFileName;
        String libroCoverSourcePath;
        String libroCoverDestinationPath;
        String libroCoverName;
        File folder;
        ProcessBuilder processBuilder;
        File oldLibro;
        File oldLibroCover;
        List<LibroBus> librosToDelete;
        List<LibroCloud> librosToDownload;
        List<MarcaLibroCloud> marcasLibrosCloud;
        
        // Both paths are read before the row is removed. File.delete returns false instead of
        // throwing, so a file that is already gone does not stop the loop.
        librosToDelete = this.libroDAO.getLibrosToDelete();
        for (var libro : librosToDelete) {
            
            libroFile = libro.getLocacionArchivoLibro();
            libroCover= libro.getLocacionPortadaLibro();
            this.libroDAO.deleteOldLibro(libro);
            oldLibro = new File(libroFile);
            oldLibroCover = new File(libroCover);
            oldLibro.delete();
            oldLibroCover.delete();       
            
        }

        libroFolder = "/home/autobus/Multimedia/Libros";
        folder = new File(libroFolder);
        // mkdir creates only the last level, so /home/autobus/Multimedia must already exist; on an
        // existing folder it just returns false.
        folder.mkdir();
        processBuilder = new ProcessBuilder("/home/autobus/Software/Scripts/DarPermisoArchivoDescargado/DarPermisoArchivoDescargado.sh", libroFolder);
        try {
            // start launches the script without waiting for it, so it may still be running when
            // downloads begin. A launch failure is printed and the sync continues.
            processBuilder.start();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        librosToDownload = this.libroDAO.getLibrosToDownload();
        marcasLibrosCloud = this.libroDAO.getMarcasLibrosCloud();
        // Called once before any download, whatever the downloads later return.
        this.libroDAO.uploadImpactosLibros();

        for(LibroCloud libro: librosToDownload){
            
            libroFileSourcePath = libro.getLocacionArchivoLibro();
            libroCoverSourcePath = libro.getLocacionPortadaLibro();
            // The cloud location serves as both the source and the local destination.
            libroFileDestinationPath = libro.getLocacionArchivoLibro();
            libroCoverDestinationPath = libro.getLocacionPortadaLibro();
            libroFileName = libro.getNombreArchivoLibro();
            libroCoverName = libro.getNombrePortadaLibro(); 
            this.flag = Download.download(libroFileSourcePath, libroFileDestinationPath, libroFileName);
            this.flag2= Download.download(libroCoverSourcePath, libroCoverDestinationPath, libroCoverName);
            // A failure of either download skips this book and drops flagUpdate to false, but the
            // loop continues with the next book.
            if(this.flag == true && this.flag2 == true){
                // findFirst().get() throws NoSuchElementException when no entry's book equals this
                // one, which aborts the remaining downloads and the update. Matching relies on
                // LibroCloud.equals.
                libroDAO.addNewLibro(libro, marcasLibrosCloud.stream().filter(m -> m.getLibroCloud().equals(libro)).findFirst().get());
            }else{
                this.flagUpdate = false;
            }
            
        }

        // With an empty download list, flagUpdate stays true, so the update still runs.
        if(this.flagUpdate == true){
            this.libroDAO.updateLibros();
        }
        
        return this.flagUpdate;

    }

}
