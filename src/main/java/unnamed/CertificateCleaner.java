/*
 * Abstract hook that trims a peer's certificate chain for a hostname. create gets the concrete
 * implementation for a given trust manager from TrustManagerProvider's singleton.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class CertificateCleaner {

    public abstract List<Certificate> clean(List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException;

    public static CertificateCleaner create(X509TrustManager trustManager) {
        return TrustManagerProvider.getInstance().createCertificateCleaner(trustManager);
    }

}
