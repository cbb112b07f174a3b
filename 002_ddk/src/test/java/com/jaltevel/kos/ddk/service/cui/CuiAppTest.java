/*
 * Builds two single-entry KABs signed with a throwaway self-signed keyset: one holds a JSON
 * descriptor naming TestApp, the other holds a page. It hands both to AppLoader on a freshly
 * booted KosHost. TestApp records each lifecycle callback in order, so the test can check that
 * load starts the app and runs the CUI callbacks in sequence, and that deactivate stops it. The
 * CuiAppInfo filled in during loading, and an NcuiPlugin reading the same app KAB, are then
 * checked against the KAB name, the section, the UI KAB and the descriptor.
 */
package com.jaltevel.kos.ddk.service.cui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.commons.kab.KabOutputStream;
import com.jaltevel.kos.commons.kab.KabType;
import com.jaltevel.kos.commons.util.keys.KeySet;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.core.manifest.ResolvedManifestSection;
import com.jaltevel.kos.core.service.app.AppLoader;
import com.jaltevel.kos.core.service.app.BaseAppConfig;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ddk.service.ncui.NcuiPlugin;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.cert.CertPath;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** D16: a CUI app loaded and started by the host stand-in exposes its info; NCUI plugin record. */
class CuiAppTest {
    @TempDir
    File dir;

    /**
     * The descriptor names this class by its binary name, and the test casts what the loader
     * returns back to it.
     */
    public static class TestApp extends BaseCuiApp<BaseAppConfig> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void start() {
            calls.add("start");
        }

        @Override
        public void cuiLoad(BeanContext ctx) {
            calls.add("load");
        }

        @Override
        public void cuiStart(BeanContext ctx) {
            calls.add("cuiStart");
        }

        @Override
        public void cuiStarted(BeanContext ctx) {
            // Records whether a TroubleService bean is already in the context by the time
            // cuiStarted runs; the test expects true.
            calls.add("started " + (ctx.getBean(TroubleService.class) != null));
        }

        @Override
        public void cuiStop(BeanContext ctx) {
            calls.add("stop");
        }
    }

    /** A self-signed development keyset of vendor authority keys.kos. */
    static KeySet keySet() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        X500Name dn = new X500Name("CN=cui test, O=keys.kos, OU=dev.kos, L=DEVELOPMENT");
        long now = System.currentTimeMillis();
        // Subject and issuer share one name and the pair's own key signs it, so the certificate is
        // self-signed. It is valid from one minute ago to one hour ahead, so it is already valid
        // when used at once.
        var cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(dn, BigInteger.ONE,
                new Date(now - 60_000), new Date(now + 3_600_000), dn, pair.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        CertPath path = CertificateFactory.getInstance("X.509").generateCertPath(List.of(cert));
        return new KeySet() {
            public PrivateKey getPrivateKey() {
                return pair.getPrivate();
            }

            public CertPath getCertPath() {
                return path;
            }
        };
    }

    KabFile kab(String name, KeySet keys, String entry, String content) throws Exception {
        File file = new File(dir, name + ".kab");
        // The fifth constructor argument carries the KAB name, which getCuiAppInfo().getName() is
        // later expected to report as myapp.
        try (var kos = new KabOutputStream(file, null, KabType.APP, null, name, null, keys, null)) {
            kos.addFile(entry);
            kos.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return new KabFile(file);
    }

    @Test
    void hostStartsAppExposingInfo() throws Exception {
        KeySet keys = keySet();
        KabFile appKab = kab("myapp", keys, KabFile.DESCRIPTOR_FILE,
                "{\"kos\": {\"app\": {\"appId\": \"test.cui\", \"appClass\": \"" + TestApp.class.getName() + "\"}}}");
        KabFile uiKab = kab("myui", keys, "index.html", "<html>cui</html>");
        // The section lists both KABs and is expected back, as the same instance, from the app
        // info.
        var section = new ResolvedManifestSection(List.of(appKab, uiKab));

        AppLoader loader = new AppLoader(KosHost.boot(new Assembly("cui")));
        TestApp app = (TestApp) loader.load(section, appKab, uiKab);
        // load is expected to run start before the three CUI callbacks, in exactly this order.
        assertEquals(List.of("start", "load", "cuiStart", "started true"), app.calls);
        loader.deactivate(app);
        // Deactivation appends stop as the fifth call, after the four made during loading.
        assertEquals("stop", app.calls.get(4));
        CuiAppInfo info = app.getCuiAppInfo();
        assertEquals("myapp", info.getName());
        assertSame(section, info.getSection());
        assertSame(uiKab, info.getUiKab());
        // getSource is expected to read from the UI KAB, the only one holding index.html.
        assertEquals("<html>cui</html>", new String(info.getSource().getInputStream("index.html").readAllBytes(), StandardCharsets.UTF_8));

        NcuiPlugin plugin = new NcuiPlugin();
        plugin.setAppKab(appKab);
        assertEquals("test.cui", plugin.getAppId());
        // The base URL is /app/, followed by the descriptor's appId and a trailing slash.
        assertEquals("/app/test.cui/", plugin.getBaseUrl());
    }
}
