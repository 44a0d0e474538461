/*
 * Sends one message through the JavaMail API. The constructor only stores the account, recipient
 * and texts. sendMail then builds an authenticated STARTTLS session from them, sets the account as
 * sender and sends in one call, with no state kept between calls.
 */
package mx.com.jalretor.busupdatercloud.functions;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * One plain-text mail, sent over SMTP with the sender's account. The server is read from the
 * mail.smtp.host and mail.smtp.port system properties, by default the mail provider's.
 */
public class Mail {

    String username;
    String password;
    String to;
    String subject;
    String infoMessage;
    String message;

    public Mail(String username, String password, String to, String subject, String infoMessage, String message) {
        this.username = username;
        this.password = password;
        this.to = to;
        this.subject = subject;
        this.infoMessage = infoMessage;
        this.message = message;
    }

    /**
     * The body is infoMessage followed by message.
     */
    public void sendMail() throws MessagingException {
        Properties properties = new Properties();
        // The system properties are read on every send, so setting them before calling sendMail is
        // enough to change the server. The port falls back to 587.
        properties.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.mailer.example"));
        properties.put("mail.smtp.port", System.getProperty("mail.smtp.port", "587"));
        properties.put("mail.smtp.auth", "true");
        properties.put("mail.smtp.starttls.enable", "true");

        // The authenticator hands over the stored account and password when the server asks for a
        // login, which mail.smtp.auth = true requires.
        Session session = Session.getInstance(properties, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(username, password);
            }
        });

        MimeMessage mimeMessage = new MimeMessage(session);
        // The account name is also the sender address, so it must parse as a mail address.
        mimeMessage.setFrom(new InternetAddress(username));
        // parse takes a comma-separated list, so one Mail can reach several recipients.
        mimeMessage.setRecipients(Message.RecipientType.TO, InternetAddress.parse(to));
        mimeMessage.setSubject(subject, "UTF-8");
        // Nothing is put between the two texts, so Hola plus mundo gives Holamundo.
        mimeMessage.setText(infoMessage + message, "UTF-8");
        // Opens the connection, sends and closes it. A refused login or an unreachable server
        // reaches the caller as MessagingException.
        Transport.send(mimeMessage);
    }
}
