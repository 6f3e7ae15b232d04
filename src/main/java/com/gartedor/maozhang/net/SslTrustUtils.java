/*
 * Builds TLS pieces that defer to the platform defaults. The socket factory's trust manager checks
 * certificates against the system trust store. The hostname verifier calls the default HTTPS
 * verifier and logs each approval. The trust manager is created once and reused by getTrustManager
 * and createSslSocketFactory.
 */
package com.gartedor.maozhang.net;

import android.util.Log;

import com.gartedor.maozhang.utils.LogUtils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslTrustUtils {

    /**
     * Being public, the field can be assigned directly; getTrustManager then returns that instance
     * instead of creating one.
     */
    public static X509TrustManager trustManager;

    public static X509TrustManager getTrustManager() {
        if (trustManager == null) {
            trustManager = new SystemTrustManager();
        }
        return trustManager;
    }

    /**
     * Returns null when the TLS context cannot be set up; the exception is only logged, so callers
     * must check for null.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sslSocketFactory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            final TrustManager[] trustManagers = new TrustManager[]{getTrustManager()};
            // Null key managers mean no client certificate is presented.
            sslContext.init(null, trustManagers, new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (final Exception e) {
            LogUtils.logException(e);
        }
        return sslSocketFactory;
    }

    public static HostnameVerifier createHostnameVerifier() {
        return new SystemHostnameVerifier();
    }

    // 查找系统默认的证书校验器
    private static X509TrustManager findSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted CA
            // certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager found is used; null comes back when there is none or the
            // factory fails.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            LogUtils.logException(e);
        }
        return null;
    }

    /**
     * 按系统默认规则校验主机名
     */
    public static class SystemHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Approval is decided entirely by the default verifier; only approvals are logged.
            boolean verified = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            if (verified) {
                Log.i("RestUtilImpl", "Approving certificate for " + hostname);
            }
            return verified;
        }
    }

    /**
     * 按系统默认证书校验
     */
    public static class SystemTrustManager implements X509TrustManager {
        /**
         * Looked up once per instance, at construction.
         */
        private final X509TrustManager delegate = findSystemTrustManager();

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            requireDelegate().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // With no system trust manager, every server chain is rejected through requireDelegate
            // instead of passing unchecked.
            requireDelegate().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // An empty array, not null, is returned when the delegate is missing.
            return delegate != null ? delegate.getAcceptedIssuers() : new X509Certificate[0];
        }

        private X509TrustManager requireDelegate() throws CertificateException {
            if (delegate == null) {
                throw new CertificateException("No system trust manager available");
            }
            return delegate;
        }
    }
}
