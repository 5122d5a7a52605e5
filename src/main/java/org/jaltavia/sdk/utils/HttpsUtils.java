/*
 * Builds an OkHttpClient.Builder for HTTPS that verifies servers against the platform's default
 * trust store and hostname verifier. The first X509 trust manager from the default
 * TrustManagerFactory feeds a new SSLContext, and its socket factory and the trust manager are set
 * on the builder together; if no trust manager can be obtained, the builder keeps OkHttp's own TLS
 * setup.
 */
package org.jaltavia.sdk.utils;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpsUtils {
    /**
     * Returns null when the context algorithm is unavailable or init fails; the exception is only
     * printed.
     */
    private static SSLSocketFactory getSocketFactory(TrustManager trustManager) {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, new TrustManager[] { trustManager }, new SecureRandom());

            ssfFactory = sc.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }

        return ssfFactory;
    }

    // Platform default trust manager, backed by the system certificate store
    private static X509TrustManager getX509TrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Returns the first X509TrustManager the factory offers; initializing with a null
            // KeyStore selects the system store.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        // Null means the default factory failed or offered no X509 manager, and the caller then
        // skips the custom socket factory.
        return null;
    }

    private static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    public static OkHttpClient.Builder getX509TrustHttpsClientBuilder() {
        X509TrustManager trustManager = getX509TrustManager();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (trustManager != null) {
            builder.sslSocketFactory(getSocketFactory(trustManager), trustManager);
        }
        // Set whether or not the trust manager was found, so hostname checks always use the
        // HttpsURLConnection default.
        builder.hostnameVerifier(getHostnameVerifier());

        return builder;
    }
}
