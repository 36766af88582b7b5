/*
 * Rebuilds a server certificate chain for OkHttp, starting from the first certificate and
 * repeatedly finding who signed the last certificate added. For each certificate it asks the trust
 * root index first, then searches the other presented certificates. The loop stops when a
 * self-signed trusted certificate is reached, when no further issuer exists after a trusted one
 * was seen, or after MAX_SIGNERS passes. verifySignature requires both an issuer-to-subject name
 * match and a valid cryptographic signature. Equality and hash depend only on the trust root
 * index.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

public final class BasicChainCleaner extends CertificateChainCleaner {

    /**
     * 签名链的最大长度
     */
    public static final int MAX_SIGNERS = 9;

    public final TrustRootIndex trustRootIndex;

    public BasicChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public List<Certificate> clean(List<Certificate> chain, String hostname) throws SSLPeerUnverifiedException {
        // The copy lets used certificates be removed without touching the caller's list; an empty
        // chain makes removeFirst throw NoSuchElementException.
        Deque<Certificate> queue = new ArrayDeque<>(chain);
        List<Certificate> result = new ArrayList<>();
        result.add(queue.removeFirst());

        boolean foundTrustedCertificate = false;
        dfs_search_tree:
        for (int d = 0; d < MAX_SIGNERS; d++) {
            // Each pass works on the certificate appended last; every entry is cast to
            // X509Certificate.
            X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
            X509Certificate trustedCert = trustRootIndex.findByIssuerAndSignature(toVerify);

            // 找到受信任的证书，若其为自签名的根证书则返回
            if (trustedCert != null) {
                // When the chain so far is only the leaf and the leaf is itself the trusted
                // certificate, nothing is added, so a chain [A] with A in the index stays [A].
                if (result.size() > 1 || !toVerify.equals(trustedCert)) {
                    result.add(trustedCert);
                }

                // A trusted certificate that verifies against itself is a self-signed root and
                // ends the chain.
                if (verifySignature(trustedCert, trustedCert)) {
                    return result;
                }

                // A trusted intermediate is kept, and the next pass looks for its own issuer.
                foundTrustedCertificate = true;
                continue;
            }

            // 在剩余的证书中查找签发者
            for (Iterator<Certificate> i = queue.iterator(); i.hasNext(); ) {
                X509Certificate signingCert = (X509Certificate) i.next();
                if (verifySignature(toVerify, signingCert)) {
                    // Removing the issuer from the queue stops one presented certificate from
                    // being used twice.
                    i.remove();
                    result.add(signingCert);

                    // 继续向上查找签发者
                    continue dfs_search_tree;
                }
            }

            // 从未找到受信任的证书，抛出异常
            if (!foundTrustedCertificate) {
                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
            }

            // Reached only after a trusted certificate was seen, so the chain ending at it is
            // accepted.
            return result;
        }

        throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
    }


    public final boolean verifySignature(X509Certificate toVerify, X509Certificate signingCert) {
        // The name comparison is cheap, so it rejects non-issuers before the costly signature
        // check.
        if (!toVerify.getIssuerDN().equals(signingCert.getSubjectDN())) {
            return false;
        }

        try {
            // 用签发者的公钥校验签名是否有效
            toVerify.verify(signingCert.getPublicKey());
            return true;
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof BasicChainCleaner
                && ((BasicChainCleaner) other).trustRootIndex.equals(trustRootIndex);
    }

    @Override
    public int hashCode() {
        return trustRootIndex.hashCode();
    }
}
