/*
 * Builds a Swing panel that shows a colored result message after a job action, with Next and
 * Finish buttons below it. The two-argument constructor first builds the empty layout in
 * initComponents, then stores the controller and the action string, then fills the message area to
 * match the action. Finish is wired to FinishButtonListener, which disposes the enclosing dialog.
 * Next gets two listeners: NextButtonListener, and PackingSlipButtonListener, which closes this
 * dialog and opens a packing slip dialog. Those listeners reach back into the package-level fields
 * log, finishButton and nextButton. The no-argument constructor only builds the layout, so log,
 * action and the message area stay null.
 */
package com.lordara.main;

import com.lordara.util.AppPaths;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import com.lordara.main.ColoredTextPane;

/**
 * 
 * <b>JobResultPanel</b>
 * 
 * <p>
 * Show message after creation or updation of job.
 * </p>
 * 
 * 
 */
public final class JobResultPanel extends JPanel {

	/**
	 * Created and added only by createContainerComponents, so it stays null when the no-argument
	 * constructor is used.
	 */
	private ColoredTextPane messageArea = null;
	/**
	 * Used by the button listeners to log exceptions through removeEntry and, for Next, to open
	 * the packing slip dialog over its mainFrame.
	 */
	MainController log = null;
	/**
	 * Compared without regard to case against CREATE JOB, UPDATE JOB and PACKAGINGSLIP; any other
	 * non-null value leaves the message area empty.
	 */
	private String action = null;
	/**
	 * Read by PackingSlipButtonListener to find and dispose the window that holds this panel.
	 */
	public JButton nextButton;
	/**
	 * Read by FinishButtonListener to find the window it disposes.
	 */
	JButton finishButton;
	private JPanel buttonPanel;
	private JPanel contentPanel;

	/**
	 * Constructor
	 */
	public JobResultPanel() {
		initComponents();
	}

	/**
	 * Constructor
	 * 
	 * @param log
	 *            main controller
	 * @param action
	 *            action whose result is shown
	 */
	public JobResultPanel(final MainController log, final String action) {
		initComponents();
		this.log = log;
		this.action = action;
		// Must run after initComponents, because it adds to contentPanel and wires nextButton. It
		// must also run after action is set, because it branches on that value.
		createContainerComponents();

	}

