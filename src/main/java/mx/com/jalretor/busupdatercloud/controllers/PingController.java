/*
 * Uploads pings by handing the single addNewPings call to PingDAO; the controller holds no other
 * state.
 */
package mx.com.jalretor.busupdatercloud.controllers;

import mx.com.jalretor.busupdatercloud.daos.IPingDAO;
import mx.com.jalretor.busupdatercloud.daos.PingDAO;

public class PingController {
    
    IPingDAO pingDAO;

    public PingController() {
        this.pingDAO = new PingDAO();
    }

    public void uploadPings() {

        this.pingDAO.addNewPings();

    }

}
