package com.lordara.main;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.io.FileUtils;
import org.apache.lucene.analysis.KeywordAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.apache.lucene.store.SimpleFSLockFactory;

import com.lordara.util.FileDigester;
import com.lordara.util.HashAlgorithm;
import com.lordara.util.LogUtil;

/**
 * Indexing manager
 * @Description This class is the interface to all indexing and searching
 *  it will be used by any class that desires indexing services
 * it encapsulates all of the complexity that is lucene
 * from its users.
 */
public final class IndexHandler {

    /**
     * Index handling classes
     * @param writer This is used for writing
     * @param closed To check whether writer is closed or not
     */
    private IndexWriter writer = null;
    /**
     * True means the writer is not usable. Only createIndexWriter sets it false; open and a
     * successful optimizeAndClose set it true.
     */
    private boolean closed;
    /**
     * Indexer path
     * @param indexPath Indexer path to perform indexing
     */
    public String indexPath = null;
    /**
     * Fields for index
     */
    private String hashField = null;

    private String pathField = null;
    /**
     * Query parser
     * @Description This is used for parsing query
     */
    private QueryParser queryParser = null;

    /**
     * Search handling classes
     * @param searcher This is used for searching
     */
    private IndexSearcher searcher = null;
    /**
     * After the writer is closed, this flag lets closeSearcher close the searcher only once. open,
     * createIndexWriter and openSearcher reset it.
     */
    private boolean searcherClosed = false;
    /**
     * Traversal handling classes
     * @param reader This is used for file reading 
     * @param cursor This is used for file cursoring
     */
    private IndexReader reader;
    /**
     * Next document number nextItem reads. -1 means no reader is open or the index is empty.
     */
    private long cursor = -1;
    /**
     * Taken from maxDoc, so deleted document slots are counted too. closeReader sets it to -1.
     */
    long docCount = 0;
    /**
     * Logger class object
     */
    private MainController logger = null;
    private Vector indexedFields = null;
    private Vector unstoredFields = null;
    /**
     * Total number of searchers opened
     */
    long searcherCount = 0;

    /**
     * Lucene Index Server Constructors
     * @param stemField
     * @param pathField
     */
    public IndexHandler(String stemField, String pathField) {
        // With both field lists null, every extra field in addItem is stored but not indexed.
        this(stemField, pathField, null, null);
    }
    /**
     * Constructor
     * @param stemField This is used for main Stemfield name
     * @param pathField This is used to get path
     * @param ipv This is used for indexed fields
     * @param upv Not used; unstored fields are always cleared
     */
    public IndexHandler(String stemField, String pathField, Vector ipv, Vector upv) {
        // The hash field is the only field lookups search. getFields, getDocument and getValue all
        // match a hashed path against it.
        this.hashField = stemField;
        this.pathField = pathField;
        this.indexedFields = ipv;
        this.unstoredFields = null;
    }

    /**
     * Return whether writer is closed or not
     * @return true	If closed
     */
    public final boolean getClosed() {
        return closed;
    }

    /**
     * Set the logger controller parameter
     * @param logger controller object
     */
    public final void setLogger(MainController logger) {
        this.logger = logger;
    }

    /**
     * Reopen the Index server
     * @param indexPath
     */
    public final void open(String indexPath) {
        this.indexPath = indexPath;

        closed = true;
        searcherClosed = false;
        // KeywordAnalyzer keeps the whole hash as one term, the same way addItem indexes it.
        queryParser = new QueryParser(hashField, new KeywordAnalyzer());
    }

