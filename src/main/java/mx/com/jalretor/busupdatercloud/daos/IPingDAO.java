/*
 * Declares two void operations without arguments: getPings and addNewPings.
 */
package mx.com.jalretor.busupdatercloud.daos;

public interface IPingDAO {
    void getPings();

    void addNewPings();
}
