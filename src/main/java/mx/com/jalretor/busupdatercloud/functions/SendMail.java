/*
 * Holds the parts of an email report in static fields and sends it with Mail when sendMail is
 * called. Callers fill the fields through the setters first; the subject combines the report type,
 * the bus's brand name and the bus number, so autobusLocal must be set beforehand. The exists flag
 * is only stored here, for callers to decide whether a report should be sent.
 */
package mx.com.jalretor.busupdatercloud.functions;

import javax.mail.MessagingException;

import mx.com.jalretor.busupdatercloud.entities.bus.AutobusLocalBus;

public class SendMail {
    
    static Language language = Language.getLocalLanguage();
    
    static String username = "alerts@mailer.example";
    static String password = "PASSWORD_PLACEHOLDER";
    static String to = "reports@recipient.example";
    
    /**
     * Passed to Mail as the body text that goes before message.
     */
    static String infoMessage = "";
    static String reportType = "";
    /**
     * Built up across calls by setMessage and never cleared here.
     */
    static String message = "";
    static boolean exists = false;
    
    static AutobusLocalBus autobusLocal;
    
    public static void sendMail(){
        
        Mail mail;
        
        try {
            String subject = reportType + " " + autobusLocal.getIdAutobus().getIdMarca().getNombreMarca() + " - " +
                                language.getProperty("bus") + ": " + autobusLocal.getIdAutobus().getNumeroAutobus();
            
            mail = new Mail(username, password, to, subject, infoMessage, message);
            mail.sendMail();
        } catch (MessagingException ex) {
            ex.printStackTrace();
        }
    }
    
    public static void setInfoMessage(String infoMessage){
        SendMail.infoMessage = infoMessage;
    }
    
    public static void setReportType(String reportType){
        SendMail.reportType = reportType;
    }
    
    public static void setMessage(String message){
        // Appends rather than replaces: setMessage("a") followed by setMessage("b") leaves "ab".
        SendMail.message = SendMail.message + message;
    }
    
    public static void setAutobusLocal(AutobusLocalBus autobusLocal){
        SendMail.autobusLocal = autobusLocal;
    }
    
    public static void setExists(boolean exists){
        SendMail.exists = exists;
    }
    
    public static boolean exists(){
        return exists;
    }
}
