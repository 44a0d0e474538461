/*
 * Declares the Pelicula sync steps: compare, list rows to download or delete, fetch
 * MarcaPeliculaCloud rows, add one row from a PeliculaCloud and its MarcaPeliculaCloud, delete one
 * returning a String, update, and uploadImpactosPeliculas.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.PeliculaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaPeliculaCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.PeliculaCloud;

public interface IPeliculaDAO {
    void comparePeliculas();

    List<PeliculaCloud> getPeliculasToDownload();

    List<PeliculaBus> getPeliculasToDelete();

    List<MarcaPeliculaCloud> getMarcasPeliculasCloud();

    PeliculaBus addNewPelicula(PeliculaCloud peliculaCloud, MarcaPeliculaCloud marcaPeliculaCloud);

    String deleteOldPelicula(PeliculaBus peliculaBus);

    List<PeliculaBus> updatePeliculas();

    List<PeliculaBus> uploadImpactosPeliculas();
}
