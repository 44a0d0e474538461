/*
 * Deletes the bus's current-route row with id 1 in its own transaction, and does nothing when that
 * row does not exist.
 */
package mx.com.jalretor.busupdatercloud.daos;

import javax.persistence.EntityManager;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.RutaActualBus;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class RutaActualDAO implements IRutaActualDAO{

    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    EntityManager manager = jpa.getManager();

    @Override
    public void deleteAllRutaActual() {
        // Only key 1 is looked up; no other row is touched.
        RutaActualBus rutaActualBus = manager.find(RutaActualBus.class, 1);

            if(rutaActualBus != null){
                manager.getTransaction().begin();
                manager.remove(rutaActualBus);
                manager.getTransaction().commit();
            }
    }
    
}
