/*
 * Keeps serie-y-documental entries in step with the cloud. Deletion removes each listed entry's
 * row and cover, then launches a script to clear its folder. The add step creates each entry's
 * folder and downloads only its cover. On success it adds the entry with its matching
 * MarcaSerieYDocumentalCloud record. Both steps build the folder path from the Genero folder name
 * and the entry's folder name. The never-reset flagUpdate field decides whether the final bulk
 * update runs, and it is the value returned.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import mx.com.jalretor.busupdatercloud.daos.ISerieYDocumentalDAO;
import mx.com.jalretor.busupdatercloud.daos.SerieYDocumentalDAO;
import mx.com.jalretor.busupdatercloud.entities.bus.SerieYDocumentalBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaSerieYDocumentalCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.SerieYDocumentalCloud;
import mx.com.jalretor.busupdatercloud.functions.Download;

public class SerieYDocumentalController {
    
    ISerieYDocumentalDAO serieYDocumentalDAO;
    /**
     * flag holds only the latest cover download result.
     */
    boolean flag;
    boolean flagUpdate;

    public SerieYDocumentalController() {
        this.serieYDocumentalDAO = new SerieYDocumentalDAO();
        this.flag = false;
        this.flagUpdate = true;
    }

    public void deleteSeriesYDocumentales() {
        String serieYDocumentalCover;
        String serieYDocumentalFolder;
        File oldSerieCover;
        List<SerieYDocumentalBus> seriesYDocumentalesToDelete;

        seriesYDocumentalesToDelete = this.serieYDocumentalDAO.getSeriesYDocumentalesToDelete();

        for (var serieYDocumental : seriesYDocumentalesToDelete) {

            serieYDocumentalCover = serieYDocumental.getLocacionPortadaSerieYDocumental();
            // For a Genero folder "Drama" and an entry folder "Serie1", this gives
            // "/home/autobus/Multimedia/SeriesDocumentales/Drama/Serie1".
            serieYDocumentalFolder = "/home/autobus/Multimedia/SeriesDocumentales/" + serieYDocumental.getIdGeneroSerieYDocumental().getNombreCarpetaGeneroSerieYDocumental() + "/" + serieYDocumental.getNombreCarpetaSerieYDocumental();
            // The cover location and folder path are read before the row is removed.
            this.serieYDocumentalDAO.deleteOldSerieYDocumental(serieYDocumental);
            oldSerieCover = new File(serieYDocumentalCover);
            oldSerieCover.delete();

            // The folder contents are cleared by the external script, which is launched without
            // waiting; a launch failure is printed and the loop continues.
            ProcessBuilder pb = new ProcessBuilder("/home/autobus/Software/Scripts/EliminarContenido/EliminarContenido.sh", serieYDocumentalFolder);
            try {
                pb.start();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

        }

    }

    public boolean addUpdateSeriesYDocumentales() {
        
        List<SerieYDocumentalCloud> seriesYDocumentalesToDownload;
        List<MarcaSerieYDocumentalCloud> marcasSerieYDocumentalCloud;
        String sourcePath;
        String destinationPath;
        String fileName;
        String serieYDocumentalFolder;

        seriesYDocumentalesToDownload = this.serieYDocumentalDAO.getSeriesYDocumentalesToDownload();
        marcasSerieYDocumentalCloud = this.serieYDocumentalDAO.getMarcasSeriesYDocumentalesCloud();

        for(SerieYDocumentalCloud serieYDocumentalCloudDownload: seriesYDocumentalesToDownload){

            serieYDocumentalFolder = "/home/autobus/Multimedia/SeriesDocumentales/" + serieYDocumentalCloudDownload.getIdGeneroSerieYDocumental().getNombreCarpetaGeneroSerieYDocumental() + "/" + serieYDocumentalCloudDownload.getNombreCarpetaSerieYDocumental();

            File folder = new File(serieYDocumentalFolder);
            // mkdir creates only the last level, so the Genero folder must already exist. If it
            // does not, mkdir returns false without raising an error.
            folder.mkdir();

            ProcessBuilder pb = new ProcessBuilder("/home/autobus/Software/Scripts/DarPermisoArchivoDescargado/DarPermisoArchivoDescargado.sh", serieYDocumentalFolder);
            try {
                pb.start();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            sourcePath = serieYDocumentalCloudDownload.getLocacionPortadaSerieYDocumental();
            // Only the cover is downloaded here, and its cloud location doubles as the local
            // destination.
            destinationPath = serieYDocumentalCloudDownload.getLocacionPortadaSerieYDocumental();
            fileName = serieYDocumentalCloudDownload.getNombrePortadaSerieYDocumental();
            
            this.flag = Download.download(sourcePath, destinationPath, fileName);

            if(this.flag == true){
                // findFirst().get() throws NoSuchElementException when no record's entry equals
                // this one, ending the method before the update.
                this.serieYDocumentalDAO.addNewSerieYDocumental(serieYDocumentalCloudDownload, marcasSerieYDocumentalCloud.stream().filter(m -> m.getSerieYDocumentalCloud().equals(serieYDocumentalCloudDownload)).findFirst().get());
            }else{
                this.flagUpdate = false;
            }

        }

        // An empty download list leaves flagUpdate true, so the update still runs.
        if(this.flagUpdate == true){
            this.serieYDocumentalDAO.updateSeriesYDocumentales();
        }
        
        return this.flagUpdate;
        
    }

}
