/*
 * Moves the local bus's ping records and their details up to the cloud database, then deletes them
 * from the bus. The constructor loads the single local bus row and that bus's pings into fields.
 * addNewPings walks those pings. It writes each ping and its details to the cloud through manager2
 * and deletes them locally through manager, with every write in its own short transaction. The
 * ping list is filled only at construction, so addNewPings sends the pings that existed when the
 * object was created.
 */
package mx.com.jalretor.busupdatercloud.daos;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceException;
import javax.persistence.TypedQuery;

import mx.com.jalretor.busupdatercloud.connections.JPAConnection;
import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;
import mx.com.jalretor.busupdatercloud.entities.bus.DetallePingBus;
import mx.com.jalretor.busupdatercloud.entities.bus.PingBus;
import mx.com.jalretor.busupdatercloud.entities.cloud.AutobusCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.DetallePingCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.EstadoBuspadCloud;
import mx.com.jalretor.busupdatercloud.entities.cloud.PingCloud;
import mx.com.jalretor.busupdatercloud.views.DownloadWindow;

public class PingDAO implements IPingDAO{

    DownloadWindow downloadWindow = DownloadWindow.returnDownloadWindow();
    
    /**
     * Both managers come from one shared connection: manager reads and deletes local bus rows, and
     * manager2 writes cloud rows. Their transactions are separate, so a cloud commit and the
     * matching local delete succeed or fail independently.
     */
    JPAConnection jpa = JPAConnection.returnJPAConnection();
    EntityManager manager = jpa.getManager();
    EntityManager manager2 = jpa.getManager2();
    
    AutobusLocalBus autobusLocalBus = new AutobusLocalBus();
    /**
     * Pings of the local bus, filled by getPings and read by addNewPings.
     */
    List<PingBus> pingsBusList = new ArrayList<>();
    
    String jpql = "SELECT c FROM AutobusLocalBus c";
    /**
     * Pings and details are matched through their parent's id path, so the queries return only
     * pings of the one local bus, or only details of one ping.
     */
    String jpql2 = "SELECT c FROM PingBus c WHERE c.idAutobus.idAutobus = :idAutobus";
    String jpql3 = "SELECT c FROM DetallePingBus c WHERE c.idPing.idPing = :idPing";
    
    /**
     * Loading happens here, so a new instance is needed to pick up pings written after
     * construction.
     */
    public PingDAO() {
        getPings();
    } 

    @Override
    public void getPings() {
        //Se obtiene el autobus que se encuentra en la base de datos local
        downloadWindow.getLblDescargando().setText("Insertando Pings...");
        
        TypedQuery<AutobusLocalBus> query = manager.createQuery(jpql, AutobusLocalBus.class);
        TypedQuery<PingBus> query2 = manager.createQuery(jpql2, PingBus.class);
        
        // getSingleResult throws if the local table has no bus or more than one, so the bus
        // database is expected to hold exactly one bus row.
        autobusLocalBus = query.getSingleResult();
        
        query2.setParameter("idAutobus", autobusLocalBus.getIdAutobus().getIdAutobus());
        // Replaces the list rather than adding to it, so calling getPings again does not duplicate
        // pings.
        pingsBusList = query2.getResultList();
    }

    //Agregar todos los Pings que se encuentran en el autobus a la nube
    @Override
    public void addNewPings() {
        // The cloud bus is looked up by the local bus id, so each cloud ping points to the bus with
        // that id.
        AutobusCloud autobusCloud = manager2.find(AutobusCloud.class, autobusLocalBus.getIdAutobus().getIdAutobus());
        for(PingBus pingBus : pingsBusList){
            try {
                // The cloud ping reuses the local ping's id rather than taking a new one.
                PingCloud pingCloud = new PingCloud();
                pingCloud.setIdPing(pingBus.getIdPing());
                // find returns null when the cloud has no bus with that id, and that null is set
                // here as it is.
                pingCloud.setIdAutobus(autobusCloud);
                pingCloud.setFechaPing(pingBus.getFechaPing());
                // The ping is committed before its details are read and written, because each
                // cloud detail refers to pingCloud.
                manager2.getTransaction().begin();
                manager2.persist(pingCloud);
                manager2.getTransaction().commit();            
                
                TypedQuery<DetallePingBus> query3 = manager.createQuery(jpql3, DetallePingBus.class);
                query3.setParameter("idPing", pingBus.getIdPing());
                List<DetallePingBus> detallesPingBusList = query3.getResultList();
                
                for(DetallePingBus detallePingBus : detallesPingBusList){
                    try{
                        DetallePingCloud detallePingCloud = new DetallePingCloud();
                        detallePingCloud.setIdDetallePing(detallePingBus.getIdDetallePing());
                        detallePingCloud.setIdPing(pingCloud);
                        detallePingCloud.setIpBuspad(detallePingBus.getIpBuspad());
                        // The status is resolved by the local status id in the cloud, so that id
                        // must exist there too; find gives null otherwise.
                        EstadoBuspadCloud estadoBuspadCloud = manager2.find(EstadoBuspadCloud.class, detallePingBus.getIdEstadoBuspad().getIdEstadoBuspad());
                        detallePingCloud.setIdEstadoBuspad(estadoBuspadCloud);
                        
                        manager2.getTransaction().begin();
                        manager2.persist(detallePingCloud);
                        manager2.getTransaction().commit();    

                        // Each local detail is removed only once the cloud holds it.
                        manager.getTransaction().begin();
                        manager.remove(detallePingBus);
                        manager.getTransaction().commit();
                    }catch(PersistenceException ex){
                        System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Detalle Ping en la nube");
                        ex.printStackTrace();
                        if (manager.getTransaction().isActive()) {
                            manager.getTransaction().rollback();
                        }
                        if (manager2.getTransaction().isActive()) {
                            manager2.getTransaction().rollback();
                        }
                    }//Catch de excepciones sql
                }//For recorriendo todos los detalles del ping

                // The ping is removed only once the cloud holds it and its details; a refused
                // ping or detail stays on the bus with it.
                manager.getTransaction().begin();
                manager.remove(pingBus);
                manager.getTransaction().commit();
            }catch(PersistenceException ex){
                System.out.println("Ha ocurrido una excepcion sql agregando un nuevo Ping en la nube");
                ex.printStackTrace();
                if (manager.getTransaction().isActive()) {
                    manager.getTransaction().rollback();
                }
                if (manager2.getTransaction().isActive()) {
                    manager2.getTransaction().rollback();
                }
            }//Catch de excepciones sql
        }//For recorriendo todos los pings
    }
}
