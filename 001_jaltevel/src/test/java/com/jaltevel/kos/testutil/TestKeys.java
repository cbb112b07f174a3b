/*
 * Supplies the key material the KAB tests share: 2048-bit RSA key pairs, X.509 certificates built
 * and signed with Bouncy Castle, certificate paths, KeySet views over a key and a path, keyset
 * KABs packed by KeySetPackager, and small zip and raw files. A root key pair, its self-signed
 * certificate and a KeySet holding both are created once, when the class loads. keySetKab always
 * issues its leaf under that root, whatever signer packs it. Checked exceptions are wrapped in
 * IllegalStateException or UncheckedIOException, so the helpers can be used in static initializers
 * and lambdas.
 */
package com.jaltevel.kos.testutil;

import com.jaltevel.kos.commons.kab.keys.KeySetPackager;
import com.jaltevel.kos.commons.util.keys.KeySet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertPath;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/** Keys, certificate chains (per the project's certificate design) and zips for the tests. */
public final class TestKeys {
    public static final String ROOT_DN = "CN=test root, O=keys.kos, L=DEVELOPMENT";
    public static final String DEV_DN = "CN=test developer, O=keys.kos, OU=dev.kos, L=DEVELOPMENT";

    /**
     * Static fields initialize in source order, and ROOT_CERT and SIGNER each use the field before
     * them, so these three declarations must stay in this order.
     */
    public static final KeyPair ROOT = rsa();
    /**
     * Self-signed: ROOT_DN is both subject and issuer, and ROOT's own private key signs the
     * certificate.
     */
    public static final X509Certificate ROOT_CERT = cert(ROOT_DN, ROOT.getPublic(), ROOT_DN, ROOT.getPrivate(), 30);
    /** The sign-in's own keyset: the root CA, vendor authority keys.kos. */
    public static final KeySet SIGNER = keySet(ROOT.getPrivate(), ROOT_CERT);

    private TestKeys() {}

    public static KeyPair rsa() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            return gen.generateKeyPair();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** A certificate valid from two days ago until validDays days from now (a negative count gives an expired one). */
    public static X509Certificate cert(String subject, PublicKey key, String issuer, PrivateKey issuerKey, int validDays) {
        // day is 86,400,000 ms. With validDays 30 the certificate runs from two days back to 30
        // days ahead; with -1 it ended one day ago, a day after it began. validDays is widened to
        // long before the multiplication, so large counts do not overflow int.
        long now = System.currentTimeMillis(), day = 24L * 3600 * 1000;
        try {
            var builder = new JcaX509v3CertificateBuilder(new X500Name(issuer), BigInteger.valueOf(System.nanoTime()),
                    new Date(now - 2 * day), new Date(now + validDays * day), new X500Name(subject), key);
            return new JcaX509CertificateConverter().getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKey)));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static CertPath path(X509Certificate... chain) {
        try {
            // The list order is kept, so callers pass the leaf first and its issuers after it.
            return CertificateFactory.getInstance("X.509").generateCertPath(List.of(chain));
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static KeySet keySet(PrivateKey key, X509Certificate... chain) {
        CertPath path = path(chain);
        // The returned KeySet hands back the same key and path objects on every call.
        return new KeySet() {
            @Override
            public PrivateKey getPrivateKey() {
                return key;
            }

            @Override
            public CertPath getCertPath() {
                return path;
            }
        };
    }

    /** Issues a keyset KAB as the sign-in does (leaf subject under ROOT, packed by signer); returns the leaf's keys. */
    public static KeyPair keySetKab(File out, String subject, int validDays, KeySet signer) throws IOException {
        KeyPair pair = rsa();
        // The leaf is always signed by ROOT, and signer only packs the result; this is how the
        // other-authority test gets a chain that does not match its signer.
        X509Certificate leaf = cert(subject, pair.getPublic(), ROOT_DN, ROOT.getPrivate(), validDays);
        KeySetPackager.pack(pair.getPrivate(), path(leaf, ROOT_CERT), out, signer);
        return pair;
    }

    /** Writes a zip of name/content pairs; a name ending in "/" is a directory. */
    public static File zip(File out, String... namesAndContents) {
        try (var zos = new ZipOutputStream(new FileOutputStream(out))) {
            // Entries come as name/content pairs. An odd argument count reaches namesAndContents[i
            // + 1] past the end and fails with ArrayIndexOutOfBoundsException.
            for (int i = 0; i < namesAndContents.length; i += 2) {
                zos.putNextEntry(new ZipEntry(namesAndContents[i]));
                zos.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
                zos.closeEntry();
            }
            return out;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public static File write(File out, byte[] bytes) {
        try {
            // Returns the file it wrote, so a call can be chained with getPath() as the tests do.
            return Files.write(out.toPath(), bytes).toFile();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
