package net.solrovex.license;

/**
 * What the license requests of this run have done: trialRequested is "yes" once a trial license
 * requested from the command line has been installed and verified.
 */
final class LicenseStatus {

    static String trialRequested = "no";

    private LicenseStatus() {
    }
}
