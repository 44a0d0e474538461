/*
 * Syncs movie genres; each genre owns a cover image and a folder under the movies directory. Stale
 * genres have their record removed, their cover file deleted and a content-removal script started
 * on their folder. Each pending genre then gets the movies directory and its own folder created, a
 * permission script launched on both, and its cover downloaded. Its record is added only when that
 * download succeeds. updateGenerosPelicula runs only if every cover in the run arrived.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import mx.com.jalretor.busupdatercloud.daos.GeneroPeliculaDAO;
import mx.com.jalretor.busupdatercloud.daos.IGeneroPeliculaDAO;
import mx.com.jalretor.busupdatercloud.entities.bus.GeneroPeliculaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.GeneroPeliculaCloud;
import mx.com.jalretor.busupdatercloud.functions.Download;

public class GeneroPeliculaController {
    IGeneroPeliculaDAO generoPeliculaDAO = new GeneroPeliculaDAO();
    boolean flag = false;
    boolean flagUpdate = true;
    
    public boolean downloadGenerosPeliculas(){
        List<GeneroPeliculaBus> generosPeliculaToDelete = generoPeliculaDAO.getGenerosPeliculaToDelete();
        for(GeneroPeliculaBus generoPeliculaBus : generosPeliculaToDelete){
            final String generoPeliculaCover = generoPeliculaBus.getLocacionPortadaGeneroPelicula();
            // The folder path joins the fixed movies directory and the genre's folder name; for
            // example, Accion gives /home/autobus/Multimedia/Peliculas/Accion.
            final String generoPeliculaFolder = "/home/autobus/Multimedia/Peliculas/" + generoPeliculaBus.getNombreCarpetaGeneroPelicula();
            generoPeliculaDAO.deleteOldGeneroPelicula(generoPeliculaBus);
            File file = new File(generoPeliculaCover);
            file.delete();
            ProcessBuilder processBuilder = new ProcessBuilder("/home/autobus/Software/Scripts/EliminarContenido/EliminarContenido.sh", generoPeliculaFolder);
            try{
                // The script runs as a separate process that is not awaited; if it cannot be
                // launched, the trace is printed and the next genre is processed.
                processBuilder.start();
            }catch(IOException ex){
                ex.printStackTrace();
            }
        }
        List<GeneroPeliculaCloud> generosPeliculaToDownload = generoPeliculaDAO.getGenerosPeliculaToDownload();
        for(GeneroPeliculaCloud generoPeliculaCloud : generosPeliculaToDownload){
            final String peliculaFolder = "/home/autobus/Multimedia/Peliculas";
            final String generoPeliculaFolder = "/home/autobus/Multimedia/Peliculas/" + generoPeliculaCloud.getNombreCarpetaGeneroPelicula();
            File folder = new File(peliculaFolder);
            File file = new File(generoPeliculaFolder);
            // Creating the parent before the child matters because mkdir makes a single level; an
            // existing folder is left as is.
            folder.mkdir();
            file.mkdir();
            ProcessBuilder processBuilder = new ProcessBuilder("/home/autobus/Software/Scripts/DarPermisoArchivoDescargado/DarPermisoArchivoDescargado.sh", peliculaFolder);
            ProcessBuilder processBuilder2 = new ProcessBuilder("/home/autobus/Software/Scripts/DarPermisoArchivoDescargado/DarPermisoArchivoDescargado.sh", generoPeliculaFolder);
            try{
                // Both permission scripts are launched without waiting, so the cover download
                // below may start before they finish.
                processBuilder.start();
                processBuilder2.start();
            }catch(IOException ex){
                ex.printStackTrace();
            }
            String sourcePath = generoPeliculaCloud.getLocacionPortadaGeneroPelicula();
            String destinationPath = generoPeliculaCloud.getLocacionPortadaGeneroPelicula();
            String fileName = generoPeliculaCloud.getNombrePortadaGeneroPelicula();
            flag = Download.download(sourcePath, destinationPath, fileName);
            if(flag){
                generoPeliculaDAO.addNewGeneroPelicula(generoPeliculaCloud);
            }else{
                flagUpdate = false;
            }
        }
        // flagUpdate begins true and only this loop sets it false, so a single failed cover skips
        // the bulk update and returns false.
        if(flagUpdate){
            generoPeliculaDAO.updateGenerosPelicula();
        }
        return flagUpdate;
    }
}
