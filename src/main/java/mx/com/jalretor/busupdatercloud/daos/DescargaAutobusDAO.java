/*
 * Records the outcome of a bus download as a new row in the cloud database and then ends the
 * application. addNewDescargaAutobus reads the single local bus row through manager to get the bus
 * id, maps the tipo string to a state id, stamps the current time and persists the record through
 * manager2.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.AutobusCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.DescargaAutobusCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.EstadoDescargaAutobusCloud;
import mx.com.jalretor.busupdatercloud.functions.Language;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;
import mx.com.jalretor.busupdatercloud.views.MessageDialog;

public class DescargaAutobusDAO implements IDescargaAutobusDAO {

    Language language = Language.getLocalLanguage();
    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();

    AutobusLocalBus autobusLocalBus = new AutobusLocalBus();

    String jpql = "SELECT c FROM AutobusLocalBus c";

    MessageDialog messageDialog = null;

    @Override
    public void addNewDescargaAutobus(String tipo) {
        downloadWindow.getLblDescargando().setText(language.getProperty("registeringDownload") + "...");

        TypedQuery<AutobusLocalBus> query = manager.createQuery(this.jpql, AutobusLocalBus.class);

        // This read sits outside the try: if there is not exactly one bus row, getSingleResult
        // throws before the finally, and the application keeps running.
        autobusLocalBus = query.getSingleResult();
        try {
            DescargaAutobusCloud descargaAutobusCloud = new DescargaAutobusCloud();
            descargaAutobusCloud.setIdDescargaAutobus(0);
            AutobusCloud autobusCloud = new AutobusCloud(this.autobusLocalBus.getIdAutobus().getIdAutobus());
            descargaAutobusCloud.setIdAutobus(autobusCloud);
            EstadoDescargaAutobusCloud estadoDescargaAutobusCloud = null;

            // "exito", "problema" and "cancelado" map to state ids 1, 2 and 3. Any other value
            // leaves the state null, and a null tipo makes the switch throw NullPointerException,
            // which still reaches the finally.
            switch (tipo) {
                case "exito":
                    estadoDescargaAutobusCloud = new EstadoDescargaAutobusCloud(1);
                    break;
                case "problema":
                    estadoDescargaAutobusCloud = new EstadoDescargaAutobusCloud(2);
                    break;
                case "cancelado":
                    estadoDescargaAutobusCloud = new EstadoDescargaAutobusCloud(3);
                    break;
            }

            descargaAutobusCloud.setIdEstadoDescargaAutobus(estadoDescargaAutobusCloud);
            Date actualDate = new Date();
            descargaAutobusCloud.setFechaDescargaAutobus(actualDate);

            manager2.getTransaction().begin();
            manager2.persist(descargaAutobusCloud);
            manager2.getTransaction().commit();
        } catch (PersistenceException ex) {
            // A failed insert is only printed; the exit in the finally runs either way.
            System.out.println("Ha ocurrido una excepcion sql actualizando una Descarga del autobús en la nube");
            ex.printStackTrace();
        } finally {
            // The application ends once the download has been registered
            System.exit(0);
        }
    }

}
