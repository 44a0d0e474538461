/*
 * Declares a single lookup that returns the logo location as a String.
 */
package mx.com.jalretor.busupdatercloud.daos;

public interface ILogoDAO {
    String getLocacionLogo();
}
