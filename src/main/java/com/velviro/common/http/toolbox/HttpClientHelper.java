/*
 * Builds a fresh Apache HttpClient for uploads with HTTP/1.1, UTF-8 content, a pooled connection
 * manager, http and https schemes, and routing through the system's default proxy selector. Each
 * call creates a new client and pool, so callers that want reuse must keep the returned instance.
 */
package com.velviro.common.http.toolbox;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

import java.net.ProxySelector;
import java.security.KeyStore;

/**
 * 上传用的 HttpClient: 支持自签名 https, 走系统代理设置
 */
public class HttpClientHelper {

    public static HttpClient getHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
        HttpConnectionParams.setConnectionTimeout(params, 15 * 1000);
        // The read timeout works out to 45,000 ms, three times the 15,000 ms connect timeout.
        HttpConnectionParams.setSoTimeout(params, 3 * 15 * 1000);

        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        try {
            // The trust store is an empty key store of the platform's default type; loading it
            // with null arguments initialises it without a file.
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            SSLSocketFactory sf = new TrustAllSSLSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
            registry.register(new Scheme("https", sf, 443));
        } catch (Exception e) {
            // If building the custom factory throws, https is still registered on port 443 with
            // the library's default factory.
            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        }

        DefaultHttpClient client = new DefaultHttpClient(new PoolingClientConnectionManager(registry), params);
        // The route planner consults ProxySelector.getDefault(), so system proxy settings apply to
        // each route.
        client.setRoutePlanner(new ProxySelectorRoutePlanner(registry, ProxySelector.getDefault()));
        return client;
    }
}
