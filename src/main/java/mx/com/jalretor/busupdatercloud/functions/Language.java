/*
 * Lazily builds a single Properties instance holding UI strings, loaded from a classpath file
 * chosen by the JVM's user.language property. "pt" selects the Portuguese file; "es" and every
 * other value select the Spanish one. getLocalLanguage is synchronized, so concurrent first calls
 * still create and load only one instance.
 */
package mx.com.jalretor.busupdatercloud.functions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Language extends Properties{
    /**
     * Stays null until the first getLocalLanguage call.
     */
    private static Language localLanguage = null;
    private static final long serialVersionUID = 1L;
    
    private Language(){}
    
    private void setLocalLanguage(String language){      
        switch (language) {
            case "es":
                loadProperties("/mx/com/jalretor/busupdatercloud/languages/espanol.properties");
                break;
            case "pt":
                loadProperties("/mx/com/jalretor/busupdatercloud/languages/portugues.properties");
                break;
            default:
                loadProperties("/mx/com/jalretor/busupdatercloud/languages/espanol.properties");
                break;
        }
    }
    
    private void loadProperties(String path){
        // Loads into localLanguage, which is this instance because getLocalLanguage assigns it
        // before calling setLocalLanguage. The stream is closed once read.
        try (InputStream stream = this.getClass().getResourceAsStream(path)) {
            localLanguage.load(stream);
        } catch (IOException ex) {
            // A read failure is only printed, leaving the instance without those keys, so
            // getProperty returns null for them.
            ex.printStackTrace();
        }
    }
    
    public static synchronized Language getLocalLanguage(){
        if(localLanguage == null){
            localLanguage = new Language();
            localLanguage.setLocalLanguage(System.getProperty("user.language"));
        }
        
        return localLanguage;
    }
}
