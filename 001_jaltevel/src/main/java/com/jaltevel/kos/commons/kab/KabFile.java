/*
 * Opens a signed archive stored in a file, either as the whole file or as a byte range inside a
 * larger one, and gives access to its metadata, entries and hashes. The constructor reads the
 * header (magic bytes, format version, field lengths, create time, text fields and an X.509
 * certificate path), then reads the footer that locates the directory and symbol table. Any
 * mismatch makes it fail with an IOException. The directory is read lazily by loadDirectory on the
 * first entry access, which builds a path map and a parent/child tree under a root entry with an
 * empty path. verify and verifySignature check an RSA signature stored in the last bytes of the
 * range. setDecryptionKey sets up a cipher so that encrypted entries are decrypted when read.
 */
package com.jaltevel.kos.commons.kab;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonView;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.jaltevel.kos.commons.kab.info.BuildInfo;
import com.jaltevel.kos.commons.util.HandleView;
import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.commons.util.Mode;
import com.jaltevel.kos.commons.util.convert.Convert;
import com.jaltevel.kos.commons.util.crypto.CryptoEngine;
import com.jaltevel.kos.commons.util.hash.Hasher;
import com.jaltevel.kos.commons.util.json.JsonDescriptor;
import com.jaltevel.kos.commons.util.misc.CertUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertPath;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;

