/*
 * Replaces the local logo. It ensures the logo folder exists, launches the folder script and
 * deletes the current logo file, then downloads the logo from the location the DAO reports and
 * returns whether that download succeeded.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import java.io.File;
import java.io.IOException;

import mx.com.jalretor.busupdatercloud.daos.ILogoDAO;
import mx.com.jalretor.busupdatercloud.daos.LogoDAO;
import mx.com.jalretor.busupdatercloud.functions.Download;

public class LogoController {
    
    ILogoDAO logoDAO;

    public LogoController() {
        
        this.logoDAO = new LogoDAO();
        
    }

    public boolean downloadLogo() {
        
        boolean flag = false;
        String logoFolderRoute;
        String logoRoute;
        String logoSourcePath;
        String logoDestinationPath;
        String logoName;
        File logoFolder;
        File logoFile;
        ProcessBuilder processBuilder;
        
        logoFolderRoute = "/home/autobus/Multimedia/Logo";
        logoRoute = "/home/autobus/Multimedia/Logo/LogoMarca.png";
        logoFolder = new File(logoFolderRoute);
        logoFile = new File(logoRoute);
        // mkdirs also creates any missing parent folders.
        logoFolder.mkdirs();
        processBuilder = new ProcessBuilder("/home/autobus/Software/Scripts/DarPermisoArchivoDescargado/DarPermisoArchivoDescargado.sh", logoFolderRoute);
        try {
            // start does not wait for the script; a launch failure is only printed.
            processBuilder.start();
        } catch (IOException ex) {
            ex.printStackTrace();
        }        
        // The old logo is removed before the download starts, so a failed download leaves no file
        // at logoRoute.
        logoFile.delete();


        logoSourcePath = this.logoDAO.getLocacionLogo();
        logoDestinationPath = "/home/nube/Multimedia/Logo/LogoMarca.png";
        logoName = "LogoMarca.png";
        // The result of Download.download is returned as is; false means the logo was not
        // refreshed.
        flag = Download.download(logoSourcePath, logoDestinationPath, logoName);
        
        return flag;
        
    }

}
