package net.solrovex.errors;

import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Class to provide error reporting methods for the application.
 */
public final class ErrorReporter2 {

    /** one instance for the application */
    private static Logger logger = Logger.getLogger(ErrorReporter2.class);

    /** one instance for the application */
    private static Logger secondaryLogger = null;

    /** This instance of the reporter */
    private static ErrorReporter2 instance;


    /**
     * Help method to help guarantee only one instance of the logging class
     * can be created/used.
     * @return  The instance of the logging class for this application.
     */
    private static ErrorReporter2 getInstance() {
        // Created on the first call and reused by every later call.
        if (instance == null) {
            instance = new ErrorReporter2();
        }
        return instance;    // lazy initialization
    } // getInstance()


    public static void reportError(String message, Throwable throwable) {
        getInstance();

        // throwable must not be null, because toString is called on it below without a check.
        Throwable t = throwable;

        // the following is specific to all database must be reported in a user friendly way.
        String errorStr = t.toString();
        String mySQLText = null;
        // Only SQLException text is mapped. The checks run in order, so the first matching phrase
        // wins.
        if (t instanceof SQLException) {
            if (errorStr.contains("Unknown database")) {
                mySQLText = "Invalid database name.";
            } else if (errorStr.contains("Access denied")) {
                mySQLText = "Wrong User name or Password.";
            } else if (errorStr.contains("Illegal connection port value")) {
                mySQLText = "Invalid port number.";
            }
        }

        // An IllegalStateException that mentions Not connected is also treated as a known case.
        if (t instanceof java.lang.IllegalStateException) {
            if (errorStr.contains("Not connected")) {
                mySQLText = "Connection terminated with server.";
            }
        }

        // lastly if the message is null, it is a non-recoverable or unhandled exception, log it with the detail.
        if (mySQLText == null) {
            // Only unmapped errors are logged here. message is joined to getMessage with no
            // separator, so "Save failed: " plus "timeout" gives "Save failed: timeout Error:
            // java.sql.SQLException: timeout".
            logger.error(message + t.getMessage() + " Error: " + t.toString() );

        } else {
            getInstance();
        }

    } // reportError(String, Throwable)


} // class ErrorReporter2
