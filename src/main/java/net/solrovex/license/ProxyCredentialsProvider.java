/*
 * Supplies proxy login details to Commons HttpClient when a proxy asks for authentication. NTLM
 * gets NT credentials that include the domain and workstation, while RFC 2617 schemes (Basic and
 * Digest) get a plain user name and password. The four-argument constructor stores the user name
 * and password as JVM-wide system properties, and getCredentials reads them back from there. As a
 * result, every instance, including one built with the no-argument constructor, uses whatever
 * values were set last.
 */
package net.solrovex.license;

import java.io.IOException;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScheme;
import org.apache.commons.httpclient.auth.CredentialsNotAvailableException;
import org.apache.commons.httpclient.auth.CredentialsProvider;
import org.apache.commons.httpclient.auth.NTLMScheme;
import org.apache.commons.httpclient.auth.RFC2617Scheme;

public final class ProxyCredentialsProvider
    implements CredentialsProvider {

    private String domain = "";
    private String workstation = "";

    public ProxyCredentialsProvider() {
    }

    public ProxyCredentialsProvider(String userName, String passWord, String domain, String workstation) {
        // System.setProperty throws NullPointerException for a null value, so userName and
        // passWord must be non-null.
        System.setProperty("http.proxy.user", userName);
        System.setProperty("http.proxy.password", passWord);
        this.domain = domain;
        this.workstation = workstation;
    }

    public final Credentials getCredentials(AuthScheme authscheme, String host, int port, boolean proxy)
            throws CredentialsNotAvailableException {
        if (authscheme == null) {
            return null;
        }
        try {
            if (authscheme instanceof NTLMScheme) {
                // A null domain is replaced with an empty string before the NT credentials are
                // built. The workstation is passed on as stored.
                if (domain == null)
                    domain = "";
                String userName = System.getProperty("http.proxy.user");
                String passWord = System.getProperty("http.proxy.password");
                return new NTCredentials(userName, passWord, workstation, domain);
            } else if (authscheme instanceof RFC2617Scheme) {
                String userName = System.getProperty("http.proxy.user");
                String passWord = System.getProperty("http.proxy.password");
                return new UsernamePasswordCredentials(userName, passWord);
            } else {
                // Any other scheme is refused, and its name is put in the message.
                throw new CredentialsNotAvailableException((new StringBuilder("Unsupported authentication scheme: ")).append(authscheme.getSchemeName()).toString());
            }
        }
        catch (IOException ex) {
            throw new CredentialsNotAvailableException(ex.getMessage(), ex);
        }
    }
}
