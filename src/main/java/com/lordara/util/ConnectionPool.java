package com.lordara.util;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;

/**
 Creates JDBC connections for the configured database URL,
 opening the database with ";create=true".
*/

public final class ConnectionPool
{
    private String url = "";
    private String user = "";
    private String password = "";
    /**
     * Holds only the most recent connection; every call opens a new one and none are reused.
     */
    private Connection connection = null;
    private String driverClass = "";

    private static Logger infoLogger;
    private static Logger errorLogger;
    private static Logger debugLogger;

    /**
     * Runs once per class load. The debug appender joins LogUtil only for level "on" or "true",
     * any case; a null level fails class initialisation.
     */
    static
    {
        new ArrayList();
        infoLogger = Logger.getLogger (ConnectionPool.class.getName()+"Info");
        DailyLogAppender appender = new DailyLogAppender();
        infoLogger.addAppender (appender);

        errorLogger = Logger.getLogger (ConnectionPool.class.getName()+"Error");
        SessionLogAppender errorAppender = new SessionLogAppender();
        errorLogger.addAppender (errorAppender);

        debugLogger = Logger.getLogger (ConnectionPool.class.getName()+"Debug");
        LogFileAppender debugAppender = new LogFileAppender();
        debugLogger.addAppender (debugAppender);
       
        String logLevel=BucketConfig.getLogLevel();

        if(logLevel.equalsIgnoreCase("on") || logLevel.equalsIgnoreCase("true")) {
            LogUtil.attachAppender(debugAppender);
        }
    }

    public ConnectionPool() {}
    
    /**
      Registers the JDBC driver for the given database URL.
      The user name and password are not kept; connections are opened without credentials.
      @param URL - as a String, URL of the database
      @param user - as a String, user name
      @param password - as a String, password of the user to connect the database
      @param driverClass - as a String, class name of the JDBC driver
      @exception Exception in case the driver cannot be loaded
    */
    public ConnectionPool(String URL,String user,String password,String driverClass) throws Exception
    {
        LogUtil.debugTrace("Simple connection pool getting created",BucketConfig.getLogLevel(),debugLogger);
        this.url = URL;
        // Nulled whatever is passed, so getConnection takes the no-credential branch for objects
        // built here.
        this.user = null;
        this.password = null;
        this.driverClass = driverClass;
        try
        {
            try
            {
                LogUtil.debugTrace("loading JDBC driver ", BucketConfig.getLogLevel(), debugLogger);
                // Checked failures from Class.forName and newInstance pass out unwrapped; only
                // runtime ones are wrapped with the trace.
                DriverManager.registerDriver((Driver)Class.forName(this.driverClass).newInstance());
                LogUtil.debugTrace("loaded JDBC driver ", BucketConfig.getLogLevel(), debugLogger);
            }
            catch(RuntimeException re)
            {
                String  sourceStackTrace = LogUtil.stackTraceToString(re);
                throw new Exception("Exception while loading JDBCDriver" +
                     " Error - " + re.getMessage() + " stacktrace "+ sourceStackTrace);
            }
            LogUtil.debugTrace("Simple connection pool got created",BucketConfig.getLogLevel(), debugLogger);
        }
        catch(RuntimeException re)
        {
            String sourceStackTrace =  LogUtil.stackTraceToString(re);
            throw new Exception("Exception in Simple Connection pool" +
                  " - " + re.getMessage() + " stacktrace " + sourceStackTrace);
        }
    }

    /**
      getConnection method opens a new connection to the database
      @return Connection - a connection object
      @exception SQLException if the connection cannot be created
    */
    public synchronized Connection getConnection() throws SQLException
    {
        // The method is synchronized so concurrent callers cannot swap the shared field between
        // assignment and return.
        LogUtil.debugTrace("Connection pool creating connection ",BucketConfig.getLogLevel(), debugLogger);

        try
        {
            if(this.user == null)
            {
                // The URL gets ";create=true", e.g. "jdbc:x:store" becomes
                // "jdbc:x:store;create=true".
                connection = DriverManager.getConnection(this.url+";create=true");
            }
            else
            {
                connection = DriverManager.getConnection(this.url+";create=true",this.user,this.password);
            }
            LogUtil.debugTrace("Connection pool created connection ",BucketConfig.getLogLevel(), debugLogger);
            infoLogger.info("Connection has been created successfully");
        }
        catch (SQLException err)
        {
            String sourceStackTrace = LogUtil.stackTraceToString(err);
            // Logged with level "on" so failures are traced whatever the configured level.
            LogUtil.debugTrace("Connection pool create connection failed :" +
                " Error " + err.toString() + " stacktrace " + sourceStackTrace , "on", debugLogger);
            boolean diskSpaceIssue=false;
            // SQLException iterates chained exceptions and their causes; any mentioning a full
            // disk yields a short message without the original attached.
            for (Throwable cause : err)
            {
                String message = cause.toString();
                if(message.contains("There is not enough space on the disk")){
                    diskSpaceIssue=true;
                }
            }
            if(diskSpaceIssue) {
                throw new SQLException("There is not enough space on the disk");
            }
            throw new SQLException("SQLException caught while creating New Connection" +
                " Error - " + err.getMessage() + " stacktrace " + sourceStackTrace);
        }
        return connection;
    }
}
