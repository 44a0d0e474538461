package mx.com.jalretor.busupdatercloud.daos;

/**
 * Records one bus download, passed in as a plain String.
 */
public interface IDescargaAutobusDAO {
    void addNewDescargaAutobus(String descarga);
}
