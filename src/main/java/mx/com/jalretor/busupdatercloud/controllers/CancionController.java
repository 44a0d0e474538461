/*
 * Syncs songs between cloud and bus data. deleteCanciones removes each stale song's record and its
 * local audio file. addUpdateCanciones downloads each pending song's file and adds its record only
 * if the download succeeds. It runs the bulk update only if no download in the run failed.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import java.io.File;
import java.util.List;

import mx.com.jalretor.busupdatercloud.daos.CancionDAO;
import mx.com.jalretor.busupdatercloud.daos.ICancionDAO;
import mx.com.jalretor.busupdatercloud.entities.bus.CancionBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.CancionCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaCancionCloud;
import mx.com.jalretor.busupdatercloud.functions.Download;

public class CancionController {
    ICancionDAO cancionDAO = new CancionDAO();
    boolean flag = false;
    boolean flagUpdate = true;
    
    public void deleteCanciones() {
        List<CancionBus> cancionesToDelete = cancionDAO.getCancionesToDelete();
        for(CancionBus cancionBus : cancionesToDelete){
            // The file path is read before the record is deleted, then used to remove the file
            // from disk.
            final String cancionFile = cancionBus.getLocacionArchivoCancion();
            cancionDAO.deleteOldCancion(cancionBus);
            File file = new File(cancionFile);
            file.delete();
        }
    }

    public boolean addUpdateCanciones() {
        int i = 0;
        List<CancionCloud> cancionesToDownload = cancionDAO.getCancionesToDownload();
        // Marks pair with songs by position: the third song (i = 2) gets
        // marcasCancionesCloud.get(2), so this list must be at least as long as the download list
        // or get throws.
        List<MarcaCancionCloud> marcasCancionesCloud = cancionDAO.getMarcasCancionesCloud();
        cancionDAO.uploadImpactosCanciones();
        for(CancionCloud cancionCloud : cancionesToDownload){
            String sourcePath = cancionCloud.getLocacionArchivoCancion();
            String destinationPath = cancionCloud.getLocacionArchivoCancion();
            String fileName = cancionCloud.getNombreArchivoCancion();
            flag = Download.download(sourcePath, destinationPath, fileName);
            if(flag){
                cancionDAO.addNewCancion(cancionCloud, marcasCancionesCloud.get(i));
            }else{
                flagUpdate = false;
            }
            i++;
        }
        // flagUpdate starts true and is only ever set false here, so one failed song skips
        // updateCanciones and makes the method return false.
        if(flagUpdate){
            cancionDAO.updateCanciones();
        }
        return flagUpdate;
    }
}
