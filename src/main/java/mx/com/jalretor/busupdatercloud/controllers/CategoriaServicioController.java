/*
 * Refreshes service categories from the cloud in a fixed order: stale entries are deleted first,
 * then new ones added, then existing ones updated.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.CategoriaServicioDAO;
import mx.com.jalretor.busupdatercloud.daos.ICategoriaServicioDAO;

public class CategoriaServicioController {
    ICategoriaServicioDAO categoriaServicioDAO = new CategoriaServicioDAO();
    
    public void downloadCategoriasServicio(){
        categoriaServicioDAO.deleteOldCategoriasServicio();
        categoriaServicioDAO.addNewCategoriasServicio();
        categoriaServicioDAO.updateCategoriasServicio();
    }
}
