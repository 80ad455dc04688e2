/*
 * Supplies TLS sockets through Apache HttpClient's SSLSocketFactory API from its own SSLContext.
 * That context's trust manager raises no exception for any server certificate chain. The
 * truststore still goes to the parent constructor, but both createSocket overrides take sockets
 * from the custom context, so handshakes on those sockets use its trust manager.
 */
package com.velviro.common.http.toolbox;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * 解决https以及自签名证书问题
 */
class TrustAllSSLSocketFactory extends SSLSocketFactory {
	/**
	 * The field initializer runs before the constructor body. getInstance throws
	 * NoSuchAlgorithmException when TLS is unavailable, which the constructor declares.
	 */
	SSLContext sslContext = SSLContext.getInstance("TLS");

	public TrustAllSSLSocketFactory(KeyStore truststore)
			throws NoSuchAlgorithmException, KeyManagementException,
			KeyStoreException, UnrecoverableKeyException {
		super(truststore);

		// Both check methods return without throwing for every chain, and getAcceptedIssuers
		// returns null.
		TrustManager[] tm = new TrustManager[] { new X509TrustManager() {
			@Override
			public void checkClientTrusted(
					X509Certificate[] chain, String authType)
					throws CertificateException {
			}

			@Override
			public void checkServerTrusted(
					X509Certificate[] chain, String authType)
					throws CertificateException {
			}

			@Override
			public X509Certificate[] getAcceptedIssuers() {
				return null;
			}
		} };

		// Null key managers mean no client certificate is offered; a null SecureRandom lets the
		// provider use its default.
		sslContext.init(null, tm, null);
	}

	@Override
	public Socket createSocket(Socket s, String host, int port,
			boolean autoClose) throws IOException, UnknownHostException {
		// Wraps the already connected socket s in TLS from the custom context; autoClose decides
		// whether closing the TLS socket also closes s.
		return sslContext.getSocketFactory().createSocket(s, host, port,
				autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
		// Returns an unconnected socket from the custom context, which the caller connects later.
		return sslContext.getSocketFactory().createSocket();
	}
}
