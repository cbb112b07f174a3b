/*
 * Builds signed brand set KAB files with the studio tools in a temp directory and loads them into
 * BrandSetService on a freshly booted host. Results are checked through the ingredient service and
 * nutrition queries. boot activates a freestyle region with a chosen regulatory zone and registers
 * rounding rules only for "US", so nutrition succeeds only while a US region is active. kab packs
 * a keyset under a chosen authority, zips the descriptor and has KabFileCreator sign it into a
 * KAB. The tests vary authority, KAB type and descriptor to show which loads are refused.
 */
package com.jaltevel.kos.ext.freestyle.service.brandset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.commons.kab.keys.KeySetPackager;
import com.jaltevel.kos.commons.util.keys.KeySet;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.dispense.service.ingredient.IngredientService;
import com.jaltevel.kos.ext.freestyle.region.FreestyleRegionFactory;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.BeverageInfo;
import com.jaltevel.kos.ext.freestyle.service.brandset.beans.Ingredient;
import com.jaltevel.kos.ext.freestyle.service.brandset.regulatory.NutritionInfo;
import com.jaltevel.kos.ext.freestyle.service.brandset.regulatory.NutritionVolume.RoundedValue;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.jdom2.Element;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** F3: a brand set KAB made by the tools, loaded, found as an ingredient source; nutrition. */
class BrandSetTest {
  /**
   * Water sets changeOutRule 5 and the set's defaultSameRule is 2; the cola's energy and sugar
   * values are what the nutrition test scales by volume.
   */
  static final String BRANDSET = "{brandset: {defaultSameRule: 2, ingredients: ["
      + "{id: '1048580', name: 'Still water', type: 'BiB', displayName: 'Water', changeOutRule: 5},"
      + " {id: '2000001', name: 'Cherry', type: 'Microdose'}], beverages: [{id: '1477222', name: 'Cola',"
      + " waterType: 'CARB', nutrition: [{type: 'energy', value: 42, units: 'calories'},"
      + " {type: 'sugar', value: 10.6, units: 'grams'}]}]}}";

  /**
   * One RSA key pair, made once for the class, backs every certificate and keyset the tests
   * create.
   */
  static KeyPair pair;

  @TempDir File dir;

  @BeforeAll
  static void keys() throws Exception {
    KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
    gen.initialize(2048);
    pair = gen.generateKeyPair();
  }

  /** A self-signed development certificate of the given vendor authority. */
  static CertPath cert(String authority) throws Exception {
    X500Name dn = new X500Name("CN=brandset test, O=" + authority + ", L=DEVELOPMENT");
    // Validity runs from one minute before now to one hour after, so a small clock difference does
    // not leave the certificate not yet valid.
    long now = System.currentTimeMillis();
    var cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(dn, BigInteger.ONE,
        new Date(now - 60_000), new Date(now + 3_600_000), dn, pair.getPublic())
        .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
    return CertificateFactory.getInstance("X.509").generateCertPath(List.of(cert));
  }

  /** A KAB of the given type holding the descriptor, signed by a key of the given authority. */
  KabFile kab(String authority, String type, String descriptor) throws Exception {
    // The keyset's own certificate path is always under the keys.kos authority, while the
    // certificate packed with it carries the requested authority.
    CertPath keysPath = cert("keys.kos");
    File keySet = new File(dir, authority + ".keyset");
    KeySetPackager.pack(pair.getPrivate(), cert(authority), keySet, new KeySet() {
      public PrivateKey getPrivateKey() {
        return pair.getPrivate();
      }

      public CertPath getCertPath() {
        return keysPath;
      }
    });
    // The zip is rewritten on each call; the KAB name joins authority, type and descriptor length,
    // so KABs that differ in any of these land in separate files.
    File zip = new File(dir, "brandset.zip");
    try (var out = new ZipOutputStream(new FileOutputStream(zip))) {
      out.putNextEntry(new ZipEntry(KabFile.DESCRIPTOR_FILE));
      out.write(descriptor.getBytes(StandardCharsets.UTF_8));
    }
    var settings = new KabFileCreator.Settings();
    settings.setZipFileName(zip.getPath());
    settings.setKabFileName(new File(dir, authority + type + descriptor.length() + ".kab").getPath());
    settings.setKeySetFileName(keySet.getPath());
    settings.setKabType(type);
    new KabFileCreator(settings).create();
    return new KabFile(new File(settings.getKabFileName()));
  }

  /** Boots the services with a region of the given zone that has rounding rules for "US". */
  static BeanContext boot(String zone) {
    BeanContext ctx = KosHost.boot(new Assembly("brandset"), IngredientService.class, BrandSetService.class);
    // The region element carries only regulatoryZone, and that zone picks which nutrition rules
    // apply.
    KosHost.activateRegion(ctx, new FreestyleRegionFactory(), new Element("region").setAttribute("regulatoryZone", zone));
    // The US rule turns each value into one RoundedValue whose display text and number are the
    // value rounded to the nearest whole with Math.round.
    ctx.getBean(BrandSetService.class).setRulesForZone("US", (volume, data) -> {
      RoundedValue value = new RoundedValue(data);
      value.setValue(String.valueOf(Math.round(data.getValue())), Math.round(data.getValue()));
      volume.add(value);
    });
    return ctx;
  }

