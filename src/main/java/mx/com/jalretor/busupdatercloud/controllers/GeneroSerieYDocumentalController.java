/*
 * Syncs series and documentary genres; each has a cover image and a folder under the
 * series-and-documentaries directory. The first pass handles stale genres: it deletes each record
 * and cover file and starts a content-removal script on the folder. The second pass, for pending
 * genres, creates the parent and genre folders, launches a permission script on both and downloads
 * the cover. It adds the record only on a successful download. The bulk update follows only if no
 * cover failed, and the result reports that.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import mx.com.jalretor.busupdatercloud.daos.GeneroSerieYDocumentalDAO;
import mx.com.jalretor.busupdatercloud.daos.IGeneroSerieYDocumentalDAO;
import mx.com.jalretor.busupdatercloud.entities.bus.GeneroSerieYDocumentalBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.GeneroSerieYDocumentalCloud;
import mx.com.jalretor.busupdatercloud.functions.Download;

public class GeneroSerieYDocumentalController {
    IGeneroSerieYDocumentalDAO generoSerieYDocumentalDAO = new GeneroSerieYDocumentalDAO();
    boolean flag = false;
    boolean flagUpdate = true;
    
    public boolean downloadGenerosSerieYDocumental(){
        List<GeneroSerieYDocumentalBus> generosSerieYDocumentalToDelete = generoSerieYDocumentalDAO.getGenerosSerieYDocumentalToDelete();
        for(GeneroSerieYDocumentalBus generoSerieYDocumentalBus : generosSerieYDocumentalToDelete){
            final String generoSerieYDocumentalCover = generoSerieYDocumentalBus.getLocacionPortadaGeneroSerieYDocumental();
            // The folder path is the fixed SeriesDocumentales directory plus the genre's folder
            // name; for example, Historia yields
            // /home/autobus/Multimedia/SeriesDocumentales/Historia.
            final String generoSerieYDocumentalFolder = "/home/autobus/Multimedia/SeriesDocumentales/" + generoSerieYDocumentalBus.getNombreCarpetaGeneroSerieYDocumental();
            // The cover path and folder are read before the record is deleted so the local content
            // can still be removed afterwards.
            generoSerieYDocumentalDAO.deleteOldGeneroSerieYDocumental(generoSerieYDocumentalBus);
            File file = new File(generoSerieYDocumentalCover);
            file.delete();
            ProcessBuilder processBuilder = new ProcessBuilder("/home/autobus/Software/Scripts/EliminarContenido/EliminarContenido.sh", generoSerieYDocumentalFolder);
            try{
                // start() returns as soon as the script launches and does not wait for it; an
                // IOException is printed and the loop moves on.
                processBuilder.start();
            }catch(IOException ex){
                ex.printStackTrace();
            }
        }
        List<GeneroSerieYDocumentalCloud> generosSerieYDocumentalToDownload = generoSerieYDocumentalDAO.getGenerosSerieYDocumentalToDownload();
        for(GeneroSerieYDocumentalCloud generoSerieYDocumentalCloud : generosSerieYDocumentalToDownload){
            final String seriesDocumentalesFolder = "/home/autobus/Multimedia/SeriesDocumentales";
            final String generoSerieYDocumentalFolder = "/home/autobus/Multimedia/SeriesDocumentales/" + generoSerieYDocumentalCloud.getNombreCarpetaGeneroSerieYDocumental();
            File folder = new File(seriesDocumentalesFolder);
            File file = new File(generoSerieYDocumentalFolder);
            // The parent directory is created first because mkdir builds only one level; if a
            // folder already exists, mkdir leaves it alone and returns false.
            folder.mkdir();
            file.mkdir();
            ProcessBuilder processBuilder = new ProcessBuilder("/home/autobus/Software/Scripts/DarPermisoArchivoDescargado/DarPermisoArchivoDescargado.sh", seriesDocumentalesFolder);
            ProcessBuilder processBuilder2 = new ProcessBuilder("/home/autobus/Software/Scripts/DarPermisoArchivoDescargado/DarPermisoArchivoDescargado.sh", generoSerieYDocumentalFolder);
            try{
                // If the first launch throws, the second script is not started for this genre, but
                // the cover download below still runs.
                processBuilder.start();
                processBuilder2.start();
            }catch(IOException ex){
                ex.printStackTrace();
            }
            String sourcePath = generoSerieYDocumentalCloud.getLocacionPortadaGeneroSerieYDocumental();
            String destinationPath = generoSerieYDocumentalCloud.getLocacionPortadaGeneroSerieYDocumental();
            String fileName = generoSerieYDocumentalCloud.getNombrePortadaGeneroSerieYDocumental();
            // Source and destination are the same stored cover location; the result decides
            // whether this genre's record is added.
            flag = Download.download(sourcePath, destinationPath, fileName);
            if(flag){
                generoSerieYDocumentalDAO.addNewGeneroSerieYDocumental(generoSerieYDocumentalCloud);
            }else{
                flagUpdate = false;
            }
        }
        // flagUpdate starts true and is only ever set false in this loop, so one failed cover
        // skips updateGenerosSerieYDocumental and returns false.
        if(flagUpdate){
            generoSerieYDocumentalDAO.updateGenerosSerieYDocumental();
        }
        return flagUpdate;
    }
}
