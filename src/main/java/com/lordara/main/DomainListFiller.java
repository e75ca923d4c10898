/*
 * Fills a UrlGeneratorPanel's domain choices on a background thread, then gives its labels and
 * buttons icons and tooltips. run adds the built-in S3 domains, the bucket's virtual-host domain,
 * each distribution domain cached for the bucket, and the website endpoint when the bucket has a
 * website configuration. Progress is reported through the panel's listener and logger. Everything
 * sits in one try block, so the first failure that is not caught locally skips every later step,
 * including the icons and the final combo selection.
 */
package com.lordara.main;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.ImageIcon;

import org.jets3t.service.h_2;

import com.lordara.util.LogUtil;

final class DomainListFiller extends Thread {

  private UrlGeneratorPanel panel;

  /**
   * Constructor.
   *
   * @param generatorPanel the URL generator panel
   */
  DomainListFiller(final UrlGeneratorPanel generatorPanel) {
    super();
    panel = generatorPanel;
  }

  @Override
  public final void run() {

    try {
      panel.listener.showStatus("Filling domain list...", false);
      panel.logger
          .setStatus("adding all type of domain supported by amazon in domain combo");
      Hashtable distDomain = null;
      panel.addAmazonDomains();
      // Virtual-host style domain: a bucket named photos gives photos.s3.amazonaws.com.
      final String s3Domain = panel.bucketName + ".s3.amazonaws.com";
      panel.addDomain(s3Domain);
      panel.listener.showStatus("Added s3 domain " + s3Domain, false);
      // The account's distribution cache maps a bucket name to a Hashtable from domain pattern to distribution
      // id.
      if (panel.listener.getBucketInfo().cache.containsKey(panel.bucketName)) {
        // The cached value is cast to Hashtable; a value of any other type throws
        // ClassCastException, which the outer handler catches.
        distDomain =
            (Hashtable) panel.listener.getBucketInfo().cache.get(panel.bucketName);
      }
      if (distDomain != null && !(distDomain.isEmpty())) {
        panel.listener.showStatus("Adding related distribution domain ", false);
        // One AwsDistribution, built from the service's access and secret keys, is reused for
        // every cached distribution id.
        final AwsDistribution awsDist =
            new AwsDistribution(panel.logger, panel.listener.getBucketInfo().service.getCredentials().getAccessKey(),
                panel.listener.getBucketInfo().service.getCredentials().getSecretKey());
        final Enumeration ele = distDomain.keys();
        String pattern = null;
        // Hashtable enumeration order is unspecified, so patterns may be added in any order; each
        // pattern is added before the domain looked up from its id.
        while (ele.hasMoreElements()) {
          pattern = (String) ele.nextElement();
          final String id = (String) distDomain.get(pattern);
          panel.addDomain(pattern);
          panel.addDistributionDomain(awsDist, id);
        }
      }
      // This status is shown whether or not any distribution domain was found.
      panel.listener.showStatus("Added related distribution domain ", false);
      org.jets3t.service.model.S3WebsiteConfig s3Website = null;
      // A failure here is only logged; s3Website stays null, so the else branch reports that no
      // website configuration was found.
      try {
        s3Website = panel.service.l(panel.bucketName);
      } catch (Exception ex) {
        panel.logger
            .addEntry(
                "Exception caught while getting s3 website endpoint for the selected bucket (0) "
                    + ex.toString(), "on");
      }
      if (s3Website != null) {
        String domain = null;
        // Only h_2 is caught here; other exceptions from getWebsiteHost fall through to the outer
        // handler and skip the icon setup.
        try {
          domain =
              UrlGeneratorPanel.getWebsiteHost(panel.service,
                  panel.bucketName);
        } catch (h_2 e) {
          panel.logger
              .removeEntry("Exception cought while getting s3 website endpoint for the selected bucket "
                  + e.toString());
        }
        if (domain != null) {
          // The host is prefixed with the bucket name, so bucket photos and host H give photos.H.
          panel.addDomain(panel.bucketName + "." + domain);
          panel.listener.showStatus("Added S3 Website domain to the list.", false);
        }
      } else {
        panel.listener
            .showStatus("No webconfig details found related to the domain.", false);
      }

      // getResource returns null for a missing image, and an ImageIcon built from a null URL
      // throws NullPointerException, which ends the run in the outer handler.
      URL imgURL = MainController.class.getResource("/images/https.png");
      panel.urlTypeLabelRight.setIcon(new ImageIcon(imgURL));

      imgURL = MainController.class.getResource("/images/http.png");
      panel.urlTypeLabelLeft.setIcon(new ImageIcon(imgURL));

      imgURL = MainController.class.getResource("/images/domainname.png");
      panel.formatLabel.setIcon(new ImageIcon(imgURL));

      imgURL = MainController.class.getResource("/images/shorturl.png");
      panel.shortUrlLabel.setIcon(new ImageIcon(imgURL));

      imgURL = MainController.class.getResource("/images/signed_url.png");
      panel.signedUrlLabel.setIcon(new ImageIcon(imgURL));

      imgURL = MainController.class.getResource("/images/torrent.png");
      panel.torrentUrlLabel.setIcon(new ImageIcon(imgURL));

      imgURL = MainController.class.getResource("/images/bucket.png");
      panel.virtualUrlLabel.setIcon(new ImageIcon(imgURL));

      imgURL = MainController.class.getResource("/images/copy.png");
      panel.copyAllButton.setIcon(new ImageIcon(imgURL));
      panel.copyButton.setIcon(new ImageIcon(imgURL));
      panel.copyAllBottomButton.setIcon(new ImageIcon(imgURL));
      panel.copyBottomButton.setIcon(new ImageIcon(imgURL));
      panel.copyUrlsButton.setIcon(new ImageIcon(imgURL));
      panel.copyButton.setIcon(new ImageIcon(imgURL));
      panel.copyUrlsBottomButton.setIcon(new ImageIcon(imgURL));
      panel.copyBottomButton.setIcon(new ImageIcon(imgURL));

      // These calls come after the copy.png ones, so the two copy-URLs buttons end up with
      // copyurl.png.
      imgURL = MainController.class.getResource("/images/copyurl.png");
      panel.copyUrlsButton.setIcon(new ImageIcon(imgURL));
      panel.copyUrlsBottomButton.setIcon(new ImageIcon(imgURL));

      imgURL = MainController.class.getResource("/images/generate_url.png");
      panel.generateUrlButton.setIcon(new ImageIcon(imgURL));
      panel.generateBottomButton.setIcon(new ImageIcon(imgURL));

      imgURL = MainController.class.getResource("/images/show_image.png");
      panel.thumbnailButton.setIcon(new ImageIcon(imgURL));
      panel.thumbnailBottomButton.setIcon(new ImageIcon(imgURL));

      imgURL = MainController.class.getResource("/images/exit.png");
      panel.exitButton.setIcon(new ImageIcon(imgURL));
      panel.exitBottomButton.setIcon(new ImageIcon(imgURL));

      panel.copyBottomButton.setToolTipText("Copy selected URL(s) with Details");
      panel.copyButton.setToolTipText("Copy selected URL(s) with Details");
      panel.copyUrlsButton.setToolTipText("Copy only URL(s)");
      panel.copyUrlsBottomButton.setToolTipText("Copy only URL(s)");
      panel.copyAllButton.setToolTipText("Copy All URL(s) with Details");
      panel.copyAllBottomButton.setToolTipText("Copy All URL(s) with Details");

      // The selection is made only after every domain is added, so the first entry ends up chosen
      // rather than the last one added.
      panel.domainComboBox.setSelectedIndex(0);
      panel.logger
          .setStatus("added all type of domain supported by amazon in domain combo");
    } catch (Exception ex) {
      final String st = LogUtil.stackTraceToString(ex);
      panel.logger
          .removeEntry("Exception caught while filling different domain relative to the s3 bucket "
              + panel.bucketName + " Error  " + ex.toString() + " Stacktrace " + st);
    }
  }
}
