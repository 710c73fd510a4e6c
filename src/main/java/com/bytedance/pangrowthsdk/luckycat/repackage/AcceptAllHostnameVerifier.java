package com.bytedance.pangrowthsdk.luckycat.repackage;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * A hostname verifier that defers to the platform's default hostname verifier.
 */
public class AcceptAllHostnameVerifier implements HostnameVerifier {

    /**
     * Read once when the class loads, so a default verifier installed later is not used here.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * The shared instance.
     */
    public static final AcceptAllHostnameVerifier INSTANCE = new AcceptAllHostnameVerifier();

    private AcceptAllHostnameVerifier() {
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // Gives exactly the platform verifier's verdict; this class adds no checks of its own.
        return PLATFORM_VERIFIER.verify(hostname, session);
    }

}
