/*
 * Converts a zip archive into a signed archive: each zip entry becomes a directory or file entry
 * of a KabOutputStream, with files marked for encryption. Entries named .perm are not copied;
 * their text goes to a PermAccessProvider, which the stream consults for every entry at close, so
 * a .perm file applies whatever its place in the zip. Configure with the setters and
 * setEncryptionKey, then call copy; the zip input is closed when copy ends.
 */
package com.jaltevel.kos.commons.kab;

import com.jaltevel.kos.commons.kab.provider.perm.PermAccessProvider;
import com.jaltevel.kos.commons.util.StreamUtil;
import com.jaltevel.kos.commons.util.keys.KeySet;
import com.jaltevel.kos.commons.util.misc.FileNameUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.PrivateKey;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipToKabCopier {
	
	private String identifier;
	
	private String type;
	
	private String tag;
	
	private String name;
	
	private KeySet keySet;
	
	private String version;
	
	private ZipInputStream zis;
	
	private OutputStream os;
	private PrivateKey privateKey;
	
	/**
	 * If either file cannot be opened, whichever stream was already opened is closed before
	 * rethrowing.
	 */
	public ZipToKabCopier(File zipFile, File kabFile) throws FileNotFoundException {
		try {
			zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
			os = new BufferedOutputStream(new FileOutputStream(kabFile));
		} catch (FileNotFoundException ex) {
			StreamUtil.close(zis);
			StreamUtil.close(os);
			
			throw ex;
		}
	}
	
	public ZipToKabCopier(InputStream zipInput, OutputStream kabOutput) {
		zis = new ZipInputStream(zipInput);
		os = kabOutput;
	}
	
	/**
	 * Null keeps every copied file unencrypted.
	 */
	public void setEncryptionKey(PrivateKey privateKey) {
		this.privateKey = privateKey;
	}
	
	/**
	 * Identifier, tag, name and version may stay null and get defaults in KabOutputStream, but
	 * type must be set; closing kos writes the directory and signature.
	 */
	public void copy() throws IOException {
		if(keySet == null) {
			throw new IOException("KeySet is required");
		}

		PermAccessProvider permAccessProvider = new PermAccessProvider();

		try(KabOutputStream kos = new KabOutputStream(os, identifier, type, tag, name, version, keySet, permAccessProvider)) {
			kos.setEncryptionKey(privateKey);
			ZipEntry entry;

			while((entry = zis.getNextEntry()) != null) {
				FileNameUtil fName = FileNameUtil.of(entry.getName());
				if(fName.isMacOsJunk() || fName.isRootDir()) { continue; }

				// Directories are stored without their trailing slash.
				if(fName.isDirectory()) { 
					kos.addDir(FileNameUtil.removeTrailingSlash(fName.get()));
					continue;
				}

				if(fName.getFileName().equals(".perm")) {
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					StreamUtil.copy(zis, outputStream, false, false);
					// toString decodes the .perm bytes with the platform default charset.
					permAccessProvider.addPermFileContents(fName.get(), outputStream.toString());
					continue;
				}

				// Encryption happens only if an encryption key was set; otherwise the file is
				// stored as is.
				kos.addFile(fName.get(), true);
				StreamUtil.copy(zis, kos, false, false);
			}
		} finally {
			StreamUtil.close(zis);
		}
	}
	
	public String getType() {
		return type;
	}

	public String getTag() {
		return tag;
	}

	public String getName() {
		return name;
	}

	public KeySet getKeySet() {
		return keySet;
	}

	public String getVersion() {
		return version;
	}

	public ZipToKabCopier setIdentifier(final String identifier) {
		this.identifier = identifier;
		return this;
	}

	public ZipToKabCopier setType(final String type) {
		this.type = type;
		return this;
	}

	public ZipToKabCopier setTag(final String tag) {
		this.tag = tag;
		return this;
	}
	
	public ZipToKabCopier setName(final String name) {
		this.name = name;
		return this;
	}

	public ZipToKabCopier setKeySet(final KeySet keySet) {
		this.keySet = keySet;
		return this;
	}

	public ZipToKabCopier setVersion(final String version) {
		this.version = version;
		return this;
	}

}
