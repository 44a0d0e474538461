/*
 * Keeps the bus database's employee-type catalogue in step with the cloud catalogue. The
 * constructor runs compareTiposEmpleado, which reads both tables, the bus rows through manager and
 * the cloud rows through manager2. It stores in fields the ids found only in the cloud and the ids
 * found only on the bus. addNewTiposEmpleado, deleteOldTiposEmpleado and updateTiposEmpleado work
 * from those fields, so they depend on construction having run the comparison. Every write goes
 * through manager in its own transaction, and the label of the shared DownloadWindow is set as
 * each phase starts.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.TipoEmpleadoBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.TipoEmpleadoCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

/**
 * <p>
 * <em><b>Objeto de Acceso a Datos</b></em> : TipoEmpleadoDAO
 * <br>
 * Contiene todo lo relacionado con la operación Insert,Update y Delete con
 * Tipos de Empleado
 * <br>
 * También contiene el método para saber que ids del catálogo de Tipos de
 * Empleado son nuevos y que ids del catálogo de Tipos de Empleado del autobús
 * son viejos y se eliminan
 * </p>
 *
 */
public class TipoEmpleadoDAO implements ITipoEmpleadoDAO {

  /**
   * Shared window whose label shows which phase is running.
   */
  DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
  JPAConnection jpa = JPAConnection.returnJPAConnection();
  /**
   * manager runs the bus queries and every write; manager2 is used only to read cloud rows.
   */
  EntityManager manager = jpa.getManager();
  EntityManager manager2 = jpa.getManager2();
  /**
   * Full rows of both tables as read by the comparison; updateTiposEmpleado walks the cloud list
   * and returns the bus list.
   */
  List<TipoEmpleadoBus> tiposEmpleadoBusList = new ArrayList<TipoEmpleadoBus>();
  List<TipoEmpleadoCloud> tiposEmpleadoCloudList = new ArrayList<TipoEmpleadoCloud>();
  /**
   * Two copies of each id list are kept because removeAll changes the list it is called on, so
   * each difference is taken on one copy while the other side's copy stays whole.
   */
  List<Integer> tiposEmpleadoBusIdListTemp = new ArrayList<Integer>();
  List<Integer> tiposEmpleadoCloudIdListTemp = new ArrayList<Integer>();
  List<Integer> tiposEmpleadoBusIdListTemp2 = new ArrayList<Integer>();
  List<Integer> tiposEmpleadoCloudIdListTemp2 = new ArrayList<Integer>();
  /**
   * Results of the comparison: ids present only on the bus, which are deleted, and ids present
   * only in the cloud, which are inserted.
   */
  List<Integer> tiposEmpleadoBusIdList = new ArrayList<Integer>();
  List<Integer> tiposEmpleadoCloudIdList = new ArrayList<Integer>();
  /**
   * Entities gathered by addNewTiposEmpleado and deleteOldTiposEmpleado, and returned by them.
   */
  List<TipoEmpleadoCloud> tiposEmpleadoCloudNeededList = new ArrayList<TipoEmpleadoCloud>();
  List<TipoEmpleadoBus> tiposEmpleadoBusToDeleteList = new ArrayList<TipoEmpleadoBus>();
  String jpql = "SELECT c FROM TipoEmpleadoBus c";
  String jpql2 = "SELECT c FROM TipoEmpleadoCloud c";

  public TipoEmpleadoDAO() {
    compareTiposEmpleado();
  }

  @Override
  public void compareTiposEmpleado() {
    System.out.println("Comparando Tipos Empleado");
    downloadWindow.getLblDescargando().setText("Comparando Tipos Empleado...");
    TypedQuery<TipoEmpleadoBus> query = manager.createQuery(jpql, TipoEmpleadoBus.class);
    TypedQuery<TipoEmpleadoCloud> query2 = manager2.createQuery(jpql2, TipoEmpleadoCloud.class);
    tiposEmpleadoBusList = query.getResultList();
    tiposEmpleadoCloudList = query2.getResultList();
    // Both copies of each side receive the same ids in query order.
    tiposEmpleadoBusList.forEach((tipoEmpleadoBus) -> {
      tiposEmpleadoBusIdListTemp.add(tipoEmpleadoBus.getIdTipoEmpleado());
      tiposEmpleadoBusIdListTemp2.add(tipoEmpleadoBus.getIdTipoEmpleado());
    });
    tiposEmpleadoCloudList.forEach((tipoEmpleadoCloud) -> {
      tiposEmpleadoCloudIdListTemp.add(tipoEmpleadoCloud.getIdTipoEmpleado());
      tiposEmpleadoCloudIdListTemp2.add(tipoEmpleadoCloud.getIdTipoEmpleado());
    });
    // removeAll drops every occurrence of any id in the argument; with bus ids [1, 2, 3] and cloud
    // ids [2, 3, 4] the bus copy becomes [1].
    tiposEmpleadoBusIdListTemp.removeAll(tiposEmpleadoCloudIdListTemp);
    // Same example: the cloud copy [2, 3, 4] minus the untouched bus copy [1, 2, 3] leaves [4],
    // the id to insert.
    tiposEmpleadoCloudIdListTemp2.removeAll(tiposEmpleadoBusIdListTemp2);
    // The result fields refer to the trimmed temp lists themselves, not to copies.
    tiposEmpleadoBusIdList = tiposEmpleadoBusIdListTemp;
    tiposEmpleadoCloudIdList = tiposEmpleadoCloudIdListTemp2;
  }

