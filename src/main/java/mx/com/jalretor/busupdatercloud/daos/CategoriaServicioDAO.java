/*
 * Synchronises service category rows from the cloud database (manager2) into the bus database
 * (manager). The constructor runs compareCategoriasServicio, which leaves in fields the ids found
 * only in the cloud and the ids found only on the bus. addNewCategoriasServicio inserts the
 * cloud-only ids, deleteOldCategoriasServicio removes the bus-only ones, and
 * updateCategoriasServicio writes every cloud name onto the bus. Each of these methods reads lists
 * filled by the compare, and the insert and delete lists are appended to on every call.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.CategoriaServicioBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.CategoriaServicioCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class CategoriaServicioDAO implements ICategoriaServicioDAO {

    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();

    List<CategoriaServicioBus> categoriasServicioBusList = new ArrayList<>();
    List<CategoriaServicioCloud> categoriasServicioCloudList = new ArrayList<>();
    /**
     * Ids are copied twice per side because removeAll mutates the list it is called on: one copy
     * is trimmed, while the other stays whole to subtract from the opposite side.
     */
    List<Integer> categoriasServicioBusIdListTemp = new ArrayList<>();
    List<Integer> categoriasServicioCloudIdListTemp = new ArrayList<>();
    List<Integer> categoriasServicioBusIdListTemp2 = new ArrayList<>();
    List<Integer> categoriasServicioCloudIdListTemp2 = new ArrayList<>();
    /**
     * Results of the compare: the bus-only and cloud-only ids, pointing at the trimmed temp lists
     * themselves.
     */
    List<Integer> categoriasServicioBusIdList = new ArrayList<>();
    List<Integer> categoriasServicioCloudIdList = new ArrayList<>();
    List<CategoriaServicioCloud> categoriasServicioCloudNeededList = new ArrayList<>();
    List<CategoriaServicioBus> categoriasServicioBusToDeleteList = new ArrayList<>();

    String jpql = "SELECT c FROM CategoriaServicioBus c";
    String jpql2 = "SELECT c FROM CategoriaServicioCloud c";

    /**
     * Construction queries both databases immediately.
     */
    public CategoriaServicioDAO() {
        compareCategoriasServicio();
    }

    @Override
    public void compareCategoriasServicio() {
        System.out.println("Comparando Categorias Servicio");
        downloadWindow.getLblDescargando().setText("Comparando Categorias Servicio...");

        TypedQuery<CategoriaServicioBus> query = manager.createQuery(this.jpql, CategoriaServicioBus.class);
        TypedQuery<CategoriaServicioCloud> query2 = manager2.createQuery(this.jpql2, CategoriaServicioCloud.class);

        categoriasServicioBusList = query.getResultList();
        categoriasServicioCloudList = query2.getResultList();

        // The temp lists are appended to and never reset in this class, so a second compare would
        // mix in ids from the first.
        categoriasServicioBusList.forEach((_item) -> {
            categoriasServicioBusIdListTemp.add(_item.getIdCategoriaServicio());
            categoriasServicioBusIdListTemp2.add(_item.getIdCategoriaServicio());
        });

        categoriasServicioCloudList.forEach((_item) -> {
            categoriasServicioCloudIdListTemp.add(_item.getIdCategoriaServicio());
            categoriasServicioCloudIdListTemp2.add(_item.getIdCategoriaServicio());
        });

        // Ids only on the bus (to delete) and ids only in the cloud (to insert)
        categoriasServicioBusIdListTemp.removeAll(categoriasServicioCloudIdListTemp);
        // Example: bus ids [5, 6] and cloud ids [6, 7] leave bus-only [5] and cloud-only [7];
        // equal ids count as the same category whatever their names.
        categoriasServicioCloudIdListTemp2.removeAll(categoriasServicioBusIdListTemp2);

        categoriasServicioBusIdList = categoriasServicioBusIdListTemp;
        categoriasServicioCloudIdList = categoriasServicioCloudIdListTemp2;

    }

    @Override
    public List<CategoriaServicioCloud> addNewCategoriasServicio() {
        if (categoriasServicioCloudIdList.isEmpty()) {
            System.out.println("------ Todos los Categorias Servicio están actualizados -------");

        } else {
            downloadWindow.getLblDescargando().setText("Insertando Categorias Servicio...");
            // Every missing id is loaded from the cloud before any insert begins, so a
            // NoResultException from getSingleResult ends the method before any row is written.
            for (Integer categoriaServicioCloudId : categoriasServicioCloudIdList) {
                TypedQuery<CategoriaServicioCloud> namedQuery = manager2.createNamedQuery("CategoriaServicioCloud.findByIdCategoriaServicio", CategoriaServicioCloud.class);
                namedQuery.setParameter("idCategoriaServicio", categoriaServicioCloudId);
                categoriasServicioCloudNeededList.add(namedQuery.getSingleResult());
            }

            if (categoriasServicioCloudNeededList != null) {
                for (CategoriaServicioCloud categoriaServicioCloud : categoriasServicioCloudNeededList) {
                    try {
                        CategoriaServicioBus categoriaServicioBus = new CategoriaServicioBus();
                        // The bus row reuses the cloud id so that later compares match the two
                        // rows.
                        categoriaServicioBus.setIdCategoriaServicio(categoriaServicioCloud.getIdCategoriaServicio());
                        categoriaServicioBus.setNombreCategoriaServicio(categoriaServicioCloud.getNombreCategoriaServicio());
                        // Each category gets its own transaction: a failure such as a duplicate
                        // key rolls back only that row, and the loop continues.
                        manager.getTransaction().begin();
                        manager.persist(categoriaServicioBus);
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql agregando una nueva Categoría Servicio en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }

        }
        return categoriasServicioCloudNeededList;
    }

    @Override
    public List<CategoriaServicioBus> deleteOldCategoriasServicio() {
        if (categoriasServicioBusIdList.isEmpty()) {
            System.out.println("------ No hay sobrantes en Categorias Servicio del autobus -------");

        } else {
            downloadWindow.getLblDescargando().setText("Eliminando Categorias Servicio...");
            for (Integer categoriaServicioBusId : categoriasServicioBusIdList) {
                // The entities to delete are loaded through the bus manager, one query per
                // bus-only id.
                TypedQuery<CategoriaServicioBus> namedQuery = manager.createNamedQuery("CategoriaServicioBus.findByIdCategoriaServicio", CategoriaServicioBus.class);
                namedQuery.setParameter("idCategoriaServicio", categoriaServicioBusId);
                categoriasServicioBusToDeleteList.add(namedQuery.getSingleResult());
            }

            if (categoriasServicioBusToDeleteList != null) {
                for (CategoriaServicioBus categoriaServicioBus : categoriasServicioBusToDeleteList) {
                    try {
                        manager.getTransaction().begin();
                        // merge returns the managed copy, so remove works even if the loaded
                        // instance has become detached.
                        manager.remove(manager.merge(categoriaServicioBus));
                        manager.getTransaction().commit();
                    } catch (PersistenceException ex) {
                        System.out.println("Ha ocurrido una excepcion sql eliminando una Categorias Servicio sobrante en el autobús");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                    }
                }
            }
        }
        return categoriasServicioBusToDeleteList;
    }

    @Override
    public List<CategoriaServicioBus> updateCategoriasServicio() {
        if (categoriasServicioCloudList.isEmpty()) {
            System.out.println("------ No hay Categorias Servicio en la nube -------");
        } else {
            downloadWindow.getLblDescargando().setText("Actualizando Categorias Servicio...");
            // Every cloud category is merged, not only the shared ids; merge also inserts a
            // category whose id is not yet on the bus.
            for (CategoriaServicioCloud categoriaServicioCloud : categoriasServicioCloudList) {
                try {
                    CategoriaServicioBus categoriaServicioBus = new CategoriaServicioBus();
                    categoriaServicioBus.setIdCategoriaServicio(categoriaServicioCloud.getIdCategoriaServicio());
                    categoriaServicioBus.setNombreCategoriaServicio(categoriaServicioCloud.getNombreCategoriaServicio());
                    manager.getTransaction().begin();
                    manager.merge(categoriaServicioBus);
                    manager.getTransaction().commit();
                } catch (PersistenceException ex) {
                    System.out.println("Ha ocurrido una excepcion sql actualizando una Categorias Servicio en el autobús");
                    ex.printStackTrace();
                    if (manager.getTransaction().isActive()) {
                        manager.getTransaction().rollback();
                    }
                }
            }
        }
        // Returns the bus list loaded during the compare instead of building a new one.
        return categoriasServicioBusList;
    }

}
