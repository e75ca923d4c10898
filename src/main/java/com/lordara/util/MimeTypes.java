/*
 * Keeps a static map from lower-case file extension to MIME content type and mirrors it in an XML
 * file at AppConfigBase.mimeTypesFile, under /root/MimeTypeList, as MimeType elements with
 * MIME-Type and MIME-Extension children. loadMimeTypes merges a text list into both the map and
 * the file, addMimeTypes replaces the map with a given table and appends it to the file, and
 * reloadMimeTypes rebuilds the map from the file alone. Lookups read only the map, so custom types
 * apply only after one of these loaders has run. Public methods rethrow failures as a plain
 * Exception whose message carries the original message and stack trace as text.
 */
package com.lordara.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.activation.FileTypeMap;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class MimeTypes {
    /**
     * Shared by every method, keyed by lower-cased extension; lookups that miss here fall back to
     * the activation framework's default map.
     */
    private static HashMap mimeTypes = new HashMap();

    /**
     * Each non-comment line is a content type followed by one or more extensions separated by
     * spaces or tabs, for example "image/jpeg jpg JPEG" maps both jpg and jpeg to image/jpeg.
     */
    public static void loadMimeTypes(InputStream inputStream)throws Exception 
    {
        try
        {
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream,Charset.forName("UTF-8")));

            String line = null;
            File albumDir =new File(System.getProperty("lordara.home"), "config");
            if(!albumDir.exists())
            {
                try
                {
                    albumDir.mkdirs();
                }
                catch (Exception e)
                {
                    throw new Exception("Exception  while creating the directory - "+e.getMessage() + " stacktrace "+LogUtil.stackTraceToString(e));
                }
            }

            File mimeTypesFile = new File(AppConfigBase.mimeTypesFile);
            // A missing file is first created with an empty root and MimeTypeList, so the XML
            // steps below always have a document to work on.
            if(!mimeTypesFile.exists())
                createMimeTypeFile(mimeTypesFile.getAbsolutePath());

            XmlDocument xmlDocument=new XmlDocument(mimeTypesFile);

            Node node = xmlDocument.findNode("/root/MimeTypeList");
            if(node == null)
            {
                // A file without the list element gets one appended under /root before any entries
                // are added.
                node = xmlDocument.appendChildByXPath("/root", "MimeTypeList", null);
                if(node == null)
                    throw new Exception("Unable to load and replace Mime types.");
            }
            if (mimeTypes != null && !mimeTypes.isEmpty())
            {
                int size = mimeTypes.size();
            }
            while ((line = br.readLine()) != null)
            {
                line =line.trim();
                if (line.startsWith("#") || line.length() == 0)
                    continue;

                StringTokenizer st = new StringTokenizer(line, " \t");
                int tokens = st.countTokens();
                // A line with a type but no extension, such as "text/plain", adds nothing.
                if (tokens < 2)
                    continue;

                String contentType = st.nextToken();
                while (st.hasMoreTokens())
                {
                    String extension = st.nextToken();
                    String key = extension.toLowerCase(Locale.ENGLISH);
                    // The map is not cleared first, so an extension already known, from this list
                    // or from an earlier load, keeps its first type, and no second XML entry is
                    // written for it.
                    if (mimeTypes.containsKey(key))
                    {
                        continue;
                    }
                    else
                    {
                        mimeTypes.put(key, contentType);
                        // If the append returns null, the map still gains the key but the file
                        // does not.
                        Node mimeElement = xmlDocument.appendChildByXPath("/root/MimeTypeList", "MimeType", null);
                        if(mimeElement !=null)
                        {
                            Hashtable element =  new Hashtable();
                            element.put("MIME-Type", contentType);
                            element.put("MIME-Extension", key);
                            xmlDocument.createChildElement(mimeElement, "MIME-Type", contentType);
                            xmlDocument.createChildElement(mimeElement, "MIME-Extension", key);
                        }
                    }
                }
            }
            Document documentElement = xmlDocument.getDocument();
            if(documentElement != null)
                LogUtil.trimWhitespaceNodes((Element)documentElement.getElementsByTagName("root").item(0));
            // The updated document is written back over the same file.
            LogUtil.saveDocument(xmlDocument.getDocument(),mimeTypesFile.getAbsolutePath());
        }
        catch(Exception e)
        {
            throw new Exception("Exception while loading and Replacing Mime types() Error- "+e.getMessage() + " stacktrace "+LogUtil.stackTraceToString(e));
        }
     }

    private static String lookupContentType(String file)throws Exception
    {
        try
        {
            // With "Photo.JPG", lastDot is 5 and the key is "jpg"; a leading-dot name like
            // ".profile" (lastDot 0) or a trailing-dot name like "notes." skips the map and goes
            // straight to the default map.
            int lastDot = file.lastIndexOf('.');

            if (lastDot > 0 && lastDot + 1 < file.length())
            {
                String extension = file.substring(lastDot + 1);
                String key = extension.toLowerCase(Locale.ENGLISH);

                if (mimeTypes.keySet().contains(key))
                {
                    return (String) mimeTypes.get(key);
                }
            }

            FileTypeMap defaultMap = FileTypeMap.getDefaultFileTypeMap();

            // The default FileTypeMap decides the type for anything the map does not hold.
            return defaultMap.getContentType(new File(file));
        }
        catch(RuntimeException e)
        {
                // Only runtime failures, such as a null name, are caught and rewrapped here.
                throw new Exception("Exception while getting Mime type Error- "+e.getMessage() + " stacktrace "+LogUtil.stackTraceToString(e));
        }
    }

    public static String getContentType(File file) throws Exception
    {
        // Only the name is used, so dots in parent directory names never affect the extension.
        return lookupContentType(file.getName());
    }

    /**
     * Writes a new document holding just root and an empty MimeTypeList to the given path,
     * replacing nothing that loadMimeTypes or addMimeTypes read later.
     */
    private static void createMimeTypeFile(String mimeTypesFile) throws Exception
    {
        try
        {
            DocumentBuilderFactory dbfac = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = dbfac.newDocumentBuilder();
            Document doc = docBuilder.newDocument();

            Element rootEle = doc.createElement("root");
            doc.appendChild(rootEle);
            Element albumList = doc.createElement("MimeTypeList");
            rootEle.appendChild(albumList);
            LogUtil.saveDocument(doc, mimeTypesFile);
        }
        catch(Exception e)
        {
                throw new Exception("Exception while creating xml for MimeTypeList Error-  "+e.getMessage() + " stacktrace "+LogUtil.stackTraceToString(e));
        }
    }

    public static void reloadMimeTypes() throws Exception
    {
        try
        {
            File mimeTypesFile = new File(AppConfigBase.mimeTypesFile);
            // With no file, the method returns before clearing, so the current map is left as it
            // was.
            if(!mimeTypesFile.exists()) 
                return;

            // The map is emptied before parsing, so it ends up holding exactly the entries in the
            // file.
            mimeTypes.clear();

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(mimeTypesFile);
            NodeList nodes = doc.getElementsByTagName("MimeType");

            int size = nodes.getLength();
            // Extensions that appear twice in the file resolve to the later element's type, unlike
            // loadMimeTypes, where the first mapping wins.
            for (int i=0; i < size; i++) 
            {
                Node node = nodes.item(i);
                if(node.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element ele = (Element)node;
                    String ext = XmlDocument.getFirstText(doc,(Element)ele.getElementsByTagName("MIME-Extension").item(0));
                    String contentType = XmlDocument.getFirstText(doc,(Element)ele.getElementsByTagName("MIME-Type").item(0));
                    String key = ext.toLowerCase(Locale.ENGLISH);
                    mimeTypes.put(key, contentType);
                }
           }
        }
        catch(RuntimeException e)
        {
                throw new Exception("Exception while assigning Mime types to HashTable Error - "+e.getMessage() + " stacktrace "+LogUtil.stackTraceToString(e));
        }
    }
    public static boolean isKnownExtension(String extension) throws Exception
    {
        try
        {
            // Matching is case-insensitive because stored keys are lower-cased; a null extension
            // fails here and is rewrapped.
            String key = extension.toLowerCase(Locale.ENGLISH);

            if(!mimeTypes.containsKey(key))
                return false;
            return true;
        }
        catch(Exception e)
        {
                throw new Exception("Exception while searching Mime Type Error- "+e.getMessage() + " stacktrace "+LogUtil.stackTraceToString(e));
        }
    }
    /**
     * Afterwards the map holds only the entries of mimes, since it is cleared first; the file
     * keeps its earlier elements and gains one MimeType per entry.
     */
    public static void addMimeTypes(Hashtable mimes) throws Exception
    {
        try
        {
            mimeTypes.clear();

            File albumDir =new File(System.getProperty("lordara.home"), "config");

            if(!albumDir.exists())
            {
                try
                {
                    albumDir.mkdirs();
                }
                catch (Exception e)
                {
                    throw new Exception("Exception  while creating the directory to add mime values "+e.getMessage() + " stacktrace "+LogUtil.stackTraceToString(e));
                }
            }

            File mimeTypesFile =new File(AppConfigBase.mimeTypesFile);

            if(!mimeTypesFile.exists())
                createMimeTypeFile(mimeTypesFile.getAbsolutePath());

            XmlDocument xmlDocument=new XmlDocument(mimeTypesFile);

            Node node = xmlDocument.findNode("/root/MimeTypeList");
            if(node == null)
            {
                node = xmlDocument.appendChildByXPath("/root", "MimeTypeList", null);
                if(node == null)
                    throw new Exception("Unable to load and replace Mime types.");
            }
            // XPath positions are 1-based, so i starts just past the MimeType elements already in
            // the list and advances only when a MimeType element was appended.
            int i = ((Element) node).getElementsByTagName("MimeType").getLength() + 1;
            // With three MimeType elements already present, i starts at 4, so the first new pair
            // fills MimeType[4], the next MimeType[5].
            Enumeration e = mimes.keys();
            while (e.hasMoreElements())
            {
                String extension = (String) e.nextElement();
                String contentType = (String) mimes.get(extension);
                String key = extension.toLowerCase(Locale.ENGLISH);
                mimeTypes.put(key, contentType);

                // Entries are appended without checking the file for the same extension; a null
                // append leaves that pair in the map only.
                Node mimeElement = xmlDocument.appendChildByXPath("/root/MimeTypeList", "MimeType", null);
                if(mimeElement !=null)
                {
                    Hashtable element =  new Hashtable();
                    element.put("MIME-Type", contentType);
                    element.put("MIME-Extension", key);
                    xmlDocument.appendElements("/root/MimeTypeList/MimeType[" + i + "]",element);
                    i++;
                }
            }
            LogUtil.saveDocument(xmlDocument.getDocument(),mimeTypesFile.getAbsolutePath());
        }
        catch(Exception e)
        {
                throw new Exception("Exception while adding MimeTypes to XML Error- "+e.getMessage() + " stacktrace "+LogUtil.stackTraceToString(e));
        }
    }

    /**
     * Reads the file, not the in-memory map, and returns an empty table when the file does not
     * exist; duplicate extensions keep the later element's type.
     */
    public static Hashtable getMimeTypes() throws Exception
    {
        try
        {
            Hashtable mimes =new Hashtable();
            File mimeTypesFile = new File(AppConfigBase.mimeTypesFile);
            if(!mimeTypesFile.exists()) 
                return mimes;

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document doc = builder.parse(mimeTypesFile);
            NodeList nodes = doc.getElementsByTagName("MimeType");
            int size = nodes.getLength();
            for (int i=0; i < size; i++) 
            {
                Node node = nodes.item(i);
                if(node.getNodeType() == Node.ELEMENT_NODE)
                {
                    Element ele = (Element)node;
                    String ext = XmlDocument.getFirstText(doc,(Element)ele.getElementsByTagName("MIME-Extension").item(0));
                    String contentType = XmlDocument.getFirstText(doc,(Element)ele.getElementsByTagName("MIME-Type").item(0));
                    mimes.put(ext.toLowerCase(Locale.ENGLISH), contentType);
                }
            }
            return mimes;
        }
        catch(RuntimeException e)
        {
                throw new Exception("Exception while  getting Mime Values Error- "+e.getMessage() + " stacktrace "+LogUtil.stackTraceToString(e));
        }
    }
    /**
     * Only the file is touched, through LogUtil.removeXmlElements with the MimeTypeList name; the
     * in-memory map keeps its entries.
     */
    public static void removeAllMimeTypeElements() throws Exception
    {
        try
        {
            File mimeTypesFile = new File(AppConfigBase.mimeTypesFile);
            if(!mimeTypesFile.exists()) return;
            LogUtil.removeXmlElements("MimeTypeList",mimeTypesFile.getAbsolutePath());
        }
        catch(Exception e)
        {
                throw new Exception("Exception while removing Elements of MimeType Error- "+e.getMessage() + " stacktrace "+LogUtil.stackTraceToString(e));

        }
    }
    /**
     * Affects the in-memory map only, and the argument is used as given, so it must already be
     * lower case to match a stored key.
     */
    public static void removeMimeType(String mimeTypeExtension) throws Exception
    {
        try
        {
            mimeTypes.remove(mimeTypeExtension);
        }
        catch(Exception e)
        {
                throw new Exception("Exception while removing Element of MimeType Error- "+e.getMessage() + " stacktrace "+LogUtil.stackTraceToString(e));
        }
    }
}
