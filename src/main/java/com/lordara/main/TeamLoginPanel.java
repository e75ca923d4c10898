/*
 * Builds a banner panel with an explanatory label on the left and a team login button on the
 * right, laid out in one GridBag row where the label takes all spare space. The button's listener
 * receives this panel, so it can reach the shared controller and disable the button after a
 * successful login. Painting replaces the flat background with a horizontal gradient from white to
 * light grayish blue.
 */
package com.lordara.main;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Paint;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public final class TeamLoginPanel extends JPanel 
{
     /**
      * Package-visible controller shared with the button listener, which calls its enabling and
      * permission methods after login; null until the constructor assigns it.
      */
     MainController mainFrame = null;
     
     /**
      * Package-visible so the listener can disable it once login succeeds.
      */
     JButton loginButton;
     private JLabel infoLabel;
    
    public TeamLoginPanel(MainController mainFrame) 
    {
     this.mainFrame = mainFrame;
     infoLabel = new JLabel();
     loginButton = new JButton();
      this.setBackground(new Color(78, 124, 173));
      this.setBorder(BorderFactory.createLineBorder(new Color(212, 208, 200)));
      this.setMinimumSize(new Dimension(305, 100));
      // The preferred width far exceeds the 305 minimum, so the panel stretches across wide
      // windows while its height stays at 100.
      this.setPreferredSize(new Dimension(1573, 100));
      this.setLayout(new GridBagLayout());
      
      infoLabel.setFont(new Font("Palatino Linotype", Font.PLAIN, 14));
      infoLabel.setText(
  		    "<html>Bucket Explorer comes in two flavours. Full Featured User Interface to manage multiple accounts and Team Edition version to connect with a pre-specified team account. Now Team Edition 2.0 has been improved with its authentication procedure and it is very easy to get started with Team Edition. If you want to pick team edition version, then click on <b> \"Log-in to Team Edition\" </b> button. <b>To use the full professional edition of  Bucket Explorer, enter your credentials below, or click on \"quick connect\"</b></html>");
      infoLabel.setVerticalAlignment(SwingConstants.TOP);
      infoLabel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(new Color(204, 102, 0)), "", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(204, 102, 0)));
      infoLabel.setMinimumSize(new Dimension(80, 40));
      infoLabel.setPreferredSize(new Dimension(1371, 40));
     
      GridBagConstraints infoLabelConstraints = new GridBagConstraints();
      infoLabelConstraints.gridx = 0;
      infoLabelConstraints.gridy = 0;
      infoLabelConstraints.fill = GridBagConstraints.BOTH;
      infoLabelConstraints.anchor = GridBagConstraints.NORTHWEST;
      // Weights of 1.0 give the label every spare pixel in both directions, because the button's
      // constraints keep the default weight of zero.
      infoLabelConstraints.weightx = 1.0;
      infoLabelConstraints.weighty = 1.0;
      infoLabelConstraints.insets = new Insets(1, 1, 1, 1);
      this.add(infoLabel, infoLabelConstraints);
      
      loginButton.setBackground(new java.awt.Color(255, 255, 255));
      loginButton.setFont(new java.awt.Font("Palatino Linotype", Font.PLAIN, 14));
      loginButton.setText("<html>Login to Team Edition</html>");
      loginButton.setHorizontalAlignment(SwingConstants.LEFT);
      // Identical maximum, minimum and preferred sizes keep the button at 100 by 40 whatever the
      // panel size.
      loginButton.setMaximumSize(new Dimension(100, 40));
      loginButton.setMinimumSize(new Dimension(100, 40));
      loginButton.setPreferredSize(new Dimension(100, 40));
      // The listener holds this panel and reaches mainFrame and loginButton through it.
      loginButton.addActionListener(new TeamLoginButtonListener(this));
     
      GridBagConstraints loginButtonConstraints = new GridBagConstraints();
      loginButtonConstraints.gridx = 1;
      loginButtonConstraints.gridy = 0;
      loginButtonConstraints.fill = GridBagConstraints.BOTH;
      loginButtonConstraints.insets = new Insets(5, 5, 5, 5);
      this.add(loginButton, loginButtonConstraints);
      
      Class imageClass = MainController.class;
	   // The leading slash makes the lookup start at the classpath root rather than the
	   // controller's package.
	   URL imgURL = imageClass.getResource("/images/logintoteamicon.png");
      ImageIcon icon = new ImageIcon(imgURL);
      loginButton.setIcon(icon);
      loginButton.setToolTipText("Log in to team edition");
      loginButton.setAlignmentX(1.0f);
      loginButton.setAlignmentY(1.0f);
      
    }
    
    /**
     * The gradient runs from x 0 to getWidth with equal y values, so the color varies only
     * horizontally. The old paint is restored afterwards, so later drawing on this Graphics does
     * not inherit the gradient.
     */
    @Override
    protected final void paintComponent(Graphics g)
    {
    	//Create a Graphics2D object from the Graphics argument.
        Graphics2D g2d = (Graphics2D) g;
        //Define a starting color for the gradient: white.
        Color startColor = new Color(255,255,255);
        //Define an ending color for the gradient: light grayish blue.
        Color endColor = new Color(200,210,222);
        //Define a GradientPaint object.
        GradientPaint gp = new GradientPaint(0, 0, startColor,
                                             getWidth(), 0,
                                             endColor);
        //Store the original Paint from the Graphics2D object.
        Paint oldPaint = g2d.getPaint(); 
        //Set the Paint for the Graphics2D object.
        g2d.setPaint(gp);
        //Fill the component with the gradient.
        g2d.fillRect(0,0,getWidth(),getHeight());
        //Restore the original Paint to the Graphics2D object.
        g2d.setPaint(oldPaint); 
        //Set the background to the current color of the graphics context.
        setBackground(g.getColor());
    }    
    
}
