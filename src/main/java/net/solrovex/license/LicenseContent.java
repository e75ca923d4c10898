package net.solrovex.license;

/**
 * Content of a product license certificate. It extends the TrueLicense content with the product
 * details the license server writes into the certificate; the certificate's XML names this class
 * and its properties, so the setters are what restores them when the certificate is read.
 */
public class LicenseContent extends de.schlichtherle.license.LicenseContent {

    private String displayName;
    private String userTpye;
    private int noOfLicense;
    private String productId;
    private String subProductId;
    private String productType;
    private String licenseSupport;
    private String hotfixVersion;
    private String hotfixMessage;
    private String verificationCode;

    public LicenseContent() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * "Trial" for a trial license; any other non-empty type is a full license.
     */
    public String getUserTpye() {
        return userTpye;
    }

    public void setUserTpye(String userTpye) {
        this.userTpye = userTpye;
    }

    public int getNoOfLicense() {
        return noOfLicense;
    }

    public void setNoOfLicense(int noOfLicense) {
        this.noOfLicense = noOfLicense;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSubProductId() {
        return subProductId;
    }

    public void setSubProductId(String subProductId) {
        this.subProductId = subProductId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * The product version the license supports, compared by major and minor number with the
     * running version.
     */
    public String getLicenseSupport() {
        return licenseSupport;
    }

    public void setLicenseSupport(String licenseSupport) {
        this.licenseSupport = licenseSupport;
    }

    public String getHotfixVersion() {
        return hotfixVersion;
    }

    public void setHotfixVersion(String hotfixVersion) {
        this.hotfixVersion = hotfixVersion;
    }

    public String getHotfixMessage() {
        return hotfixMessage;
    }

    public void setHotfixMessage(String hotfixMessage) {
        this.hotfixMessage = hotfixMessage;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
