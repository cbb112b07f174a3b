/*
 * Writes a signed archive. The constructor checks that the key set's private key matches its leaf
 * certificate, then writes a big-endian header through a stream built on a SHA256withRSA
 * signature. Callers then alternate addFile or addDir with writes of that entry's content; each
 * new entry ends the previous one at the current byte count, and encrypted entries are routed
 * through a cipher stream. close appends the directory of entries, a symbol table of user and
 * group names, a fixed footer and finally the signature bytes. setEncryptionKey has to run before
 * any file meant to be encrypted is added.
 */
package com.jaltevel.kos.commons.kab;

import com.jaltevel.kos.commons.util.ByteOrderOutputStream;
import com.jaltevel.kos.commons.util.NonClosingOutputStream;
import com.jaltevel.kos.commons.util.SignatureOutputStream;
import com.jaltevel.kos.commons.util.StreamUtil;
import com.jaltevel.kos.commons.util.crypto.CryptoEngine;
import com.jaltevel.kos.commons.util.keys.KeySet;
import com.jaltevel.kos.commons.util.misc.CertUtil;
import com.jaltevel.kos.commons.util.misc.FileNameUtil;
import com.jaltevel.kos.commons.util.misc.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.CertPath;
import java.security.cert.CertificateEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

public class KabOutputStream extends FilterOutputStream {
	
	/**
	 * Magic (4 bytes), then version and spare byte, eleven shorts and the create time (32 bytes);
	 * the variable strings that follow are not counted.
	 */
	private static final int FIXED_LEN = 4 + 32; // size of the fixed part of the header
	
	/**
	 * The entry now receiving content; its length is fixed when the next entry starts or at close.
	 */
	private KabEntry entry;
	
	/**
	 * Paths of directory entries already added, so each parent directory gets one entry only.
	 */
	private Set<String> dirs;
	
	/**
	 * Entries by path, written out as the directory at close; a later entry with the same path
	 * replaces the earlier one here, while the earlier bytes stay in the stream.
	 */
	private Map<String, KabEntry> directory;
	
	/**
	 * Its size() serves as the offset of each entry and of the directory, counted from the first
	 * header byte.
	 */
	private ByteOrderOutputStream bos;
	
	private KabAccessProvider accessProvider;
	
	/**
	 * Used first for the key check in the constructor and then for the archive, since sign()
	 * leaves it ready to sign again.
	 */
	private Signature signature;
	
	/**
	 * Null until setEncryptionKey succeeds; while null, encrypt requests in addFile are ignored.
	 */
	private Cipher cipher;
	
	/**
	 * Open only while the current entry is encrypted; closing it writes the final cipher block to
	 * out.
	 */
	private CipherOutputStream cos;
	
	public KabOutputStream(OutputStream os, String type, String tag, String name, String version, KeySet keySet, KabAccessProvider accessProvider) throws IOException {
		this(os, null, type, tag, name, version, keySet, accessProvider);
	}
	
