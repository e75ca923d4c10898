/*
 * A thread that opens the accounts web page, which keeps the browser launch off the Swing event
 * thread.
 */
package net.solrovex.license;

final class OpenAccountsThread extends Thread {

    private RetrieveLinkListener listener;

    OpenAccountsThread(RetrieveLinkListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void run() {
        LicenseRequestDialog.openAccountsPage();
    }
}
