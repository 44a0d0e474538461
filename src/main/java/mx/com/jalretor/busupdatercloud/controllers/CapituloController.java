/*
 * Syncs episodes between cloud and bus data; each episode has a video file and a cover image.
 * deleteCapitulos removes stale records and both local files, then has the DAO clear its lists.
 * addUpdateCapitulos runs the DAO comparison, then downloads both files for each pending episode.
 * It adds records only where both downloads succeed, runs the bulk update only if none failed, and
 * closes the download window last.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import java.io.File;
import java.util.List;

import mx.com.jalretor.busupdatercloud.daos.CapituloDAO;
import mx.com.jalretor.busupdatercloud.daos.ICapituloDAO;
import mx.com.jalretor.busupdatercloud.entities.bus.CapituloBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.CapituloCloud;
import mx.com.jalretor.busupdatercloud.functions.Download;

public class CapituloController {
    ICapituloDAO capituloDAO = new CapituloDAO();
    boolean flag = false;
    boolean flag2 = false;
    boolean flagUpdate = true;
    
    public void deleteCapitulos() {
        List<CapituloBus> capitulosToDelete = capituloDAO.getCapitulosToDelete();
        for(CapituloBus capituloBus : capitulosToDelete){
            // Both paths are captured before the record is deleted, since the files are removed
            // afterwards.
            final String capituloFile = capituloBus.getLocacionArchivoCapitulo();
            final String capituloCover = capituloBus.getLocacionPortadaCapitulo();
            capituloDAO.deleteOldCapitulo(capituloBus);
            File file = new File(capituloFile);
            File file2 = new File(capituloCover);
            file.delete();
            file2.delete();
        }
        // The lists are cleared only after every stale episode has been handled.
        capituloDAO.cleanLists();
    }

    public boolean addUpdateCapitulos() {
        capituloDAO.compareCapitulos();
        List<CapituloCloud> capitulosToDownload = capituloDAO.getCapitulosToDownload();
        capituloDAO.uploadImpactosCapitulos();
        for(CapituloCloud capituloCloud : capitulosToDownload){
            final String capituloFileSourcePath = capituloCloud.getLocacionArchivoCapitulo();
            final String capituloCoverSourcePath = capituloCloud.getLocacionPortadaCapitulo();
            final String capituloFileDestinationPath = capituloCloud.getLocacionArchivoCapitulo();
            final String capituloCoverDestinationPath = capituloCloud.getLocacionPortadaCapitulo();
            final String capituloFileName = capituloCloud.getNombreArchivoCapitulo();
            final String capituloCoverName = capituloCloud.getNombrePortadaCapitulo();
            // Both downloads are attempted even if the first fails; for example, file ok but cover
            // failed leaves the episode out and blocks updateCapitulos.
            flag = Download.download(capituloFileSourcePath, capituloFileDestinationPath, capituloFileName);
            flag2 = Download.download(capituloCoverSourcePath, capituloCoverDestinationPath, capituloCoverName);
            if(flag && flag2){
                capituloDAO.addNewCapitulo(capituloCloud);
            }else{
                flagUpdate = false;
            }
        }
        if(flagUpdate){
            capituloDAO.updateCapitulos();
        }
        // The window closes after the loop whether or not the update ran.
        Download.closeWindow();
        return flagUpdate;
    }
}
