/*
 * Checks a kab file's digital signature and reports the result as a boolean instead of an
 * exception.
 */
package com.jaltevel.kos.studio.commons.localtools;

import com.jaltevel.kos.commons.kab.KabFile;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@AllArgsConstructor
public class KabFileVerifier {

	private static final Logger log = LoggerFactory.getLogger(KabFileVerifier.class);

    @Data
	public static class Settings {
        private String kabFileName;
    }

    private final Settings settings;

    /**
     * Returns true when verifySignature completes. An IOException from opening or verifying is
     * logged and turned into false, while a missing file name still throws NullPointerException
     * out of requireNonNull.
     */
    public boolean verify() {
		try {
	        Objects.requireNonNull(settings.getKabFileName(), "The kab filename must be specified");
	        var file = new File(settings.getKabFileName());
	        var kabFile = new KabFile(file);
	   		kabFile.verifySignature();
	   		return true;
		} catch (IOException ex) {
	   		log.error("The digital signature of '{}' is NOT valid.", settings.getKabFileName(), ex);
	   		return false;
		}
    }

}
