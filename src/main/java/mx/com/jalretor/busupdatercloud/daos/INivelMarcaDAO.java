/*
 * Declares compare, add, delete and update for NivelMarca rows. Add is typed on NivelMarcaCloud,
 * and delete and update on NivelMarcaBus.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.NivelMarcaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.NivelMarcaCloud;

public interface INivelMarcaDAO {
    void compareNivelesMarca();

    List<NivelMarcaCloud> addNewNivelesMarca();

    List<NivelMarcaBus> deleteOldNivelesMarca();

    List<NivelMarcaBus> updateNivelesMarca();
}
