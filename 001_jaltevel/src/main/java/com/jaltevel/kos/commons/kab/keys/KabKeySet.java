/*
 * Loads a signing key set from a kab archive in a fixed order: the constructor checks that the kab
 * is of keyset type, verifies its signature, checks that its vendor authority is KEYS, and then
 * reads a private key and an X.509 certificate path from two named entries. The mode is derived
 * last because it is computed from the loaded certificate path. A wrong type or authority, or a
 * failure loading the certificates, throws IOException, so an instance exists only after every
 * step succeeds.
 */
package com.jaltevel.kos.commons.kab.keys;

import com.jaltevel.kos.commons.kab.KabAuthority;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.commons.kab.KabType;
import com.jaltevel.kos.commons.util.Mode;
import com.jaltevel.kos.commons.util.PrivateKeyReader;
import com.jaltevel.kos.commons.util.keys.KeySet;
import com.jaltevel.kos.commons.util.misc.CertUtil;
import lombok.Getter;

import java.io.File;
import java.io.IOException;
import java.security.PrivateKey;
import java.security.cert.CertPath;
import java.security.cert.CertificateFactory;

public class KabKeySet implements KeySet {
    /**
     * These entry names are shared with KeySetPackager, which writes the entries under the same
     * names.
     */
    public static final String PRIVATE_KEY_FILE = "privateKey.der";
    public static final String CERT_PATH_FILE = "certPath.p7b";

    @Getter
    private final PrivateKey privateKey;

    @Getter
    private final CertPath certPath;

    @Getter
    private final Mode mode;

    @Getter
    private final KabFile kab;

    public KabKeySet(File file) throws IOException {
        this(new KabFile(file));
    }

    public KabKeySet(KabFile kab) throws IOException {
        this.kab = kab;

        if (!kab.getType().equals(KabType.KEYSET))
            throw new IOException("Not a key kab: " + kab.getFile());

        // Verification runs before the authority check and before any entry is read.
        kab.verifySignature();

        if (!kab.getVendorAuthority().equals(KabAuthority.KEYS))
            throw new IOException("Keys have wrong authority: " + kab.getFile());

        PrivateKeyReader keyReader = new PrivateKeyReader();
        // This read is outside the try below, so its failures propagate as the reader throws them,
        // unwrapped.
        this.privateKey = keyReader.fromInputStream(kab.getInputStream(PRIVATE_KEY_FILE));

        // Any exception from fetching the entry, creating the factory or parsing the path is
        // wrapped as "Failed to load certs".
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            this.certPath = cf.generateCertPath(kab.getInputStream(CERT_PATH_FILE));
        } catch (Exception ex) {
            throw new IOException("Failed to load certs", ex);
        }

        mode = CertUtil.getMode(certPath);
    }

}
