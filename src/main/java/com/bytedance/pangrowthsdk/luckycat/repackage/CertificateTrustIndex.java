package com.bytedance.pangrowthsdk.luckycat.repackage;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/** An index of certificates by their subjects. */
public final class CertificateTrustIndex implements TrustRootIndex {
    /**
     * Certificates are grouped by subject, because several certificates can share one subject.
     */
    private final Map<X500Principal, Set<X509Certificate>> certificatesBySubject;

    /**
     * An empty argument list gives an empty index. Certificates that are equal collapse into one
     * entry in their subject's set.
     */
    public CertificateTrustIndex(X509Certificate... caCerts) {
        this.certificatesBySubject = new LinkedHashMap<>();
        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Set<X509Certificate> subjectCerts = certificatesBySubject.get(subjectX500Principal);
            if (subjectCerts == null) {
                // Capacity 1 because a subject usually maps to a single certificate.
                subjectCerts = new LinkedHashSet<>(1);
                certificatesBySubject.put(subjectX500Principal, subjectCerts);
            }
            subjectCerts.add(caCert);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Map equality ignores insertion order, so two indexes built from the same certificates in
        // different orders are equal.
        return o instanceof CertificateTrustIndex
                && ((CertificateTrustIndex) o).certificatesBySubject.equals(this.certificatesBySubject);
    }

    @Override
    public int hashCode() {
        return certificatesBySubject.hashCode();
    }
}
