/*
 * Keeps the bus database's route-type catalogue in step with the cloud catalogue. The constructor
 * calls compareTiposRuta, which loads every bus row through manager and every cloud row through
 * manager2. It keeps the ids found only on one side in fields. addNewTiposRuta, deleteOldTiposRuta
 * and updateTiposRuta act on those fields, so they work only after the comparison has run. Each
 * write goes through manager in its own transaction, while the label of the shared DownloadWindow
 * shows the current phase.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.TipoRutaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.TipoRutaCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

/**
 * <p>
 * <em><b>Objeto de Acceso a Datos</b></em> : TipoRutaDAO
 * <br>
 * Contiene todo lo relacionado con la operación Insert,Update y Delete con
 * Tipos de Ruta
 * <br>
 * También contiene el método para saber que ids del catálogo de Tipos de Ruta
 * son nuevos y que ids del catálogo de Tipos de Ruta del autobús son viejos y
 * se eliminan
 * </p>
 *
 */
public class TipoRutaDAO implements ITipoRutaDAO {

  DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
  JPAConnection jpa = JPAConnection.returnJPAConnection();
  /**
   * All bus reads and every write use manager; manager2 only queries the cloud.
   */
  EntityManager manager = jpa.getManager();
  EntityManager manager2 = jpa.getManager2();

  /**
   * Snapshots of both tables taken at comparison time.
   */
  List<TipoRutaBus> tiposRutaBusList = new ArrayList<TipoRutaBus>();
  List<TipoRutaCloud> tiposRutaCloudList = new ArrayList<TipoRutaCloud>();
  /**
   * Each side's ids are kept twice because removeAll edits its receiver; one copy is trimmed while
   * the other is used intact as the argument.
   */
  List<Integer> tiposRutaBusIdListTemp = new ArrayList<Integer>();
  List<Integer> tiposRutaCloudIdListTemp = new ArrayList<Integer>();
  List<Integer> tiposRutaBusIdListTemp2 = new ArrayList<Integer>();
  List<Integer> tiposRutaCloudIdListTemp2 = new ArrayList<Integer>();
  /**
   * Ids only on the bus, which are deleted, and ids only in the cloud, which are inserted.
   */
  List<Integer> tiposRutaBusIdList = new ArrayList<Integer>();
  List<Integer> tiposRutaCloudIdList = new ArrayList<Integer>();
  /**
   * Filled by the insert and delete phases and returned by them.
   */
  List<TipoRutaCloud> tiposRutaCloudNeededList = new ArrayList<TipoRutaCloud>();
  List<TipoRutaBus> tiposRutaBusToDeleteList = new ArrayList<TipoRutaBus>();

  String jpql = "SELECT c FROM TipoRutaBus c";
  String jpql2 = "SELECT c FROM TipoRutaCloud c";

  public TipoRutaDAO() {
    compareTiposRuta();
  }

  @Override
  public void compareTiposRuta() {
    System.out.println("Comparando Tipos Ruta");
    downloadWindow.getLblDescargando().setText("Comparando Tipos Ruta...");
    TypedQuery<TipoRutaBus> query = manager.createQuery(jpql, TipoRutaBus.class);
    TypedQuery<TipoRutaCloud> query2 = manager2.createQuery(jpql2, TipoRutaCloud.class);
    tiposRutaBusList = query.getResultList();
    tiposRutaCloudList = query2.getResultList();
    tiposRutaBusList.forEach((tipoRutaBus) -> {
      tiposRutaBusIdListTemp.add(tipoRutaBus.getIdTipoRuta());
      tiposRutaBusIdListTemp2.add(tipoRutaBus.getIdTipoRuta());
    });
    tiposRutaCloudList.forEach((tipoRutaCloud) -> {
      tiposRutaCloudIdListTemp.add(tipoRutaCloud.getIdTipoRuta());
      tiposRutaCloudIdListTemp2.add(tipoRutaCloud.getIdTipoRuta());
    });
    // Example: bus [1, 4], cloud [4, 9]; every id in the cloud list is removed, leaving [1].
    tiposRutaBusIdListTemp.removeAll(tiposRutaCloudIdListTemp);
    // Same example: cloud [4, 9] minus the whole bus copy [1, 4] leaves [9].
    tiposRutaCloudIdListTemp2.removeAll(tiposRutaBusIdListTemp2);
    // The result fields point at the trimmed temp lists.
    tiposRutaBusIdList = tiposRutaBusIdListTemp;
    tiposRutaCloudIdList = tiposRutaCloudIdListTemp2;
  }

