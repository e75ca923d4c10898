/*
 * Keeps one serializable record of request statistics and stores such records in a text file, one
 * per line. Each line is the record passed through LogUtil.serializeToBase64 and written in UTF-8
 * append mode. The two append methods write lines. The three load methods read the whole file
 * back, deserialize every line and keep the records whose type, month, enabled flag or parsed
 * timestamp match their arguments. The logger used for error reports is transient and is set only
 * by the one-argument constructor, so instances built otherwise or read back from the file carry
 * none.
 */
package com.lordara.main;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public final class RequestStatistics implements Serializable {
    String source="";
    /**
     * Text that loadByTypeAndDate parses with the pattern yyyy-MM-dd'T'HH:mm:ss; a line whose
     * timestamp does not parse ends that load with null.
     */
    String timestamp="";
    long count=0;
    long elapsedTime=0;
    long minTime=0;
    long maxTime=0;
    long sizeBytes = 0;
    double averageRate = 0;
    double rate = 0;
    /**
     * Filter key for the load methods, compared ignoring case.
     */
    String type = "";
    boolean enabled = false;
    /**
     * Compared exactly by loadByTypeAndMonth; a record never given a month keeps 0.
     */
    int month = 0;
    /**
     * Transient, so it is null after deserialization; the catch blocks of the load and date
     * methods call it, so those need an instance built with the one-argument constructor.
     */
    private transient MainController logger;
    public void clearMonth( int month )
    {
    }
    public void setMonth( int mon )
    {
        month = mon;
    }
    public void setEnabled( boolean enabled_p )
    {
        enabled = enabled_p;
    }
    public void setType( String type_p )
    {
        type = type_p;
    }
    public void setSizeBytes( long sizeBytes_p )
    {
        sizeBytes = sizeBytes_p;
    }
    public void setElapsedTime( long elapsedTime_p )
    {
        elapsedTime = elapsedTime_p;
    }
    public void setCount( long count_p )
    {
        count = count_p;
    }
    public void setMaxTime( long maxTime_p )
    {
        maxTime = maxTime_p;
    }
    public void setMinTime( long minTime_p )
    {
        minTime = minTime_p;
    }
    public void setRate( double rate_p )
    {
        rate = rate_p;
    }
    public void setAverageRate( double averageRate_p )
    {
        averageRate = averageRate_p;
    }
    public void setTimestamp( String timestamp_p )
    {
        timestamp = timestamp_p;
    }
    public void setSource( String source_p )
    {
        source = source_p;
    }
    public RequestStatistics() {
    }
    /**
     * Sets source and timestamp from LogUtil.formatNow with an empty pattern and keeps logger_p; a
     * failure in the first block is ignored, one in the second is reported through logger_p.
     */
    public RequestStatistics( MainController logger_p) {
        this();
        try {
            source = com.lordara.util.LogUtil.formatNow("");
            logger = logger_p;
        }
        catch (Exception ex) {
        }
        try {
            timestamp = com.lordara.util.LogUtil.formatNow("");
            logger = logger_p;
        }
        catch (Exception ex) {
            logger_p.removeEntry("Exception caught while creating request statistics config Error "+ ex.toString() );
        }
    }
    /**
     * FileOutputStream in append mode creates the file if needed; the writer is closed in finally
     * even when the write fails, and any failure is rethrown unchecked through sneakyThrow with
     * the original text in its message.
     */
    public static void appendRecord( String path_p, RequestStatistics record )
    {
    	try {

            File stats = new File( path_p );
            String serialized = com.lordara.util.LogUtil.serializeToBase64(record);

            BufferedWriter out = new BufferedWriter( new OutputStreamWriter( new FileOutputStream(stats, true), Charset.forName("UTF-8")  ) );
            try {
                out.write( serialized  );
                out.newLine();
            }
            finally {
                out.close();
            }
        }
        catch (Exception ex) {
        	throw sneakyThrow(new Exception("Exception caught while creating request statistics config 2 " +
                  ex.toString()));
        }
    }
    /**
     * Same as appendRecord with this instance as the record.
     */
    public void appendTo(String path_p) {
try {

            File stats = new File( path_p );
            String serialized = com.lordara.util.LogUtil.serializeToBase64(this);

            BufferedWriter out = new BufferedWriter( new OutputStreamWriter( new FileOutputStream(stats, true), Charset.forName("UTF-8")  ) );
            try {
                out.write( serialized  );
                out.newLine();
            }
            finally {
                out.close();
            }
        }
        catch (Exception ex) {
        	throw sneakyThrow(new Exception("Exception caught while creating request statistics config 2 " +
                  ex.toString()));
        }

    }
    /**
     * Returns a new Vector of the records whose type equals type_p ignoring case, in file order; a
     * missing file is created first and yields an empty Vector. Any failure, such as a line that
     * does not deserialize, is logged and gives null rather than a partial list.
     */
    public Vector loadByType( String path_p, String type_p ) throws IOException
    {
        File stats = new File( path_p );
        if (!stats.exists())
            stats.createNewFile();
        FileInputStream fis=null;
        DataInputStream dis=null;
        try {
            fis = new FileInputStream( stats );
            dis = new DataInputStream( fis );
            BufferedReader br = new BufferedReader( new InputStreamReader( dis, Charset.forName("UTF-8") ) );
            String strLine = null;
            Vector records = new Vector();
            while ((strLine = br.readLine()) != null) {
                RequestStatistics rs = (RequestStatistics)com.lordara.util.LogUtil.deserializeFromBase64(strLine);
                if ( rs.type.equalsIgnoreCase(type_p) )
                    records.add(rs);
            }
            dis.close();
            return records;
        }
        catch (Exception ex) {
            logger.removeEntry("Exception caught while getting statistics for a type. stacknum: "+ com.lordara.util.LogUtil.stackTraceToString(ex) +
                      " error: "+ex.getMessage());
            return null;
        }
        finally{
        	// Runs on every path and closes both streams, even after the close on success; errors
        	// from closing are ignored.
        	try {
        			if (fis != null) fis.close();
        			if (dis != null) dis.close();
		} catch (IOException e) {

		}
        }

    }
    /**
     * Like loadByType, but a record must also have a month field equal to month_p.
     */
    public Vector loadByTypeAndMonth( String path_p, String type_p, int month_p ) throws IOException
    {
        File stats = new File( path_p );
        if (!stats.exists())
            stats.createNewFile();
        FileInputStream fis=null;
        DataInputStream dis=null;
        try {
            fis = new FileInputStream( stats );
            dis = new DataInputStream( fis );
            BufferedReader br = new BufferedReader( new InputStreamReader( dis, Charset.forName("UTF-8") ) );


            //Read File Line By Line
            String strLine = null;
            Vector records = new Vector();

            while ((strLine = br.readLine()) != null) {
                RequestStatistics rs = (RequestStatistics)com.lordara.util.LogUtil.deserializeFromBase64(strLine);
                if ( rs.type.equalsIgnoreCase(type_p) && rs.month == month_p )
                  {
                    records.add(rs);
                  }
            }
            dis.close();
            return records;
        }
        catch (Exception ex) {
            logger.removeEntry("Exception caught while getting statistics for month and type. stacknum: "+ com.lordara.util.LogUtil.stackTraceToString(ex) +
                    " error: "+ex.getMessage());
            return null;
        }
        finally{
        	try {
        			if (fis != null) fis.close();
        			if (dis != null) dis.close();
		} catch (IOException e) {

		}
        }

    }
    /**
     * Keeps older records whose type and enabled flag match, after first dropping those stamped in
     * the same period as last_p, the period chosen by type_p. last_p must not be null, since
     * getTime is called before the try.
     */
    public Vector loadByTypeAndDate( String path_p, String type_p, boolean enabled_p, Date last_p ) throws IOException
    {
        long last = last_p.getTime();
        File stats = new File( path_p );
        if (!stats.exists())
            stats.createNewFile();
        FileInputStream fis=null;
        DataInputStream dis=null;
        try {
            fis = new FileInputStream( stats );
            dis = new DataInputStream( fis );
            BufferedReader br = new BufferedReader( new InputStreamReader( dis, Charset.forName("UTF-8") ) );
            String strLine = null;
            Vector records = new Vector();
            while ((strLine = br.readLine()) != null) {
                RequestStatistics rs = (RequestStatistics)com.lordara.util.LogUtil.deserializeFromBase64(strLine);
                Date  date = parseDate( rs.timestamp );
                // For Monthly, a record is dropped when its year and month equal those of last_p;
                // the +1900 and +1 on both sides cancel. A record from another month falls through
                // the else-if chain to the type test below.
                if ( type_p.equalsIgnoreCase("Monthly") && ( last_p.getYear() + 1900 == date.getYear()+1900 ) && (last_p.getMonth()+1 == date.getMonth()+1))
                {
                    continue;
                }
                else
                if ( type_p.equalsIgnoreCase("Day") && ( last_p.getMonth()+1 == date.getMonth()+1 ) && (last_p.getDate() == date.getDate()) )
                {
                    continue;
                }
                 else
                if ( type_p.equalsIgnoreCase("Daily") && (last_p.getDate() == date.getDate()) )
                  {
                    continue;
                  }
               else if ( rs.type.equalsIgnoreCase(type_p) && rs.enabled == enabled_p )
                {
                    if ( date.getTime() < last )
                    records.add(rs);
                }
            }
            dis.close();
            return records;
        }
        catch (Exception ex) {
            logger.removeEntry("Exception caught while getting statistics for date, not calculated and type. stacknum: "+ com.lordara.util.LogUtil.stackTraceToString(ex) +
                      " error: "+ex.getMessage());
            return null;
        }
        finally{
        	try {
        			if (fis != null) fis.close();
        			if (dis != null) dis.close();
		} catch (IOException e) {

		}
        }

    }
    /**
     * Parses in the default locale and returns null after logging on failure; a new
     * SimpleDateFormat per call means no formatter is shared between threads.
     */
    public Date parseDate(String date_p)
    {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.getDefault());
            date = sdf.parse(date_p);
        }
        catch (Exception ex) {
            logger.removeEntry("Exception caught while converting string to date. stacknum: "+ com.lordara.util.LogUtil.stackTraceToString(ex) +
                      " error: "+ex.getMessage());
        }
        return date;
    }
    /**
     * Uses the same pattern as parseDate, so its output parses back to the same second.
     */
    public String formatDate(Date date_p)
    {
        String date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            date = sdf.format(date_p);
        }
        catch (Exception ex) {
            logger.removeEntry("Exception caught while converting Date to String. stacknum: "+ com.lordara.util.LogUtil.stackTraceToString(ex) +
                      " error: "+ex.getMessage());
        }
        return date;
    }
    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
