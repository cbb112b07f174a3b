/*
 * Runs the kabtool and dependencies goals directly on a project model, setting their private
 * fields the way Maven would inject them, and checks the kab files and log lines they produce. The
 * kabtool tests cover building from a zip, copying files from the project tree with permission
 * rules, and finding the keyset through tools.properties in the user's home when none is given.
 * All files live in the per-test temporary directory.
 */
package com.jaltevel.kos.maven;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.testutil.TestKeys;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.maven.model.Dependency;
import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.logging.SystemStreamLog;
import org.apache.maven.project.MavenProject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** T6, T7: the Maven goals, run on a project model as Maven would configure them. */
class MojoTest {
    /**
     * Holds the project's pom location, the target directory and all inputs and outputs of each
     * test.
     */
    @TempDir
    File dir;

    /**
     * artifactId "app" and version "2.0" make default outputs such as target/app-2.0.kab; the
     * target directory is created because the goals write into it.
     */
    MavenProject project() {
        var project = new MavenProject();
        project.setArtifactId("app");
        project.setVersion("2.0");
        project.setFile(new File(dir, "pom.xml"));
        project.getBuild().setDirectory(new File(dir, "target").getPath());
        new File(dir, "target").mkdirs();
        return project;
    }

    /**
     * getDeclaredField only looks at the mojo's own class, so each field set here must be declared
     * there, not in a superclass.
     */
    static void set(Object mojo, String field, Object value) throws ReflectiveOperationException {
        var f = mojo.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(mojo, value);
    }

    /**
     * Only info lines are recorded, in order; the returned list fills up while the goal runs.
     */
    static List<String> captureLog(AbstractMojo mojo) {
        List<String> lines = new ArrayList<>();
        mojo.setLog(new SystemStreamLog() {
            @Override
            public void info(CharSequence content) {
                lines.add(content.toString());
            }
        });
        return lines;
    }

    @Test
    void t6KabtoolZipAndCopyModes() throws Exception {
        File keySet = new File(dir, "dev.keyset");
        // The keyset signs every kab built in this test, and both goals read it from its path.
        TestKeys.keySetKab(keySet, TestKeys.DEV_DN, 30, TestKeys.SIGNER);

        // Zip mode: the zip named from artifact, version and appId becomes target/app-2.0.kab.
        var zipMojo = new KabtoolMojo();
        set(zipMojo, "project", project());
        // The zip is named from artifact, version and appId, so the goal finds it without a
        // zipFileName; its .perm rule applies to the web files.
        TestKeys.zip(new File(dir, "target/app-2.0-bundle.zip"), "web/index.html", "<p>hi</p>", ".perm", "600:www::web/*");
        set(zipMojo, "type", "kos.app");
        set(zipMojo, "appId", "bundle");
        set(zipMojo, "internalUseOnly", "app-id");
        set(zipMojo, "keySetFileName", keySet.getPath());
        captureLog(zipMojo);
        zipMojo.execute();
        var zipKab = new KabFile(new File(dir, "target/app-2.0.kab"));
        // The kab must verify, and take its identifier from internalUseOnly and its name and
        // version from the project.
        assertTrue(zipKab.verify());
        assertEquals("app-id", zipKab.getIdentifier());
        assertEquals("app", zipKab.getName());
        assertEquals("2.0", zipKab.getVersion());
        // 0600 is an octal literal, matching the "600" in the .perm rule.
        assertEquals(0600, zipKab.getEntry("web/index.html").getPermissions());
        assertEquals("www", zipKab.getEntry("web/index.html").getUser());

        // Copy mode: files from the project tree, permissions from the goal's rules.
        Files.createDirectories(dir.toPath().resolve("src/bin"));
        Files.createDirectories(dir.toPath().resolve("src/data"));
        Files.writeString(dir.toPath().resolve("src/bin/run.sh"), "echo run");
        Files.writeString(dir.toPath().resolve("src/bin/notes.txt"), "not copied");
        Files.writeString(dir.toPath().resolve("src/data/a.txt"), "alpha");
        // Only run.sh matches the *.sh pattern; notes.txt in the same folder must be left out.
        var bin = new KabtoolMojo.Copy();
        bin.setDir("bin");
        bin.getIncludes().add("src/bin/*.sh");
        var data = new KabtoolMojo.Copy();
        data.setDir("data");
        // Including a directory copies its files under the target dir "data".
        data.setInclude("src/data");
        // A wildcard after a file name prefix walks the prefix's directory.
        var prefixed = new KabtoolMojo.Copy();
        prefixed.setDir("more");
        prefixed.setInclude("src/data/a*.txt");
        var copyMojo = new KabtoolMojo();
        set(copyMojo, "project", project());
        set(copyMojo, "type", "kos.app");
        set(copyMojo, "kabFileName", new File(dir, "copy.kab").getPath());
        set(copyMojo, "keySetFileName", keySet.getPath());
        set(copyMojo, "content", List.of(bin, data, prefixed));
        set(copyMojo, "permissions", List.of("755:kos:kos:*.sh"));
        captureLog(copyMojo);
        copyMojo.execute();
        var copyKab = new KabFile(new File(dir, "copy.kab"));
        assertTrue(copyKab.verify());
        assertEquals("echo run", new String(copyKab.getInputStream("bin/run.sh").readAllBytes()));
        assertEquals("alpha", new String(copyKab.getInputStream("data/a.txt").readAllBytes()));
        assertEquals("alpha", new String(copyKab.getInputStream("more/a.txt").readAllBytes()));
        assertFalse(copyKab.containsFile("bin/notes.txt"));
        assertEquals(0755, copyKab.getEntry("bin/run.sh").getPermissions());
        assertEquals("kos", copyKab.getEntry("bin/run.sh").getGroup());
        assertEquals(0444, copyKab.getEntry("data/a.txt").getPermissions());
    }

