/*
 * Holds one shared pair of JPA connections, one per persistence unit, each with a factory and one
 * entity manager, all created together on first request. Callers get the managers through the
 * getters and call closeEntityManagers when finished.
 */
package mx.com.jalretor.busupdatercloud.connections;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceException;

import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class JPAConnection {
    /**
     * Field initializers run before the constructor body, so this window is ready for the error
     * label if opening a persistence unit fails.
     */
    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    public static JPAConnection jpaConnection = null;
    private EntityManagerFactory factory = null;
    private EntityManagerFactory factory2 = null;
    private EntityManager manager = null;
    private EntityManager manager2 = null;
    
    private JPAConnection() {
        try {
            factory = Persistence.createEntityManagerFactory("BusUpdaterCloudPU");
            factory2 = Persistence.createEntityManagerFactory("BusUpdaterCloudPU2");
            manager = factory.createEntityManager();
            manager2 = factory2.createEntityManager();
        } catch (PersistenceException ex) {
            // Any PersistenceException from either unit shows ERROR and ends the process with
            // status 0, so callers never get a half-built instance.
            downloadWindow.getLblDescargando().setText("ERROR");
            System.exit(0);
        }
    }
    
    /**
     * Builds the instance lazily on the first call; synchronized so concurrent first calls create
     * only one.
     */
    public static synchronized JPAConnection returnJPAConnection(){
        if(jpaConnection == null){
            jpaConnection = new JPAConnection();
        }
        return jpaConnection;
    }
    
    public EntityManager getManager() {
        return manager;
    }

    public EntityManager getManager2() {
        return manager2;
    }
    
    /**
     * Closes each manager before its factory; the null checks skip anything that was never
     * created.
     */
    public void closeEntityManagers(){
        if(manager != null){
            manager.close();
        }if(manager2 != null){
            manager2.close();
        }if(factory != null){
            factory.close();
        }if(factory2 != null){
            factory2.close();
        }
    }
}
