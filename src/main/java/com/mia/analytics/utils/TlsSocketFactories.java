/*
 * Builds a TLS socket factory with default key managers, seeded by a new SecureRandom. Any failure
 * to get or initialize the context yields null instead of an exception.
 */
package com.mia.analytics.utils;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

final class TlsSocketFactories {

    static SSLSocketFactory createSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // default trust managers verify the server certificate chain
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch(Exception e) {

        }
        return null;
    }
}