    @Test
    void t6DefaultKeySetFromToolsProperties() throws Exception {
        // With no keySetFileName the goal takes keyset= from ~/kosStudio/tools.properties.
        String home = System.getProperty("user.home");
        // Placed under dir/kosStudio so that, with user.home pointed at dir, the goal finds
        // tools.properties and then this keyset.
        File keySet = new File(dir, "kosStudio/dev.keyset");
        keySet.getParentFile().mkdirs();
        TestKeys.keySetKab(keySet, TestKeys.DEV_DN, 30, TestKeys.SIGNER);
        Files.writeString(new File(dir, "kosStudio/tools.properties").toPath(), "keyset=" + keySet.getPath() + "\n");
        TestKeys.zip(new File(dir, "z.zip"), "a.txt", "a");
        var mojo = new KabtoolMojo();
        set(mojo, "project", project());
        set(mojo, "type", "kos.app");
        set(mojo, "zipFileName", new File(dir, "z.zip").getPath());
        var log = captureLog(mojo);
        try {
            // user.home is changed only around execute and restored in finally even if it fails;
            // anything else in this JVM reading it meanwhile sees the temporary directory.
            System.setProperty("user.home", dir.getPath());
            mojo.execute();
        } finally {
            System.setProperty("user.home", home);
        }
        // With no kabFileName the output again defaults to target/app-2.0.kab.
        assertTrue(new KabFile(new File(dir, "target/app-2.0.kab")).verify());
        // The first info line must name the keyset by its absolute path.
        assertTrue(log.get(0).contains("keySetFileName=" + keySet.getAbsolutePath()), log.get(0));
    }

    @Test
    void t7Dependencies() throws Exception {
        var project = project();
        // Two dependencies, in this order, so the log order can be checked.
        for (String artifact : new String[] { "commons-cli", "jdom2" }) {
            var dependency = new Dependency();
            dependency.setGroupId("g");
            dependency.setArtifactId(artifact);
            dependency.setVersion("1");
            project.getDependencies().add(dependency);
        }
        var mojo = new DependenciesMojo();
        var log = captureLog(mojo);
        set(mojo, "project", project);
        mojo.execute();
        // One line per dependency plus the closing count line: 2 + 1 = 3.
        assertEquals(3, log.size());
        assertTrue(log.get(0).contains("artifactId=commons-cli"), log.get(0));
        assertTrue(log.get(1).contains("artifactId=jdom2"), log.get(1));
        assertEquals("Number of dependencies: 2", log.get(2));
    }
}
