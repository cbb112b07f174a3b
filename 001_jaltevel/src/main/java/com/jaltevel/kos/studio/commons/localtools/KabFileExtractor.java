/*
 * Unpacks every entry of a kab file into the current working directory. extract() loads a public
 * key for decryption only when its file name is set, and sorts the entries by path. For each entry
 * it either creates a directory or streams the content to disk, creating missing parent folders
 * first.
 */
package com.jaltevel.kos.studio.commons.localtools;

import com.jaltevel.kos.commons.kab.KabEntry;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.commons.util.PublicKeyReader;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.PublicKey;
import java.util.Comparator;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
public class KabFileExtractor {

    @Data
	public static class Settings {
        private String kabFileName;
        private String publicKeyFileName;
    }

    private final Settings settings;

    public void extract() throws IOException {

        Objects.requireNonNull(settings.getKabFileName(), "The kab filename must be specified");

        PublicKey publicKey = null;
        if (settings.getPublicKeyFileName() != null) {
            var reader = new PublicKeyReader();
            publicKey = reader.fromFile(new File(settings.getPublicKeyFileName()));
        }

        var file = new File(settings.getKabFileName());
        var kabFile = new KabFile(file);
        kabFile.setDecryptionKey(publicKey);
        var coll = kabFile.getEntries();
        var list = coll.stream().sorted(Comparator.comparing(KabEntry::getPath)).toList();
        // Entries are resolved against this absolute, normalized working directory. Normalizing
        // both sides lets the check below see through '..' segments.
        var baseDir = Path.of("").toAbsolutePath().normalize();
        for (var entry : list) {
            var fileName = entry.getPath();
            var filePath = baseDir.resolve(fileName).normalize();
            // For example, '../x' resolves to the parent of baseDir and fails this test, so no
            // entry is written outside baseDir.
            if (!filePath.startsWith(baseDir)) {
                throw new IOException("Entry '" + fileName + "' is outside of the target directory");
            }
            if (entry.isDir()) {
                Files.createDirectories(filePath);
            } else {
                var in = kabFile.getInputStream(fileName);
                var dir = filePath.getParent();
                if (dir != null) {
                    if ( ! dir.toFile().isDirectory()) {
                        Files.createDirectories(dir);
                    }
                }
                try (in) {
                    // Existing files are overwritten. Try-with-resources on the stream opened
                    // above closes it once the copy ends.
                    Files.copy(in, filePath, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }

    }

}
