/*
 * Declares the CategoriaServicio sync steps. Unlike the per-row add and delete of the Genero
 * interfaces, add and delete here take no argument and return lists.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.CategoriaServicioBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.CategoriaServicioCloud;

public interface ICategoriaServicioDAO {
    void compareCategoriasServicio();

    List<CategoriaServicioCloud> addNewCategoriasServicio();

    List<CategoriaServicioBus> deleteOldCategoriasServicio();

    List<CategoriaServicioBus> updateCategoriasServicio();
}