  @Override
  public List<TipoEmpleadoCloud> addNewTiposEmpleado() {
    // An empty list means no cloud id is missing on the bus, so nothing is fetched or inserted and
    // an empty list is returned.
    if (tiposEmpleadoCloudIdList.isEmpty()) {
      System.out.println("------ Todos los Tipos Empleado están actualizados -------");
    } else {
      downloadWindow.getLblDescargando().setText("Insertando Tipos Empleado...");
      // Each missing id is loaded from the cloud by the named query; getSingleResult is called
      // outside the try block, so an exception it throws is not caught in this method.
      for (Integer tipoEmpleadoCloudId : tiposEmpleadoCloudIdList) {
        TypedQuery<TipoEmpleadoCloud> namedQuery = manager2.createNamedQuery("TipoEmpleadoCloud.findByIdTipoEmpleado", TipoEmpleadoCloud.class);
        namedQuery.setParameter("idTipoEmpleado", tipoEmpleadoCloudId);
        tiposEmpleadoCloudNeededList.add(namedQuery.getSingleResult());
      }
      if (tiposEmpleadoCloudNeededList != null) {
        for (TipoEmpleadoCloud tipoEmpleadoCloud : tiposEmpleadoCloudNeededList) {
          try {
            // The bus copy takes the cloud row's id and description, so the row keeps the same key
            // on both sides.
            TipoEmpleadoBus tipoEmpleadoBus = new TipoEmpleadoBus();
            tipoEmpleadoBus.setIdTipoEmpleado(tipoEmpleadoCloud.getIdTipoEmpleado());
            tipoEmpleadoBus.setTipoEmpleado(tipoEmpleadoCloud.getTipoEmpleado());
            // One transaction per entity: a failing insert is rolled back on its own and the loop
            // goes on with the next entity.
            manager.getTransaction().begin();
            manager.persist(tipoEmpleadoBus);
            manager.getTransaction().commit();
          } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Tipo Empleado en el autobús");
            ex.printStackTrace();
            // A failed commit can leave the transaction already inactive, so rollback is called
            // only when one is still open.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
          }
        }
      }
    }
    // The returned list holds every cloud row that was fetched, including any whose insert failed.
    return tiposEmpleadoCloudNeededList;
  }

  @Override
  public List<TipoEmpleadoBus> deleteOldTiposEmpleado() {
    // No bus-only ids means nothing to remove.
    if (tiposEmpleadoBusIdList.isEmpty()) {
      System.out.println("------ No hay sobrantes en Tipos Empleado del autobus -------");
    } else {
      downloadWindow.getLblDescargando().setText("Eliminando Tipos Empleado...");
      // Leftover rows are loaded through manager, the bus side, one named query per id.
      for (Integer tipoEmpleadoBusId : tiposEmpleadoBusIdList) {
        TypedQuery<TipoEmpleadoBus> namedQuery = manager.createNamedQuery("TipoEmpleadoBus.findByIdTipoEmpleado", TipoEmpleadoBus.class);
        namedQuery.setParameter("idTipoEmpleado", tipoEmpleadoBusId);
        tiposEmpleadoBusToDeleteList.add(namedQuery.getSingleResult());
      }
      if (tiposEmpleadoBusToDeleteList != null) {
        for (TipoEmpleadoBus tipoEmpleadoBus : tiposEmpleadoBusToDeleteList) {
          try {
            manager.getTransaction().begin();
            // remove accepts only a managed instance, so merge supplies the managed copy first.
            manager.remove(manager.merge(tipoEmpleadoBus));
            manager.getTransaction().commit();

          } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql eliminando un Tipo Empleado sobrante en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
          }
        }
      }
    }
    // Returns every row queued for deletion, whether or not its removal committed.
    return tiposEmpleadoBusToDeleteList;
  }

  @Override
  public List<TipoEmpleadoBus> updateTiposEmpleado() {
    // If the cloud table was empty at comparison time, no bus row is written.
    if (tiposEmpleadoCloudList.isEmpty()) {
      System.out.println("------ No hay Tipos Empleado en la nube -------");
    } else {
      downloadWindow.getLblDescargando().setText("Actualizando Tipos Empleado...");
      for (TipoEmpleadoCloud tipoEmpleadoCloud : tiposEmpleadoCloudList) {
        try {
          // merge on a fresh object that carries a cloud id inserts the row if the bus lacks it,
          // or else overwrites its description; so every cloud row, including those just added, is
          // written again.
          TipoEmpleadoBus tipoEmpleadoBus = new TipoEmpleadoBus();

          tipoEmpleadoBus.setIdTipoEmpleado(tipoEmpleadoCloud.getIdTipoEmpleado());
          tipoEmpleadoBus.setTipoEmpleado(tipoEmpleadoCloud.getTipoEmpleado());

          manager.getTransaction().begin();
          manager.merge(tipoEmpleadoBus);
          manager.getTransaction().commit();

        } catch (PersistenceException ex) {
          System.out.println("Ha ocurrido una excepcion sql actualizando un Tipo Empleado en el autobús");
          ex.printStackTrace();
          if (manager.getTransaction().isActive()) {
              manager.getTransaction().rollback();
          }
        }
      }
    }
    // Returns the bus rows as read during the comparison; the merges made here are not reflected
    // in them.
    return tiposEmpleadoBusList;
  }

}// Final de la clase TipoEmpleadoDAO
