/*
 * Packs a key set into one output file. build() requires all four file names, reads the private
 * key, the certificate path and the keyset from their files, and hands them with the output file
 * to KeySetPackager.pack. No file is read until every name has been checked, so a missing setting
 * fails before any file is opened.
 */
package com.jaltevel.kos.studio.commons.localtools;

import com.jaltevel.kos.commons.kab.keys.KabKeySet;
import com.jaltevel.kos.commons.kab.keys.KeySetPackager;
import com.jaltevel.kos.commons.util.CertPathReader;
import com.jaltevel.kos.commons.util.PrivateKeyReader;
import com.jaltevel.kos.commons.util.keys.KeySet;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
public class KeySetBuilder {

    @Data
	public static class Settings {

        /** The keyset, private key and certificate path are packed into this output file */
        private String outFileName;

        private String certificateFileName;

        private String privateKeyFileName;

        private String keySetFileName;
    }

    private final Settings settings;

    /**
     * An exception thrown while reading any of the three inputs propagates, and pack is not
     * reached.
     */
    public void build() throws IOException {

        Objects.requireNonNull(settings.getOutFileName(), "The output filename must be specified");
        Objects.requireNonNull(settings.getPrivateKeyFileName(), "The private key filename must be specified");
        Objects.requireNonNull(settings.getCertificateFileName(), "The certificate filename must be specified");
        Objects.requireNonNull(settings.getKeySetFileName(), "The keyset filename must be specified");

        var privateKeyFile = new File(settings.getPrivateKeyFileName());
        var privateKeyReader = new PrivateKeyReader();
        var privateKey = privateKeyReader.fromFile(privateKeyFile);

        var certFile = new File(settings.getCertificateFileName());
        var certPathReader = new CertPathReader();
        var certPath = certPathReader.fromFile(certFile);

        var keySetFile = new File(settings.getKeySetFileName());
        KeySet keySet = new KabKeySet(keySetFile);

        var outFile = new File(settings.getOutFileName());

		// The argument order differs from the read order: key, certificate path, output file, then
		// keyset.
		KeySetPackager.pack(privateKey, certPath, outFile, keySet);

    }

}
