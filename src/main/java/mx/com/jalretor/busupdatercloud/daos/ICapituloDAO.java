/*
 * Declares the Capitulo sync steps: compare, list rows to download or delete, add or delete one
 * row, update, uploadImpactosCapitulos, and cleanLists, which takes and returns nothing.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.CapituloBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.CapituloCloud;

public interface ICapituloDAO {
    void compareCapitulos();

    List<CapituloCloud> getCapitulosToDownload();

    List<CapituloBus> getCapitulosToDelete();

    CapituloBus addNewCapitulo(CapituloCloud capituloCloud);

    String deleteOldCapitulo(CapituloBus capituloBus);

    List<CapituloBus> updateCapitulos();

    List<CapituloBus> uploadImpactosCapitulos();

    void cleanLists();
}
