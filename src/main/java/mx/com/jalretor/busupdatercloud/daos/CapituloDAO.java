/*
 * Synchronises chapter rows between the bus database, reached through manager, and the cloud
 * database, reached through manager2, and uploads the bus's chapter impact counters to the cloud.
 * The constructor runs compareCapitulos, which loads both sides and leaves two id lists in fields:
 * ids found only on the bus and ids found only in the cloud, with cloud chapters taken only from
 * series already present on the bus. getCapitulosToDownload and getCapitulosToDelete turn those
 * ids into entities, addNewCapitulo and deleteOldCapitulo each change one row, and updateCapitulos
 * refreshes existing rows from the cloud. The result lists are fields that keep growing until
 * cleanLists replaces them, so cleanLists must run before comparing again.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;
import mx.com.jalretor.busupdatercloud.entities.bus.CapituloBus;
import mx.com.jalretor.busupdatercloud.entities.bus.SerieYDocumentalBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.AutobusCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.CapituloCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.ImpactoCapituloCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class CapituloDAO implements ICapituloDAO {

    /**
     * Shared singletons: the progress window whose label each phase rewrites, and the connection
     * whose two managers serve the bus-side entities (manager) and the cloud-side entities
     * (manager2).
     */
    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();

    /**
     * Filled by compareCapitulos, which the constructor runs; uploadImpactosCapitulos reads the
     * bus id from it.
     */
    AutobusLocalBus autobusLocalBus = new AutobusLocalBus();
    List<SerieYDocumentalBus> seriesYDocumentalesBusList = new ArrayList<>();
    List<CapituloBus> capitulosBusList = new ArrayList<>();
    List<CapituloCloud> capitulosCloudList = new ArrayList<>();
    /**
     * Each side's ids are kept in two lists because removeAll mutates the list it is called on:
     * one copy is trimmed to a difference while the other stays whole, so it can be subtracted
     * from the opposite side.
     */
    List<Integer> capitulosBusIdListTemp = new ArrayList<>();
    List<Integer> capitulosCloudIdListTemp = new ArrayList<>();
    List<Integer> capitulosBusIdListTemp2 = new ArrayList<>();
    List<Integer> capitulosCloudIdListTemp2 = new ArrayList<>();
    /**
     * After the compare these two fields point at the trimmed temp lists themselves, not at copies
     * of them.
     */
    List<Integer> capitulosBusIdList = new ArrayList<>();
    List<Integer> capitulosCloudIdList = new ArrayList<>();
    List<CapituloCloud> capitulosCloudNeededList = new ArrayList<>();
    List<CapituloBus> capitulosBusToDeleteList = new ArrayList<>();

    String jpql = "SELECT c FROM AutobusLocalBus c";
    String jpql2 = "SELECT c FROM SerieYDocumentalBus c";
    String jpql3 = "SELECT c FROM CapituloBus c";
    /**
     * compareCapitulos binds this once per bus series, so only cloud chapters of series already on
     * the bus are considered.
     */
    String jpql4 = "SELECT c FROM CapituloCloud c WHERE c.idSerieYDocumental.idSerieYDocumental = :idSerieYDocumental";
    /**
     * Selects only chapters with a positive impact counter; uploadImpactosCapitulos zeroes each
     * one after its upload, so a committed counter is not sent again on the next run.
     */
    String jpql5 = "SELECT c FROM CapituloBus c WHERE c.impactosCapitulo > 0";

    /**
     * Construction queries both databases immediately, so both connections must be reachable when
     * the DAO is created.
     */
    public CapituloDAO() {
        compareCapitulos();
    }

    @Override
    public void compareCapitulos() {
        System.out.println("Comparando Capitulos");
        downloadWindow.getLblDescargando().setText("Comparando Capitulos...");

        TypedQuery<AutobusLocalBus> query = manager.createQuery(this.jpql, AutobusLocalBus.class);
        TypedQuery<SerieYDocumentalBus> query2 = manager.createQuery(this.jpql2, SerieYDocumentalBus.class);
        TypedQuery<CapituloBus> query3 = manager.createQuery(this.jpql3, CapituloBus.class);
        TypedQuery<CapituloCloud> query4 = manager2.createQuery(this.jpql4, CapituloCloud.class);

        // getSingleResult expects exactly one local bus row; none or several throw
        // NoResultException or NonUniqueResultException, and nothing here catches them.
        autobusLocalBus = query.getSingleResult();
        seriesYDocumentalesBusList = query2.getResultList();

        // Only the cloud list is reset here; the id temp lists are appended to, so a repeated
        // compare without cleanLists would carry the earlier ids along.
        capitulosCloudList = new ArrayList<>();
        for (SerieYDocumentalBus serieYDocumentalBus : seriesYDocumentalesBusList) {
            // The same query is reused with a new parameter for each series, and its results are
            // concatenated into one list.
            query4.setParameter("idSerieYDocumental", serieYDocumentalBus.getIdSerieYDocumental());
            List<CapituloCloud> capitulosCloudList2 = query4.getResultList();
            for (CapituloCloud capituloCloud : capitulosCloudList2) {
                capitulosCloudList.add(capituloCloud);
            }
        }

        capitulosBusList = query3.getResultList();

        capitulosBusList.forEach((_item) -> {
            capitulosBusIdListTemp.add(_item.getIdCapitulo());
            capitulosBusIdListTemp2.add(_item.getIdCapitulo());
        });

        capitulosCloudList.forEach((_item) -> {
            capitulosCloudIdListTemp.add(_item.getIdCapitulo());
            capitulosCloudIdListTemp2.add(_item.getIdCapitulo());
        });

        // Ids only on the bus (to delete) and ids only in the cloud (to download)
        capitulosBusIdListTemp.removeAll(capitulosCloudIdListTemp);
        // Example: bus ids [1, 2, 3] and cloud ids [2, 3, 4] leave the bus copy as [1] and this
        // cloud copy as [4]; removeAll drops every occurrence, so duplicated ids never survive
        // either difference.
        capitulosCloudIdListTemp2.removeAll(capitulosBusIdListTemp2);

        capitulosBusIdList = capitulosBusIdListTemp;
        capitulosCloudIdList = capitulosCloudIdListTemp2;
    }

    @Override
    public List<CapituloCloud> getCapitulosToDownload() {
        // The needed list is appended to rather than replaced, so a second call without cleanLists
        // returns every entity twice.
        if (capitulosCloudIdList.isEmpty()) {
            System.out.println("------ Todos los Capitulos están actualizados -------");
        } else {
            for (Integer capituloCloudId : capitulosCloudIdList) {
                TypedQuery<CapituloCloud> namedQuery = manager2.createNamedQuery("CapituloCloud.findByIdCapitulo", CapituloCloud.class);
                namedQuery.setParameter("idCapitulo", capituloCloudId);
                // Each id came from the compare, so one row is expected; a row removed from the
                // cloud since then makes getSingleResult throw NoResultException, which is not
                // caught here.
                capitulosCloudNeededList.add(namedQuery.getSingleResult());
            }
        }
        // The same field list is returned on every call, and it is empty when nothing is missing.
        return capitulosCloudNeededList;
    }

    @Override
    public List<CapituloBus> getCapitulosToDelete() {
        // This only loads the bus-only entities through manager; removing them is
        // deleteOldCapitulo's job, one entity at a time.
        if (capitulosBusIdList.isEmpty()) {
            System.out.println("------ No hay sobrantes en Capitulos del autobús -------");
        } else {
            downloadWindow.getLblDescargando().setText("Eliminando Capitulos...");
            for (Integer capituloBusId : capitulosBusIdList) {
                TypedQuery<CapituloBus> namedQuery = manager.createNamedQuery("CapituloBus.findByIdCapitulo", CapituloBus.class);
                namedQuery.setParameter("idCapitulo", capituloBusId);
                capitulosBusToDeleteList.add(namedQuery.getSingleResult());
            }
        }
        return capitulosBusToDeleteList;
    }

    @Override
    public CapituloBus addNewCapitulo(CapituloCloud capituloCloud) {
        // The bus row reuses the cloud chapter's id, which is what lets compareCapitulos match the
        // two databases on later runs.
        CapituloBus capituloBus = new CapituloBus();
        try {
            capituloBus.setIdCapitulo(capituloCloud.getIdCapitulo());
            // The series is referenced by a new object carrying only its id, not by an entity
            // loaded from the bus.
            SerieYDocumentalBus serieYDocumentalBus = new SerieYDocumentalBus(capituloCloud.getIdSerieYDocumental().getIdSerieYDocumental());
            capituloBus.setIdSerieYDocumental(serieYDocumentalBus);
            capituloBus.setTituloCapitulo(capituloCloud.getTituloCapitulo());
            capituloBus.setNombreArchivoCapitulo(capituloCloud.getNombreArchivoCapitulo());
            capituloBus.setNombrePortadaCapitulo(capituloCloud.getNombrePortadaCapitulo());
            // Swap the cloud path prefix for the bus home directory
            capituloBus.setLocacionArchivoCapitulo("/home/autobus/" + capituloCloud.getLocacionArchivoCapitulo().substring(11));
            // As with the file location, the first 11 characters are dropped:
            // "abcdefghij/videos/ep1.jpg" becomes "/home/autobus/videos/ep1.jpg". A value shorter
            // than 11 characters throws StringIndexOutOfBoundsException, which the
            // PersistenceException catch does not handle.
            capituloBus.setLocacionPortadaCapitulo("/home/autobus/" + capituloCloud.getLocacionPortadaCapitulo().substring(11));
            capituloBus.setSinopsisCapitulo(capituloCloud.getSinopsisCapitulo());
            capituloBus.setDuracionCapitulo(capituloCloud.getDuracionCapitulo());
            capituloBus.setFechaAltaCapitulo(capituloCloud.getFechaAltaCapitulo());
            // Views start at zero, and the impact counter is left unset here.
            capituloBus.setVistasCapitulo(0);

            manager.getTransaction().begin();
            manager.persist(capituloBus);
            manager.getTransaction().commit();
        } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Capitulo en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
        // The built entity is returned whether or not the commit succeeded, so the return value
        // alone does not show a failure.
        return capituloBus;
    }

    @Override
    public String deleteOldCapitulo(CapituloBus capituloBus) {
        // The title is read before the transaction starts, so it is still returned when the
        // removal is rolled back.
        String capitulo = null;
        try {
            capitulo = capituloBus.getTituloCapitulo();
            manager.getTransaction().begin();
            // remove accepts only an instance managed by manager, such as those
            // getCapitulosToDelete loads; a detached instance makes it throw
            // IllegalArgumentException, which is not a PersistenceException.
            manager.remove(capituloBus);
            manager.getTransaction().commit();
        } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql eliminando un Capitulo sobrante en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
        }
        return capitulo;
    }

    @Override
    public List<CapituloBus> updateCapitulos() {
        // Every cloud chapter from the compare is walked, not only the shared ids; chapters
        // missing on the bus are skipped by the find below.
        if (capitulosCloudList.isEmpty()) {
            System.out.println("------ No hay Capitulos en la nube -------");
        } else {
            downloadWindow.getLblDescargando().setText("Actualizando Capitulos...");
            for (CapituloCloud capituloCloud : capitulosCloudList) {
                try {
                    CapituloBus capituloBusTemp = manager.find(CapituloBus.class, capituloCloud.getIdCapitulo());
                    // A row not on the bus yet is left to the next run, which adds it.
                    if (capituloBusTemp == null) {
                        continue;
                    }
                    CapituloBus capituloBus = new CapituloBus();
                    capituloBus.setIdCapitulo(capituloCloud.getIdCapitulo());
                    SerieYDocumentalBus serieYDocumentalBus = new SerieYDocumentalBus(capituloCloud.getIdSerieYDocumental().getIdSerieYDocumental());
                    capituloBus.setIdSerieYDocumental(serieYDocumentalBus);
                    capituloBus.setTituloCapitulo(capituloCloud.getTituloCapitulo());
                    capituloBus.setNombreArchivoCapitulo(capituloCloud.getNombreArchivoCapitulo());
                    capituloBus.setNombrePortadaCapitulo(capituloCloud.getNombrePortadaCapitulo());
                    // The file and cover locations are kept from the bus row, because
                    // addNewCapitulo already rewrote them to local paths.
                    capituloBus.setLocacionArchivoCapitulo(capituloBusTemp.getLocacionArchivoCapitulo());
                    capituloBus.setLocacionPortadaCapitulo(capituloBusTemp.getLocacionPortadaCapitulo());
                    capituloBus.setSinopsisCapitulo(capituloCloud.getSinopsisCapitulo());
                    capituloBus.setDuracionCapitulo(capituloCloud.getDuracionCapitulo());
                    capituloBus.setFechaAltaCapitulo(capituloCloud.getFechaAltaCapitulo());
                    // The view and impact counters are counted on the bus and must survive the cloud refresh.
                    capituloBus.setVistasCapitulo(capituloBusTemp.getVistasCapitulo());
                    capituloBus.setImpactosCapitulo(capituloBusTemp.getImpactosCapitulo());
                    manager.getTransaction().begin();
                    // merge copies this detached object's state onto the managed row found above,
                    // so every column set here, including the preserved counters, overwrites the
                    // stored values.
                    manager.merge(capituloBus);
                    manager.getTransaction().commit();
                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando un Capitulo en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // Returns the bus list loaded during the compare instead of building a new one.
        return capitulosBusList;
    }

    @Override
    public List<CapituloBus> uploadImpactosCapitulos() {
        downloadWindow.getLblDescargando().setText("Insertando Impactos de Capitulos...");

        TypedQuery<CapituloBus> query = manager.createQuery(this.jpql5, CapituloBus.class);

        List<CapituloBus> capitulosBusImpactsToUpload = new ArrayList<>();

        capitulosBusImpactsToUpload = query.getResultList();

        // Each chapter runs in its own pair of transactions, so one failure does not stop the
        // remaining chapters.
        for (CapituloBus capituloBus : capitulosBusImpactsToUpload) {
            try {
                ImpactoCapituloCloud impactoCapituloCloud = new ImpactoCapituloCloud();
                CapituloCloud capituloCloud = new CapituloCloud(capituloBus.getIdCapitulo());
                impactoCapituloCloud.setIdCapitulo(capituloCloud);
                // The bus id comes from autobusLocalBus, which the constructor's compare loaded.
                AutobusCloud autobusCloud = new AutobusCloud(this.autobusLocalBus.getIdAutobus().getIdAutobus());
                impactoCapituloCloud.setIdAutobus(autobusCloud);
                int impactos = capituloBus.getImpactosCapitulo();
                impactoCapituloCloud.setImpactosCapitulo(impactos);
                // Each upload is stamped with the current time, and impactos holds the count
                // accumulated since the previous reset.
                Date actualDate = new Date();
                impactoCapituloCloud.setFechaImpactoCapitulo(actualDate);
                manager2.getTransaction().begin();
                manager2.persist(impactoCapituloCloud);
                manager2.getTransaction().commit();

                // Reset the local counter once uploaded
                capituloBus.setImpactosCapitulo(0);
                // The local reset commits only after the cloud insert has committed, so a failed
                // cloud insert leaves the counter in place for the next run.
                manager.getTransaction().begin();
                manager.merge(capituloBus);
                manager.getTransaction().commit();
            } catch (PersistenceException ex) {
                System.out.println("Ha ocurrido una excepcion sql actualizando los impactos de una Pelicula en la nube");
                ex.printStackTrace();
                // Either transaction may be open when the exception arrives, so each one is
                // checked and rolled back on its own.
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                if (manager2.getTransaction().isActive()) {
                    manager2.getTransaction().rollback();
                }
            }
        }

        // The returned entities were zeroed in memory before their merge, so their counters no
        // longer show what was uploaded.
        return capitulosBusImpactsToUpload;
    }

    @Override
    public void cleanLists() {
        // New lists replace the old ones instead of clear(), so lists already returned to callers
        // keep their contents; autobusLocalBus is not reset.
        this.seriesYDocumentalesBusList = new ArrayList<>();
        this.capitulosBusList = new ArrayList<>();
        this.capitulosCloudList = new ArrayList<>();
        this.capitulosBusIdListTemp = new ArrayList<>();
        this.capitulosCloudIdListTemp = new ArrayList<>();
        this.capitulosBusIdListTemp2 = new ArrayList<>();
        this.capitulosCloudIdListTemp2 = new ArrayList<>();
        this.capitulosBusIdList = new ArrayList<>();
        this.capitulosCloudIdList = new ArrayList<>();
        this.capitulosCloudNeededList = new ArrayList<>();
        this.capitulosBusToDeleteList = new ArrayList<>();
    }

}
