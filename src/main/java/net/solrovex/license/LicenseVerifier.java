/*
 * Finds and checks the installed license file, then publishes what it read to LicenseEntryPoint
 * and to static fields that the getters expose. findLicenseFile scans the product config directory
 * for .lic files and tries each one through verifyLicense. verifyLicense runs the shared
 * LicenseManager, then applies product, sub-product, trial-expiry and version rules, throwing on
 * the first failure. isLicenseValid chains the two, so when the search picks a failing file, the
 * caller sees that file's own error. All state is static and is overwritten by each verification,
 * including the partial updates made by one that fails.
 */
package net.solrovex.license;

import de.schlichtherle.license.LicenseContentException;
import de.schlichtherle.license.NoLicenseInstalledException;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class LicenseVerifier {
    /**
     * Created once in the static block. Every verifyLicense call re-points it at a file and
     * product ids before calling verify.
     */
    private static LicenseManager licenseManager;
    /**
     * Becomes "Valid" for a non-trial license. For a trial without a display name it keeps the
     * license's own value (null, empty or "Trial"), and it is written before the expiry check, so
     * a failed trial still updates it.
     */
    private static String userType;
    private static String displayName;
    private static boolean hotfixRequired;
    /**
     * Only written when a hotfix is required, so it keeps an earlier message after a later check
     * clears hotfixRequired.
     */
    private static String hotfixMessage;
    private static String verificationCode;

    /**
     * Picks the license file to use. A verified non-trial file wins at once. A verified trial file
     * is kept while the scan continues, in case a full license follows. When nothing verifies, the
     * last file tried is still returned, unless every failure was a product mismatch, in which
     * case the result is null.
     */
    static File findLicenseFile() {
        File file;

        // stays true while every failure was only a product mismatch
        boolean onlyNotValidFor = true;
        // Assigned only after a successful verification and never reset, so it ends true if any
        // file verified.
        boolean verified = false;
        File files[];
        // listFiles gives null when the directory is missing or unreadable. An empty directory
        // gives an empty array, and the rules below then return null.
        if((files = (new File(LicenseEntryPoint.productConfigHome)).listFiles(new LicenseFileFilter())) == null)
            return null;
        File licenseFile = null;
        File file1 = null;
        for(int j = 0; j < files.length; j++)
        {
            String name = files[j].getName();
            file1 = files[j];
            try
            {
                verified = verifyLicense(files[j]);
                // A verified trial is remembered but does not stop the loop. For
                // [TrialLicense.lic, full.lic], both verifying, full.lic is returned.
                if(name.endsWith("TrialLicense.lic")) {
                    licenseFile = files[j];
                } else {
                    licenseFile = files[j];
                    return files[j];
                }
            } catch (Exception exception) {
                // Matches the message verifyLicense builds for product and sub-product mismatches.
                // Any other failure, such as expiry, means the file is still reported.
                if(!exception.toString().contains("License is not valid for"))
                    onlyNotValidFor = false;
            }
        }

        // Examples: a lone expired a.lic returns a.lic, so isLicenseValid rethrows the expiry. A
        // lone mismatched a.lic returns null, which becomes NoLicenseInstalledException. No files
        // at all also returns null.
        if(verified || !onlyNotValidFor) {
            if(licenseFile == null) {
                file = file1;
            } else {
                file = licenseFile;
            }
        } else {
            file = null;
        }
        return file;
    }

    /**
     * Verifies the chosen file a second time; this call's exception or success is what the caller
     * gets.
     */
    public static boolean isLicenseValid() throws NoLicenseInstalledException, LicenseContentException
    {
        return verifyLicense(findLicenseFile());
    }

    /**
     * Returns true or throws. The catch rethrows through sneakyThrow, so checked exceptions such
     * as LicenseContentException and UnsupportedVersionException escape unchanged although none
     * are declared. findLicenseFile's catch and isLicenseValid's throws clause depend on this.
     */
    private static boolean verifyLicense(File file)
    {
        try
        {
        LicenseActivation.md5Hex(LicenseEntryPoint.getInstanceType() + LicenseEntryPoint.getCurrentVersion());
        File file1 = file;
        // A null file means no license was found and is reported with the absolute config
        // directory path.
        if(file1 == null)
        {
            File file2 = new File(LicenseEntryPoint.productConfigHome);
            throw new NoLicenseInstalledException(("Sorry, we did not find license for " + LicenseEntryPoint.getInstanceType() + " at location " + file2.getAbsolutePath()));
        }
        licenseManager.setLicenseFile(file1);
        licenseManager.setProductId(LicenseEntryPoint.getProductId());
        licenseManager.setSubProductId(LicenseEntryPoint.getSubProductId());

        LicenseContent licenceContent = licenseManager.verify();
        Date date2 = null;
        Object obj = null;
        Date date = new Date();
        String tmpDir = System.getProperty("java.io.tmpdir");
        String markerFileName = LicenseActivation.md5Hex(LicenseEntryPoint.getInstanceType() + LicenseEntryPoint.getCurrentVersion()) + ".bin";
        // marker file in the temp directory that records when the trial started
        File markerFile = new File(tmpDir + "/" + markerFileName);
        // A license without a product id skips this check. Otherwise the configured id must match
        // it, ignoring case.
        String productId = licenceContent.getProductId();
        if(productId != null)
        {
            String productId1 = LicenseEntryPoint.getProductId();
            if(productId1 != null && !productId1.equalsIgnoreCase(productId))
                throw new Exception("License is not valid for " + LicenseEntryPoint.getProductName() + ".");
        }
        String currProductId = licenceContent.getSubProductId();
        String existingsubProductId = LicenseEntryPoint.getSubProductId();
        // An empty or missing sub-product id in the license matches any configured one.
        if(currProductId == null)
            currProductId = "";
        if(existingsubProductId != null)
            if(currProductId != null && !currProductId.equalsIgnoreCase(""))
                if(!existingsubProductId.equalsIgnoreCase(currProductId))
                    if(productId.equalsIgnoreCase("4"))
                    {
                        if(currProductId.equalsIgnoreCase("1"))
                            LicenseEntryPoint.setSubProductId(currProductId);
                        else
                        if(!currProductId.equalsIgnoreCase(existingsubProductId))
                            throw new Exception("License is not valid for " + LicenseEntryPoint.getInstanceType() + ".");
                    } else
                    {
                        throw new Exception("License is not valid for " + LicenseEntryPoint.getInstanceType() + ".");
                    }
        String sysPlatformDate = licenceContent.getLicenseSupport();
        String strLicensedTo;
        String installedVersion;
        userType = licenceContent.getUserTpye();
        displayName = licenceContent.getDisplayName();
        // Any user type other than empty or "Trial" (ignoring case) is a full license, shown as
        // name plus license count, for example "Acme(5)". Everything else follows the trial path,
        // including expiry.
        if(userType != null && !userType.equalsIgnoreCase("") && !userType.equalsIgnoreCase("Trial"))
        {
            strLicensedTo = displayName + "(" + licenceContent.getNoOfLicense() + ")";
            userType = "Valid";
        } else
        {
            if(displayName != null && !displayName.equalsIgnoreCase(""))
            {
                userType = "Trial";
                strLicensedTo = "Trial to " + displayName;
            } else
            {
                strLicensedTo = "Trial Version";
                displayName = "Trial Version";
            }
            // With a marker, the trial ends at the earlier of the license's notAfter and one
            // calendar month after the marker's modification time. A marker from Mar 10 and
            // notAfter of Dec 31 give Apr 10.
            if(markerFile.exists())
            {
                Date maxTime;
                Calendar c = Calendar.getInstance(Locale.ENGLISH);
                c.setTimeInMillis(markerFile.lastModified());
                c.add(Calendar.MONTH, 1);
                Date date1 = licenceContent.getNotAfter();
                Date date4 = c.getTime();
                maxTime = date1.before(date4) ? date1 : date4;
                date2 = maxTime;
            } else
            {
                Date maxTime;
                Date date1 = licenceContent.getNotAfter();
                maxTime = date1;
                date2 = maxTime;
            }
            Date date3 = date2;
            Date date4 = date;
            // trialDays is only updated while time remains. The integer division drops any partial
            // unit.
            if(date.before(date3))
            {
                long l = (date3.getTime() - date4.getTime()) / 0x5265c00L;
                LicenseEntryPoint.trialDays = (int)l;
            }
            // Reaching the end instant exactly counts as expired. On expiry trialDays
            // keeps whatever value it held before.
            if(!date.before(date2))
                throw new LicenseContentException("exc.licenseHasExpired");
        }
        installedVersion = LicenseEntryPoint.getCurrentVersion();
        // The license's support value and the installed version must share major and minor parts,
        // or the version is rejected before anything below is published.
        if(!LicenseActivation.sameMajorMinorVersion(sysPlatformDate, installedVersion))
        {
            throw new UnsupportedVersionException("This Application Version is not supported under installed license.");
        } else
        {
            LicenseEntryPoint.setLicensedTo(strLicensedTo);
            // A hotfix is flagged when the installed version does not match the license's hotfix
            // version.
            if(!LicenseActivation.matchesExpected(installedVersion, licenceContent.getHotfixVersion()))
            {
                hotfixRequired = true;
                hotfixMessage = licenceContent.getHotfixMessage();
            } else
            {
                hotfixRequired = false;
            }
            verificationCode = licenceContent.getVerificationCode();
            String prodType;
            String subProduct;
            if((prodType = licenceContent.getProductType()) != null && !prodType.equalsIgnoreCase(""))
                LicenseEntryPoint.setProductType(prodType);
            if((subProduct = licenceContent.getSubProductId()) != null && !subProduct.equalsIgnoreCase(""))
                LicenseEntryPoint.setSubProductId(subProduct);
            // For a trial with no marker yet, createTrialMarker gets the end date moved back by
            // getNumberOfTrailDays days. If the marker's date then lies after the license file's,
            // the marker takes the license file's date. A full license never touches either file.
            if(!markerFile.exists() && !"valid".equalsIgnoreCase(userType))
            {
                Calendar c = Calendar.getInstance(Locale.ENGLISH);
                c.setTimeInMillis(date2.getTime());
                c.add(Calendar.DATE, -LicenseEntryPoint.getNumberOfTrailDays());
                Date date3 = c.getTime();
                LicenseActivation.createTrialMarker(date3);
                Date date5 = toCalendarDate(markerFile.lastModified());
                Date date6 = toCalendarDate(file1.lastModified());
                if(date5.after(date6))
                    markerFile.setLastModified(file1.lastModified());
            } else
            if(!"valid".equalsIgnoreCase(userType))
            {
                // With an existing marker, a license file dated later than the marker is set back
                // to the marker's modification time, so the two never drift apart in that
                // direction.
                Date date5 = toCalendarDate(file1.lastModified());
                Date date6 = toCalendarDate(markerFile.lastModified());
                if(date5.after(date6))
                    file1.setLastModified(markerFile.lastModified());
            }
        }
        return true;
        }
        catch(Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Yields the same instant as new Date(date); used only to compare file modification times.
     */
    private static Date toCalendarDate(long date) {
        Calendar c = Calendar.getInstance(Locale.ENGLISH);
        c.setTimeInMillis(date);
        return c.getTime();
    }

    /**
     * These getters return values from the most recent verification, whether it passed or not.
     * Before any verification they are null, or false for hotfixRequired.
     */
    public static String getUserType()
    {
        return userType;
    }

    public static boolean isHotfixRequired()
    {
        return hotfixRequired;
    }

    public static String getHotfixMessage()
    {
        return hotfixMessage;
    }

    public static String getVerificationCode()
    {
        return verificationCode;
    }

    // rethrows any throwable without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }


    static {
        // Built once per class load; LicenseParameters supplies its configuration.
        licenseManager = new LicenseManager(LicenseParameters.create());
    }
}