    /**
     * Create the writer for indexing
     */
    public final void createIndexWriter() {
        try {
            Calendar c = Calendar.getInstance();
            // The pause runs after the time is read, so back-to-back calls read times at least 100
            // ms apart.
            Thread.sleep(100);
            // The parts are joined without padding or separators. MONTH is zero-based and HOUR is
            // on a 12-hour clock. Month 0, day 5, hour 3, minute 7, ms 42 gives "053742" after the
            // year.
            indexPath = System.getProperty("lordara.temp.home")
                    + File.separator
                    + "Temp"
                    + File.separator
                    + "TempIndex"
                    + File.separator
                    + c.get(Calendar.YEAR)
                    + c.get(Calendar.MONTH)
                    + c.get(Calendar.DAY_OF_MONTH)
                    + c.get(Calendar.HOUR) + c.get(Calendar.MINUTE)
                    + c.get(Calendar.MILLISECOND);
            File inddir = new File(indexPath);
            synchronized (IndexHandler.class) {
                // A suffix is added while the folder already exists, so each handler gets its own folder.
                String basePath = indexPath;
                for (int n = 1; inddir.exists(); n++) {
                    indexPath = basePath + "_" + n;
                    inddir = new File(indexPath);
                }
                logger.setStatus("initialize index handler on path " + indexPath);
                if (!inddir.exists()) {
                    try {

                        inddir.mkdirs();
                        // A folder is recorded in profiles only when this method created it.
                        logger.profiles.add(indexPath);

                    } catch (Exception e) {
                        logger.setStatus("Exception caught while making directory " + e.getMessage());
                    }
                }
            }

            Directory dir = FSDirectory.getDirectory(indexPath);
            // Lock files are kept inside the index folder itself.
            dir.setLockFactory(new SimpleFSLockFactory(indexPath));

            // The last argument creates a new empty index, which discards any index already at
            // this path.
            writer = new IndexWriter(dir, true, new KeywordAnalyzer(), true);
            writer.setMergeFactor(10);
            writer.setMaxMergeDocs(Integer.MAX_VALUE);
            // Buffered documents are flushed at 10000 documents or 32 MB of RAM, whichever comes
            // first.
            writer.setMaxBufferedDocs(10000);
            writer.setRAMBufferSizeMB(32);
            writer.setUseCompoundFile(false);
            // The writer is marked open only after every setting above succeeded.
            closed = false;
            searcherClosed = false;
            queryParser = new QueryParser(this.hashField, new KeywordAnalyzer());
            logger.setStatus("Index handler initialized");
        } catch (Exception e) {
            String stackTrace = LogUtil.stackTraceToString(e);
            logger.removeEntry("Exception in initalizing Index handler  - " + e.getMessage() + "Stacktrace " + stackTrace);
        }
    }

    /**
     * Addition of indexed or unindexed field
     * @param path 	File path
     * @param values Key value fo index or store
     */
    public final void addItem(String path, Hashtable values) {
        try {
            logger.setStatus("Indexing item " + path);
            Document doc = new Document();
            // Backslashes become slashes before hashing, so both path styles give the same key.
            // Every lookup does the same conversion.
            String hash = hashKey(path.replace("\\", "/"));
            // Only the hash is searchable, and it is not stored. The readable path is stored but
            // cannot be searched.
            doc.add(new Field(this.hashField, hash, Field.Store.NO, Field.Index.TOKENIZED));
            doc.add(new Field(pathField, path, Field.Store.YES, Field.Index.NO));

            Enumeration e = values.keys();
            // The loop runs values.size() times over one enumeration, so values must not change
            // meanwhile. Names and values must be Strings, or the cast fails and the whole
            // document is dropped and logged.
            for (int i = 0; i < values.size(); i++) {
                String name = (String) e.nextElement();
                String value = (String) values.get(name);
                Field.Store s = Field.Store.YES;
                Field.Index t = Field.Index.NO;
                if (indexedFields != null) {
                    if (indexedFields.contains(name)) {
                        t = Field.Index.TOKENIZED;
                        // Indexed values get the same slash conversion as the path.
                        value = value.replace("\\", "/");
                    }
                }
                if (unstoredFields != null) {
                    if (unstoredFields.contains(name)) {
                        s = Field.Store.NO;
                    }
                }

                doc.add(new Field(name, value, s, t));
            }
            writer.addDocument(doc);
            logger.setStatus("Indexing item " + path + " Finished");
        } catch (Exception e) {
            String stackTrace = LogUtil.stackTraceToString(e);
            logger.removeEntry("Exception in putting key and value in Index handler  - " + e.getMessage() + "Stacktrace " + stackTrace);
        }
    }

