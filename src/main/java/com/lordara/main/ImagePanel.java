/*
 * Shows one image as a Swing component, read either from a bundled default resource or from a URL
 * string, and drawn at a fixed scale or fitted to a target size. paintComponent and
 * getPreferredSize both compute the scale factors into the shared scaleX/scaleY fields when
 * useTargetSize is on, so the painted size and the reported size agree. resetScale must be called
 * before painting for the fitted mode to apply.
 */
package com.lordara.main;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JComponent;

import com.lordara.util.TaskManager;

public class ImagePanel extends JComponent {

	/**
	 * Scale factors start at 1 (natural size) and are overwritten from the target size on every
	 * paint or size query once useTargetSize is set.
	 */
	private double scaleX = 1;
	private double scaleY = 1;
	private boolean useTargetSize = false;
	private double targetWidth = 50;
	private double targetHeight = 50;
	InputStream imageStream = null;
	/**
	 * Loaded once when the class initialises, from the classpath, and shared by all instances.
	 */
	static ImageIcon processIcon = new ImageIcon(ImagePanel.class.getResource("/images/process.gif"));
	private BufferedImage image = null;
	public boolean loaded = false;

	public static ImageIcon getProcessIcon(){
		return processIcon;

	}
	public ImagePanel() throws IOException{
		new TaskManager("ShowImage");
		// The bundled default image is used here, so loaded keeps its initial false.
		image = ImageIO.read(UrlPanel.class.getResource("/images/web_url_default_img.png"));

	}
	public ImagePanel(String fileName) throws IOException {

		new TaskManager("ShowImage");
		String vKeyName = fileName;

		try {
			URL vUrlValue = new URL(vKeyName);
			imageStream = vUrlValue.openStream();
			image = ImageIO.read(imageStream);

			loaded = true;

		} catch (Throwable E) {
			loaded = false;
			throw E;
		} finally {
			if (imageStream != null) {
				imageStream.close();
			}
		}
	}

	// always scales to a fixed 50x50 target; the arguments are not used
	public final void resetScale(double targetWidth,double targetHeight) {
		this.targetHeight  = 50 ;
		this.useTargetSize = true ;
		this.targetWidth = 50 ;

	}
	protected void paintComponent(Graphics g) {

		super.paintComponent(g);
		Insets insets = getInsets();
		AffineTransform at = AffineTransform.getTranslateInstance(insets.left, insets.top);
		if (useTargetSize) {
			// The division is in double because the target fields are double; a 200x100 image with
			// a 50x50 target gives scaleX 0.25 and scaleY 0.5.
			scaleX = 1 / (image.getWidth() / targetWidth);
			scaleY = 1 / (image.getHeight() / targetHeight);
		}
		at.scale(scaleX, scaleY);
		Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		g2.drawRenderedImage(image, at);
	}

	public Dimension getPreferredSize() {
		try{
			if (image == null) {
				return new Dimension();
			}

			if (useTargetSize) {
				scaleX = 1 / (image.getWidth() / targetWidth);
				scaleY = 1 / (image.getHeight() / targetHeight);
			}
			// Rounds up so the component is never smaller than the scaled image, e.g. 199 * 0.25 =
			// 49.75 becomes 50, then insets are added.
			int w = (int) Math.ceil(image.getWidth() * scaleX);
			int h = (int) Math.ceil(image.getHeight() * scaleY);
			Insets insets = getInsets();

			return new Dimension(w + insets.left + insets.right, h + insets.top + insets.bottom);
		}catch(Exception e){
			return new Dimension();
		}
	}

}
