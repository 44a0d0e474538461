package mx.com.jalretor.busupdatercloud.daos;

/**
 * Records one bus download with its outcome: "exito", "problema" or "cancelado".
 */
public interface IDescargaAutobusDAO {
    void addNewDescargaAutobus(String tipo);
}
