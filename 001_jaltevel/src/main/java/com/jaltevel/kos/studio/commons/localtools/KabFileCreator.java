/*
 * Builds a kab file from a zip archive. create() checks that the zip, kab and keyset file names
 * are set, loads a private key only when its file name is given, and configures a ZipToKabCopier
 * with the header values from Settings plus the keyset and that key before running its copy.
 * Settings is a plain Lombok data holder that the caller fills before the creator is constructed
 * around it.
 */
package com.jaltevel.kos.studio.commons.localtools;

import com.jaltevel.kos.commons.kab.ZipToKabCopier;
import com.jaltevel.kos.commons.kab.keys.KabKeySet;
import com.jaltevel.kos.commons.util.PrivateKeyReader;
import com.jaltevel.kos.commons.util.keys.KeySet;

import java.io.File;
import java.io.IOException;
import java.security.PrivateKey;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
public class KabFileCreator {

    @Data
	public static class Settings {

        private String kabIdentifier;
        private String kabType;
        private String kabTag;
        private String kabName;
        private String keySetFileName;
        /**
         * This is the only field with a default. The other header values stay null unless the
         * caller sets them, and they are passed to the copier unchanged.
         */
        private String kabVersion = "1.0";
        private String zipFileName;
        private String kabFileName;
        private String privateKeyFileName;
    }

    private final Settings settings;

    public void create() throws IOException {

        Objects.requireNonNull(settings.getZipFileName(), "The zip file must be specified");
        Objects.requireNonNull(settings.getKabFileName(), "The kab filename must be specified");
        Objects.requireNonNull(settings.getKeySetFileName(), "The keyset filename must be specified");

        // Stays null when no key file name is set, so setEncryptionKey below receives null.
        PrivateKey privateKey = null;
        if (settings.getPrivateKeyFileName() != null) {
            var reader = new PrivateKeyReader();
            privateKey = reader.fromFile(new File(settings.getPrivateKeyFileName()));
        }

        var zipFile = new File(settings.getZipFileName());
        var kabFile = new File(settings.getKabFileName());
        var zipToKabCopier = new ZipToKabCopier(zipFile, kabFile);
        zipToKabCopier.setIdentifier(settings.getKabIdentifier());
        zipToKabCopier.setType(settings.getKabType());
        zipToKabCopier.setTag(settings.getKabTag());
        zipToKabCopier.setName(settings.getKabName());
        zipToKabCopier.setVersion(settings.getKabVersion());
        zipToKabCopier.setEncryptionKey(privateKey);
        var keySetFile = new File(settings.getKeySetFileName());
        KeySet keySet = new KabKeySet(keySetFile);
        zipToKabCopier.setKeySet(keySet);
        zipToKabCopier.copy();

    }

}
