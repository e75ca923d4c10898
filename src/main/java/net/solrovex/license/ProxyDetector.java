package net.solrovex.license;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URL;
import java.util.List;

import org.apache.commons.httpclient.ProxyHost;

/**
 * Finds the proxy the system settings give for a URL, for the automatically detected proxy
 * setting of the license requests.
 */
final class ProxyDetector {

    private ProxyDetector() {
    }

    /**
     * Returns the first HTTP proxy the default proxy selector chooses for the URL, or null when
     * the URL goes direct.
     */
    static ProxyHost findProxy(URL url) throws Exception {
        ProxySelector selector = ProxySelector.getDefault();
        if (selector == null)
            return null;
        List<Proxy> proxies = selector.select(url.toURI());
        for (Proxy proxy : proxies) {
            if (proxy.type() == Proxy.Type.HTTP && proxy.address() instanceof InetSocketAddress) {
                InetSocketAddress address = (InetSocketAddress) proxy.address();
                return new ProxyHost(address.getHostString(), address.getPort());
            }
        }
        return null;
    }
}
