/*
 * Sends one HTML report email over SMTP with JavaMail and reports each step and failure to a
 * ViewController. sendMail builds session properties from its arguments, addresses the message
 * from comma-separated lists, connects with the sender and password, and sends to all recipients.
 * Failures are sorted into authentication, unknown-host, SSL-mismatch and other cases, each with
 * its own status text. setStatusLog must be called first, since sendMail reports through statusLog
 * from its first step.
 */
package com.lordara.main;

import java.net.InetAddress;
import java.util.Properties;

import javax.mail.AuthenticationFailedException;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import com.lordara.util.ViewController;
import com.lordara.util.LogUtil;

public final class MailSender {

  private ViewController statusLog = null;

  public final void setStatusLog(ViewController statusLog) {
    this.statusLog = statusLog;
  }

  /**
   * The return in finally replaces every other return and swallows any exception. The result is
   * therefore always mailFlag: true only once sendMessage has finished without throwing, and false
   * otherwise.
   */
  public final boolean sendMail(String emailId, String to, String bcc, String cc, String port, String smtpName, String password, String requireSSL, String mailContent) {
    boolean mailFlag = false;
    try {
      statusLog.setStatus("Enter in Send Mail");
      Session session = null;
      Transport transport = null;
      MimeMessage message = null;

      Properties properties = new Properties();
      properties.put("mail.smtp.user", emailId);
      properties.put("mail.smtp.host", smtpName);
      properties.put("mail.smtp.port", port);
      // SMTP authentication is requested only when password is not empty; the password is passed
      // to connect either way.
      if(!password.equalsIgnoreCase(""))
      properties.put("mail.smtp.auth", "true");
      properties.put("mail.smtp.debug", "true");
      // Any case of "yes" turns on STARTTLS and also wraps the socket on the same port in an SSL
      // factory with no plain fallback. Other values leave the connection plain.
      if (requireSSL.equalsIgnoreCase("Yes")) {
        properties.put("mail.smtp.starttls.enable", "true");
        properties.put("mail.smtp.socketFactory.port", port);
        properties.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
        properties.put("mail.smtp.socketFactory.fallback", "false");
      }
      
      // This machine's canonical host name is given as the local name in the SMTP greeting when it
      // is non-empty. If the lookup throws, the outer catch logs the error.
      String localhost = InetAddress.getLocalHost().getCanonicalHostName();
      if (localhost != null && !localhost.equalsIgnoreCase(""))
        properties.put("mail.smtp.localhost", localhost);
      
      try {
        session = Session.getInstance(properties, null);
        session.setDebug(true);
        message = new MimeMessage(session);
        message.setFrom(new InternetAddress(emailId));

        // Example: "a@x,,b@y" splits into three parts and the empty middle part is skipped.
        // String.split drops trailing empty parts, so a trailing comma adds nothing. The same
        // holds for the cc and bcc lists.
        String to1[] = to.split(",");
        for (int i = 0; i < to1.length; i++) {

          if (!to1[i].equalsIgnoreCase("")) {
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(to1[i]));
          }
        }

        String cc1[] = cc.split(",");
        for (int i = 0; i < cc1.length; i++) {
          if (!cc1[i].equalsIgnoreCase("")) {
            message.addRecipient(Message.RecipientType.CC, new InternetAddress(cc1[i]));
          }
        }

        String bcc1[] = bcc.split(",");
        for (int i = 0; i < bcc1.length; i++) {
          if (!bcc1[i].equalsIgnoreCase("")) {
            message.addRecipient(Message.RecipientType.BCC, new InternetAddress(bcc1[i]));
          }
        }

        message.setSubject("Bucket Commander Report on " + LogUtil.formatNow(""));
        message.setContent(mailContent, "text/html");
        message.addHeader("x-vendor-app-report", "Bucket Commander Report");
        message.saveChanges();

        transport = session.getTransport("smtp");
        try {
          statusLog.setStatus("Connecting to " + smtpName);
          // Failures are classified by exception type and by text in the message: authentication,
          // unknown host, and plaintext-versus-SSL mismatch. Anything else is logged with its
          // stack trace.
          transport.connect(smtpName, emailId, password);
          statusLog.setStatus("Connected to " + smtpName);
        } catch (MessagingException ex) {
          if (ex instanceof AuthenticationFailedException) {
            statusLog.setIntValue("Authentication Failed while connecting from server to send mail.", 0);
            return false;
          } else {
            if (ex.getMessage().contains("UnknownHostException")) {
              statusLog.setIntValue("Unable to connect: Unknown Host. ", 0);
              return false;
            } else {
              if (ex.toString().contains("javax.net.ssl.SSLException: Unrecognized SSL message, plaintext connection?")) {
                statusLog.setIntValue("Unable to connect. Check SSL parameter for your given email profile.", 0);
              } else {
                String trace = LogUtil.stackTraceToString(ex);
                statusLog.setIntValue("Unable to connect. Check parameters for your given email profile.",0);                                                
                statusLog.removeEntry("Exception while connecting " + ex.getMessage() + " stacktrace " + trace);
              }
              return false;
            }
          }
        }
        try {

          transport.sendMessage(message,message.getAllRecipients());
          mailFlag = true;
          transport.close();
        } catch (MessagingException mex) {
          mailFlag = false;
          if (mex instanceof AuthenticationFailedException) {
            statusLog.setIntValue("Authentication Failed while connecting from server to send mail.", 0);
          } else {
            if (mex.getMessage().contains("UnknownHostException")) {
              statusLog.setIntValue("Unable to send mail: Unknown Host. ", 0);
            } else {
              if (mex.toString().contains("javax.net.ssl.SSLException: Unrecognized SSL message, plaintext connection?")) {
                statusLog.setIntValue("Unable to send mail. Check SSL parameter for your given email profile.", 0);
              } else {
                String trace = LogUtil.stackTraceToString(mex);
                statusLog.removeEntry("Exception while sending Mail -2 Error" + mex.toString() + " stacktrace " + trace);
              }
            }
            return false;
          }
        }
      } catch (AddressException ae) {
        // AddressException comes from parsing the sender or any recipient address.
        String trace = LogUtil.stackTraceToString(ae);

        statusLog.setIntValue("Error while Sending Mail -1 " + ae.getMessage() + " Stacktrace " + trace,0);        
        
        return false;
      }
    } catch (Exception e) {
        String trace = LogUtil.stackTraceToString(e);
        statusLog.removeEntry("Exception while sending Mail -3 " + e.getMessage() + " stacktrace " + trace);        
       
      return false;
    } finally {
      return mailFlag;
    }
  }
}
