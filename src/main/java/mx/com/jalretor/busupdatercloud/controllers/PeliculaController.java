/*
 * Splits pelicula sync into two calls. deletePeliculas removes each listed row, then its file and
 * cover from disk. addUpdatePeliculas downloads each new file and cover and adds each pelicula
 * whose two downloads succeeded, along with its matching MarcaPeliculaCloud entry. It runs the
 * bulk update only if no download failed. The flagUpdate field is never reset, so a failure
 * carries forward within one instance.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import java.io.File;
import java.util.List;

import mx.com.jalretor.busupdatercloud.daos.IPeliculaDAO;
import mx.com.jalretor.busupdatercloud.daos.PeliculaDAO;
import mx.com.jalretor.busupdatercloud.entities.bus.PeliculaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaPeliculaCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.PeliculaCloud;
import mx.com.jalretor.busupdatercloud.functions.Download;

public class PeliculaController {

    IPeliculaDAO peliculaDAO;
    /**
     * flag and flag2 hold the latest file and cover download results and are overwritten on each
     * loop pass.
     */
    boolean flag;
    boolean flag2;
    boolean flagUpdate;

    public PeliculaController() {
        this.peliculaDAO = new PeliculaDAO();
        this.flag = false;
        this.flag2= false;
        this.flagUpdate= true;
    }

    public void deletePeliculas(){
        String peliculaFile;
        String peliculaCover;
        File oldPelicula;
        File oldPeliculaCover;
        List<PeliculaBus> peliculasToDelete;

        peliculasToDelete = this.peliculaDAO.getPeliculasToDelete();
        for(var pelicula: peliculasToDelete){

            peliculaFile = pelicula.getLocacionArchivoPelicula();
            peliculaCover= pelicula.getLocacionPortadaPelicula();
            // Paths are read before the row is removed. A missing file makes File.delete return
            // false without stopping the loop.
            this.peliculaDAO.deleteOldPelicula(pelicula);
            oldPelicula = new File(peliculaFile);
            oldPeliculaCover = new File(peliculaCover);
            oldPelicula.delete();
            oldPeliculaCover.delete();
            
        }

    }

    public boolean addUpdatePeliculas(){

        String peliculaFileSourcePath;
        String peliculaCoverSourcePath;
        String peliculaFileDestinationPath;
        String peliculaFileName;
        String peliculaCoverDestinationPath;
        String peliculaCoverName;
        List<PeliculaCloud> peliculasToDownload;
        List<MarcaPeliculaCloud> marcasPeliculasCloud;

        peliculasToDownload = this.peliculaDAO.getPeliculasToDownload();
        marcasPeliculasCloud = this.peliculaDAO.getMarcasPeliculasCloud();
        // Called once before the downloads, regardless of their outcome.
        this.peliculaDAO.uploadImpactosPeliculas();

        for(PeliculaCloud pelicula: peliculasToDownload){
            peliculaFileSourcePath = pelicula.getLocacionArchivoPelicula();
            peliculaCoverSourcePath = pelicula.getLocacionPortadaPelicula();
            // The destination reuses the cloud location.
            peliculaFileDestinationPath = pelicula.getLocacionArchivoPelicula();
            peliculaCoverDestinationPath = pelicula.getLocacionPortadaPelicula();
            peliculaFileName = pelicula.getNombreArchivoPelicula();
            peliculaCoverName = pelicula.getNombrePortadaPelicula();
            this.flag = Download.download(peliculaFileSourcePath, peliculaFileDestinationPath, peliculaFileName);
            this.flag2= Download.download(peliculaCoverSourcePath, peliculaCoverDestinationPath, peliculaCoverName);
            // If either download fails, this pelicula is not added and flagUpdate becomes false,
            // but the loop goes on to the next one.
            if(this.flag == true && this.flag2 == true){
                // findFirst().get() throws NoSuchElementException when no entry's pelicula equals
                // this one, aborting the remaining downloads and the update.
                this.peliculaDAO.addNewPelicula(pelicula, marcasPeliculasCloud.stream().filter(m -> m.getPeliculaCloud().equals(pelicula)).findFirst().get());
            }else{
                this.flagUpdate = false;
            }
        }

        // An empty download list leaves flagUpdate true, so the update still runs.
        if(this.flagUpdate == true){
            this.peliculaDAO.updatePeliculas();
        }
        
        return this.flagUpdate;

    }

}
