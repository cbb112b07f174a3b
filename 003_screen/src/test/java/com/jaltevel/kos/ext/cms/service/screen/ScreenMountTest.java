/*
 * Builds a screen KAB the way the tools do: a zip holding a JSON descriptor and two media entries,
 * signed with a generated keyset. The KAB is then mounted through the screen service and read
 * back. The screens listed by the context must follow the descriptor, and their bytes must match
 * what was zipped. The rest of the test checks how mounting and unmounting by path and by context
 * interact when two contexts share a path.
 */
package com.jaltevel.kos.ext.cms.service.screen;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.commons.kab.keys.KeySetPackager;
import com.jaltevel.kos.commons.util.keys.KeySet;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.core.manifest.ResolvedManifestSection;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.studio.commons.localtools.KabFileCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.CertPath;
import java.security.cert.CertificateFactory;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** D17: a screen KAB made by the tools, mounted, listed and read back. */
class ScreenMountTest {
    /**
     * Two screens: "welcome" sets every optional field, while "promo" sets only videoLoops, so its
     * other fields stay at their defaults.
     */
    static final String DESCRIPTOR = "{\"screens\": [{\"name\": \"welcome\", \"kabPath\": \"img/welcome.png\", \"contentType\": \"image/png\","
            + " \"width\": 1920, \"height\": 1080, \"priority\": 2}, {\"name\": \"promo\", \"kabPath\": \"video/promo.mp4\", \"videoLoops\": 3}]}";

    @TempDir
    File dir;

    /** A keyset file holding a self-signed development key of vendor authority keys.kos, packed by itself. */
    File keySetFile() throws Exception {
        // The certificate is valid from one minute in the past to one hour ahead, so small clock
        // differences do not make the key look not yet valid or expired.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        X500Name dn = new X500Name("CN=screen test, O=keys.kos, OU=dev.kos, L=DEVELOPMENT");
        long now = System.currentTimeMillis();
        var cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(dn, BigInteger.ONE,
                new Date(now - 60_000), new Date(now + 3_600_000), dn, pair.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        // The certificate path holds just this one certificate, and the same private key both
        // signs it and is packed into the keyset.
        CertPath path = CertificateFactory.getInstance("X.509").generateCertPath(List.of(cert));
        File file = new File(dir, "test.keyset");
        KeySetPackager.pack(pair.getPrivate(), path, file, new KeySet() {
            public PrivateKey getPrivateKey() {
                return pair.getPrivate();
            }

            public CertPath getCertPath() {
                return path;
            }
        });
        return file;
    }

    @Test
    void screenKabMountedListedAndRead() throws Exception {
        byte[] png = new byte[5000];
        // A fixed seed makes the image bytes the same on every run, so a mismatch in the read-back
        // comparison points at the KAB, not the data.
        new Random(7).nextBytes(png);
        File zip = new File(dir, "screens.zip");
        try (var out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(KabFile.DESCRIPTOR_FILE));
            out.write(DESCRIPTOR.getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("img/welcome.png"));
            out.write(png);
            out.putNextEntry(new ZipEntry("video/promo.mp4"));
            // The promo entry only has to exist at its descriptor path; its content is never read
            // back.
            out.write("mp4".getBytes(StandardCharsets.UTF_8));
        }
        var settings = new KabFileCreator.Settings();
        settings.setZipFileName(zip.getPath());
        settings.setKabFileName(new File(dir, "screens.kab").getPath());
        settings.setKeySetFileName(keySetFile().getPath());
        settings.setKabType("kos.screens");
        settings.setKabIdentifier("screens-1");
        // The kab type and identifier set above are expected to reappear later, with the
        // identifier used as the first segment of each screen's VFS path.
        new KabFileCreator(settings).create();
        KabFile kab = new KabFile(new File(settings.getKabFileName()));

        ScreenService service = KosHost.boot(new Assembly("screens"), ScreenService.class).getBean(ScreenService.class);
        assertTrue(service.getReady().isReady());
        ScreenContext ctx = new ScreenContext();
        ctx.add(new ResolvedManifestSection(List.of(kab)));
        // Mounting gives the context its path and enables it; the section added just before is
        // what supplies the screens.
        service.mount("/screens", ctx);
        assertEquals("/screens", ctx.getPath());
        assertTrue(ctx.isEnabled());

        List<Screen> screens = ctx.getScreens();
        assertEquals(List.of("welcome", "promo"), screens.stream().map(Screen::getName).toList());
        Screen welcome = screens.get(0);
        // The VFS path is the KAB identifier joined to the descriptor's kabPath: "screens-1" plus
        // "img/welcome.png".
        assertEquals("screens-1/img/welcome.png", welcome.getVfsPath());
        assertEquals(1920, welcome.getWidth());
        assertEquals(2, welcome.getPriority());
        assertEquals(kab, welcome.getKab());
        assertEquals(3, screens.get(1).getVideoLoops());
        try (var in = ctx.getInputStream(welcome.getVfsPath())) {
            assertArrayEquals(png, in.readAllBytes());
        }
        // A path inside the KAB that has no entry yields null instead of an exception.
        assertNull(ctx.getInputStream("screens-1/img/none.png"));

        // Unmounting a path where nothing is mounted changes nothing; a context mounted at the same
        // path replaces the first, whose unmount then leaves it mounted; unmounting it does not.
        service.unmount("/other");
        assertEquals("/screens", ctx.getPath());
        ScreenContext second = new ScreenContext();
        // Mounting a second context at "/screens" takes that path over from ctx.
        service.mount("/screens", second);
        // Unmounting ctx by reference clears its path and disables it, while the second context at
        // the same path stays enabled.
        service.unmount(ctx);
        assertNull(ctx.getPath());
        assertFalse(ctx.isEnabled());
        assertTrue(second.isEnabled());
        // remounted at a new path, it is gone from the old one
        service.mount("/moved", second);
        // After the move, unmounting the old path no longer reaches the second context, so it
        // keeps "/moved".
        service.unmount("/screens");
        assertEquals("/moved", second.getPath());
        service.unmount(second);
        assertNull(second.getPath());
    }
}
