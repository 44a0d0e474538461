/*
 * Syncs publicidades in two calls. deletePublicidades drops each listed row, then its single local
 * file. addUpdatePublicidades downloads each new file, adds those that arrived and runs the bulk
 * update only when none failed. flagUpdate starts true, is only ever set to false and persists
 * across calls on one instance.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import mx.com.jalretor.busupdatercloud.daos.IPublicidadDAO;
import mx.com.jalretor.busupdatercloud.daos.PublicidadDAO;
import mx.com.jalretor.busupdatercloud.entities.bus.PublicidadBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.PublicidadCloud;
import mx.com.jalretor.busupdatercloud.functions.Download;

/**
 * Syncs adverts; each is a single file with no cover and no marca pairing.
 */
public class PublicidadController {
    
    IPublicidadDAO publicidadDAO;
    /**
     * flag holds only the latest download result and is overwritten on each pass.
     */
    boolean flag;
    boolean flagUpdate;

    public PublicidadController() {
        
        this.publicidadDAO = new PublicidadDAO();
        this.flag = false;
        this.flagUpdate= true;
        
    }

    public void deletePublicidades(){
        String publicidadFile;
        File oldPublicidad;
        List<PublicidadBus> publicidadesToDelete;

        publicidadesToDelete = this.publicidadDAO.getPublicidadesToDelete();
        for(var publicidad: publicidadesToDelete){

            publicidadFile = publicidad.getLocacionArchivoPublicidad();
            // The path is read before the row is removed. File.delete returns false instead of
            // throwing when the file is missing.
            this.publicidadDAO.deleteOldPublicidad(publicidad);
            oldPublicidad = new File(publicidadFile);
            oldPublicidad.delete();
            
        }

    }

    public boolean addUpdatePublicidades() {
        
        List<PublicidadCloud> publicidadesToDownload;
        
        publicidadesToDownload = this.publicidadDAO.getPublicidadesToDownload();
        // Called once before any download, whatever their outcome.
        this.publicidadDAO.uploadImpactosPublicidad();

        String sourcePath;
        String destinationPath;
        String fileName;

        for(PublicidadCloud publicidad: publicidadesToDownload){
            sourcePath = publicidad.getLocacionArchivoPublicidad();
            // Joins a fixed folder with the file name, so a name of "a.mp4" gives
            // "/home/nube/Publicidad/a.mp4".
            destinationPath = "/home/nube/Publicidad/" + publicidad.getNombreArchivoPublicidad();
            fileName = publicidad.getNombreArchivoPublicidad();


            File file = new File("/home/autobus/Publicidad");
            // Runs on every pass; after the first, mkdir finds the folder and returns false. With
            // an empty list, no folder is created and no script runs.
            file.mkdir();

            ProcessBuilder pb = new ProcessBuilder("/home/autobus/Software/Scripts/DarPermisoArchivoDescargado/DarPermisoArchivoDescargado.sh", "/home/autobus/Publicidad");
            try {
                // start returns without waiting for the script to finish.
                pb.start();
            } catch (IOException ex) {
                ex.printStackTrace();
            }


            this.flag = Download.download(sourcePath, destinationPath, fileName);




            if(this.flag == true){
                this.publicidadDAO.addNewPublicidad(publicidad);
            }else{
                // A failed download skips this publicidad and blocks the final update, but not the
                // remaining downloads.
                this.flagUpdate = false;
            }

        }
        if (this.flagUpdate == true) {
            this.publicidadDAO.updatePublicidades();
        }

        return this.flagUpdate;
    }

}
