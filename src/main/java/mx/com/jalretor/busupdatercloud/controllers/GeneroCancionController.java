/*
 * Syncs song genres; each genre owns a cover image and a folder under the music directory. Stale
 * genres lose their record and cover file, and a content-removal script is started on their
 * folder. Each pending genre then gets the music directory and its own folder created and a
 * permission script started on both. Its cover is then downloaded and its record added only on
 * success. The bulk update runs only if no cover failed.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import mx.com.jalretor.busupdatercloud.daos.GeneroCancionDAO;
import mx.com.jalretor.busupdatercloud.daos.IGeneroCancionDAO;
import mx.com.jalretor.busupdatercloud.entities.bus.GeneroCancionBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.GeneroCancionCloud;
import mx.com.jalretor.busupdatercloud.functions.Download;

public class GeneroCancionController {
    IGeneroCancionDAO generoCancionDAO = new GeneroCancionDAO();
    boolean flag = false;
    boolean flagUpdate = true;
    
    public boolean downloadGenerosCanciones(){
        List<GeneroCancionBus> generosCancionToDelete = generoCancionDAO.getGenerosCancionToDelete();
        for(GeneroCancionBus generoCancionBus : generosCancionToDelete){
            final String generoCancionCover = generoCancionBus.getLocacionPortadaGeneroCancion();
            // The folder is the fixed music directory plus the genre's folder name; for example,
            // folder name Rock gives /home/autobus/Multimedia/Musica/Rock.
            final String generoCancionFolder = "/home/autobus/Multimedia/Musica/" + generoCancionBus.getNombreCarpetaGeneroCancion();
            generoCancionDAO.deleteOldGeneroCancion(generoCancionBus);
            File file = new File(generoCancionCover);
            file.delete();
            ProcessBuilder processBuilder = new ProcessBuilder("/home/autobus/Software/Scripts/EliminarContenido/EliminarContenido.sh", generoCancionFolder);
            try{
                // start() does not wait for the script to finish; a launch failure is printed and
                // the loop goes on to the next genre.
                processBuilder.start();
            }catch(IOException ex){
                ex.printStackTrace();
            }
        }
        List<GeneroCancionCloud> generosCancionToDownload = generoCancionDAO.getGenerosCancionToDownload();
        for(GeneroCancionCloud generoCancionCloud : generosCancionToDownload){
            final String cancionFolder = "/home/autobus/Multimedia/Musica";
            final String generoCancionFolder = "/home/autobus/Multimedia/Musica/" + generoCancionCloud.getNombreCarpetaGeneroCancion();
            File folder = new File(cancionFolder);
            File file = new File(generoCancionFolder);
            // The parent is made first because mkdir creates only one level; on a folder that
            // already exists it just returns false.
            folder.mkdir();
            file.mkdir();
            ProcessBuilder processBuilder = new ProcessBuilder("/home/autobus/Software/Scripts/DarPermisoArchivoDescargado/DarPermisoArchivoDescargado.sh", cancionFolder);
            ProcessBuilder processBuilder2 = new ProcessBuilder("/home/autobus/Software/Scripts/DarPermisoArchivoDescargado/DarPermisoArchivoDescargado.sh", generoCancionFolder);
            try{
                processBuilder.start();
                processBuilder2.start();
            }catch(IOException ex){
                ex.printStackTrace();
            }
            String sourcePath = generoCancionCloud.getLocacionPortadaGeneroCancion();
            String destinationPath = generoCancionCloud.getLocacionPortadaGeneroCancion();
            String fileName = generoCancionCloud.getNombrePortadaGeneroCancion();
            flag = Download.download(sourcePath, destinationPath, fileName);
            if(flag){
                generoCancionDAO.addNewGeneroCancion(generoCancionCloud);
            }else{
                flagUpdate = false;
            }
        }
        // flagUpdate starts true and is only set false here, so one failed cover skips
        // updateGenerosCancion and returns false.
        if(flagUpdate){
            generoCancionDAO.updateGenerosCancion();
        }
        return flagUpdate;
    }
}