import lombok.SneakyThrows;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KabFile {
    // Class Instance Variables ---------------------------------------------------------------------------------------

    private static final Logger log = LoggerFactory.getLogger(KabFile.class);

    /**
     * Path of the entry that holds the encrypted content key; loadDirectory stores that entry in
     * keyEntry instead of the directory map.
     */
    protected static final String KEY_FILE = "._key_";

    public static final int VERSION = 1;
    /**
     * Value that must be the last field of the footer, just before the signature; the constructor
     * rejects the archive without it.
     */
    public static final int MARKER = 0x11223344;

    /**
     * Byte length of the signature at the end of the archive range; every byte before it is
     * signed.
     */
    public static final int SIGNATURE_LEN = 256;
    public static final String AUTHORIZE_FILE = "authorize.kab";

    /**
     * Footer layout: symbol table length (2 bytes), directory count (2), directory length (4) and
     * marker (4).
     */
    private static final int FOOTER_LEN = 12;

    /**
     * The mini hash reads up to this many bytes from each end of the archive; the same value sizes
     * the read buffer for full hashing.
     */
    private static final int MINI_HASH_BLOCK_SIZE = 4096;
    private static final int MINI_HASH_DEFAULT_ALGO = 1;

    public static final String DESCRIPTOR_FILE = "descriptor.json";

    // Instance Variables ---------------------------------------------------------------------------------------------
    @JsonView(HandleView.class)
    private File file;

    /**
     * start and end bound the archive inside the file; entry offsets are relative to start.
     */
    @JsonIgnore
    private final int start;
    @JsonIgnore
    private final int end;

    private int size;

    @JsonView(HandleView.class)
    private String identifier;
    @JsonView(HandleView.class)
    private String type;
    @JsonView(HandleView.class)
    private String tag;
    @JsonView(HandleView.class)
    private String name;
    private long createTime;
    @JsonView(HandleView.class)
    private String version;
    @JsonIgnore
    private CertPath certPath;
    @JsonView(HandleView.class)
    private String vendorAuthority;
    @JsonView(HandleView.class)
    private String mfgAuthority;
    @JsonView(HandleView.class)
    private Mode mode;
    private String hash;
    private String miniHash;

    private boolean verified;
    private boolean trusted;

    /**
     * Absolute position where entry data begins: start plus the header length.
     */
    protected int dataStart;
    private final int symbolTableStart;
    private final int symbolTableLen;
    private final int directoryStart;
    private final int directoryCount;

    /**
     * Stays null until loadDirectory succeeds, and is reset to null on failure so that the next
     * access tries again.
     */
    private Map<String, KabEntry> directory;

    private KabEntry rootEntry;
    private KabEntry keyEntry;
    private Cipher cipher;
    private JsonDescriptor descriptor;

    // Initialization -------------------------------------------------------------------------------------------------
    public KabFile(File file) throws IOException {
        // Treats the whole file as one archive; Convert.toInt narrows the file length to an int.
        this(file, 0, Convert.toInt(file.length()));
    }

    public KabFile(File file, int start, int len) throws IOException {
        this.file = file;
        this.start = start;
        this.end = start + len;
        this.size = len;
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            raf.seek(start);
            byte[] bytes = new byte[4];
            raf.read(bytes);
            // The range must begin with the bytes 'K', 'A', 'B' and a zero byte.
            if (bytes[0] != 'K' || bytes[1] != 'A' || bytes[2] != 'B' || bytes[3] != 0) {
                throw new IOException("File is not an archive file: " + file);
            }
            int fileVersion = raf.readByte();
            if (fileVersion != VERSION) {
                throw new IOException("Uknown file format version: " + fileVersion);
            }
            // Skip unused byte
            raf.readByte();
            int headerLen = raf.readUnsignedShort();
            // headerLen counts from start, so entry data begins headerLen bytes into the range.
            this.dataStart = start + headerLen;
            int identifierLen = raf.readUnsignedShort();
            int typeLen = raf.readUnsignedShort();
            int tagLen = raf.readUnsignedShort();
            int nameLen = raf.readUnsignedShort();
            int certsLen = raf.readUnsignedShort();
            // The values follow in the order identifier, type, tag, name, version, certs, which
            // differs from the order of these length fields.
            int versionLen = raf.readUnsignedShort();

            // Skip reserved
            raf.readUnsignedShort();
            raf.readUnsignedShort();
            raf.readUnsignedShort();
            raf.readUnsignedShort();

            // Read create date
            this.createTime = readLong(raf);

            // Read identifier
            byte[] buf = new byte[identifierLen];
            raf.read(buf);
            identifier = new String(buf, StandardCharsets.UTF_8);

            // Read type
            buf = new byte[typeLen];
            raf.read(buf);
            type = new String(buf, StandardCharsets.UTF_8);

            // Read tag
            buf = new byte[tagLen];
            raf.read(buf);
            tag = new String(buf, StandardCharsets.UTF_8);

            // Read name
            buf = new byte[nameLen];
            raf.read(buf);
            name = new String(buf, StandardCharsets.UTF_8);

            // Read version
            if (versionLen > 0) {
                buf = new byte[versionLen];
                raf.read(buf);
                version = new String(buf, StandardCharsets.UTF_8);
            } else {
                // A zero version length yields "0.0.0" instead of an empty string.
                version = "0.0.0";
            }

            // Read certs
            buf = new byte[certsLen];
            raf.read(buf);

            try {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                // Any parse error is wrapped as "Failed to load certs"; an empty chain is rejected
                // just below.
                this.certPath = cf.generateCertPath(new ByteArrayInputStream(buf));
            } catch (Exception ex) {
                throw new IOException("Failed to load certs", ex);
            }

            if (this.certPath.getCertificates().isEmpty()) {
                throw new IOException("No certs to authorize file");
            }

            CertUtil.verify(this.certPath);

            vendorAuthority = CertUtil.getVendorAuthority(this.certPath);
            mfgAuthority = CertUtil.getMfgAuthority(this.certPath);
            // A null mode from the certificate path rejects the archive.
            if ((mode = CertUtil.getMode(this.certPath)) == null) {
                throw new IOException("Mode of cert is invalid");
            }
            // Read the directory info
            int footerStart = start + len - SIGNATURE_LEN - FOOTER_LEN;
            // The footer sits just before the signature. Example: start 0 and len 10000 give a
            // footer start of 10000 - 256 - 12 = 9732.
            raf.seek(footerStart);
            this.symbolTableLen = raf.readUnsignedShort();
            // From back to front, the layout is footer, symbol table, then directory. Continuing
            // the example: a symbol table length of 200 puts the table at 9532, and a directory
            // length of 3000 puts the directory at 6532.
            this.symbolTableStart = footerStart - symbolTableLen;
            this.directoryCount = raf.readUnsignedShort();
            int directoryLen = raf.readInt();
            this.directoryStart = symbolTableStart - directoryLen;
            if (raf.readInt() != MARKER) {
                throw new IOException("No marker before signature");
            }
        }
    }

    /**
     * A null key is ignored and no cipher is set, so encrypted entries are then returned as raw
     * bytes.
     */
    public void setDecryptionKey(PublicKey publicKey) throws IOException {
        if (publicKey == null) {
            return;
        }
        // The directory must be loaded before keyEntry is known.
        loadDirectory();

        // An archive with no key entry needs no cipher and leaves it unchanged.
        if (keyEntry == null) {
            return;
        }

        try {
            byte[] encryptedKeyBytes;
            try (InputStream is = keyEntry.getInputStream()) {
                encryptedKeyBytes = is.readAllBytes();
            }

            // RSA decryption with the public key recovers bytes that were encrypted with the
            // matching private key.
            Cipher decryptCipher = Cipher.getInstance("RSA");
            decryptCipher.init(Cipher.DECRYPT_MODE, publicKey);

            byte[] keyBytes = decryptCipher.doFinal(encryptedKeyBytes);

            CryptoEngine engine = new CryptoEngine(new String(keyBytes, StandardCharsets.UTF_8), keyBytes);

            // On any failure the exception is wrapped as an IOException and the cipher keeps its
            // previous value.
            this.cipher = engine.getCipher(Cipher.DECRYPT_MODE, null);

        } catch(Exception ex) {
            throw new IOException("Failed to configure decription", ex);
        }
    }

    @JsonIgnore
    public boolean hasEncrypted() {
        // Loads the directory as a side effect; true whenever a key entry exists.
        return getKeyEntry() != null;
    }

    @JsonIgnore
    protected KabEntry getKeyEntry() {
        loadDirectory();
        return keyEntry;
    }

    private static long readIntAsLong(RandomAccessFile raf) throws IOException {
        // readInt sign-extends, so masking keeps the low 32 bits unsigned; for example, -1 becomes
        // 4294967295.
        long val = raf.readInt();
        return val & 0xffffffffL;
    }

    private static long readLong(RandomAccessFile raf) throws IOException {
        // The first int is the low half and the second the high half: ints 1 then 2 give
        // 0x0000000200000001.
        return readIntAsLong(raf) | (readIntAsLong(raf) << 32);
    }

    /**
     * Builds the directory once, on first use. On error the directory is dropped and an
     * IllegalStateException is thrown, so no lookup runs on an empty or partial map.
     */
    private synchronized void loadDirectory() {
        // The method is synchronized, so concurrent first callers build the map only once.
        if (directory == null) {
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {

                directory = new HashMap<>();

                // The symbol table is read whole; each record stores user and group as short
                // indexes into it.
                byte[] bytes = new byte[symbolTableLen];
                raf.seek(symbolTableStart);
                raf.read(bytes);
                SymbolTableReader symbolTable = new SymbolTableReader(bytes);

                raf.seek(directoryStart);
                KabEntry entry;

                // Each record holds a UTF path, an int offset, an int length, a flags byte, short
                // user and group indexes, and short permissions.
                for (int i = 0; i < directoryCount; i++) {
                    entry = new KabEntry();
                    entry.setPath(raf.readUTF());
                    entry.setOffset(raf.readInt());
                    entry.setLen(raf.readInt());
                    entry.setFlags(raf.read());
                    entry.setUser(symbolTable.getSymbol(raf.readShort()));
                    entry.setGroup(symbolTable.getSymbol(raf.readShort()));
                    entry.setPermissions(raf.readShort());
                    entry.setKabFile(this);
                    if (entry.getPath().equals(KEY_FILE)) {
                        keyEntry = entry;
                    } else {
                        directory.put(entry.getPath(), entry);
                    }
                }

                // Create the root entry
                rootEntry = new KabEntry();
                // The root is built in memory and not read from the file; it has an empty path and
                // the directory flag.
                rootEntry.setPath("");
                rootEntry.setFlags(KabEntry.FLAG_DIR);
                rootEntry.setKabFile(this);

                KabEntry parent;
                // An entry such as "a/b" is linked to "a" only if "a" has a record of its own; if
                // not, the entry is left with no parent and is in no child list. Names with no
                // slash, or with their only slash at index 0, go under the root.
                for (KabEntry e : directory.values()) {
                    int idx = e.getPath().lastIndexOf('/');
                    if (idx > 0) {
                        parent = directory.get(e.getPath().substring(0, idx));
                        if (parent != null) {
                            e.setParent(parent);
                            parent.addChild(e);
                        }
                    } else {
                        e.setParent(rootEntry);
                        rootEntry.addChild(e);
                    }
                }
                // The root is added after linking, so the loop never treats it as its own child;
                // getEntry("") and getEntry("/") both return it.
                directory.put(rootEntry.getPath(), rootEntry);

            } catch (Exception ex) {
                log.error("Failed to load directory for archive: {}", name);
                directory = null;
                throw new IllegalStateException("Failed to load directory for archive: " + name, ex);
            }

        }
    }

    @JsonIgnore
    public String getMiniHash() {
        // Only the default algorithm's result is cached.
        if (miniHash == null) {
            miniHash = computeMiniHash(MINI_HASH_DEFAULT_ALGO);
        }
        return miniHash;
    }

    public void verifyMiniHash(String miniHash) throws IOException {
        if (miniHash == null) {
            return;
        }
        try {
            // The first character selects the algorithm, as in "1..." for algorithm 1. An empty
            // string, a non-digit or an unknown algorithm ends up as the wrapped IOException.
            int algo = Integer.parseInt(miniHash.substring(0, 1));
            String computedMiniHash = computeMiniHash(algo);
            if (computedMiniHash.equals(miniHash)) {
                return;
            }
        } catch (Exception ex) {
            throw new IOException("Mini hash does not match", ex);
        }
        throw new IOException("Mini hash does not match");
    }

    @SneakyThrows
    private String computeMiniHash(int algo) {
        String miniHash = null;
        MessageDigest md = MessageDigest.getInstance("SHA-256");

        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {

            switch (algo) {
            case 1:
                // Algorithm 1 hashes the first block, the last block, and then the size as four
                // bytes. For a size of 3000, both reads cover the same 3000 bytes, since pos
                // becomes start; ranges under 8192 bytes overlap.
                raf.seek(start);
                byte[] buf = new byte[MINI_HASH_BLOCK_SIZE];
                int cnt = raf.read(buf, 0, Math.min(buf.length, size));
                md.update(buf, 0, cnt);
                long pos = Math.max(start, end - buf.length);
                raf.seek(pos);
                cnt = raf.read(buf, 0, (int)(end - pos));
                md.update(buf, 0, cnt);
                // The size is stored low byte first: 3000 (0x0BB8) becomes B8 0B 00 00.
                buf[0] = (byte)(size & 0xff);
                buf[1] = (byte)((size >> 8) & 0xff);
                buf[2] = (byte)((size >> 16) & 0xff);
                buf[3] = (byte)((size >> 24) & 0xff);
                md.update(buf, 0, 4);
                // The "1" prefix records the algorithm, so verifyMiniHash can recompute with the
                // same one.
                miniHash = "1" + Hasher.convertByteArrayToHexString(md.digest());
                break;
            default:
                throw new IllegalArgumentException("Unknown mini-hash algo");
            }
        }
        return miniHash;
    }

    @JsonIgnore
    @SneakyThrows
    public String getHash() {
        // Covers the whole range, signature included, so it equals the hash that verifySignature
        // stores; either call fills this cache.
        if (hash == null) {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            try (
                    RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                raf.seek(start);

                int remaining = end - start;

                byte[] buf = new byte[MINI_HASH_BLOCK_SIZE];
                while (remaining > 0) {
                    int cnt = raf.read(buf, 0, Math.min(buf.length, remaining));
                    md.update(buf, 0, cnt);
                    remaining -= cnt;
                }
                hash = Hasher.convertByteArrayToHexString(md.digest());
            }
        }
        return hash;
    }

    public String getIdentifier() {
        return identifier;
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

    public String getVersion() {
        return version;
    }

    public String getVendorAuthority() {
        return vendorAuthority;
    }

    public String getMfgAuthority() {
        return mfgAuthority;
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * The outcome is cached after the first call. A failure is logged and returns false, and later
     * calls return the same value without reading the file again.
     */
    public boolean verify() {
        if (!verified) {
            try {
                verifySignature();
                trusted = true;
            } catch (Exception ex) {
                log.error("Failed to verify kab: {}", ex.getMessage());
                trusted = false;
            }
            verified = true;
        }
        return trusted;
    }



    public void verifyDates() throws IOException{
        CertUtil.verifyDates(certPath);
    }



    public void verifySignature() throws IOException {
        try {
            if(certPath.getCertificates().isEmpty()) {
                throw new IOException("No certificates in file");
            }
            Signature signature = Signature.getInstance("SHA256WithRSA");

            signature.initVerify(CertUtil.getLeafCert(certPath));

            MessageDigest md = MessageDigest.getInstance("SHA-256");

            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                raf.seek(start);

                // Every byte before the signature goes to both the verifier and the digest.
                int remaining = end - start - SIGNATURE_LEN;

                byte[] buf = new byte[MINI_HASH_BLOCK_SIZE];
                while (remaining > 0) {
                    int cnt = raf.read(buf, 0, Math.min(buf.length, remaining));
                    signature.update(buf, 0, cnt);
                    md.update(buf, 0, cnt);
                    remaining -= cnt;
                }
                // The signature is the next SIGNATURE_LEN bytes, which are the last bytes of the
                // archive range.
                raf.read(buf, 0, SIGNATURE_LEN);

                if (!signature.verify(buf, 0, SIGNATURE_LEN)) {
                    throw new IOException("Signature did not match");
                }
                // The signature bytes are added after the check, so the stored hash covers the
                // full range, just as getHash does.
                md.update(buf, 0, SIGNATURE_LEN);
                hash = Hasher.convertByteArrayToHexString(md.digest());

                verified = true;
                trusted = true;
            }
        } catch (Exception ex) {
            // Every failure, a mismatch included, is wrapped with the file name.
            throw new IOException("Failed to validate KAB: " + file, ex);
        }
    }

    public void verifyVendorAuthority(String authority) throws IOException {
        // Uses an exact, case-sensitive comparison; the same holds for the manufacturer and type
        // checks below.
        if (!vendorAuthority.equals(authority)) {
            throw new IOException("Vendor authority doesn't match: " + authority);
        }
    }

    public void verifyMfgAuthority(String authority) throws IOException {
        if (!mfgAuthority.equals(authority)) {
            throw new IOException("Manufacturer authority doesn't match: " + authority);
        }
    }

    public void verifyType(String type) throws IOException {
        if (!this.type.equals(type)) {
            throw new IOException("Type doesn't match: " + type);
        }
    }

    @JsonIgnore
    public KabEntry getRootEntry() {
        loadDirectory();
        return rootEntry;
    }

    private String normalizePath(String path) {
        // Strips one leading slash, so "/a/b" and "a/b" find the same entry, while "//a" keeps one
        // slash.
        return path.startsWith("/") ? path.substring(1) : path;
    }

    public boolean containsFile(String path) {
        loadDirectory();
        // Also true for directory paths and for the root path.
        return directory.get(normalizePath(path)) != null;
    }

    public InputStream getInputStream(String path) {
        loadDirectory();
        KabEntry entry = directory.get(normalizePath(path));
        // An unknown path yields null, not an exception.
        return entry == null ? null : getInputStream(entry);
    }

    @JsonIgnore
    public InputStream getDescriptorInputStream() {
        return getInputStream(DESCRIPTOR_FILE);
    }

    public InputStream getInputStream(KabEntry entry) {
        if ((entry == null) || entry.isDir()) {
            return null;
        }
        try {
            // Each call opens a new file handle. Closing the returned stream closes that handle
            // through ByteRangeInputStream.close.
            InputStream is = new BufferedInputStream(new FileInputStream(file));
            // Moves to the entry's absolute position, start plus the entry offset.
            is.skip(start + entry.getOffset());
            InputStream fis = new ByteRangeInputStream(is, entry.getLen());
            // Decryption happens only when setDecryptionKey has set a cipher; otherwise the
            // encrypted bytes are returned as stored.
            if (entry.isEncrypted() && (cipher != null)) {
                fis = new CipherInputStream(fis, cipher);
            }
            return fis;
        } catch (IOException ex) {
            // An IOException is logged and the method falls through to return null.
            log.error("Failed to get input stream for entry: " + entry.getPath());
        }
        return null;

    }

    public KabEntry getEntry(String name) {
        loadDirectory();
        return directory.get(normalizePath(name));
    }

    @JsonIgnore
    public Collection<KabEntry> getEntries() {
        loadDirectory();
        // The result includes the root entry (path "") but not the key entry, and it is the map's
        // own view.
        return directory.values();
    }

    public List<KabEntry> getEntries(String basePath) {
        loadDirectory();
        List<KabEntry> list = new ArrayList<>();
        for (KabEntry entry : directory.values()) {
            // Uses a plain string prefix test: "a" matches both "ab" and "a/x", and "" matches
            // every entry, the root included.
            if (entry.getPath().startsWith(basePath)) {
                list.add(entry);
            }
        }
        return list;
    }

    @JsonIgnore
    public JsonDescriptor getDescriptor() {
        // Starts from an empty object node; a missing or unparsable descriptor leaves that empty
        // descriptor cached.
        if (descriptor == null) {
            descriptor = new JsonDescriptor(JsonNodeFactory.instance.objectNode());
            try {
                InputStream is = getDescriptorInputStream();
                if (is != null) {
                    descriptor = new JsonDescriptor(KosUtil.getMapper().readTree(is));
                }
            } catch (Exception ex) {
                // Ignore
            }
        }
        return descriptor;
    }

    @JsonIgnore
    public BuildInfo getBuildInfo() {
        return getDescriptor().getBean("kos.build", BuildInfo.class);
    }

    @JsonView(HandleView.class)
    public Date getCreateDate() {
        // The stored create time is read as milliseconds since the epoch.
        return new Date(createTime);
    }

    @Override
    public String toString() {
        return "KabFile(" + "file=" + getFile() + ", identifier=" + getIdentifier() + ", type=" + getType() + ", tag=" + getTag() + ", name=" + getName() + ", version=" + getVersion() + ", vendorAuthority=" + getVendorAuthority() + ", mfgAuthority=" + getMfgAuthority() + ", mode=" + getMode() + ", getCreateDate=" + getCreateDate() + ")";
    }

    public File getFile() {
        return file;
    }

    public int getSize() {
        return size;
    }

    public long getCreateTime() {
        return createTime;
    }

    public CertPath getCertPath() {
        return certPath;
    }



}
