package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.MarcaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaCloud;

/**
 * Declares compare, add, delete and update for Marca rows. Only compare returns nothing, and the
 * rest return lists.
 */
public interface IMarcaDAO {
    void compareMarcas();

    List<MarcaCloud> addNewMarcas();

    List<MarcaBus> deleteOldMarcas();

    List<MarcaBus> updateMarcas();
}
