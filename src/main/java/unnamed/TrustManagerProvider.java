package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * Gives the platform's certificate-chain cleaner (okhttp's) for a trust manager.
 */
public class TrustManagerProvider {
    private static final TrustManagerProvider INSTANCE = new TrustManagerProvider();

    public static TrustManagerProvider getInstance() {
        return INSTANCE;
    }

    public CertificateCleaner createCertificateCleaner(X509TrustManager trustManager) {
        final CertificateChainCleaner cleaner = CertificateChainCleaner.Companion.get(trustManager);
        return new CertificateCleaner() {
            @Override
            public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
                return cleaner.clean(chain, hostname);
            }
        };
    }
}