	public KabOutputStream(OutputStream os, String identifier, String type, String tag, String name, String version, 
			KeySet keySet, KabAccessProvider accessProvider) throws IOException {
		// out stays null until the key and certificate have been checked, and is set to bos below.
		super(null);
		
		if(type == null) {
			throw new IOException("Type cannot be null");
		}
		
		this.dirs = new HashSet<>();
		
		// A missing identifier becomes a random UUID string and a missing version becomes 0.0.0.
		identifier = identifier != null ? identifier : UUID.randomUUID().toString();
		tag = StringUtil.notNull(tag);
		name = StringUtil.notNull(name);
		version = version != null ? version : "0.0.0";
		
		PrivateKey privateKey = keySet.getPrivateKey();
		CertPath certPath = keySet.getCertPath();
		
		if(certPath.getCertificates().isEmpty()) {
			throw new IOException("CertPath contains no certs");
		}
		
		CertUtil.verify(certPath);
		
		boolean verifyResult;
		
		// Signing one zero byte with the private key and verifying it with the leaf certificate
		// proves the two belong together.
		try {
			signature = Signature.getInstance("SHA256WithRSA");
			signature.initSign(privateKey);
			signature.update((byte)0);
			byte[] sig = signature.sign();
			
			Signature verifier = Signature.getInstance("SHA256WithRSA");
			verifier.initVerify(CertUtil.getLeafCert(certPath));
			verifier.update((byte)0);
			verifyResult = verifier.verify(sig); 
		} catch(Exception ex) {
			throw new IOException("Failed to initialize signature", ex);
		}
		
		if(!verifyResult) {
			throw new IOException("Private key and cert don't match");
		}
		
		// Every later write passes through a SignatureOutputStream built on signature, and close
		// signs with that same object.
		bos = new ByteOrderOutputStream(ByteOrder.BIG_ENDIAN, new SignatureOutputStream(os, signature));
		this.out = bos;
		
		this.accessProvider = accessProvider;
		this.directory = new HashMap<>();
		
		byte[] identifierBytes = identifier.getBytes(StandardCharsets.UTF_8);
 		byte[] typeBytes = type.getBytes(StandardCharsets.UTF_8);
 		byte[] tagBytes = tag.getBytes(StandardCharsets.UTF_8);
 		byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
 		byte[] versionBytes = version.getBytes(StandardCharsets.UTF_8);
 		byte[] certBytes;
 		
		try {
			certBytes = certPath.getEncoded();
		} catch (CertificateEncodingException ex) {
			throw new IOException("Failed to encode certs", ex);
		}
		
		// E.g. a 36-byte UUID identifier, type "kos.app" (7), empty tag and name, and version
		// "0.0.0" (5) give 36 + 36 + 7 + 5 = 84 plus the certificate bytes; it is written as a
		// short like each length after it.
		int headerLen = FIXED_LEN + identifierBytes.length 
				+ typeBytes.length + tagBytes.length 
				+ nameBytes.length + certBytes.length 
				+ versionBytes.length;
		
		// Magic "KAB" and a zero byte, then the format version and a spare zero byte.
		bos.write('K');
		bos.write('A');
		bos.write('B');
		bos.write(0);
		bos.write(KabFile.VERSION);
		bos.write(0);
		bos.writeShort(headerLen);
		bos.writeShort(identifierBytes.length);
		bos.writeShort(typeBytes.length);
		bos.writeShort(tagBytes.length);
		bos.writeShort(nameBytes.length);
		bos.writeShort(certBytes.length);
		bos.writeShort(versionBytes.length);
		// Four reserved zero shorts bring the count of shorts to eleven, matching FIXED_LEN.
		bos.writeShort(0);
		bos.writeShort(0);
		bos.writeShort(0);
		bos.writeShort(0);
		// The millisecond time is written low 32 bits first, then high 32 bits.
		long now = System.currentTimeMillis();
		bos.writeInt((int)now);
		bos.writeInt((int)(now >> 32));
		// The certificate path goes last here, although its length short precedes the version's.
		bos.write(identifierBytes);
		bos.write(typeBytes);
		bos.write(tagBytes);
		bos.write(nameBytes);
		bos.write(versionBytes);
		bos.write(certBytes);
	}
	
	public KabOutputStream(File file, String identifier, String type, String tag, String name, String version, 
			KeySet keySet, KabAccessProvider accessProvider) throws IOException {
		this(new FileOutputStream(file), identifier, type, tag, name, version, keySet, accessProvider);
	}

