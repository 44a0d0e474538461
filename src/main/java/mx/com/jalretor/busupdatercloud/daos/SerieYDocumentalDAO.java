/*
 * Syncs the bus's local table of series and documentaries with the cloud copy. Only cloud entries
 * linked to the brand of the single bus row take part. Construction runs
 * compareSeriesYDocumentales, which fills the instance lists that the other methods read: the
 * cloud rows and their matching brand links as two parallel lists, plus the ids found only on the
 * bus and only in the cloud. Callers then fetch the rows to insert or delete, write each one
 * through addNewSerieYDocumental or deleteOldSerieYDocumental, and refresh existing rows with
 * updateSeriesYDocumentales.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;
import mx.com.jalretor.busupdatercloud.entities.bus.GeneroSerieYDocumentalBus;
import mx.com.jalretor.busupdatercloud.entities.bus.SerieYDocumentalBus;
import mx.com.jalretor.busupdatercloud.entities.bus.TipoSerieYDocumentalBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.MarcaSerieYDocumentalCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.SerieYDocumentalCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class SerieYDocumentalDAO implements ISerieYDocumentalDAO {

    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    /**
     * manager serves the bus database and manager2 the cloud one, as the entity types each one
     * queries show; both come from the shared JPAConnection.
     */
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();

    AutobusLocalBus autobusLocalBus = new AutobusLocalBus();
    List<SerieYDocumentalBus> seriesYDocumentalesBusList = new ArrayList<>();
    List<SerieYDocumentalCloud> seriesYDocumentalesCloudList = new ArrayList<>();
    /**
     * Kept parallel to seriesYDocumentalesCloudList because compareSeriesYDocumentales appends to
     * both together, so index i of one pairs with index i of the other, which
     * updateSeriesYDocumentales relies on.
     */
    List<MarcaSerieYDocumentalCloud> marcasSeriesYDocumentalesCloudList = new ArrayList<>();
    /**
     * Each side's ids are collected twice because removeAll changes the list it is called on, and
     * the untouched copy serves as the argument for the opposite difference.
     */
    List<Integer> seriesYDocumentalesBusIdListTemp = new ArrayList<>();
    List<Integer> seriesYDocumentalesCloudIdListTemp = new ArrayList<>();
    List<Integer> seriesYDocumentalesBusIdListTemp2 = new ArrayList<>();
    List<Integer> seriesYDocumentalesCloudIdListTemp2 = new ArrayList<>();
    /**
     * Hold the results of the comparison: ids only on the bus, which are to be deleted, and ids
     * only among the brand-filtered cloud rows, which are to be inserted.
     */
    List<Integer> seriesYDocumentalesBusIdList = new ArrayList<>();
    List<Integer> seriesYDocumentalesCloudIdList = new ArrayList<>();
    List<SerieYDocumentalCloud> seriesYDocumentalesCloudNeededList = new ArrayList<>();
    List<SerieYDocumentalBus> seriesYDocumentalesBusToDeleteList = new ArrayList<>();
    String jpql = "SELECT c FROM AutobusLocalBus c";
    String jpql2 = "SELECT c FROM SerieYDocumentalBus c";
    String jpql3 = "SELECT c FROM SerieYDocumentalCloud c";

    /**
     * The comparison runs at construction, so the lists are filled before any other method is
     * called, and any query exception reaches whoever creates the DAO.
     */
    public SerieYDocumentalDAO() {

        compareSeriesYDocumentales();

    }

    @Override
    public void compareSeriesYDocumentales() {
        System.out.println("Comparando Series Y Documentales");
        downloadWindow.getLblDescargando().setText("Comparando Series Y Documentales...");
        TypedQuery<AutobusLocalBus> query = manager.createQuery(jpql, AutobusLocalBus.class);
        TypedQuery<SerieYDocumentalBus> query2 = manager.createQuery(jpql2, SerieYDocumentalBus.class);
        TypedQuery<SerieYDocumentalCloud> query3 = manager2.createQuery(jpql3, SerieYDocumentalCloud.class);

        // getSingleResult needs exactly one AutobusLocalBus row; with none or several it throws
        // and the comparison stops.
        autobusLocalBus = query.getSingleResult();
        List<SerieYDocumentalCloud> seriesYDocumentalesCloudListTemp = query3.getResultList();

        // Adds a cloud series once for every brand link that matches the bus's brand, paired with
        // that link. A series with no matching link is left out, so it counts as absent from the
        // cloud.
        for (SerieYDocumentalCloud serieYDocumentalCloud : seriesYDocumentalesCloudListTemp) {
            for (MarcaSerieYDocumentalCloud marcaSerieYDocumentalCloud : serieYDocumentalCloud.getMarcaSerieYDocumentalCloudList()){
                if (Objects.equals(marcaSerieYDocumentalCloud.getMarcaCloud().getIdMarca(), autobusLocalBus.getIdAutobus().getIdMarca().getIdMarca())){
                    seriesYDocumentalesCloudList.add(serieYDocumentalCloud);
                    marcasSeriesYDocumentalesCloudList.add(marcaSerieYDocumentalCloud);
                }
            }
        }
        seriesYDocumentalesBusList = query2.getResultList();

        seriesYDocumentalesBusList.forEach((SerieYDocumentalBus serieYDocumentalBus) -> {
            seriesYDocumentalesBusIdListTemp.add(serieYDocumentalBus.getIdSerieYDocumental());
            seriesYDocumentalesBusIdListTemp2.add(serieYDocumentalBus.getIdSerieYDocumental());
        });

        seriesYDocumentalesCloudList.forEach((SerieYDocumentalCloud serieYDocumentalCloud) -> {
            seriesYDocumentalesCloudIdListTemp.add(serieYDocumentalCloud.getIdSerieYDocumental());
            seriesYDocumentalesCloudIdListTemp2.add(serieYDocumentalCloud.getIdSerieYDocumental());
        });

        // Worked example: bus ids [1, 2, 3] and cloud ids [2, 3, 4] leave [1] here as the bus
        // surplus and [4] on the next line as the cloud entries to insert. removeAll drops every
        // occurrence of a matched id.
        seriesYDocumentalesBusIdListTemp.removeAll(seriesYDocumentalesCloudIdListTemp);
        seriesYDocumentalesCloudIdListTemp2.removeAll(seriesYDocumentalesBusIdListTemp2);

        // The result fields now refer to the Temp lists themselves, not to copies.
        seriesYDocumentalesBusIdList = seriesYDocumentalesBusIdListTemp;
        seriesYDocumentalesCloudIdList = seriesYDocumentalesCloudIdListTemp2;

    }

    @Override
    public List<SerieYDocumentalCloud> getSeriesYDocumentalesToDownload() {

        if (seriesYDocumentalesCloudIdList.isEmpty()) {
            System.out.println("------ Todos las Series Y Documentales están actualizadas -------");
        } else {
            downloadWindow.getLblDescargando().setText("Insertando Series Y Documentales...");
            // Each missing id is looked up again in the cloud. getSingleResult throws if the id
            // does not match exactly one row, and that exception is not caught here.
            for (Integer serieYDocumentalCloudId : seriesYDocumentalesCloudIdList) {
                TypedQuery<SerieYDocumentalCloud> namedQuery = manager2.createNamedQuery("SerieYDocumentalCloud.findByIdSerieYDocumental",
                        SerieYDocumentalCloud.class);
                namedQuery.setParameter("idSerieYDocumental", serieYDocumentalCloudId);
                seriesYDocumentalesCloudNeededList.add(namedQuery.getSingleResult());
            }
        }
        // The returned list is an instance field, so rows added here stay in it between calls.
        return seriesYDocumentalesCloudNeededList;
    }

    @Override
    public List<SerieYDocumentalBus> getSeriesYDocumentalesToDelete() {

        if (seriesYDocumentalesBusIdList.isEmpty()) {
            System.out.println("------ No hay sobrantes en Series Y Documentales del autobus -------");
        } else {
            downloadWindow.getLblDescargando().setText("Eliminando Series Y Documentales...");
            // The rows are fetched through manager, so they are managed entities that
            // deleteOldSerieYDocumental can pass to remove.
            for (Integer serieYDocumentalBusId : seriesYDocumentalesBusIdList) {
                TypedQuery<SerieYDocumentalBus> namedQuery = manager.createNamedQuery("SerieYDocumentalBus.findByIdSerieYDocumental",
                        SerieYDocumentalBus.class);
                namedQuery.setParameter("idSerieYDocumental", serieYDocumentalBusId);
                seriesYDocumentalesBusToDeleteList.add(namedQuery.getSingleResult());
            }
        }
        return seriesYDocumentalesBusToDeleteList;
    }
    
    @Override
    public List<MarcaSerieYDocumentalCloud> getMarcasSeriesYDocumentalesCloud() {
        return marcasSeriesYDocumentalesCloudList;
    }

    /**
     * Copies one cloud series into a new bus entity, taking its start and end dates from the given
     * brand link rather than from the series, and persists it in its own transaction. On
     * PersistenceException the transaction is rolled back and the unsaved entity is still
     * returned, so the return value alone does not show success.
     */
    @Override
    public SerieYDocumentalBus addNewSerieYDocumental(SerieYDocumentalCloud serieYDocumentalCloud, MarcaSerieYDocumentalCloud marcaSerieYDocumentalCloud) {
        SerieYDocumentalBus serieYDocumentalBus = new SerieYDocumentalBus();
        try {
            serieYDocumentalBus.setIdSerieYDocumental(serieYDocumentalCloud.getIdSerieYDocumental());
            // Type and genre are referenced by new entities built only from the cloud ids, not
            // from the rest of the cloud type or genre.
            TipoSerieYDocumentalBus tipoSerieYDocumentalBus = new TipoSerieYDocumentalBus(serieYDocumentalCloud.getIdTipoSerieYDocumental().
                    getIdTipoSerieYDocumental());
            serieYDocumentalBus.setIdTipoSerieYDocumental(tipoSerieYDocumentalBus);
            GeneroSerieYDocumentalBus generoSerieYDocumentalBus = new GeneroSerieYDocumentalBus(serieYDocumentalCloud.getIdGeneroSerieYDocumental().
                    getIdGeneroSerieYDocumental());
            serieYDocumentalBus.setIdGeneroSerieYDocumental(generoSerieYDocumentalBus);
            serieYDocumentalBus.setTituloSerieYDocumental(serieYDocumentalCloud.getTituloSerieYDocumental());
            serieYDocumentalBus.setNombreCarpetaSerieYDocumental(serieYDocumentalCloud.getNombreCarpetaSerieYDocumental());
            serieYDocumentalBus.setNombrePortadaSerieYDocumental(serieYDocumentalCloud.getNombrePortadaSerieYDocumental());
            // Drops the first 11 characters of the cloud cover path and prefixes /home/autobus/.
            // For example, a 14-character path keeps its last 3 characters after that prefix. A
            // path shorter than 11 characters throws StringIndexOutOfBoundsException, which the
            // PersistenceException handler does not catch.
            serieYDocumentalBus.setLocacionPortadaSerieYDocumental("/home/autobus/" + serieYDocumentalCloud.getLocacionPortadaSerieYDocumental().substring(11));
            serieYDocumentalBus.setSinopsisSerieYDocumental(serieYDocumentalCloud.getSinopsisSerieYDocumental());
            serieYDocumentalBus.setFechaAltaSerieYDocumental(serieYDocumentalCloud.getFechaAltaSerieYDocumental());
            serieYDocumentalBus.setFechaInicioSerieYDocumental(marcaSerieYDocumentalCloud.getFechaInicioSerieYDocumental());
            serieYDocumentalBus.setFechaFinSerieYDocumental(marcaSerieYDocumentalCloud.getFechaFinSerieYDocumental());
            // Each insert commits on its own, so rows saved earlier stay saved when a later one
            // fails.
            manager.getTransaction().begin();
            manager.persist(serieYDocumentalBus);
            manager.getTransaction().commit();

        } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql agregando una nueva Serie Y Documental en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
        return serieYDocumentalBus;
    }

    /**
     * Reads the title before removal so that it can be returned. The title is returned even when
     * the removal fails and is rolled back.
     */
    @Override
    public String deleteOldSerieYDocumental(SerieYDocumentalBus serieYDocumentalBus) {
        String serieYDocumental = null;
        try {
            serieYDocumental = serieYDocumentalBus.getTituloSerieYDocumental();
            manager.getTransaction().begin();
            manager.remove(serieYDocumentalBus);
            manager.getTransaction().commit();

        } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql eliminando una Serie Y Documental sobrante en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
        return serieYDocumental;
    }

    /**
     * Overwrites each bus row that matches a brand-filtered cloud entry with the cloud values, one
     * transaction per row, and returns the bus list loaded during the comparison.
     */
    @Override
    public List<SerieYDocumentalBus> updateSeriesYDocumentales() {
        // i walks marcasSeriesYDocumentalesCloudList in step with the loop over the parallel cloud
        // list.
        int i = 0;
        if (seriesYDocumentalesCloudList.isEmpty()) {
            System.out.println("------ No hay Series Y Documentales en la nube -------");
        } else {
            downloadWindow.getLblDescargando().setText("Actualizando Series Y Documentales...");
            for (SerieYDocumentalCloud serieYDocumentalCloud : seriesYDocumentalesCloudList) {
                try {
                    SerieYDocumentalBus serieYDocumentalBusTemp = manager.find(SerieYDocumentalBus.class, serieYDocumentalCloud.getIdSerieYDocumental());
                    // A row not on the bus yet is left to the next run, which adds it.
                    if (serieYDocumentalBusTemp == null) {
                        // Advancing i on the skip as well keeps it aligned with the brand-link
                        // list.
                        i++;
                        continue;
                    }
                    // A fresh entity carrying the existing id is merged, so merge copies its whole
                    // mapped state onto the stored row, including any field left unset here.
                    SerieYDocumentalBus serieYDocumentalBus = new SerieYDocumentalBus();
                    serieYDocumentalBus.setIdSerieYDocumental(serieYDocumentalCloud.getIdSerieYDocumental());
                    TipoSerieYDocumentalBus tipoSerieYDocumentalBus = new TipoSerieYDocumentalBus(serieYDocumentalCloud.getIdTipoSerieYDocumental().
                            getIdTipoSerieYDocumental());
                    serieYDocumentalBus.setIdTipoSerieYDocumental(tipoSerieYDocumentalBus);
                    GeneroSerieYDocumentalBus generoSerieYDocumentalBus = new GeneroSerieYDocumentalBus(serieYDocumentalCloud.getIdGeneroSerieYDocumental().
                            getIdGeneroSerieYDocumental());
                    serieYDocumentalBus.setIdGeneroSerieYDocumental(generoSerieYDocumentalBus);
                    serieYDocumentalBus.setTituloSerieYDocumental(serieYDocumentalCloud.getTituloSerieYDocumental());
                    serieYDocumentalBus.setNombreCarpetaSerieYDocumental(serieYDocumentalCloud.getNombreCarpetaSerieYDocumental());
                    serieYDocumentalBus.setNombrePortadaSerieYDocumental(serieYDocumentalCloud.getNombrePortadaSerieYDocumental());
                    // The cover location is kept from the bus row rather than rebuilt from the
                    // cloud path as it is on insert.
                    serieYDocumentalBus.setLocacionPortadaSerieYDocumental(serieYDocumentalBusTemp.getLocacionPortadaSerieYDocumental());
                    serieYDocumentalBus.setSinopsisSerieYDocumental(serieYDocumentalCloud.getSinopsisSerieYDocumental());
                    serieYDocumentalBus.setFechaAltaSerieYDocumental(serieYDocumentalCloud.getFechaAltaSerieYDocumental());
                    // The dates come from the brand link at the same index i, which pairs with
                    // this cloud entry because both lists were filled together.
                    serieYDocumentalBus.setFechaInicioSerieYDocumental(marcasSeriesYDocumentalesCloudList.get(i).getFechaInicioSerieYDocumental());
                    serieYDocumentalBus.setFechaFinSerieYDocumental(marcasSeriesYDocumentalesCloudList.get(i).getFechaFinSerieYDocumental());
                    i++;
                    manager.getTransaction().begin();
                    manager.merge(serieYDocumentalBus);
                    manager.getTransaction().commit();

                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando una Serie Y Documental en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        return seriesYDocumentalesBusList;

    }

}