    /**
     * MD5 and SHA value of key
     * @param key Key for which have to get value
     * @return String hashed value 
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    private String hashKey(String key) {

        try {
            FileDigester fd = new FileDigester();
            // Any change in this digest chain changes every key, so documents indexed before it
            // could no longer be found.
            String md5 = new String(fd.digestBytes(key.getBytes("UTF-8"), HashAlgorithm.MD5), "UTF-8");
            String sha = new String(fd.digestBytes(key.getBytes("UTF-8"), HashAlgorithm.SHA), "UTF-8");
            String md5sha = md5 + sha;
            String HashMD5SHA = org.jets3t.service.utils.ServiceUtils.toHex(fd.digestBytes(md5sha.getBytes("UTF-8"), HashAlgorithm.MD5));

            return HashMD5SHA;

        } catch (Exception e) {
            String stackTrace = LogUtil.stackTraceToString(e);
            logger.removeEntry("Exception in get HashMD5SHA- " + e.getMessage() + "Stacktrace " + stackTrace);
            // Errors are logged and an empty key is returned instead of thrown.
            return "";
        }

    }


    /**
     * Optimisation of Index server
     */
    public final void optimizeAndClose() {
        try {
            logger.setStatus("Optimizing and closing indexer");
            long beforebyte = -1;
            // The searcher is closed under the same lock the lookups hold, so no search runs while
            // segments merge and the writer closes.
            synchronized (this) {
                try {
                    if (searcher != null) {
                        searcher.close();
                        searcher = null;
                    }
                } catch (Exception e) {
                    String stackTrace = LogUtil.stackTraceToString(e);
                    logger.removeEntry("Exception in close Searcher forcely- " + e.getMessage() + "Stacktrace " + stackTrace);
                }
                try {
                    // The size stays -1 if the folder cannot be measured.
                    beforebyte = FileUtils.sizeOfDirectory(new File(indexPath));
                } catch (Exception ee) {
                }
                logger.addEntry("Size of index folder '" + indexPath + "' before optimization: " + beforebyte, "ON");
                // optimize(true) waits for merging to finish before docCount and close run.
                writer.optimize(true);
                logger.addEntry("Total documents indexed : " + writer.docCount(), "ON");
                writer.close();
            }
            // This is reached only if close succeeded. After a failure, getClosed keeps returning
            // false.
            closed = true;
        } catch (Exception e) {
            String stackTrace = LogUtil.stackTraceToString(e);
            logger.removeEntry("Exception optmizing and closing index handler  - " + e.getMessage() + "Stacktrace " + stackTrace);
        } finally {
            // The size after optimizing is logged even when optimizing failed.
            long afterbyte = -1;
            try {
                afterbyte = FileUtils.sizeOfDirectory(new File(indexPath));
            } catch (Exception ee) {
            }
            logger.addEntry("Size of index folder '" + indexPath + "' after optimization: " + afterbyte, "ON");

        }
    }

    /**
     * Open the Searcher
     */
    public final void openSearcher() throws IOException {
        // At most one searcher is kept. It is reused until closeSearcher, so it keeps showing the
        // index as it was when opened.
        if (searcher == null) {
            logger.setStatus("Open index handler for search" + indexPath);
            synchronized (this) {
                searcher = new IndexSearcher(indexPath);
                searcherClosed = false;
            }
            searcherCount++;
            logger.setStatus("Total Searcher opened so far: " + searcherCount);
        }
    }

    /**
     * Get specific field by name
     * @param key Unique key
     * @param fields Multiple fields
     * @return Hashtable object with information
     * @throws com.lordara.main.NoHitException
     */
    public final Hashtable getFields(String key, String[] fields) throws NoHitException, ParseException, IOException {
        logger.setStatus("Enter in get fields");
        // Callers pass the plain path. It goes through the same slash conversion and hash as in
        // addItem.
        key = hashKey(key.replace("\\", "/"));
        Query query = null;
        Hits hits = null;
        synchronized (this) {
            // The hash is parsed as query text, with the hash field as the default field.
            query = queryParser.parse(key);

            if (searcher == null) {
                openSearcher();
            }

            hits = searcher.search(query);
            if (hits != null && hits.length() > 0) {
                logger.setStatus(hits.length() + "Total hits found for key " + key);
                // Only the first hit is used. If a path was added twice, the other documents are
                // ignored.
                Document d = hits.doc(0);
                Hashtable fp = new Hashtable(fields.length);

                for (int i = 0; i < fields.length; i++) {
                    String value = d.get((fields[i]));
                    // Missing fields become empty strings, so the table has an entry for every
                    // requested name. A Hashtable cannot hold null values.
                    if (value == null) {
                        value = "";
                    }
                    fp.put(fields[i], value);
                }
                logger.setStatus("Exit from get fields");
                return fp;
            } else {
                // An absent key is signalled by this exception, never by null.
                throw new NoHitException("No Hit Found");
            }
        }
    }

    /**
     * Get value for specific key and field
     * @param key Search key 
     * @return document object which has required field object
     * @throws com.lordara.main.NoHitException
     */
    public final Document getDocument(String key) throws NoHitException, ParseException, IOException {
        key = hashKey(key.replace("\\", "/"));
        Query query = null;
        Hits hits = null;
        synchronized (this) {
            query = queryParser.parse(key);

            if (searcher == null) {
                openSearcher();
            }

            hits = searcher.search(query);
            if (hits != null && hits.length() > 0) {
                logger.setStatus(hits.length() + "Total hits found for  key " + key);
                return hits.doc(0);
            } else {
                throw new NoHitException("No Hit Found");
            }
        }
    }

    /**
     * Get value for specific key and field
     * @param key Search key 
     * @param name Field name
     * @return value of given field name of particular key
     * @throws com.lordara.main.NoHitException
     */
    public final String getValue(String key, String name) throws NoHitException, ParseException, IOException {
        key = hashKey(key.replace("\\", "/"));
        Query query = null;
        Hits hits = null;
        synchronized (this) {
            query = queryParser.parse(key);

            if (searcher == null) {
                openSearcher();
            }

            hits = searcher.search(query);
            if (hits != null && hits.length() > 0) {
                logger.setStatus(hits.length() + "Total hits found for  key " + key);
                Document o = hits.doc(0);
                // Unlike getFields, a field missing from the document returns null here.
                return o.get(name);
            } else {
                throw new NoHitException("No Hit Found");
            }
        }
    }