	/**
	 * Uses a random UUID string as the symmetric key, stores it RSA-encrypted with the given key
	 * as the KEY_FILE entry, and keeps the cipher for later encrypted entries. A null key leaves
	 * encryption off; a second call throws.
	 */
	public void setEncryptionKey(PrivateKey privateKey) throws IOException {
		if(privateKey == null) {
			return;
		}
		
		if(cipher != null) {
			throw new IOException("Encryption already enabled");
		}
		
		try {
			Cipher encryptCipher = Cipher.getInstance("RSA");
			encryptCipher.init(Cipher.ENCRYPT_MODE, privateKey);
			
			byte[] keyBytes = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
			byte[] encryptedKeyBytes = encryptCipher.doFinal(keyBytes);
			CryptoEngine engine = new CryptoEngine(new String(keyBytes, StandardCharsets.UTF_8), keyBytes);
			this.cipher = engine.getCipher(Cipher.ENCRYPT_MODE, null);
			
			// addFile(path) passes encrypt false, so this entry does not go through the new
			// cipher.
			addFile(KabFile.KEY_FILE);
			write(encryptedKeyBytes);
		} catch (Exception ex) {
			throw new IOException("Failed to configure encryption", ex);
		}
	}

	public void addFile(String path) {
		addFile(path, false);
	}
	
	public void addFile(String path, boolean encrypt) {
		addFile(path, encrypt, null, null, 0);
	}
	
	/**
	 * Missing parent directories are added first, with no user, group or permissions, before the
	 * file entry itself.
	 */
	public void addFile(String path, boolean encrypt, String user, String group, int permissions) {
		encrypt = cipher == null ? false : encrypt;
		createParentDirEntries(path, null, null, 0);
		addEntry(path, user, group, permissions, encrypt ? KabEntry.FLAG_ENCRYPTED : 0);
	}
	
	public void addDir(String path) {
		addDir(path, null, null, 0);
	}
		
	/**
	 * Parent directories created here get the same user, group and permissions as this directory.
	 */
	public void addDir(String path, String user, String group, int permissions) {
		createParentDirEntries(path, user, group, permissions);
		addEntry(path, user, group, permissions, KabEntry.FLAG_DIR);
	}
	
	/**
	 * E.g. "/a/b/c.txt" loses its slash and has parent "a/b"; if neither "a" nor "a/b" is in dirs,
	 * entries "a" then "a/b" are added before the caller adds the file.
	 */
	private void createParentDirEntries(String path, String user, String group, int permissions) {
		if(path == null) {
			return;
		}
		
		path = FileNameUtil.fixFileSeparators(path);
		
		while(path.startsWith("/")) {
			path = path.substring(1);
		}
		
		if(path.isEmpty()) {
			return;
		}
		
		int idx = path.lastIndexOf('/');
		
		if(idx > 0) {
			String dir = path.substring(0, idx);
			if(dirs.contains(dir)) {
				return;
			}               
			
			recurseParentDirEntries(dir, user, group, permissions);
		}
	}
	
	/**
	 * Recurses towards the root first so that ancestors get entries ahead of their children.
	 */
	private void recurseParentDirEntries(String dir, String user, String group, int permissions) {
		int idx = dir.lastIndexOf('/');
		
		if(idx > 0) {
			String parent = dir.substring(0, idx);
			if(!dirs.contains(parent)) {
				recurseParentDirEntries(parent, user, group, permissions);
			}
		}
		
		addEntry(dir, user, group, permissions, KabEntry.FLAG_DIR);
	}
	
	protected void addEntry(String path, int flags) {
		addEntry(path, null, null, 0, flags);
	}
	
	/**
	 * Content written from here until the next entry or close belongs to this entry; paths that
	 * are empty after trimming and slash removal are ignored.
	 */
	protected void addEntry(String path, String user, String group, int permissions, int flags) {
		if(path == null) {
			throw new IllegalArgumentException("path can't be null");
		}
		
		path = path.trim();
		
		while(path.startsWith("/")) {
			path = path.substring(1);
		}
		
		if(path.isEmpty()) {
			return;
		}
		
		// The previous cipher stream is closed before the end offset is taken, so its final block
		// counts towards that entry's length.
		if(cos != null) {
			StreamUtil.close(cos);
			cos = null;
		}
		
		// bit 0: directory
		if((flags & KabEntry.FLAG_DIR) != 0) {
			dirs.add(path);
		}

		if(entry != null) {
			entry.end(bos.size());
		}
		
		// The offset is the stream position including the header.
		entry = new KabEntry(path, bos.size(), flags);
		entry.setUser(user);
		entry.setGroup(group);
		entry.setPermissions((short) permissions);

		directory.put(entry.getPath(), entry);
		
		// bit 1: encrypted
		if(cipher != null && (flags & KabEntry.FLAG_ENCRYPTED) != 0) {
			// Each encrypted entry gets its own cipher stream over out, wrapped in
			// NonClosingOutputStream; it lasts until the next addEntry or close.
			this.cos = new CipherOutputStream(new NonClosingOutputStream(out), cipher);
		}
	}
	
