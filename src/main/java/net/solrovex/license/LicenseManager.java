package net.solrovex.license;

import de.schlichtherle.license.LicenseContentException;
import de.schlichtherle.license.LicenseParam;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * Verifies one license file for one product. The file's certificate is checked by TrueLicense
 * against the public key store and cipher of the license parameters; its content must be a product
 * license content made out for the product set here.
 */
final class LicenseManager {

    private de.schlichtherle.license.LicenseManager verifier;
    private File licenseFile;
    private String productId;
    private String subProductId;

    LicenseManager(LicenseParam param) {
        verifier = new de.schlichtherle.license.LicenseManager(param);
    }

    final void setLicenseFile(File licenseFile) {
        this.licenseFile = licenseFile;
    }

    final void setProductId(String productId) {
        this.productId = productId;
    }

    final void setSubProductId(String subProductId) {
        this.subProductId = subProductId;
    }

    /**
     * Reads the license file and returns its verified content. Throws when the file cannot be
     * read, its signature or content does not verify, or it is made out for another product; the
     * product check keeps the "License is not valid for" wording that LicenseVerifier relies on.
     */
    final LicenseContent verify() throws Exception {
        byte[] key = FileUtils.readFileToByteArray(licenseFile);
        de.schlichtherle.license.LicenseContent content = verifier.verify(key);
        if (!(content instanceof LicenseContent))
            throw new LicenseContentException("exc.invalidSubject");
        LicenseContent productContent = (LicenseContent) content;
        String licensedProduct = productContent.getProductId();
        if (licensedProduct != null && productId != null && !productId.equalsIgnoreCase(licensedProduct))
            throw new Exception("License is not valid for product " + productId + "-" + subProductId + ".");
        return productContent;
    }
}
