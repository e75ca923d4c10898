/*
 * Shows a Tip of the Day dialog whose tips are fetched over HTTP through the frame. showTips
 * fetches a Base64 index, caches its raw text to the tips file, decodes it as UTF-8 XML and
 * collects each TipsURL into a list, then builds the dialog and shows a first tip. showNextTip
 * advances a wrapping index into that list, fetches the tip document at that URL and fills the
 * title label and text panel. Closing by button or window close first writes the startup checkbox
 * state into the app config XML, then disposes the dialog. Errors in each step are caught and
 * reported through the frame's removeEntry.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.axis.encoding.Base64;
import org.apache.commons.io.FileUtils;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.jaxp.DocumentBuilderFactoryImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import com.lordara.util.AppConfigBase;
import com.lordara.util.HyperlinkPanel;
import com.lordara.util.LogUtil;
import com.lordara.util.XmlDocument;

public class TipOfTheDayDialog extends JDialog implements ActionListener {
    /**
     * Tip document URLs in TipsURL order; filled by showTips and only read by showNextTip.
     */
    private ArrayList tips = null;
    /**
     * Position in tips of the tip now shown; showNextTip moves it before each fetch.
     */
    private int tipIndex = 0;
    private JButton nextButton = new JButton("Next Tip");
    private JButton closeButton = new JButton("Close");
    private JCheckBox showOnStartupCheckBox = null;
    /**
     * Root element of the last parsed document: first the index, then each tip, whose Title
     * attribute feeds tipLabel.
     */
    private Element tipElement = null;
    private JLabel tipLabel = null;
    private MainController frame = null;
    private HyperlinkPanel tipText = new HyperlinkPanel();
    
    
    public TipOfTheDayDialog(MainController frame) {
        super(frame.mainFrame);
        this.frame = frame;
    }

	/**
	 * Must run before any tip can be shown, since it creates tips, tipLabel and the button wiring;
	 * an early return on an empty or undecodable index leaves the dialog unbuilt and hidden.
	 */
	public synchronized final void showTips(boolean bShowOnStartup) {
		try{
			this.showOnStartupCheckBox = new JCheckBox("Show Tips on StartUp",bShowOnStartup);
			
			String s = frame.fetchUrlContent("http://www.tips.example/gettips.aspx");
			if(s==null)
				return;
	            
			String old = new String(s);
			if(old.equalsIgnoreCase("")) return;

			// reading old file for tips
			String oldTips = "";
			// The cached file keeps the still-encoded text; it is compared case-insensitively and
			// rewritten only when that comparison differs, so a change in letter case alone does
			// not rewrite it.
			File oldTipsFile = new File(AppConfigBase.tipsFile);
			if(oldTipsFile.exists()) {
				oldTips = FileUtils.readFileToString(oldTipsFile);
			}
			// If it is changed then only overwrite it
			if(!oldTips.equalsIgnoreCase(old))
				FileUtils.writeStringToFile(oldTipsFile, old);

			// A null decode result ends the method quietly, after the raw text has already been
			// cached.
			byte[] b =Base64.decode(old);
			if(b==null) return;

			String content = new String(b, Charset.forName("UTF-8"));
			if(content.equalsIgnoreCase("")) return;

			DocumentBuilderFactoryImpl factory = (DocumentBuilderFactoryImpl) DocumentBuilderFactoryImpl.newInstance();
			// The content comes from the network, so external entities are not resolved.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			DocumentImpl doc = (DocumentImpl) builder.parse(new InputSource(new StringReader(content)));
	    tipElement = doc.getDocumentElement();

			// Each TipsURL element yields one entry, in document order; with a count of zero the
			// list is empty and showNextTip's lookup fails and is logged.
			NodeList tipsUrlList = doc.getElementsByTagName("TipsURL");
			
			int count = tipsUrlList.getLength();
	        // The capacity of count + 1 is only a sizing hint; the list holds exactly count URLs.
	        tips = new ArrayList(count + 1);
	        for (int i = 0; i < count; i++) {
	        	String url = XmlDocument.getFirstText(doc,tipsUrlList.item(i));
	            tips.add(url);
	        }        
	        
	        // Starting at 0 means the first showNextTip call moves to index 1 when there are two
	        // or more tips.
	        tipIndex = 0;
	        String bStartup = "true";

	        if ("true".equalsIgnoreCase("false"))
				this.showOnStartupCheckBox.setSelected(false);

	        setTitle("Tip of the Day");
	        // One constraints object is reused for every add; GridBagLayout copies it at add time,
	        // so each field is set again before the next add.
	        GridBagConstraints c = new GridBagConstraints();

	        JPanel p = new JPanel(new GridBagLayout());
	        p.setBorder(BorderFactory.createCompoundBorder(
	                BorderFactory.createEmptyBorder(10, 10, 10, 10),
	                BorderFactory.createLineBorder(Color.black)));
	        JPanel dialogPanel = new JPanel(new GridBagLayout());
	        dialogPanel.setBackground(Color.white);

	        ImageIcon icon = new ImageIcon(TipOfTheDayDialog.class.getResource("/images/tip_of_the_day.png"));

	        JPanel labelPanel = new JPanel(new GridBagLayout());
	        labelPanel.setBackground(Color.white);

	        this.tipLabel = new JLabel("Did you know...", icon, SwingConstants.LEFT);
	        tipLabel.setFont(new Font("Arial",Font.BOLD, 12));
	        tipLabel.setForeground(Color.black);
	        tipLabel.setBackground(Color.white);
	        tipLabel.setOpaque(true);

	        c.fill = GridBagConstraints.BOTH;
	        c.weightx = 1.0;
	        c.weighty = 1.0;
	        c.gridwidth = GridBagConstraints.REMAINDER;
	        labelPanel.add(this.tipLabel, c);

	        c.fill = GridBagConstraints.BOTH;
	        c.weightx = 0.0;
	        c.weighty = 0;
	        c.gridwidth = GridBagConstraints.REMAINDER;
	        // These 10-pixel insets stay in force for the tipText and p adds below, until the
	        // button-row insets replace them.
	        c.insets = new Insets(10,10,10,10);
	        dialogPanel.add(labelPanel, c);

	        c.fill = GridBagConstraints.BOTH;
	        c.weightx = 1.0;
	        c.weighty = 1.0;
	        c.gridwidth = GridBagConstraints.REMAINDER;
	        tipText.setBackground(Color.WHITE);
	        dialogPanel.add(tipText,c);

	        p.add(dialogPanel, c);

	        JPanel buttonPane = new JPanel(new GridBagLayout());

	        c.fill = GridBagConstraints.HORIZONTAL;
	        c.weightx = 1.0;
	        c.weighty = 0.0;
	        c.gridwidth = 1;
	        // Smaller insets for the checkbox and button row; with gridwidth 1 both panels share
	        // one row.
	        c.insets = new Insets(4,4,4,4);
	        JPanel checkBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	        checkBoxPanel.add(this.showOnStartupCheckBox);
	        buttonPane.add(checkBoxPanel, c);
	        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	        buttonsPanel.add(this.nextButton);
	        buttonsPanel.add(closeButton);

	        c.fill = GridBagConstraints.HORIZONTAL;
	        c.weightx = 1.0;
	        c.weighty = 0.0;
	        c.gridwidth = 1;
	        buttonPane.add(buttonsPanel, c);

	        c.fill = GridBagConstraints.BOTH;
	        c.weightx = 1.0;
	        c.weighty = 1.0;
	        c.gridwidth = GridBagConstraints.REMAINDER;
	        JPanel panel = new JPanel(new GridBagLayout());
	        panel.add(p, c);

	        c.fill = GridBagConstraints.HORIZONTAL;
	        c.weightx = 1.0;
	        c.weighty = 0;
	        c.gridwidth = GridBagConstraints.REMAINDER;
	        panel.add(buttonPane, c);
	        
	        closeButton.addActionListener(this);
	        this.nextButton.addActionListener(this);

	        getContentPane().add(panel);
	        setResizable(false);
	        // pack() below replaces this size with the layout's preferred size, which includes the
	        // 400x130 tipText preference.
	        setSize(450,240);
	        this.tipText.setPreferredSize(new Dimension(400,130));
	        pack();
	        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	        // Places the dialog roughly at the centre; for example, a 1920x1080 screen puts its
	        // top-left corner at (760, 340).
	        setLocation(dim.width/2 - 200, dim.height/2 - 200);
	        addWindowListener(new TipDialogCloseListener(this));
	        LogUtil.bindEscapeKey(panel);
	        
	        // The first tip is fetched before setVisible, so the dialog opens with content unless
	        // that fetch fails.
	        this.showNextTip();
	        this.setVisible(true);
	        
		}catch(Exception e){
			String str = com.lordara.util.LogUtil.stackTraceToString(e);
			frame.removeEntry("Exception while creating Tip of day Error-2 "+e.getMessage() +"Stacktrace "+ str +" Cause - "+e.getCause());
		}
    }

	/**
	 * Both buttons share this listener; the event source decides between closing and advancing.
	 */
	public void actionPerformed(ActionEvent e) {
        if (e.getSource() == closeButton) {
            close(); 
            
        } else if (e.getSource() == nextButton) {
            this.showNextTip();
        }
    } 

    
	/**
	 * Also reached from TipDialogCloseListener, so closing by button or by window close both save
	 * the checkbox state before disposing.
	 */
	protected final void close() {
        saveShowTipsSetting();
        dispose();
    }
    
    private synchronized void showNextTip() {
    	try{
    		
    		frame.setStatus("Enter-show next Tip invoked.");
    		// With 3 tips the index goes 0→1, 1→2, then 2+1 ≥ 3 wraps it to 0. With 1 tip it stays
    		// 0 and Next is disabled. With 0 tips it is set to 0, the get below throws, and the
    		// catch logs it.
    		if (this.tipIndex + 1 >= this.tips.size()) {
    			if (this.tips.size() == 1) {
    				this.nextButton.setEnabled(false);
    			} else {
    				this.tipIndex = 0; // go to first one now.
    			}
    		} else {
    			this.tipIndex++;
    		}


    		// A null fetch leaves the previous tip on screen while tipIndex has already moved.
    		String url = (String) this.tips.get(tipIndex);
    		String s = frame.fetchUrlContent(url);
    		if(s==null)
    			return;
            
    		String old = new String(s);
    		DocumentBuilderFactoryImpl factory = (DocumentBuilderFactoryImpl) DocumentBuilderFactoryImpl.newInstance();
    		// The content comes from the network, so external entities are not resolved.
    		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    		DocumentBuilder builder = factory.newDocumentBuilder();
    		DocumentImpl doc = (DocumentImpl) builder.parse(new InputSource(new StringReader(old)));
    		tipElement = doc.getDocumentElement();
    		// Only the first Description and the first SeeMoreUrl element are used; the label
    		// shows the root's Title attribute.
    		NodeList newTipsList = doc.getElementsByTagName("Description");
    		this.tipLabel.setText("<HTML><P>"+tipElement.getAttribute("Title")+"</P></Html>");
    		tipText.setLeadingText(XmlDocument.getFirstText(doc,newTipsList.item(0)));

    		NodeList seeMoreUrl = doc.getElementsByTagName("SeeMoreUrl");
    		if(seeMoreUrl!=null)
    			tipText.setUrl(XmlDocument.getFirstText(doc,seeMoreUrl.item(0)));
    		frame.setStatus("Exit-Returned from show next Tip.");
    	}catch(Exception e){
    		String str = com.lordara.util.LogUtil.stackTraceToString(e);
    		frame.removeEntry("Exception while Next Tip of day Error- "+e.getMessage() +"Stacktrace "+ str +" Cause - "+e.getCause());
    	}
    }
    /**
     * Locks on the config file path object as well as on this dialog, so other code that
     * synchronizes on that same object cannot interleave its own read-modify-write of the file.
     */
    private synchronized void saveShowTipsSetting() {
    	synchronized (AppConfigBase.lordaRaConfigFile) {
    	try{
    		frame.setStatus("Enter-update tag in xml invoked.");
    		String showOnStartUp = "false";
    		if(showOnStartupCheckBox.isSelected()) 
    			showOnStartUp = "true";
    		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
    		DocumentBuilder builder = builderFactory.newDocumentBuilder();
    		Document doc = builder.parse(new File(AppConfigBase.lordaRaConfigFile));
    		NodeList lst = doc.getElementsByTagName("ShowTipOnStartUp");
    		// If the tag is missing it is appended under the first root element; otherwise only
    		// the first ShowTipOnStartUp gets the new text, so any duplicates keep their old
    		// values.
    		if (lst.getLength() == 0) {
				Element root = (Element) doc.getElementsByTagName("root").item(0);
				Element elem = doc.createElement("ShowTipOnStartUp");
				XmlDocument.setNodeText(doc, elem, showOnStartUp);
				root.appendChild(elem);
			} else {
				XmlDocument.setNodeText(doc, lst.item(0), showOnStartUp);
			}
    		// The document is saved while the config-file lock is still held.
    		LogUtil.saveDocument(doc, AppConfigBase.lordaRaConfigFile);
    		frame.setStatus("Exit-Returned from update tag in xml.");
    	}catch(Exception e){
    		String str = com.lordara.util.LogUtil.stackTraceToString(e);
    		frame.removeEntry("Exception in savetoXMLFile" + e.getMessage() +" Stacktrace "+str);
    	}
    	}
    }
}
