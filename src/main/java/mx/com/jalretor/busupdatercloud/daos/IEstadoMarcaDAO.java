package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.EstadoMarcaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.EstadoMarcaCloud;

/**
 * Declares compare, add, delete and update for EstadoMarca rows, all without arguments. Only
 * compare returns nothing, and the rest return lists.
 */
public interface IEstadoMarcaDAO {
    void compareEstadosMarca();

    List<EstadoMarcaCloud> addNewEstadosMarca();

    List<EstadoMarcaBus> deleteOldEstadosMarca();

    List<EstadoMarcaBus> updateEstadosMarca();
}
