/*
 * Keeps the bus database's question-type catalogue in step with the cloud catalogue. Construction
 * runs compareTiposPregunta, which reads all bus rows through manager and all cloud rows through
 * manager2. It records which ids exist only in the cloud and which exist only on the bus.
 * addNewTiposPregunta inserts the first group, deleteOldTiposPregunta removes the second and
 * updateTiposPregunta writes every cloud row onto the bus. All of them read the fields the
 * comparison filled. Writes use manager with one transaction per entity, and each phase sets the
 * progress label of the shared DownloadWindow.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.TipoPreguntaBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.TipoPreguntaCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

/**
 * <p>
 * <em><b>Objeto de Acceso a Datos</b></em> : TipoPreguntaDAO
 * <br>
 * Contiene todo lo relacionado con la operación Insert,Update y Delete con
 * Tipos de Pregunta
 * <br>
 * También contiene el método para saber que ids del catálogo de Tipos de
 * Pregunta son nuevos y que ids del catálogo de Tipos de Pregunta del autobús
 * son viejos y se eliminan
 * </p>
 *
 */
public class TipoPreguntaDAO implements ITipoPreguntaDAO {

  /**
   * Shared progress window; only its label text is changed here.
   */
  DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
  JPAConnection jpa = JPAConnection.returnJPAConnection();
  /**
   * manager serves the bus side for reads and every write; manager2 only reads cloud rows.
   */
  EntityManager manager = jpa.getManager();
  EntityManager manager2 = jpa.getManager2();
  /**
   * Rows of both tables captured during the comparison and reused later without being read again.
   */
  List<TipoPreguntaBus> tiposPreguntaBusList = new ArrayList<TipoPreguntaBus>();
  List<TipoPreguntaCloud> tiposPreguntaCloudList = new ArrayList<TipoPreguntaCloud>();
  /**
   * Paired temp lists exist because removeAll mutates its receiver; each set difference needs its
   * own copy of one side and an intact copy of the other.
   */
  List<Integer> tiposPreguntaBusIdListTemp = new ArrayList<Integer>();
  List<Integer> tiposPreguntaCloudIdListTemp = new ArrayList<Integer>();
  List<Integer> tiposPreguntaBusIdListTemp2 = new ArrayList<Integer>();
  List<Integer> tiposPreguntaCloudIdListTemp2 = new ArrayList<Integer>();
  /**
   * Ids only on the bus, which are deleted, and ids only in the cloud, which are inserted.
   */
  List<Integer> tiposPreguntaBusIdList = new ArrayList<Integer>();
  List<Integer> tiposPreguntaCloudIdList = new ArrayList<Integer>();
  /**
   * Entities collected by the insert and delete phases and handed back to the caller.
   */
  List<TipoPreguntaCloud> tiposPreguntaCloudNeededList = new ArrayList<TipoPreguntaCloud>();
  List<TipoPreguntaBus> tiposPreguntaBusToDeleteList = new ArrayList<TipoPreguntaBus>();
  String jpql = "SELECT c FROM TipoPreguntaBus c";
  String jpql2 = "SELECT c FROM TipoPreguntaCloud c";

  public TipoPreguntaDAO() {
    compareTiposPregunta();
  }

  @Override
  public void compareTiposPregunta() {
    System.out.println("Comparando Tipos Pregunta");
    downloadWindow.getLblDescargando().setText("Comparando Tipos Pregunta...");
    TypedQuery<TipoPreguntaBus> query = manager.createQuery(jpql, TipoPreguntaBus.class);
    TypedQuery<TipoPreguntaCloud> query2 = manager2.createQuery(jpql2, TipoPreguntaCloud.class);
    tiposPreguntaBusList = query.getResultList();
    tiposPreguntaCloudList = query2.getResultList();
    // Each id goes into both copies of its side, in the order the query returned the rows.
    tiposPreguntaBusList.forEach((tipoPreguntaBus) -> {
      tiposPreguntaBusIdListTemp.add(tipoPreguntaBus.getIdTipoPregunta());
      tiposPreguntaBusIdListTemp2.add(tipoPreguntaBus.getIdTipoPregunta());
    });
    tiposPreguntaCloudList.forEach((tipoPreguntaCloud) -> {
      tiposPreguntaCloudIdListTemp.add(tipoPreguntaCloud.getIdTipoPregunta());
      tiposPreguntaCloudIdListTemp2.add(tipoPreguntaCloud.getIdTipoPregunta());
    });
    // Example: bus [5, 6], cloud [6, 7]; removing every cloud id leaves [5] on the bus copy.
    tiposPreguntaBusIdListTemp.removeAll(tiposPreguntaCloudIdListTemp);
    // Continuing the example, cloud [6, 7] minus the unchanged bus copy [5, 6] leaves [7] to
    // insert.
    tiposPreguntaCloudIdListTemp2.removeAll(tiposPreguntaBusIdListTemp2);
    // These assignments share the temp lists rather than copying them.
    tiposPreguntaBusIdList = tiposPreguntaBusIdListTemp;
    tiposPreguntaCloudIdList = tiposPreguntaCloudIdListTemp2;
  }

