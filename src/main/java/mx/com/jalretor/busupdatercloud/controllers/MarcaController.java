/*
 * Forwards marca sync to MarcaDAO, with deletion as one call and adding plus updating as another.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.IMarcaDAO;
import mx.com.jalretor.busupdatercloud.daos.MarcaDAO;

public class MarcaController {
    
    IMarcaDAO marcaDAO;

    public MarcaController() {
        
        this.marcaDAO = new MarcaDAO();
        
    }

    public void deleteMarcas() {
        
        this.marcaDAO.deleteOldMarcas();
        
    }

    public void addUpdateMarcas() {
        
        // New marcas are added before the update runs.
        this.marcaDAO.addNewMarcas();
        this.marcaDAO.updateMarcas();
        
    }

}
