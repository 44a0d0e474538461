/*
 * Keeps the bus database's GeneroSerieYDocumental table in step with the cloud one. manager reads
 * and writes the bus rows, and manager2 only reads the cloud rows. The constructor runs
 * compareGenerosSerieYDocumental, which loads both tables into fields and works out two id lists:
 * bus ids missing from the cloud and cloud ids missing from the bus. The two get methods turn
 * those ids back into entities, which are the inputs that addNewGeneroSerieYDocumental and
 * deleteOldGeneroSerieYDocumental take. updateGenerosSerieYDocumental rewrites every bus row that
 * still has a cloud match. Each write runs in its own transaction on manager, and the label of the
 * shared DownloadWindow shows the current stage.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.GeneroSerieYDocumentalBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.GeneroSerieYDocumentalCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class GeneroSerieYDocumentalDAO implements IGeneroSerieYDocumentalDAO
{
     DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
     
     JPAConnection jpa = JPAConnection.returnJPAConnection();
     /**
      * manager is used for every GeneroSerieYDocumentalBus query and write, and manager2 only to
      * read GeneroSerieYDocumentalCloud rows. Both are taken once, when the object is built, and
      * are shared by all methods.
      */
     EntityManager manager = jpa.getManager();
     EntityManager manager2 = jpa.getManager2();

     List<GeneroSerieYDocumentalBus> generosSerieYDocumentalBusList = new ArrayList<>();
     List<GeneroSerieYDocumentalCloud> generosSerieYDocumentalCloudList = new ArrayList<>();
     /**
      * Each side's ids are copied into two lists because removeAll changes the list it is called
      * on. One list per side is cut down, and the other stays whole so it can be subtracted from
      * the other side's reduced list.
      */
     List<Integer> generosSerieYDocumentalBusIdListTemp = new ArrayList<>();
     List<Integer> generosSerieYDocumentalCloudIdListTemp = new ArrayList<>();
     List<Integer> generosSerieYDocumentalBusIdListTemp2 = new ArrayList<>();
     List<Integer> generosSerieYDocumentalCloudIdListTemp2 = new ArrayList<>();
     /**
      * These lists are filled by compare and alias busIdListTemp and cloudIdListTemp2. They hold
      * the ids found only on the bus (to delete) and the ids found only in the cloud (to
      * download).
      */
     List<Integer> generosSerieYDocumentalBusIdList = new ArrayList<>();
     List<Integer> generosSerieYDocumentalCloudIdList = new ArrayList<>();
     List<GeneroSerieYDocumentalCloud> generosSerieYDocumentalCloudNeededList = new ArrayList<>();
     List<GeneroSerieYDocumentalBus> generosSerieYDocumentalBusToDeleteList = new ArrayList<>();
     String jpql = "SELECT c FROM GeneroSerieYDocumentalBus c";
     String jpql2 = "SELECT c FROM GeneroSerieYDocumentalCloud c";

     /**
      * Running the comparison here means the id lists and loaded tables are ready as soon as the
      * object exists. The get and update methods read them without calling compare themselves.
      */
     public GeneroSerieYDocumentalDAO()
     {
          this.compareGenerosSerieYDocumental();
     }

     
     @Override
     public void compareGenerosSerieYDocumental()
     {
          System.out.println("Comparando Generos Serie Y Documental");
          
          downloadWindow.getLblDescargando().setText("Comparando Generos Serie Y DOcumental...");
          
          TypedQuery<GeneroSerieYDocumentalBus> query = manager.createQuery(jpql, GeneroSerieYDocumentalBus.class);
          TypedQuery<GeneroSerieYDocumentalCloud> query2 = manager2.createQuery(jpql2, GeneroSerieYDocumentalCloud.class);

          // The full result lists replace the initial empty ones. The cloud list is also what
          // updateGenerosSerieYDocumental walks later, and the bus list is what it returns.
          generosSerieYDocumentalBusList = query.getResultList();
          generosSerieYDocumentalCloudList = query2.getResultList();

          generosSerieYDocumentalBusList.forEach((GeneroSerieYDocumentalBus generoSerieYDocumentalBus) -> {
               generosSerieYDocumentalBusIdListTemp.add(generoSerieYDocumentalBus.getIdGeneroSerieYDocumental());
               generosSerieYDocumentalBusIdListTemp2.add(generoSerieYDocumentalBus.getIdGeneroSerieYDocumental());
          });
          
          generosSerieYDocumentalCloudList.forEach((GeneroSerieYDocumentalCloud generoSerieYDocumentalCloud) -> {
               generosSerieYDocumentalCloudIdListTemp.add(generoSerieYDocumentalCloud.getIdGeneroSerieYDocumental());
               generosSerieYDocumentalCloudIdListTemp2.add(generoSerieYDocumentalCloud.getIdGeneroSerieYDocumental());
          });

          // These are set differences by id. With bus ids [1, 2, 3] and cloud ids [2, 3, 4],
          // busIdListTemp becomes [1] and cloudIdListTemp2 becomes [4]. removeAll drops every
          // occurrence, and if one side is empty the other side's ids pass through unchanged.
          generosSerieYDocumentalBusIdListTemp.removeAll(generosSerieYDocumentalCloudIdListTemp);
          generosSerieYDocumentalCloudIdListTemp2.removeAll(generosSerieYDocumentalBusIdListTemp2);

          generosSerieYDocumentalBusIdList = generosSerieYDocumentalBusIdListTemp;
          generosSerieYDocumentalCloudIdList = generosSerieYDocumentalCloudIdListTemp2;
     }
     

     @Override
     public List<GeneroSerieYDocumentalCloud> getGenerosSerieYDocumentalToDownload()
     {
          
          // An empty id list means there is nothing to add. The method then returns the
          // still-empty field list rather than null.
          if (generosSerieYDocumentalCloudIdList.isEmpty())
          {
               System.out.println("------ Todos los Generos Serie Y Documental están actualizados -------");
               
          } else
          {
                downloadWindow.getLblDescargando().setText("Insertando Generos Serie Y DOcumental...");
               
               for (Integer generoSerieYDocumentalCloudId : generosSerieYDocumentalCloudIdList)
               {
                    // Each id is looked up again on the cloud side. getSingleResult throws
                    // NoResultException if no row has the id, and NonUniqueResultException if more
                    // than one does. Neither exception is caught here.
                    TypedQuery<GeneroSerieYDocumentalCloud> namedQuery = manager2.createNamedQuery("GeneroSerieYDocumentalCloud.findByIdGeneroSerieYDocumental", GeneroSerieYDocumentalCloud.class);
                    namedQuery.setParameter("idGeneroSerieYDocumental", generoSerieYDocumentalCloudId);
                    GeneroSerieYDocumentalCloud generoSerieYDocumentalCloud = namedQuery.getSingleResult();
                    
                    generosSerieYDocumentalCloudNeededList.add(generoSerieYDocumentalCloud);
               }
          }

          // The returned list is the field itself, not a copy.
          return generosSerieYDocumentalCloudNeededList;
     }
     

     @Override
     public List<GeneroSerieYDocumentalBus> getGenerosSerieYDocumentalToDelete()
     {
          
          if (generosSerieYDocumentalBusIdList.isEmpty())
          {
               System.out.println("------ No hay sobrantes en Generos Serie Y Documental del autobus -------");
               
          } else
          {
                downloadWindow.getLblDescargando().setText("Eliminando Generos Serie Y DOcumental...");
               
               for (Integer generoSerieYDocumentalBusId : generosSerieYDocumentalBusIdList)
               {
                    // The lookup goes through manager, so the returned entities are managed by the
                    // same EntityManager that deleteOldGeneroSerieYDocumental later passes them to
                    // for removal.
                    TypedQuery<GeneroSerieYDocumentalBus> namedQuery = manager.createNamedQuery("GeneroSerieYDocumentalBus.findByIdGeneroSerieYDocumental", GeneroSerieYDocumentalBus.class);
                    namedQuery.setParameter("idGeneroSerieYDocumental", generoSerieYDocumentalBusId);
                    GeneroSerieYDocumentalBus generoSerieYDocumentalBus = namedQuery.getSingleResult();
                    
                    generosSerieYDocumentalBusToDeleteList.add(generoSerieYDocumentalBus);
               }
          }

          return generosSerieYDocumentalBusToDeleteList;
     }
     

     @Override
     public GeneroSerieYDocumentalBus addNewGeneroSerieYDocumental(GeneroSerieYDocumentalCloud generoSerieYDocumentalCloud)
     {
          GeneroSerieYDocumentalBus generoSerieYDocumentalBus = new GeneroSerieYDocumentalBus();

          try
          {
               // The bus row takes the cloud row's id, so later compares and
               // updateGenerosSerieYDocumental can match the two rows by the same key.
               generoSerieYDocumentalBus.setIdGeneroSerieYDocumental(generoSerieYDocumentalCloud.getIdGeneroSerieYDocumental());
               generoSerieYDocumentalBus.setGeneroSerieYDocumental(generoSerieYDocumentalCloud.getGeneroSerieYDocumental());
               generoSerieYDocumentalBus.setNombreCarpetaGeneroSerieYDocumental(generoSerieYDocumentalCloud.getNombreCarpetaGeneroSerieYDocumental());
               generoSerieYDocumentalBus.setNombrePortadaGeneroSerieYDocumental(generoSerieYDocumentalCloud.getNombrePortadaGeneroSerieYDocumental());
               // The cloud cover location loses its first 11 characters and is placed under
               // /home/autobus/; for a 15-character value, only its last 4 characters follow the
               // prefix. A value shorter than 11 characters makes substring throw
               // StringIndexOutOfBoundsException, and a null value throws NullPointerException.
               // Neither is a PersistenceException, so both leave this method.
               generoSerieYDocumentalBus.setLocacionPortadaGeneroSerieYDocumental("/home/autobus/"+ generoSerieYDocumentalCloud.getLocacionPortadaGeneroSerieYDocumental().substring(11));
               
               manager.getTransaction().begin();
               manager.persist(generoSerieYDocumentalBus);
               manager.getTransaction().commit();

          } catch (PersistenceException ex)
          {
               System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Genero Serie Y Documental en el autobús");
               ex.printStackTrace();
               // The rollback runs only if the transaction was begun. The entity is returned
               // whether or not it was stored.
               if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
               }
          }
          
          return generoSerieYDocumentalBus;
     }
     

     @Override
     public String deleteOldGeneroSerieYDocumental(GeneroSerieYDocumentalBus generoSerieYDocumentalBus)
     {
          String genero = null;
          
          try
          {
               // The name is read before removal so it can still be returned. It is returned even
               // when the removal fails.
               genero = generoSerieYDocumentalBus.getGeneroSerieYDocumental();

               manager.getTransaction().begin();
               // remove needs an entity managed by manager, and those from
               // getGenerosSerieYDocumentalToDelete qualify. A detached entity makes remove throw
               // IllegalArgumentException, which is not caught here.
               manager.remove(generoSerieYDocumentalBus);
               manager.getTransaction().commit();

          } catch (PersistenceException ex)
          {
               System.out.println("Ha ocurrido una excepcion sql eliminando un Genero Serie Y Documental sobrante en el autobús");
               ex.printStackTrace();
               if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
               }
          }

          return genero;
     }
     

     @Override
     public List<GeneroSerieYDocumentalBus> updateGenerosSerieYDocumental()
     {
          GeneroSerieYDocumentalBus generoSerieYDocumentalBusTemp;
          
          // The loop walks every cloud row loaded by compare, not only the ids found to differ, so
          // each matching bus row is rewritten on every run.
          if (generosSerieYDocumentalCloudList.isEmpty())
          {
               System.out.println("------ No hay Generos Serie Y Documental en la nube -------");
          } else
          {
               downloadWindow.getLblDescargando().setText("Actualizando Generos Serie Y DOcumental...");
               
               for (GeneroSerieYDocumentalCloud generoSerieYDocumentalCloud : generosSerieYDocumentalCloudList)
               {
                    try
                    {
                         // find looks up the bus row by primary key. It finds a match because
                         // addNewGeneroSerieYDocumental gives each bus row its cloud row's id.
                         generoSerieYDocumentalBusTemp = manager.find(GeneroSerieYDocumentalBus.class, generoSerieYDocumentalCloud.getIdGeneroSerieYDocumental());
                         // A row not on the bus yet is left to the next run, which adds it.
                         if (generoSerieYDocumentalBusTemp == null) {
                              continue;
                         }

                         GeneroSerieYDocumentalBus generoSerieYDocumentalBus = new GeneroSerieYDocumentalBus();
                         
                         generoSerieYDocumentalBus.setIdGeneroSerieYDocumental(generoSerieYDocumentalCloud.getIdGeneroSerieYDocumental());
                         generoSerieYDocumentalBus.setGeneroSerieYDocumental(generoSerieYDocumentalCloud.getGeneroSerieYDocumental());
                         generoSerieYDocumentalBus.setNombreCarpetaGeneroSerieYDocumental(generoSerieYDocumentalCloud.getNombreCarpetaGeneroSerieYDocumental());
                         generoSerieYDocumentalBus.setNombrePortadaGeneroSerieYDocumental(generoSerieYDocumentalCloud.getNombrePortadaGeneroSerieYDocumental());
                         // The cover location is kept from the existing bus row rather than taken
                         // from the cloud, so the /home/autobus/ path written at insert time
                         // survives updates.
                         generoSerieYDocumentalBus.setLocacionPortadaGeneroSerieYDocumental(generoSerieYDocumentalBusTemp.getLocacionPortadaGeneroSerieYDocumental());

                         manager.getTransaction().begin();
                         // merge copies the new object's state onto the managed row with the same
                         // id. Each row commits in its own transaction, so a failure rolls back
                         // only that row and the loop moves on to the next.
                         manager.merge(generoSerieYDocumentalBus);
                         manager.getTransaction().commit();

                    } catch (PersistenceException ex)
                    {
                         System.out.println("Ha ocurrido una excepcion sql actualizando un Genero Serie Y Documental en el autobús");
                         ex.printStackTrace();
                         if (manager.getTransaction().isActive()) {
                              manager.getTransaction().rollback();
                         }
                    }
               }
          }
          
          // The method returns the bus list loaded by compare, not a fresh query.
          return generosSerieYDocumentalBusList;
     }

}
