/*
 * Stand-in for the studio sign-in, which issues keysets and is not part of this project.
 */
package com.jaltevel.studio.signin;

import com.jaltevel.kos.commons.kab.keys.KeySetPackager;
import com.jaltevel.kos.commons.util.keys.KeySet;
import com.jaltevel.kos.studio.commons.localtools.CmdLineDefaults;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertPath;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Issues a development keyset as signing in to the studio would: RSA-2048 keys, a certificate
 * chain root CA -> developer (vendor authority keys.kos, mode DEVELOPMENT), packed with the real
 * KeySetPackager into a keyset KAB, and named as "keyset=" in ~/kosStudio/tools.properties, where
 * CmdLineDefaults looks for it.
 * <p>
 * Usage: DevKeySetIssuer [out-file]   (default ~/kosStudio/dev.keyset)
 */
public class DevKeySetIssuer {
    private static final String ROOT_DN = "CN=kos sign-in stand-in root CA, O=keys.kos, L=DEVELOPMENT";
    private static final String DEVELOPER_DN = "CN=kos developer, O=keys.kos, OU=dev.kos, L=DEVELOPMENT";
    private static final long VALID_MS = 365L * 24 * 3600 * 1000;

    public static void main(String[] args) throws Exception {
        File home = new File(System.getProperty("user.home"));
        File out = (args.length > 0 ? new File(args[0]) : new File(home, "kosStudio/dev.keyset")).getAbsoluteFile();
        out.getParentFile().mkdirs();

        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair root = gen.generateKeyPair();
        KeyPair developer = gen.generateKeyPair();

        X509Certificate rootCert = issue(ROOT_DN, root.getPublic(), ROOT_DN, root.getPrivate());
        X509Certificate developerCert = issue(DEVELOPER_DN, developer.getPublic(), ROOT_DN, root.getPrivate());

        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        CertPath rootPath = cf.generateCertPath(List.of(rootCert));
        CertPath developerPath = cf.generateCertPath(List.of(developerCert, rootCert));

        // The sign-in's own keyset (the root CA) signs the keyset KAB, as the studio's would.
        KeySet signer = new KeySet() {
            @Override
            public PrivateKey getPrivateKey() {
                return root.getPrivate();
            }

            @Override
            public CertPath getCertPath() {
                return rootPath;
            }
        };
        KeySetPackager.pack(developer.getPrivate(), developerPath, out, signer);

        // Point the tools at the new keyset; the other lines of tools.properties are kept.
        File props = new File(home, CmdLineDefaults.TOOLS_PROP_FILE);
        List<String> lines = new ArrayList<>();
        if (props.exists()) {
            for (String line : Files.readAllLines(props.toPath())) {
                if (!line.trim().startsWith(CmdLineDefaults.PROP_KEYSET + "=")) {
                    lines.add(line);
                }
            }
        }
        lines.add(CmdLineDefaults.PROP_KEYSET + "=" + out.getPath().replace("\\", "\\\\"));
        Files.write(props.toPath(), lines);

        System.out.println("Issued development keyset: " + out);
        System.out.println("Recorded in: " + props);
    }

    private static X509Certificate issue(String subject, PublicKey key, String issuer, PrivateKey issuerKey) throws Exception {
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name(issuer), BigInteger.valueOf(System.nanoTime()),
                new Date(now - 60_000), new Date(now + VALID_MS), new X500Name(subject), key);
        return new JcaX509CertificateConverter().getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKey)));
    }
}
