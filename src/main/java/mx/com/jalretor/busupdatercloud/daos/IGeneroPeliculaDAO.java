/*
 * Declares the GeneroPelicula sync steps. addNewGeneroPelicula turns one GeneroPeliculaCloud into
 * a GeneroPeliculaBus, and deleteOldGeneroPelicula takes a bus row and returns a String.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.GeneroPeliculaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.GeneroPeliculaCloud;

public interface IGeneroPeliculaDAO {
    void compareGenerosPelicula();

    List<GeneroPeliculaCloud> getGenerosPeliculaToDownload();

    List<GeneroPeliculaBus> getGenerosPeliculaToDelete();

    GeneroPeliculaBus addNewGeneroPelicula(GeneroPeliculaCloud generoPeliculaCloud);

    String deleteOldGeneroPelicula(GeneroPeliculaBus generoPeliculaBus);

    List<GeneroPeliculaBus> updateGenerosPelicula();
}