  @Test
  void brandSetLoadedAsIngredientSourceWithNutrition() throws Exception {
    BeanContext ctx = boot("US");
    List<BrandSetService> told = new ArrayList<>();
    // A listener added to the context is told of a successful load, with the service itself as the
    // argument; the list shows exactly one call.
    ctx.add((BrandSetLoadedListener) told::add);
    BrandSetService service = ctx.getBean(BrandSetService.class);
    assertTrue(service.loadActiveBrandSet(kab(BrandSetService.BRANDSET_AUTHORITY, BrandSetService.KAB_TYPE_BRANDSET, BRANDSET)));
    assertEquals(List.of(service), told);

    IngredientService ingredients = ctx.getBean(IngredientService.class);
    // Brand set ingredients are found by the prefixed id "brandSet::" + id or by source id plus
    // id; an unknown id gives null.
    Ingredient water = (Ingredient) ingredients.getIngredient("brandSet::" + Ingredient.WATER);
    assertEquals("Still water", water.getName());
    assertEquals("Water", water.getDisplayName());
    int sameRule = service.getActiveBrandSet().getDefaultSameRule();
    // Asking water about water gives the set's same rule, 2; asking it about another ingredient
    // gives its own changeOutRule, 5.
    assertEquals(2, water.getChangeOutRule(Ingredient.WATER, sameRule));
    assertEquals(5, water.getChangeOutRule("2000001", sameRule));
    assertTrue(((Ingredient) ingredients.getIngredient(BrandSetService.BRANDSET_SOURCE_ID, "2000001")).isMicro());
    assertNull(ingredients.getIngredient("brandSet::999"));
    assertEquals(List.of("Cola"), service.getActiveBrandSet().getBeverageInfos().stream().map(BeverageInfo::getName).toList());

    // Values are per 100 ml: 42 kcal and 10.6 g scaled to 355 ml and 500 ml, rounded by the zone's rules.
    NutritionInfo info = service.getNutrition("1477222", List.of(355.0, 500.0));
    assertNull(info.getError());
    assertEquals(List.of(355.0, 500.0), info.getVolumes().stream().map(v -> v.getVolume()).toList());
    assertEquals(List.of("energy 149 calories", "sugar 38 grams", "energy 210 calories", "sugar 53 grams"),
        info.getVolumes().stream().flatMap(v -> v.getValues().stream())
            .map(v -> v.getType() + " " + v.getDisplayValue() + " " + v.getUnits()).toList());
    // An unknown beverage gives an info with no volumes rather than null.
    assertTrue(service.getNutrition("999", List.of(355.0)).getVolumes().isEmpty());
  }

  @Test
  void badAssetsAreNotLoadedAndZoneWithoutRulesGivesError() throws Exception {
    BeanContext ctx = boot("EU");
    BrandSetService service = ctx.getBean(BrandSetService.class);
    // Refused loads: a KAB under the keys.kos authority instead of the brand set one, a KAB of
    // another type, and a descriptor with no brandset object. None of them leaves an active set or
    // a registered ingredient source.
    assertFalse(service.loadActiveBrandSet(kab("keys.kos", BrandSetService.KAB_TYPE_BRANDSET, BRANDSET)));
    assertFalse(service.loadActiveBrandSet(kab(BrandSetService.BRANDSET_AUTHORITY, "kos.screens", BRANDSET)));
    assertFalse(service.loadActiveBrandSet(kab(BrandSetService.BRANDSET_AUTHORITY, BrandSetService.KAB_TYPE_BRANDSET, "{}")));
    assertNull(service.getActiveBrandSet());
    assertFalse(ctx.getBean(IngredientService.class).hasSource(BrandSetService.BRANDSET_SOURCE_ID));

    assertTrue(service.loadActiveBrandSet(kab(BrandSetService.BRANDSET_AUTHORITY, BrandSetService.KAB_TYPE_BRANDSET, BRANDSET)));
    // No rules are registered for EU, so the query returns an error and no volumes even though the
    // set loaded.
    NutritionInfo info = service.getNutrition("1477222", List.of(355.0));
    assertNotNull(info.getError());
    assertTrue(info.getVolumes().isEmpty());

    // A second region made active replaces the first: its zone's rules apply.
    KosHost.activateRegion(ctx, new FreestyleRegionFactory(), new Element("region").setAttribute("regulatoryZone", "US"));
    assertNull(service.getNutrition("1477222", List.of(355.0)).getError());
  }
}