	/**
	 * Initialize all container components
	 */
	private void createContainerComponents() {
		// A single cell that ends its row, fills both ways and takes all spare space, so the
		// message pane grows with the titled content panel.
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(4, 4, 4, 4);
		messageArea = new ColoredTextPane();
		// Non-opaque and read-only, so the pane shows the panel background and works as a label.
		messageArea.setOpaque(false);
		messageArea.setEditable(false);
		this.contentPanel.add(messageArea, gridBagConstraints);
		try {
			// The canonical form of this path is printed in the create and packaging slip
			// messages. getCanonicalPath can throw IOException, which the catch below takes, and
			// the listener and font after the try are still set.
			String location = AppPaths.signaturePath;
			// The three checks are separate ifs, but their strings differ, so at most one matches;
			// for example, "Create Job" matches only this one.
			if (action.equalsIgnoreCase("CREATE JOB")) {
				messageArea.setText("");
				messageArea.appendNamedColorText("Job has been created successfully and a ", "black");
				messageArea.appendNamedColorText("SIGNATURE ", "blue");
				messageArea.appendNamedColorText("file has been saved at ", "black");
				messageArea.appendNamedColorText((new File(location).getCanonicalPath()) + ".", "blue");
				messageArea.appendNamedColorLine("", "black");
				messageArea.appendNamedColorLine("", "black");
				messageArea.appendNamedColorText("Copy this ", "black");
				messageArea.appendNamedColorText("SIGNATURE ", "blue");
				messageArea.appendNamedColorText("file to the root directory of your media.", "black");
				messageArea.appendNamedColorText(" Click on Next button to create", "black");
				messageArea.appendNamedColorText(" PACKING SLIP", "blue");
				messageArea.appendNamedColorText(". You can also create Packing Slip using right click option on selected Job.", "black");
				nextButton.setVisible(true);
			}
			// The update message prints no path; it points the user to Get Status to obtain the
			// signature file.
			if (action.equalsIgnoreCase("UPDATE JOB")) {
				messageArea.setText("");
				messageArea.appendNamedColorText("Job has been updated successfully. You can get ", "black");
				messageArea.appendNamedColorText("SIGNATURE ", "blue");
				messageArea.appendNamedColorText("file from right click option 'Get Status' on your Job, then save ", "black");
				messageArea.appendNamedColorText("SIGNATURE", "blue");
				messageArea.appendNamedColorText(" file. ", "black");
				messageArea.appendNamedColorLine("", "black");
				messageArea.appendNamedColorLine("", "black");
				messageArea.appendNamedColorText("Copy this ", "black");
				messageArea.appendNamedColorText("SIGNATURE ", "blue");
				messageArea.appendNamedColorText("file to the root directory of your media.", "black");
				messageArea.appendNamedColorText(" Click on Next button to create", "black");
				messageArea.appendNamedColorText(" PACKING SLIP", "blue");
				messageArea.appendNamedColorText(" You can also create Packing Slip using right click option on selected Job.", "black");
				nextButton.setVisible(true);
			}
			// Same wording as the create message, except that the word SIGNATURE in the copy
			// sentence stays black.
			if (action.equalsIgnoreCase("PACKAGINGSLIP")) {
				messageArea.setText("");
				messageArea.appendNamedColorText("Job has been created successfully and a ", "black");
				messageArea.appendNamedColorText("SIGNATURE ", "blue");
				messageArea.appendNamedColorText("file has been saved at ", "black");
				messageArea.appendNamedColorText((new File(location).getCanonicalPath()) + ".", "blue");
				messageArea.appendNamedColorLine("", "black");
				messageArea.appendNamedColorLine("", "black");
				messageArea.appendNamedColorText("Copy this SIGNATURE file to the root directory of your media.", "black");
				messageArea.appendNamedColorText(" Click on Next button to create", "black");
				messageArea.appendNamedColorText(" PACKING SLIP", "blue");
				messageArea.appendNamedColorText(". You can also create Packing Slip using right click option on selected Job.", "black");
				nextButton.setVisible(true);
			}
		} catch (Exception ex) {
		}
		// Added outside the try, so Next opens the packing slip dialog even when no branch matched
		// or building the text failed.
		nextButton.addActionListener(new PackingSlipButtonListener(this));
		// Set after the colored text, as the font of the whole pane.
		Font font = new Font("Arial", Font.PLAIN, 14);
		messageArea.setFont(font);
		repaint();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		// The components are created before any layout work, so the listeners built below can hold
		// this panel while its buttons already exist.
		contentPanel = new JPanel();
		buttonPanel = new JPanel();
		nextButton = new JButton();
		finishButton = new JButton();
		setLayout(new GridBagLayout());
		this.contentPanel.setBorder(BorderFactory.createTitledBorder(""));
		this.contentPanel.setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.fill = GridBagConstraints.BOTH;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
		// REMAINDER ends the first row with the content panel, so the button panel added last goes
		// on the row below.
		add(this.contentPanel, gridBagConstraints1);
		this.buttonPanel.setLayout(new GridBagLayout());
		this.nextButton.setText("Next");
		this.nextButton.setToolTipText("Next");
		// Next is fixed at 70 by 23 and Finish at 100 by 23, so the layout cannot stretch or
		// shrink them.
		this.nextButton.setMaximumSize(new Dimension(70, 23));
		this.nextButton.setMinimumSize(new Dimension(70, 23));
		this.nextButton.setPreferredSize(new Dimension(70, 23));
		// This listener's actionPerformed is empty; the packing slip work comes from the listener
		// added in createContainerComponents.
		this.nextButton.addActionListener(new NextButtonListener(this));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.insets = new Insets(4, 4, 4, 7);
		this.buttonPanel.add(this.nextButton, gridBagConstraints1);
		this.finishButton.setText("Finish");
		this.finishButton.setToolTipText("Finish");
		this.finishButton.setMaximumSize(new Dimension(100, 23));
		this.finishButton.setMinimumSize(new Dimension(100, 23));
		this.finishButton.setPreferredSize(new Dimension(100, 23));
		this.finishButton.addActionListener(new FinishButtonListener(this));
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		gridBagConstraints1.insets = new Insets(4, 4, 4, 7);
		this.buttonPanel.add(this.finishButton, gridBagConstraints1);
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.anchor = GridBagConstraints.EAST;
		// Default weights of zero keep the button panel at its preferred size, pinned to the east
		// edge under the content panel.
		add(this.buttonPanel, gridBagConstraints1);
	}

}
