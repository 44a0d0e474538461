/*
 * Synchronizes survey rows on the bus with the cloud surveys of the local bus's brand.
 * Construction triggers compareEncuestas, which reads the bus surveys and the brand's cloud
 * surveys, then derives bus-only and cloud-only id lists by removing one side's ids from a copy of
 * the other's. addNewEncuestas persists bus copies of the cloud-only surveys, deleteOldEncuestas
 * removes the bus-only surveys, and updateEncuestas merges all of the brand's cloud surveys.
 * Writes go through the bus-side manager, one transaction per survey, and a failed survey is
 * rolled back without stopping the rest.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;
import mx.com.jalretor.busupdatercloud.entities.bus.EncuestaBus;
import mx.com.jalretor.busupdatercloud.entities.bus.MarcaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.EncuestaCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class EncuestaDAO implements IEncuestaDAO {

    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    /**
     * The bus-side manager handles AutobusLocalBus and EncuestaBus and every write. The second
     * manager only reads EncuestaCloud.
     */
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();

    List<EncuestaBus> encuestasBusList = new ArrayList<>();
    List<EncuestaCloud> encuestasCloudList = new ArrayList<>();

    /**
     * Paired copies are needed because removeAll changes the list it is called on.
     */
    List<Integer> encuestasBusIdListTemp = new ArrayList<>();
    List<Integer> encuestasCloudIdListTemp = new ArrayList<>();

    List<Integer> encuestasBusIdListTemp2 = new ArrayList<>();
    List<Integer> encuestasCloudIdListTemp2 = new ArrayList<>();

    List<Integer> encuestasBusIdList = new ArrayList<>();
    List<Integer> encuestasCloudIdList = new ArrayList<>();

    /**
     * Accumulate the surveys handled by the add and delete methods, which return them.
     */
    List<EncuestaCloud> encuestasCloudNeededList = new ArrayList<>();
    List<EncuestaBus> encuestasBusToDeleteList = new ArrayList<>();

    String jpql = "SELECT c FROM AutobusLocalBus c";
    String jpql2 = "SELECT c FROM EncuestaBus c";
    /**
     * Only the bus's brand is read from the cloud, but every survey on the bus is read.
     */
    String jpql3 = "SELECT c FROM EncuestaCloud c WHERE c.idMarca.idMarca = :idMarca";

    /**
     * Calling the comparison here means the other methods act on the lists captured at
     * construction.
     */
    public EncuestaDAO() {
        compareEncuestas();
    }

    @Override
    public void compareEncuestas() {
        System.out.println("Comparando Encuestas");
        downloadWindow.getLblDescargando().setText("Comparando Encuestas...");

        TypedQuery<AutobusLocalBus> query = manager.createQuery(jpql, AutobusLocalBus.class);
        TypedQuery<EncuestaBus> query2 = manager.createQuery(jpql2, EncuestaBus.class);
        TypedQuery<EncuestaCloud> query3 = manager2.createQuery(jpql3, EncuestaCloud.class);

        AutobusLocalBus autobusLocalBus = new AutobusLocalBus();
        // Requires exactly one AutobusLocalBus row, otherwise getSingleResult throws and the
        // object is never built.
        autobusLocalBus = query.getSingleResult();

        query3.setParameter("idMarca", autobusLocalBus.getIdAutobus().getIdMarca().getIdMarca());

        encuestasBusList = query2.getResultList();
        encuestasCloudList = query3.getResultList();

        encuestasBusList.forEach(encuestaBus -> {
            encuestasBusIdListTemp.add(encuestaBus.getIdEncuesta());
            encuestasBusIdListTemp2.add(encuestaBus.getIdEncuesta());
        });

        encuestasCloudList.forEach(encuestaCloud -> {
            encuestasCloudIdListTemp.add(encuestaCloud.getIdEncuesta());
            encuestasCloudIdListTemp2.add(encuestaCloud.getIdEncuesta());
        });

        // With bus ids [5,6] and cloud ids [6,7], the bus-only list becomes [5] and the cloud-only
        // list becomes [7].
        encuestasBusIdListTemp.removeAll(encuestasCloudIdListTemp);
        encuestasCloudIdListTemp2.removeAll(encuestasBusIdListTemp2);

        // The names now point at the same lists that were reduced above.
        encuestasBusIdList = encuestasBusIdListTemp;
        encuestasCloudIdList = encuestasCloudIdListTemp2;
    }

    @Override
    public List<EncuestaCloud> addNewEncuestas() {
        if (encuestasCloudIdList.isEmpty()) {
            System.out.println("------ Todos las Encuestas están actualizadas -------");
        } else {
            downloadWindow.getLblDescargando().setText("Insertando Encuestas...");

            for (Integer encuestaCloudId : encuestasCloudIdList) {
                // Fetched outside the try block, so a lookup that finds no row or several rows
                // ends the method with an exception.
                TypedQuery<EncuestaCloud> namedQuery = manager2.createNamedQuery("EncuestaCloud.findByIdEncuesta", EncuestaCloud.class);
                namedQuery.setParameter("idEncuesta", encuestaCloudId);

                encuestasCloudNeededList.add(namedQuery.getSingleResult());
            }

            if (encuestasCloudNeededList != null) {
                for (EncuestaCloud encuestaCloud : encuestasCloudNeededList) {
                    try {
                        EncuestaBus encuestaBus = new EncuestaBus();

                        encuestaBus.setIdEncuesta(encuestaCloud.getIdEncuesta());
                        // The brand reference carries only the id and is not loaded. The insert
                        // depends on that brand already existing on the bus.
                        MarcaBus marcaBus = new MarcaBus(encuestaCloud.getIdMarca().getIdMarca());
                        encuestaBus.setIdMarca(marcaBus);
                        encuestaBus.setNombreEncuesta(encuestaCloud.getNombreEncuesta());
                        encuestaBus.setFechaAltaEncuesta(encuestaCloud.getFechaAltaEncuesta());

                        // Committing per survey means a failed insert is rolled back alone and the
                        // loop continues.
                        manager.getTransaction().begin();
                        manager.persist(encuestaBus);
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql agregando una nueva Encuesta en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // Includes surveys whose insert failed.
        return encuestasCloudNeededList;
    }

    @Override
    public List<EncuestaBus> deleteOldEncuestas() {
        if (encuestasBusIdList.isEmpty()) {
            System.out.println("------ No hay sobrantes en las Encuestas del autobus -------");
        } else {
            downloadWindow.getLblDescargando().setText("Eliminando Encuestas...");

            for (Integer encuestaBusId : encuestasBusIdList) {
                // Removal needs an entity managed by the bus-side manager, so each id is resolved
                // through it first.
                TypedQuery<EncuestaBus> namedQuery = manager.createNamedQuery("EncuestaBus.findByIdEncuesta", EncuestaBus.class);
                namedQuery.setParameter("idEncuesta", encuestaBusId);

                encuestasBusToDeleteList.add(namedQuery.getSingleResult());
            }

            if (encuestasBusToDeleteList != null) {
                for (EncuestaBus encuestaBus : encuestasBusToDeleteList) {
                    try {
                        // Each removal has its own transaction, so earlier commits survive a later
                        // failure.
                        manager.getTransaction().begin();
                        manager.remove(encuestaBus);
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql eliminando una Encuesta sobrante en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        // Returns every survey attempted, committed or not.
        return encuestasBusToDeleteList;
    }

    @Override
    public List<EncuestaBus> updateEncuestas() {
        // Merges every cloud survey of the brand, including any just inserted by addNewEncuestas.
        if (encuestasCloudList.isEmpty()) {
            System.out.println("------ No hay Encuestas en la nube -------");
        } else {
            downloadWindow.getLblDescargando().setText("Actualizando Encuestas...");

            for (EncuestaCloud encuestaCloud : encuestasCloudList) {
                try {
                    EncuestaBus encuestaBus = new EncuestaBus();

                    encuestaBus.setIdEncuesta(encuestaCloud.getIdEncuesta());
                    MarcaBus marcaBus = new MarcaBus(encuestaCloud.getIdMarca().getIdMarca());
                    encuestaBus.setIdMarca(marcaBus);
                    encuestaBus.setNombreEncuesta(encuestaCloud.getNombreEncuesta());
                    encuestaBus.setFechaAltaEncuesta(encuestaCloud.getFechaAltaEncuesta());

                    manager.getTransaction().begin();
                    // merge updates the bus row sharing this id, or inserts one when no row
                    // exists.
                    manager.merge(encuestaBus);
                    manager.getTransaction().commit();
                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando una Encuesta en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // The returned list is the snapshot from the comparison, not the merged entities.
        return encuestasBusList;
    }
}
