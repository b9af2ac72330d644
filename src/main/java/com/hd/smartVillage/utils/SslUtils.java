package com.hd.smartVillage.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * OkHttp clients for HTTPS servers with their own certificates (the image servers Glide loads
 * from).
 */
public class SslUtils {

    private SslUtils() {
    }

    /**
     * An OkHttpClient whose HTTPS trust comes from the given certificate streams (X.509, PEM or
     * DER; the streams are closed). With certificates, only servers whose chain ends in one of
     * them are trusted. With none (or none readable) the platform's own certificate and host
     * name checks stay.
     */
    public static OkHttpClient createOkHttpClient(InputStream... certificates) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        try {
            X509TrustManager trustManager = certificates != null && certificates.length > 0
                    ? pinnedTrustManager(certificates) : null;
            if (trustManager == null) {
                return builder.build();
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            // Keep the platform's default TLS set-up.
            LogUtils.e("SslUtils", "custom TLS set-up failed: " + e.getMessage());
        }
        return builder.build();
    }

    /**
     * A trust manager for exactly the given certificates, or null when none could be read.
     */
    private static X509TrustManager pinnedTrustManager(InputStream[] certificates)
            throws GeneralSecurityException {
        CertificateFactory factory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try {
            keyStore.load(null, null);
        } catch (IOException e) {
            throw new GeneralSecurityException(e);
        }
        int count = 0;
        for (InputStream stream : certificates) {
            if (stream == null) {
                continue;
            }
            try {
                for (Certificate certificate : factory.generateCertificates(stream)) {
                    keyStore.setCertificateEntry("cert" + count++, certificate);
                }
            } finally {
                try {
                    stream.close();
                } catch (IOException ignored) {
                    // The certificate is already read.
                }
            }
        }
        if (count == 0) {
            return null;
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);
        for (TrustManager manager : tmf.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        return null;
    }
}
