/*
 * Writes a private key and certificate path into a new keyset kab file built with an existing key
 * set. The caller's key set must carry the KEYS vendor authority on its cert path; this is checked
 * before the file is opened, so a refused call creates no file. The two entries are written in
 * order, each as its encoded bytes, under the names KabKeySet later reads.
 */
package com.jaltevel.kos.commons.kab.keys;

import com.jaltevel.kos.commons.kab.KabAuthority;
import com.jaltevel.kos.commons.kab.KabOutputStream;
import com.jaltevel.kos.commons.kab.KabOutputStreamBuilder;
import com.jaltevel.kos.commons.kab.KabType;
import com.jaltevel.kos.commons.util.keys.KeySet;
import com.jaltevel.kos.commons.util.misc.CertUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.security.cert.CertPath;

public class KeySetPackager {

    public static void pack(PrivateKey inPrivateKey, CertPath inCertPath, File outFile, KeySet keySet) throws IOException {

        if (!CertUtil.getVendorAuthority(keySet.getCertPath()).equals(KabAuthority.KEYS))
            throw new IOException("Not authorized to deliver keys");

        // Closing kos inside the try means a failure while finishing the kab also reaches the
        // catch.
        try (OutputStream os = new BufferedOutputStream(new FileOutputStream(outFile))) {
            KabOutputStream kos = new KabOutputStreamBuilder()
                    .setOutputStream(os)
                    .setType(KabType.KEYSET)
                    .setKeySet(keySet).build();
            kos.addFile(KabKeySet.PRIVATE_KEY_FILE);
            // Each write goes to the entry most recently opened by addFile, so each addFile must
            // precede its write.
            kos.write(inPrivateKey.getEncoded());
            kos.addFile(KabKeySet.CERT_PATH_FILE);
            kos.write(inCertPath.getEncoded());
            kos.close();
        } catch (Exception ex) {
            // A partly written file is deleted so that no truncated kab is left behind; the stream
            // is already closed by then.
            outFile.delete();
            // The original exception is kept as the cause.
            throw new IOException("Failed to write keys kab: " + outFile, ex);
        }
    }


}