    /**
     * Closing searcher
     */
    public final void closeSearcher() {
        try {
            // While the writer is open, the searcher can be closed and reopened any number of
            // times.
            if (this.closed == false) {
                try {
                    logger.setStatus("Closing searcher started ");
                    synchronized (this) {
                        if (searcher != null) {
                            searcher.close();
                            searcher = null;
                        }
                    }
                } catch (Exception e) {
                    logger.setStatus("Exception caught while Closing searcher " + e.getMessage());
                }
            } else {
                // Once the writer is closed, the searcher is closed only once until open,
                // createIndexWriter or openSearcher resets the flag.
                if (this.searcherClosed == false) {
                    try {
                        logger.setStatus("Closing searcher started ");

                        synchronized (this) {
                            if (searcher != null) {
                                searcher.close();
                                searcher = null;
                            }
                            searcherClosed = true;
                        }
                    } catch (Exception e) {
                        logger.setStatus("Exception caught while Closing searcher " + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            String stackTrace = LogUtil.stackTraceToString(e);
            logger.removeEntry("Exception in close Searcher- " + e.getMessage() + "Stacktrace " + stackTrace);
        }
    }

    /**
     * Releases the index once its user is done with it: the writer, if still open, is closed, then
     * the searcher and the reader. The folder stays on disk, since a comparison result reads it
     * afterwards; it is deleted with the other recorded folders (profiles) when the program ends.
     */
    public final void cleanup() {
        try {
            logger.setStatus("Releasing index " + indexPath);
            synchronized (this) {
                if (!closed && writer != null) {
                    writer.close();
                    closed = true;
                }
            }
        } catch (Exception e) {
            String stackTrace = LogUtil.stackTraceToString(e);
            logger.removeEntry("Exception in closing index writer - " + e.getMessage() + "Stacktrace " + stackTrace);
        }
        closeSearcher();
        closeReader();
    }

    // *********************** Traversal Method Start Here ***********************
    /**
     * This is used for opening index reader
     */
    public final void openReader() {
        try {
            synchronized (this) {
                reader = IndexReader.open(FSDirectory.getDirectory(indexPath));

            }
        } catch (Exception e) {
            logger.removeEntry("Exception in Traversing Indexer " + indexPath + e.toString());
            docCount = -1;
            cursor = -1;
            return;

        }


        docCount = reader.maxDoc();
        cursor = -1;

        // For an empty index the cursor stays -1, so nextItem returns null at once.
        if (docCount > 0) {
            cursor = 0;
        }

    }

    /**
     * This is used for closing index reader
     */
    public final synchronized void closeReader() {
        try {
            if (reader != null) {
                reader.close();
            }
        } catch (Exception e) {
            logger.removeEntry("Exception in Closing Indexer Indexer " + indexPath + e.toString());
        }
        // With both values at -1, nextItem returns null until openReader runs again.
        docCount = -1;
        cursor = -1;
    }

    /**
     * This method gives the field values of the next document
     * @param fields Vector object which has multiple field names
     * @return Hashtable object which has final information
     */
    public final Hashtable nextItem(Vector fields) {
        try {

            // A null return means end of traversal, no open reader, or no field list.
            if (cursor == -1) {
                return null;
            }
            if (cursor >= docCount) {
                return null;
            }
            if (fields == null) {
                return null;
            }
            Document d = null;
            Hashtable item = null;
            try {
                synchronized (this) {
                    d = reader.document((int) cursor);
                }
            } catch (Exception e) {
                logger.removeEntry("Exception in get Next value from indexer " + indexPath + e.toString());
            }
            // The cursor moves on even when reading failed. Null is then returned for that
            // document.
            cursor++;
            if (d != null) {
                int size = fields.size();
                // The extra slot is for the path entry.
                item = new Hashtable(size + 1);

                String path = d.get(pathField);
                // The path is always included. If the document has no path, put throws and the
                // outer catch returns null.
                item.put(pathField, path);
                for (int i = 0; i < size; i++) {
                    String field = (String) fields.get(i);
                    // Null names in the list are skipped.
                    if (field != null) {
                        String value = d.get(field);
                        if (value == null) {
                            value = "";
                        }
                        item.put(field, value);
                    }
                }
            }

            return item;

        } catch (Exception e) {
            String stackTrace = LogUtil.stackTraceToString(e);
            logger.removeEntry("Exception in next method  - " + e.getMessage() + "Stacktrace " + stackTrace);
        }
        return null;
    }
    // *********************** Traversal Method Stop Here ***********************
}