	/**
	 * Drops only the directory record; bytes already written stay in the stream and dirs still
	 * lists the path.
	 */
	public void removeEntry(String path) {
		directory.remove(path);
	}
	
	/**
	 * Copies in 4096-byte chunks through write, so the directory check and encryption apply; a
	 * null stream writes nothing and a read of 0 ends the loop.
	 */
	public void copy(InputStream is) throws IOException {
		if(is != null) {
			byte[] buf = new byte[4096];
			int cnt;
			
			while((cnt = is.read(buf)) > 0) {
				write(buf, 0, cnt);
			}
		}
	}
	
	@Override
	public void write(int b) throws IOException {
		// Writes while the current entry is a directory are rejected; before any entry exists,
		// bytes go straight to out.
		if(entry != null && entry.isDir()) {
			throw new IOException("Can't write to a directory entry");
		}
		
		if(cos != null) {
			cos.write(b);
		} else {
			out.write(b);
		}
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		if(entry != null && entry.isDir()) {
			throw new IOException("Can't write to a directory entry");
		}
		
		if(cos != null) {
			cos.write(b, off, len);
		} else {
			out.write(b, off, len);
		}
	}

	@Override
	public void close() throws IOException {
		// Same order as addEntry: finish the cipher stream before measuring the last entry.
		if(cos != null) {
			StreamUtil.close(cos);
			cos = null;
		}
		
		SymbolTableWriter symbolTable = new SymbolTableWriter();
		
		if(this.entry != null) {
			this.entry.end(bos.size());
		}
		
		int directoryStart = bos.size();
		// Each record holds a path length short, the UTF-8 path, offset and length ints, one flag
		// byte, user and group symbol offsets and permissions; the access provider may change
		// owner and permissions just before each is written, in HashMap order.
		for(KabEntry entry : directory.values()) {
			if(accessProvider != null) {
				accessProvider.setAccess(entry);
			}
			byte[] pathBytes = entry.getPath().getBytes(StandardCharsets.UTF_8);
			bos.writeShort(pathBytes.length);
			bos.write(pathBytes);
			bos.writeInt(entry.getOffset());
			bos.writeInt(entry.getLen());
			// Only the directory and encrypted bits are written.
			int flags = 0;
			flags |= entry.isDir() ? KabEntry.FLAG_DIR : 0;
			flags |= entry.isEncrypted() ? KabEntry.FLAG_ENCRYPTED : 0;
			bos.write(flags);
			bos.writeShort(symbolTable.addSymbol(entry.getUser()));
			bos.writeShort(symbolTable.addSymbol(entry.getGroup()));
			bos.writeShort(entry.getPermissions());
		}
		int directoryLen = bos.size() - directoryStart;
		
		// After the symbol table comes a 12-byte footer: table length and entry count shorts, then
		// directory length and marker ints.
		byte[] table = symbolTable.getBytes();
		bos.write(table);
		
		bos.writeShort(table.length);
		bos.writeShort(directory.size());
		bos.writeInt(directoryLen);
		bos.writeInt(KabFile.MARKER);
		flush();
		
		// Cleared so that writing the signature is not rejected when the last entry was a
		// directory.
		entry = null;
		
		try {
			// The signature follows the marker; super.close runs even if signing fails.
			byte[] sig = signature.sign();
			write(sig);
		} catch (Exception ex) {
			throw new IOException("Failed to generate signature", ex);
		} finally {
			super.close();
		}
	}

}
