/*
 * Drives the KAB tools end to end: KabFileCreator turns a zip into a signed KAB, and KabFile,
 * KabFileViewer, KabFileVerifier, KabFileExtractor and KeySetBuilder are then checked against it.
 * It also checks that keysets and certificates that do not fit are refused. A development keyset
 * and its key pair are issued once in signIn and shared by every test through static fields, which
 * is why the temporary directory is static too. Each test passes its own name to createKab, which
 * keeps the zip, KAB and key files of different tests apart inside that one directory.
 */
package com.jaltevel.kos.studio.commons.localtools;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.commons.kab.KabOutputStream;
import com.jaltevel.kos.commons.kab.KabType;
import com.jaltevel.kos.commons.kab.keys.KabKeySet;
import com.jaltevel.kos.commons.util.Mode;
import com.jaltevel.kos.testutil.TestKeys;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.cert.X509Certificate;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** T1-T5: the KAB tools and keysets, with their error paths. */
class KabToolsTest {
    /**
     * Static so that signIn, which runs before any test instance exists, can write into it; all
     * tests share this one directory.
     */
    @TempDir
    static File dir;
    static File keySet;
    /**
     * The key pair behind the development keyset's leaf certificate: its private half encrypts KAB
     * entries and its public half decrypts them.
     */
    static KeyPair dev;

    @BeforeAll
    static void signIn() throws IOException {
        keySet = new File(dir, "dev.keyset");
        // The leaf is issued under the TestKeys root with DEV_DN and is valid for 30 days; the
        // keyset KAB is packed by TestKeys.SIGNER.
        dev = TestKeys.keySetKab(keySet, TestKeys.DEV_DN, 30, TestKeys.SIGNER);
    }

    /** Zip with a script, a data file and a .perm file, turned into a KAB; prefix puts the entries under a folder. */
    static File createKab(String name, String prefix, boolean encrypt) throws IOException {
        // The .perm entry stays at the zip root whatever the prefix. Its rule reads mode 755, user
        // kos and group staff for names matching *.sh. t1 expects files the rule does not match to
        // get 0444, and expects the .perm file itself to be left out of the KAB.
        File zip = TestKeys.zip(new File(dir, name + ".zip"), prefix + "bin/run.sh", "echo hi", prefix + "data/a.txt", "alpha",
                ".perm", "755:kos:staff:*.sh");
        var settings = new KabFileCreator.Settings();
        settings.setZipFileName(zip.getPath());
        settings.setKabFileName(new File(dir, name + ".kab").getPath());
        settings.setKeySetFileName(keySet.getPath());
        settings.setKabType(KabType.APP);
        settings.setKabName(name);
        settings.setKabIdentifier("id-" + name);
        // Encryption is requested only by giving a private key file, written in the key's standard
        // encoded form (PKCS#8 for an RSA private key).
        if (encrypt) {
            settings.setPrivateKeyFileName(TestKeys.write(new File(dir, "dev.der"), dev.getPrivate().getEncoded()).getPath());
        }
        new KabFileCreator(settings).create();
        return new File(settings.getKabFileName());
    }

