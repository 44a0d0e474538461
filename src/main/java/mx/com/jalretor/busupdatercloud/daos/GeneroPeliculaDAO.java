/*
 * Mirrors the cloud's GeneroPeliculaCloud rows into the bus's GeneroPeliculaBus table, matching
 * them by ID. Construction loads both tables, the bus one through manager and the cloud one
 * through manager2. It reduces them to two ID lists: cloud IDs the bus lacks and bus IDs the cloud
 * lacks. The two get methods turn those IDs back into entities without writing anything. The
 * single-row add and delete methods do the writes, and the add rebuilds the cover location under a
 * fixed bus directory. updateGenerosPelicula overwrites the bus rows that already exist with cloud
 * values but leaves their local cover location in place.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.GeneroPeliculaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.GeneroPeliculaCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class GeneroPeliculaDAO implements IGeneroPeliculaDAO {

    DownloadWindow downloadWindow;

    JPAConnection jpa;
    EntityManager manager;
    /**
     * Two managers, one per database: only manager writes, and manager2 is used for cloud queries
     * alone.
     */
    EntityManager manager2;

    List<GeneroPeliculaBus> generosPeliculaBusList;
    List<GeneroPeliculaCloud> generosPeliculaCloudList;
    List<Integer> generosPeliculaBusIdListTemp;
    List<Integer> generosPeliculaCloudIdListTemp;
    /**
     * Second copies of both ID lists are needed because removeAll edits the list it runs on, and
     * each difference must subtract the other side's full set.
     */
    List<Integer> generosPeliculaBusIdListTemp2;
    List<Integer> generosPeliculaCloudIdListTemp2;
    List<Integer> generosPeliculaBusIdList;
    List<Integer> generosPeliculaCloudIdList;
    List<GeneroPeliculaCloud> generosPeliculaCloudNeededList;
    List<GeneroPeliculaBus> generosPeliculaBusToDeleteList;

    String jpql;
    String jpql2;

    public GeneroPeliculaDAO() {

        downloadWindow = DownloadWindow.returnDownloadWindow();

        jpa = JPAConnection.returnJPAConnection();
        manager = jpa.getManager();
        manager2 = jpa.getManager2();

        generosPeliculaBusList = new ArrayList<>();
        generosPeliculaCloudList = new ArrayList<>();
        generosPeliculaBusIdListTemp = new ArrayList<>();
        generosPeliculaCloudIdListTemp = new ArrayList<>();
        generosPeliculaBusIdListTemp2 = new ArrayList<>();
        generosPeliculaCloudIdListTemp2 = new ArrayList<>();
        generosPeliculaBusIdList = new ArrayList<>();
        generosPeliculaCloudIdList = new ArrayList<>();
        generosPeliculaCloudNeededList = new ArrayList<>();
        generosPeliculaBusToDeleteList = new ArrayList<>();

        jpql = "SELECT c FROM GeneroPeliculaBus c";
        jpql2 = "SELECT c FROM GeneroPeliculaCloud c";

        // The other methods read the lists filled here, so comparing at construction is what makes
        // them usable right after the object is created.
        compareGenerosPelicula();
    }

    @Override
    public void compareGenerosPelicula() {

        System.out.println("Comparando Generos Pelicula");
        downloadWindow.getLblDescargando().setText("Comparando Generos Pelicula...");

        TypedQuery<GeneroPeliculaBus> query = manager.createQuery(jpql, GeneroPeliculaBus.class);
        TypedQuery<GeneroPeliculaCloud> query2 = manager2.createQuery(jpql2, GeneroPeliculaCloud.class);

        generosPeliculaBusList = query.getResultList();
        generosPeliculaCloudList = query2.getResultList();

        //Guardar todos los IDs de los generos pelicula en una lista temporal. Al final se remuevan los que coincidan.
        generosPeliculaBusList.forEach((generoPeliculaBus) -> {
            generosPeliculaBusIdListTemp.add(generoPeliculaBus.getIdGeneroPelicula());
            //Agregar el mismo valor a otra lista para no sobreescribir los valores
            generosPeliculaBusIdListTemp2.add(generoPeliculaBus.getIdGeneroPelicula());
        });
        generosPeliculaCloudList.forEach((generoPeliculaCloud) -> {
            generosPeliculaCloudIdListTemp.add(generoPeliculaCloud.getIdGeneroPelicula());
            //Agregar el mismo valor a otra lista para no sobreescribir los valores
            generosPeliculaCloudIdListTemp2.add(generoPeliculaCloud.getIdGeneroPelicula());
        });

        //Se remueven los IDs coincidentes
        generosPeliculaBusIdListTemp.removeAll(generosPeliculaCloudIdListTemp);
        // Each removeAll subtracts an untouched full list: with bus IDs 10, 11, 12 and cloud IDs
        // 12, 13, the line above leaves 10 and 11 for deletion and this one leaves 13 for
        // download.
        generosPeliculaCloudIdListTemp2.removeAll(generosPeliculaBusIdListTemp2);

        //Igualar las listas de IDs
        generosPeliculaBusIdList = generosPeliculaBusIdListTemp;
        generosPeliculaCloudIdList = generosPeliculaCloudIdListTemp2;
    }

    @Override
    public List<GeneroPeliculaCloud> getGenerosPeliculaToDownload() {

        // Empty when every cloud ID is already on the bus; then no query runs and the empty list
        // comes back.
        if (generosPeliculaCloudIdList.isEmpty()) {
            System.out.println("------ Todos los Generos Pelicula están actualizados -------");
        } else {
            downloadWindow.getLblDescargando().setText("Insertando Generos Pelicula...");

            //Obtener todos los objetos con esos IDs en la nube
            for (Integer generoPeliculaCloudId : generosPeliculaCloudIdList) {
                // getSingleResult throws if the ID matches no cloud row or several, and the
                // exception is not caught in this method.
                TypedQuery<GeneroPeliculaCloud> namedQuery = manager2.createNamedQuery("GeneroPeliculaCloud.findByIdGeneroPelicula", GeneroPeliculaCloud.class);
                namedQuery.setParameter("idGeneroPelicula", generoPeliculaCloudId);
                generosPeliculaCloudNeededList.add(namedQuery.getSingleResult());
            }
        }
        // This method only fetches; the rows reach the bus when each is given to
        // addNewGeneroPelicula.
        return generosPeliculaCloudNeededList;
    }

    @Override
    public List<GeneroPeliculaBus> getGenerosPeliculaToDelete() {

        if (generosPeliculaBusIdList.isEmpty()) {
            System.out.println("------ No hay sobrantes en Generos Pelicula del autobus -------");
        } else {
            downloadWindow.getLblDescargando().setText("Eliminando Generos Pelicula...");

            //Obtener todos los objetos con esos IDs en la DB local
            for (Integer generoPeliculaBusId : generosPeliculaBusIdList) {
                // Loaded through manager, so deleteOldGeneroPelicula, which removes through the
                // same manager without merging, can accept these rows.
                TypedQuery<GeneroPeliculaBus> namedQuery = manager.createNamedQuery("GeneroPeliculaBus.findByIdGeneroPelicula", GeneroPeliculaBus.class);
                namedQuery.setParameter("idGeneroPelicula", generoPeliculaBusId);
                generosPeliculaBusToDeleteList.add(namedQuery.getSingleResult());
            }
        }
        // Returned as entities rather than IDs so each can be handed straight to
        // deleteOldGeneroPelicula.
        return generosPeliculaBusToDeleteList;
    }

    @Override
    public GeneroPeliculaBus addNewGeneroPelicula(GeneroPeliculaCloud generoPeliculaCloud) {

        GeneroPeliculaBus generoPeliculaBus = new GeneroPeliculaBus();

        try {
            // The ID is copied from the cloud, so bus and cloud rows keep matching keys for the
            // next comparison.
            generoPeliculaBus.setIdGeneroPelicula(generoPeliculaCloud.getIdGeneroPelicula());
            generoPeliculaBus.setGeneroPelicula(generoPeliculaCloud.getGeneroPelicula());
            generoPeliculaBus.setNombreCarpetaGeneroPelicula(generoPeliculaCloud.getNombreCarpetaGeneroPelicula());
            generoPeliculaBus.setNombrePortadaGeneroPelicula(generoPeliculaCloud.getNombrePortadaGeneroPelicula());
            // The cloud location's first 11 characters are replaced by the fixed bus prefix, so a
            // 25-character location leaves 14 characters after it. A null location or one shorter
            // than 11 characters throws an unchecked exception that the catch below does not
            // cover.
            String locacionPortada = "/home/autobus/" + generoPeliculaCloud.getLocacionPortadaGeneroPelicula().substring(11);
            generoPeliculaBus.setLocacionPortadaGeneroPelicula(locacionPortada);

            // One transaction per genre; a persist or commit failure, such as an ID already
            // present on the bus, is logged and rolled back instead of propagated.
            manager.getTransaction().begin();
            manager.persist(generoPeliculaBus);
            manager.getTransaction().commit();
        } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Genero Pelicula en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }

        // Returned even when the insert was rolled back, so the return value does not show
        // success.
        return generoPeliculaBus;
    }

    @Override
    public String deleteOldGeneroPelicula(GeneroPeliculaBus generoPeliculaBus) {

        String genero = null;

        try {
            // Reading the name first means it is still returned if the removal fails and is rolled
            // back.
            genero = generoPeliculaBus.getGeneroPelicula();
            manager.getTransaction().begin();
            // remove works only on an instance managed by manager; a detached instance is rejected
            // with an IllegalArgumentException.
            manager.remove(generoPeliculaBus);
            manager.getTransaction().commit();
        } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql eliminando un Genero Pelicula sobrante en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }

        return genero;
    }

    @Override
    public List<GeneroPeliculaBus> updateGenerosPelicula() {

        // With no cloud rows the bus is left untouched here, while compareGenerosPelicula will
        // already have queued every bus ID for deletion.
        if (generosPeliculaCloudList.isEmpty()) {
            System.out.println("------ No hay Generos Pelicula en la nube -------");
        } else {
            downloadWindow.getLblDescargando().setText("Actualizando Generos Pelicula...");

            //Cada genero pelicula de la nube se copia sobre la DB local
            for (GeneroPeliculaCloud generoPeliculaCloud : generosPeliculaCloudList) {

                try {

                    //Se hace búsqueda de cada elemento de generos pelicula Bus para copiar la ubicación de la portada.
                    GeneroPeliculaBus generoPeliculaBusTemp = manager.find(GeneroPeliculaBus.class, generoPeliculaCloud.getIdGeneroPelicula());
                    // A row not on the bus yet is left to the next run, which adds it.
                    if (generoPeliculaBusTemp == null) {
                        continue;
                    }

                    // The cover location is kept from the local row, and the remaining fields are
                    // taken from the cloud.
                    GeneroPeliculaBus generoPeliculaBus = new GeneroPeliculaBus();

                    generoPeliculaBus.setIdGeneroPelicula(generoPeliculaCloud.getIdGeneroPelicula());
                    generoPeliculaBus.setGeneroPelicula(generoPeliculaCloud.getGeneroPelicula());
                    generoPeliculaBus.setNombreCarpetaGeneroPelicula(generoPeliculaCloud.getNombreCarpetaGeneroPelicula());
                    generoPeliculaBus.setNombrePortadaGeneroPelicula(generoPeliculaCloud.getNombrePortadaGeneroPelicula());
                    generoPeliculaBus.setLocacionPortadaGeneroPelicula(generoPeliculaBusTemp.getLocacionPortadaGeneroPelicula());

                    manager.getTransaction().begin();
                    // merge copies the assembled state onto the existing bus row with this ID,
                    // which the find above has shown to exist, so the call updates and does not
                    // insert.
                    manager.merge(generoPeliculaBus);
                    manager.getTransaction().commit();
                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando un Genero Pelicula en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // Returns the snapshot read during the comparison rather than rereading the table after
        // the refresh.
        return generosPeliculaBusList;
    }

}