  @Override
  public List<TipoPreguntaCloud> addNewTiposPregunta() {
    // Nothing missing on the bus means no cloud query is run and the empty list is returned.
    if (tiposPreguntaCloudIdList.isEmpty()) {
      System.out.println("------ Todos los Tipos Pregunta están actualizados -------");
    } else {
      downloadWindow.getLblDescargando().setText("Insertando Tipos Pregunta...");
      // One named query per missing id fetches the full cloud row; getSingleResult runs outside
      // any try, so an exception it throws leaves this method.
      for (Integer tipoPreguntaCloudId : tiposPreguntaCloudIdList) {
        TypedQuery<TipoPreguntaCloud> namedQuery = manager2.createNamedQuery("TipoPreguntaCloud.findByIdTipoPregunta", TipoPreguntaCloud.class);
        namedQuery.setParameter("idTipoPregunta", tipoPreguntaCloudId);
        tiposPreguntaCloudNeededList.add(namedQuery.getSingleResult());
      }
      if (tiposPreguntaCloudNeededList != null) {
        for (TipoPreguntaCloud tipoPreguntaCloud : tiposPreguntaCloudNeededList) {
          try {
            TipoPreguntaBus tipoPreguntaBus = new TipoPreguntaBus();

            // Id and description are copied so the bus row uses the same key as the cloud row.
            tipoPreguntaBus.setIdTipoPregunta(tipoPreguntaCloud.getIdTipoPregunta());
            tipoPreguntaBus.setTipoPregunta(tipoPreguntaCloud.getTipoPregunta());

            // A separate transaction for each insert lets the later entities still be saved after
            // one fails.
            manager.getTransaction().begin();
            manager.persist(tipoPreguntaBus);
            manager.getTransaction().commit();
          } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Tipo Pregunta en el autobús");
            ex.printStackTrace();
            // Rollback runs only while a transaction is still open, since a commit that failed may
            // already have closed it.
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
          }
        }
      }
    }
    // Holds all fetched cloud rows, including any whose insert was rolled back.
    return tiposPreguntaCloudNeededList;
  }

  @Override
  public List<TipoPreguntaBus> deleteOldTiposPregunta() {
    // An empty id list means the bus holds no extra question types.
    if (tiposPreguntaBusIdList.isEmpty()) {
      System.out.println("------ No hay sobrantes en Tipos Pregunta del autobus -------");
    } else {
      downloadWindow.getLblDescargando().setText("Eliminando Tipos Pregunta...");
      // Each leftover row is loaded from the bus by id before it is removed.
      for (Integer tipoPreguntaBusId : tiposPreguntaBusIdList) {
        TypedQuery<TipoPreguntaBus> namedQuery = manager.createNamedQuery("TipoPreguntaBus.findByIdTipoPregunta", TipoPreguntaBus.class);
        namedQuery.setParameter("idTipoPregunta", tipoPreguntaBusId);
        tiposPreguntaBusToDeleteList.add(namedQuery.getSingleResult());
      }
      if (tiposPreguntaBusToDeleteList != null) {
        for (TipoPreguntaBus tipoPreguntaBus : tiposPreguntaBusToDeleteList) {
          try {
            manager.getTransaction().begin();
            // merge returns a managed instance, which remove needs.
            manager.remove(manager.merge(tipoPreguntaBus));
            manager.getTransaction().commit();

          } catch (PersistenceException ex) {
            System.out.println("Ha ocurrido una excepcion sql eliminando un Tipo Pregunta sobrante en el autobús");
            ex.printStackTrace();
            if (manager.getTransaction().isActive()) {
                manager.getTransaction().rollback();
            }
          }
        }
      }
    }
    // Lists every row that was queued for removal, including any whose transaction failed.
    return tiposPreguntaBusToDeleteList;
  }

  @Override
  public List<TipoPreguntaBus> updateTiposPregunta() {
    // With no cloud rows at comparison time, nothing is merged.
    if (tiposPreguntaCloudList.isEmpty()) {
      System.out.println("------ No hay Tipos Pregunta en la nube -------");
    } else {
      downloadWindow.getLblDescargando().setText("Actualizando Tipos Pregunta...");
      for (TipoPreguntaCloud tipoPreguntaCloud : tiposPreguntaCloudList) {
        try {
          // merge on a new object keyed by the cloud id either inserts the row or overwrites the
          // stored description, so rows added earlier are written again unchanged.
          TipoPreguntaBus tipoPreguntaBus = new TipoPreguntaBus();

          tipoPreguntaBus.setIdTipoPregunta(tipoPreguntaCloud.getIdTipoPregunta());
          tipoPreguntaBus.setTipoPregunta(tipoPreguntaCloud.getTipoPregunta());

          manager.getTransaction().begin();
          manager.merge(tipoPreguntaBus);
          manager.getTransaction().commit();

        } catch (PersistenceException ex) {
          System.out.println("Ha ocurrido una excepcion sql actualizando un Tipo Pregunta en el autobús");
          ex.printStackTrace();
          if (manager.getTransaction().isActive()) {
              manager.getTransaction().rollback();
          }
        }
      }
    }
    // This is the bus snapshot from the comparison, not the state after these merges.
    return tiposPreguntaBusList;
  }

}// Final de la clase TipoPreguntaDAO