    static String read(InputStream in) throws IOException {
        // The resource form of try closes the stream passed in, so callers can hand over
        // getInputStream results directly.
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void t1CreateFromZip() throws IOException {
        KabFile kab = new KabFile(createKab("t1", "", false));
        assertTrue(kab.verify());
        assertEquals("id-t1", kab.getIdentifier());
        assertEquals(KabType.APP, kab.getType());
        assertEquals("t1", kab.getName());
        // The version is never set in the settings, so the creator is expected to fill in 1.0
        // itself. The two authorities and the mode are expected to match the O, OU and L parts of
        // DEV_DN.
        assertEquals("1.0", kab.getVersion());
        assertEquals("keys.kos", kab.getVendorAuthority());
        assertEquals("dev.kos", kab.getMfgAuthority());
        assertEquals(Mode.DEVELOPMENT, kab.getMode());
        assertEquals("alpha", read(kab.getInputStream("data/a.txt")));
        assertFalse(kab.containsFile(".perm"));
        assertFalse(kab.hasEncrypted());
        var script = kab.getEntry("bin/run.sh");
        // 0755 and 0444 are octal literals, 493 and 292 in decimal, compared with the mode bits
        // the entry reports.
        assertEquals(0755, script.getPermissions());
        assertEquals("kos", script.getUser());
        assertEquals("staff", script.getGroup());
        assertEquals(0444, kab.getEntry("data/a.txt").getPermissions());
    }

    @Test
    void t2View() throws IOException {
        var settings = new KabFileViewer.Settings();
        // Created with encryption, so the header is expected to report Encryption : Yes and the
        // entries to carry the * marker.
        settings.setKabFileName(createKab("t2", "", true).getPath());
        String text = new KabFileViewer(settings).view();
        assertTrue(text.contains("Contents of 't2.kab'"), text);
        assertTrue(text.contains(" Identifier : id-t2\n"), text);
        assertTrue(text.contains(" Mfg auth   : dev.kos\n"), text);
        assertTrue(text.contains(" Encryption : Yes\n"), text);
        // Entries are sorted by path; encrypted files are marked "*", permissions are octal.
        int bin = text.indexOf("\nbin/ "), run = text.indexOf("\nbin/run.sh "), data = text.indexOf("\ndata/a.txt ");
        assertTrue(0 < bin && bin < run && run < data, text);
        // The (?s) flag lets .* run across newlines. The line must show the path, padding, a byte
        // count followed directly by *, three spaces, and then mode:user:group.
        assertTrue(text.matches("(?s).*\nbin/run\\.sh +\\d+\\*   755:kos:staff\n.*"), text);
    }

    @Test
    void t3VerifyAndTampered() throws IOException {
        File kab = createKab("t3", "", false);
        var settings = new KabFileVerifier.Settings();
        settings.setKabFileName(kab.getPath());
        // An untouched KAB is expected to pass the verifier tool.
        assertTrue(new KabFileVerifier(settings).verify());
        // A signature already checked reads as trusted.
        var checked = new KabFile(kab);
        checked.verifySignature();
        assertTrue(checked.verify());

        File tampered = new File(dir, "t3-tampered.kab");
        Files.copy(kab.toPath(), tampered.toPath());
        // The offset is read from the untouched file; the copy has the same layout, so the byte at
        // that position in the copy is overwritten.
        long at = new KabFile(kab).getEntry("data/a.txt").getOffset();
        try (var raf = new RandomAccessFile(tampered, "rw")) {
            raf.seek(at);
            raf.write('A');
        }
        settings.setKabFileName(tampered.getPath());
        // After tampering, the verifier tool returns false rather than throwing, while
        // verifySignature on the same file is expected to throw IOException.
        assertFalse(new KabFileVerifier(settings).verify());
        assertThrows(IOException.class, () -> new KabFile(tampered).verifySignature());
    }

    @Test
    void t4ExtractEncrypted() throws IOException {
        // The extractor writes into the working directory (the module folder under Maven), so the
        // entries live under target/.
        String prefix = "target/kab-extract-" + System.nanoTime() + "/";
        // The prefix is part of every entry path inside the KAB, which is why the lookups below
        // include it and why extraction writes under that folder.
        File kab = createKab("t4", prefix, true);
        Path a = Path.of(prefix + "data/a.txt");

        // Without the key the encrypted entry is unreadable.
        var plain = new KabFile(kab);
        assertTrue(plain.getEntry(prefix + "data/a.txt").isEncrypted());
        assertNotEquals("alpha", read(plain.getInputStream(prefix + "data/a.txt")));
        var settings = new KabFileExtractor.Settings();
        settings.setKabFileName(kab.getPath());
        new KabFileExtractor(settings).extract();
        // Read as ISO-8859-1 because the undecrypted bytes need not be valid UTF-8, and
        // Files.readString with its default UTF-8 would throw on them.
        assertNotEquals("alpha", Files.readString(a, StandardCharsets.ISO_8859_1));

        // With the public key it decrypts.
        settings.setPublicKeyFileName(TestKeys.write(new File(dir, "dev.pub"), dev.getPublic().getEncoded()).getPath());
        new KabFileExtractor(settings).extract();
        assertEquals("alpha", Files.readString(a));
        assertEquals("echo hi", Files.readString(Path.of(prefix + "bin/run.sh")));

        // A root-only path added while an encrypted entry is open leaves that entry encrypted.
        File rooted = new File(dir, "t4-root.kab");
        try (var kos = new KabOutputStream(rooted, null, KabType.APP, null, null, null, TestKeys.SIGNER, null)) {
            kos.setEncryptionKey(dev.getPrivate());
            kos.addFile("a.txt", true);
            kos.write("al".getBytes(StandardCharsets.UTF_8));
            kos.addDir("/");
            kos.write("pha".getBytes(StandardCharsets.UTF_8));
        }
        var decrypted = new KabFile(rooted);
        decrypted.setDecryptionKey(dev.getPublic());
        // The five bytes written before and after addDir("/") are expected to read back together
        // as the single entry a.txt.
        assertEquals("alpha", read(decrypted.getInputStream("a.txt")));
    }

    @Test
    void t5KeySetBuildAndRead() throws Exception {
        KeyPair child = TestKeys.rsa();
        // L=PRODUCTION in the leaf's name is what read.getMode() is later expected to report; the
        // leaf is signed with TestKeys.ROOT's private key.
        X509Certificate leaf = TestKeys.cert("CN=child, O=keys.kos, OU=child.kos, L=PRODUCTION", child.getPublic(), TestKeys.ROOT_DN,
                TestKeys.ROOT.getPrivate(), 30);
        var out = new ByteArrayOutputStream();
        // The certificate file holds the leaf's DER encoding followed directly by the root's, and
        // the keyset read back is expected to hold exactly that two-certificate path in this
        // order.
        out.write(leaf.getEncoded());
        out.write(TestKeys.ROOT_CERT.getEncoded());
        var settings = new KeySetBuilder.Settings();
        settings.setPrivateKeyFileName(TestKeys.write(new File(dir, "child.der"), child.getPrivate().getEncoded()).getPath());
        settings.setCertificateFileName(TestKeys.write(new File(dir, "child.crt"), out.toByteArray()).getPath());
        // The shared development keyset is an input here; the new keyset is read back from the
        // separate out file.
        settings.setKeySetFileName(keySet.getPath());
        settings.setOutFileName(new File(dir, "child.keyset").getPath());
        new KeySetBuilder(settings).build();

        var read = new KabKeySet(new File(settings.getOutFileName()));
        // The keys are compared as encoded bytes, since the key read back is a different object
        // from the one generated.
        assertArrayEquals(child.getPrivate().getEncoded(), read.getPrivateKey().getEncoded());
        assertEquals(TestKeys.path(leaf, TestKeys.ROOT_CERT), read.getCertPath());
        assertEquals(Mode.PRODUCTION, read.getMode());
        assertEquals(KabType.KEYSET, read.getKab().getType());
    }

    @Test
    void keySetOfAnotherAuthorityRefused() throws Exception {
        KeyPair other = TestKeys.rsa();
        String otherDn = "CN=other, O=other.vendor, L=DEVELOPMENT";
        // A self-signed chain, with otherDn as both subject and issuer, for a vendor authority
        // other than the one in ROOT_DN.
        var otherSigner = TestKeys.keySet(other.getPrivate(), TestKeys.cert(otherDn, other.getPublic(), otherDn, other.getPrivate(), 30));
        File out = new File(dir, "other.keyset");
        // Packing a leaf issued under TestKeys.ROOT with this signer is expected to fail with
        // IOException.
        assertThrows(IOException.class, () -> TestKeys.keySetKab(out, TestKeys.DEV_DN, 30, otherSigner));

        // A keyset KAB written directly by the other authority is not accepted as a keyset.
        try (var kos = new KabOutputStream(new FileOutputStream(out), KabType.KEYSET, null, null, null, otherSigner, null)) {
            kos.addFile(KabKeySet.PRIVATE_KEY_FILE);
            kos.write(other.getPrivate().getEncoded());
            kos.addFile(KabKeySet.CERT_PATH_FILE);
            kos.write(otherSigner.getCertPath().getEncoded());
        }
        var ex = assertThrows(IOException.class, () -> new KabKeySet(out));
        assertTrue(ex.getMessage().contains("wrong authority"), ex.getMessage());
    }

    @Test
    void expiredCertificateRefused() throws IOException {
        File expired = new File(dir, "expired.keyset");
        // A validDays of -1 makes the leaf valid from two days ago until one day ago, so it has
        // already expired.
        TestKeys.keySetKab(expired, TestKeys.DEV_DN, -1, TestKeys.SIGNER);
        // Loading the keyset is expected to succeed even though its leaf has expired.
        var keys = new KabKeySet(expired);
        // The keyset KAB itself is signed by the valid sign-in chain; KABs signed with its keys are not.
        new KabFile(expired).verifyDates();
        File kab = new File(dir, "expired.kab");
        try (var kos = new KabOutputStream(new FileOutputStream(kab), KabType.APP, null, null, null, keys, null)) {
            kos.addFile("a.txt");
            kos.write('a');
        }
        var file = new KabFile(kab);
        // The signature still checks out; only verifyDates is expected to reject the expired
        // signer certificate.
        assertTrue(file.verify());
        assertThrows(IOException.class, file::verifyDates);
    }
}
