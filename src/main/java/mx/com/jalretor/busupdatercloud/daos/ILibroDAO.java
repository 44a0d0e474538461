/*
 * Declares the Libro sync steps: compare, list rows to download or delete, fetch MarcaLibroCloud
 * rows, add one row from a LibroCloud and its MarcaLibroCloud, delete one returning a String,
 * update, and uploadImpactosLibros.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.List;

import mx.com.jalretor.busupdatercloud.entities.bus.LibroBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.LibroCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaLibroCloud;

public interface ILibroDAO {
    void compareLibros();

    List<LibroCloud> getLibrosToDownload();

    List<LibroBus> getLibrosToDelete();

    List<MarcaLibroCloud> getMarcasLibrosCloud();

    LibroBus addNewLibro(LibroCloud libroCloud, MarcaLibroCloud marcaLibroCloud);

    String deleteOldLibro(LibroBus libroBus);

    List<LibroBus> updateLibros();

    List<LibroBus> uploadImpactosLibros();
}
