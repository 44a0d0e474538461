/*
 * Keeps the bus's GeneroCancionBus table matching the cloud's GeneroCancionCloud table by ID,
 * rewriting cover locations to a path under a fixed bus directory. The constructor reads both
 * tables once, with manager on the bus side and manager2 on the cloud side, and derives bus-only
 * and cloud-only ID lists. getGenerosCancionToDownload and getGenerosCancionToDelete only look
 * those rows up and return them. addNewGeneroCancion and deleteOldGeneroCancion each write a
 * single row passed in. updateGenerosCancion refreshes rows already on the bus from the cloud
 * snapshot, keeping each row's local cover location.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.GeneroCancionBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.GeneroCancionCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class GeneroCancionDAO implements IGeneroCancionDAO {

    DownloadWindow downloadWindow;

    JPAConnection jpa;
    EntityManager manager;
    /**
     * manager handles every bus-side read and write; manager2 is only queried for cloud rows.
     */
    EntityManager manager2;

    List<GeneroCancionBus> generosCancionBusList;
    List<GeneroCancionCloud> generosCancionCloudList;
    List<Integer> generosCancionBusIdListTemp;
    List<Integer> generosCancionCloudIdListTemp;
    /**
     * The Temp2 lists duplicate the Temp lists because removeAll alters its target;
     * generosCancionBusIdListTemp2 and generosCancionCloudIdListTemp stay whole to serve as the
     * lists being subtracted.
     */
    List<Integer> generosCancionBusIdListTemp2;
    List<Integer> generosCancionCloudIdListTemp2;
    List<Integer> generosCancionBusIdList;
    List<Integer> generosCancionCloudIdList;
    List<GeneroCancionCloud> generosCancionCloudNeededList;
    List<GeneroCancionBus> generosCancionBusToDeleteList;

    String jpql;
    String jpql2;

    public GeneroCancionDAO() {

        downloadWindow = DownloadWindow.returnDownloadWindow();

        jpa = JPAConnection.returnJPAConnection();
        manager = jpa.getManager();
        manager2 = jpa.getManager2();

        generosCancionBusList = new ArrayList<>();
        generosCancionCloudList = new ArrayList<>();
        generosCancionBusIdListTemp = new ArrayList<>();
        generosCancionCloudIdListTemp = new ArrayList<>();
        generosCancionBusIdListTemp2 = new ArrayList<>();
        generosCancionCloudIdListTemp2 = new ArrayList<>();
        generosCancionBusIdList = new ArrayList<>();
        generosCancionCloudIdList = new ArrayList<>();
        generosCancionCloudNeededList = new ArrayList<>();
        generosCancionBusToDeleteList = new ArrayList<>();

        jpql = "SELECT c FROM GeneroCancionBus c";
        jpql2 = "SELECT c FROM GeneroCancionCloud c";

        // Comparing in the constructor fills the ID lists and the cloud snapshot that the lookup
        // and update methods read; none of them reruns the comparison.
        compareGenerosCancion();
    }

    @Override
    public void compareGenerosCancion() {

        System.out.println("Comparando Generos Cancion");
        downloadWindow.getLblDescargando().setText("Comparando Generos Cancion...");

        TypedQuery<GeneroCancionBus> query = manager.createQuery(jpql, GeneroCancionBus.class);
        TypedQuery<GeneroCancionCloud> query2 = manager2.createQuery(jpql2, GeneroCancionCloud.class);

        generosCancionBusList = query.getResultList();
        generosCancionCloudList = query2.getResultList();

        //Guardar todos los IDs de los generos cancion en una lista temporal. Al final se remuevan los que coincidan.
        generosCancionBusList.forEach((generoCancionBus) -> {
            generosCancionBusIdListTemp.add(generoCancionBus.getIdGeneroCancion());
            //Agregar el mismo valor a otra lista para no sobreescribir los valores
            generosCancionBusIdListTemp2.add(generoCancionBus.getIdGeneroCancion());
        });
        generosCancionCloudList.forEach((generoCancionCloud) -> {
            generosCancionCloudIdListTemp.add(generoCancionCloud.getIdGeneroCancion());
            //Agregar el mismo valor a otra lista para no sobreescribir los valores
            generosCancionCloudIdListTemp2.add(generoCancionCloud.getIdGeneroCancion());
        });

        //Se remueven los IDs coincidentes
        generosCancionBusIdListTemp.removeAll(generosCancionCloudIdListTemp);
        // For bus IDs 5, 7 and cloud IDs 7, 8, 9, the line above leaves 5 as the only bus row to
        // delete and this one leaves 8 and 9 to download, because each side is subtracted from an
        // untouched copy of the other.
        generosCancionCloudIdListTemp2.removeAll(generosCancionBusIdListTemp2);

        //Igualar las listas de IDs
        generosCancionBusIdList = generosCancionBusIdListTemp;
        generosCancionCloudIdList = generosCancionCloudIdListTemp2;
    }

    @Override
    public List<GeneroCancionCloud> getGenerosCancionToDownload() {

        // Nothing to download when the cloud has no ID the bus lacks; the empty list is returned.
        if (generosCancionCloudIdList.isEmpty()) {
            System.out.println("------ Todos los Generos Cancion están actualizados -------");
        } else {
            downloadWindow.getLblDescargando().setText("Insertando Generos Cancion...");

            //Obtener todos los objetos con esos IDs en la nube
            for (Integer generoCancionCloudId : generosCancionCloudIdList) {
                // getSingleResult throws when no row or more than one matches, and nothing here
                // catches it, so one bad ID ends the whole lookup.
                TypedQuery<GeneroCancionCloud> namedQuery = manager2.createNamedQuery("GeneroCancionCloud.findByIdGeneroCancion", GeneroCancionCloud.class);
                namedQuery.setParameter("idGeneroCancion", generoCancionCloudId);
                generosCancionCloudNeededList.add(namedQuery.getSingleResult());
            }
        }
        // Only reads are done here; nothing is inserted until rows are passed to
        // addNewGeneroCancion.
        return generosCancionCloudNeededList;
    }

    @Override
    public List<GeneroCancionBus> getGenerosCancionToDelete() {

        if (generosCancionBusIdList.isEmpty()) {
            System.out.println("------ No hay sobrantes en Generos Cancion del autobus -------");
        } else {
            downloadWindow.getLblDescargando().setText("Eliminando Generos Cancion...");

            //Obtener todos los objetos con esos IDs en la DB local
            for (Integer generoCancionBusId : generosCancionBusIdList) {
                // Surplus rows are loaded through manager, the same manager that
                // deleteOldGeneroCancion removes them with.
                TypedQuery<GeneroCancionBus> namedQuery = manager.createNamedQuery("GeneroCancionBus.findByIdGeneroCancion", GeneroCancionBus.class);
                namedQuery.setParameter("idGeneroCancion", generoCancionBusId);
                generosCancionBusToDeleteList.add(namedQuery.getSingleResult());
            }
        }
        return generosCancionBusToDeleteList;
    }

    @Override
    public GeneroCancionBus addNewGeneroCancion(GeneroCancionCloud generoCancionCloud) {

        GeneroCancionBus generoCancionBus = new GeneroCancionBus();

        try {
            // The name, folder and cover file name are copied as they are; only the cover location
            // is rebuilt.
            generoCancionBus.setIdGeneroCancion(generoCancionCloud.getIdGeneroCancion());
            generoCancionBus.setGeneroCancion(generoCancionCloud.getGeneroCancion());
            generoCancionBus.setNombreCarpetaGeneroCancion(generoCancionCloud.getNombreCarpetaGeneroCancion());
            generoCancionBus.setNombrePortadaGeneroCancion(generoCancionCloud.getNombrePortadaGeneroCancion());
            // Keeps the cloud location from index 11 on, after the fixed bus prefix, so a
            // 30-character location contributes its last 19 characters. A null location or one
            // under 11 characters throws an unchecked exception that the PersistenceException
            // catch does not handle.
            String locacionPortada = "/home/autobus/" + generoCancionCloud.getLocacionPortadaGeneroCancion().substring(11);
            generoCancionBus.setLocacionPortadaGeneroCancion(locacionPortada);

            // If persist or commit fails, for example when the ID already exists on the bus, the
            // error is logged and the open transaction rolled back rather than rethrown.
            manager.getTransaction().begin();
            manager.persist(generoCancionBus);
            manager.getTransaction().commit();
        } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Genero Cancion en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }

        // The entity is returned whether or not it was saved, so a caller cannot tell a failed
        // insert from this return value.
        return generoCancionBus;
    }

    @Override
    public String deleteOldGeneroCancion(GeneroCancionBus generoCancionBus) {

        String genero = null;

        try {
            // The name is read before removal, so it is returned even when the removal is rolled
            // back.
            genero = generoCancionBus.getGeneroCancion();
            manager.getTransaction().begin();
            // remove needs an instance managed by manager, such as the rows
            // getGenerosCancionToDelete loads; with no merge here, a detached row is rejected with
            // an IllegalArgumentException.
            manager.remove(generoCancionBus);
            manager.getTransaction().commit();
        } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql eliminando un Genero Cancion sobrante en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }

        return genero;
    }

    @Override
    public List<GeneroCancionBus> updateGenerosCancion() {

        // An empty cloud snapshot means nothing is refreshed; compareGenerosCancion will already
        // have marked every bus row for deletion.
        if (generosCancionCloudList.isEmpty()) {
            System.out.println("------ No hay Generos Cancion en la nube -------");
        } else {
            downloadWindow.getLblDescargando().setText("Actualizando Generos Cancion...");

            //Cada genero cancion de la nube se copia sobre la DB local
            for (GeneroCancionCloud generoCancionCloud : generosCancionCloudList) {

                try {

                    //Se hace búsqueda de cada elemento de generos cancion Bus para copiar la ubicación de la portada.
                    GeneroCancionBus generoCancionBusTemp = manager.find(GeneroCancionBus.class, generoCancionCloud.getIdGeneroCancion());
                    // A row not on the bus yet is left to the next run, which adds it.
                    if (generoCancionBusTemp == null) {
                        continue;
                    }

                    // Only the cover location is kept from the local row; every other field comes
                    // from the cloud.
                    GeneroCancionBus generoCancionBus = new GeneroCancionBus();

                    generoCancionBus.setIdGeneroCancion(generoCancionCloud.getIdGeneroCancion());
                    generoCancionBus.setGeneroCancion(generoCancionCloud.getGeneroCancion());
                    generoCancionBus.setNombreCarpetaGeneroCancion(generoCancionCloud.getNombreCarpetaGeneroCancion());
                    generoCancionBus.setNombrePortadaGeneroCancion(generoCancionCloud.getNombrePortadaGeneroCancion());
                    generoCancionBus.setLocacionPortadaGeneroCancion(generoCancionBusTemp.getLocacionPortadaGeneroCancion());

                    manager.getTransaction().begin();
                    // merge writes the new object's state onto the bus row with the same ID, and
                    // the find above confirmed that row exists, so this updates rather than
                    // inserts.
                    manager.merge(generoCancionBus);
                    manager.getTransaction().commit();
                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando un Genero Cancion en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // Returns the bus rows read during the comparison, not a reread of the table after this
        // refresh.
        return generosCancionBusList;
    }

}