  @Override
  public List<TipoRutaCloud> addNewTiposRuta() {
    // Empty means every cloud id already exists on the bus, so nothing is inserted.
    if (tiposRutaCloudIdList.isEmpty()) {
      System.out.println("------ Todos los Tipos Ruta están actualizados -------");
    } else {
      downloadWindow.getLblDescargando().setText("Insertando Tipos Ruta...");
      // The full cloud row is fetched per id; getSingleResult sits outside the try block, so an
      // exception it throws is not caught here.
      for (Integer tipoRutaCloudId : tiposRutaCloudIdList) {
        TypedQuery<TipoRutaCloud> namedQuery = manager2.createNamedQuery("TipoRutaCloud.findByIdTipoRuta", TipoRutaCloud.class);
        namedQuery.setParameter("idTipoRuta", tipoRutaCloudId);
        tiposRutaCloudNeededList.add(namedQuery.getSingleResult());
      }
      if (tiposRutaCloudNeededList != null) {
        for (TipoRutaCloud tipoRutaCloud : tiposRutaCloudNeededList) {
          try {
            TipoRutaBus tipoRutaBus = new TipoRutaBus();

            // Copying the id keeps the same key on bus and cloud.
            tipoRutaBus.setIdTipoRuta(tipoRutaCloud.getIdTipoRuta());
            tipoRutaBus.setTipoRuta(tipoRutaCloud.getTipoRuta());

            // Each insert commits alone, so one failure does not undo the others.
            manager.getTransaction().begin();
            manager.persist(tipoRutaBus);
            manager.getTransaction().commit();
          } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Tipo Ruta en el autobús");
            ex.printStackTrace();
            // The transaction may already be closed after a failed commit, hence the isActive
            // check.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
          }
        }
      }
    }
    // Includes every fetched row, even those whose insert failed.
    return tiposRutaCloudNeededList;
  }

  @Override
  public List<TipoRutaBus> deleteOldTiposRuta() {
    // An empty list means there are no route types to remove from the bus.
    if (tiposRutaBusIdList.isEmpty()) {
      System.out.println("------ No hay sobrantes en Tipos Ruta del autobus -------");
    } else {
      downloadWindow.getLblDescargando().setText("Eliminando Tipos Ruta...");
      for (Integer tipoRutaBusId : tiposRutaBusIdList) {
        // Leftover rows are read from the bus one id at a time.
        TypedQuery<TipoRutaBus> namedQuery = manager.createNamedQuery("TipoRutaBus.findByIdTipoRuta", TipoRutaBus.class);
        namedQuery.setParameter("idTipoRuta", tipoRutaBusId);
        tiposRutaBusToDeleteList.add(namedQuery.getSingleResult());
      }
      if (tiposRutaBusToDeleteList != null) {
        for (TipoRutaBus tipoRutaBus : tiposRutaBusToDeleteList) {
          try {
            manager.getTransaction().begin();
            // merge yields the managed instance that remove requires.
            manager.remove(manager.merge(tipoRutaBus));
            manager.getTransaction().commit();

          } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql eliminando un Tipo Ruta sobrante en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
          }
        }
      }
    }
    // Returns all rows queued for deletion, whether or not removal committed.
    return tiposRutaBusToDeleteList;
  }

  @Override
  public List<TipoRutaBus> updateTiposRuta() {
    // Nothing is written if the cloud table was empty when compared.
    if (tiposRutaCloudList.isEmpty()) {
      System.out.println("------ No hay Tipos Ruta en la nube -------");
    } else {
      downloadWindow.getLblDescargando().setText("Actualizando Tipos Ruta...");
      for (TipoRutaCloud tipoRutaCloud : tiposRutaCloudList) {
        try {
          // merging an object keyed by the cloud id inserts a missing row or overwrites the stored
          // description of an existing one.
          TipoRutaBus tipoRutaBus = new TipoRutaBus();

          tipoRutaBus.setIdTipoRuta(tipoRutaCloud.getIdTipoRuta());
          tipoRutaBus.setTipoRuta(tipoRutaCloud.getTipoRuta());

          manager.getTransaction().begin();
          manager.merge(tipoRutaBus);
          manager.getTransaction().commit();

        } catch (PersistenceException ex) {
          System.out.println("Ha ocurrido una excepcion sql actualizando un Tipo Ruta en el autobús");
          ex.printStackTrace();
          if (manager.getTransaction().isActive()) {
              manager.getTransaction().rollback();
          }
        }
      }
    }
    // Returned as read during the comparison, without these merges.
    return tiposRutaBusList;
  }

}// Final de la clase TipoRutaDAO
