/*
 * Stand-in for the renamed proxy detection helper that LogUtil.setHttpProxy calls (no registry
 * serves it). It finds the HTTP proxy for a URL through the JVM's own proxy selection, that is
 * the standard proxy system properties (http.proxyHost, https.proxyHost, ..., or
 * java.net.useSystemProxies).
 */
package org.a.a.a.a.a;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.util.List;

import org.apache.commons.httpclient.ProxyHost;

public final class a {

	private a() {
	}

	/**
	 * The HTTP proxy to use for the URL, or null when it is reached directly.
	 */
	public static ProxyHost a(URL url) throws Exception {
		ProxySelector selector = ProxySelector.getDefault();
		if (selector == null) {
			return null;
		}
		URI uri = url.toURI();
		List<Proxy> proxies = selector.select(uri);
		for (Proxy proxy : proxies) {
			if (proxy.type() == Proxy.Type.HTTP && proxy.address() instanceof InetSocketAddress) {
				InetSocketAddress address = (InetSocketAddress) proxy.address();
				return new ProxyHost(address.getHostString(), address.getPort());
			}
		}
		return null;
	}
}
