/*
 * Maven goal that builds a KAB file in the package phase, in zip or copy mode. execute() runs
 * grabCmdLineDefaults, gatherOptions, fillInMissingPieces and buildKabFile in that order, each
 * filling or reading the shared settings object. gatherOptions needs defaultValues from the first
 * step and settles the mode that the last two read. In zip mode KabFileCreator builds the file
 * from settings; in copy mode the content entries, keyset, optional private key and permission
 * lines go to DirectoryToKabCopier. Setting skip turns the whole goal into a log message.
 */
package com.jaltevel.kos.maven;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.jaltevel.kos.commons.kab.keys.KabKeySet;
import com.jaltevel.kos.commons.kab.provider.perm.PermAccessProvider;
import com.jaltevel.kos.commons.util.PrivateKeyReader;
import com.jaltevel.kos.commons.util.keys.KeySet;
import com.jaltevel.kos.studio.commons.localtools.CmdLineDefaults;
import com.jaltevel.kos.studio.commons.localtools.KabFileCreator;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.Data;
import lombok.SneakyThrows;

import org.apache.maven.plugin.AbstractMojo;
import org.apache.maven.plugin.MojoExecutionException;
import org.apache.maven.plugin.MojoFailureException;
import org.apache.maven.plugins.annotations.LifecyclePhase;
import org.apache.maven.plugins.annotations.Mojo;
import org.apache.maven.plugins.annotations.Parameter;
import org.apache.maven.project.MavenProject;

@Mojo(name = "kabtool", defaultPhase = LifecyclePhase.PACKAGE, threadSafe = true)
public class KabtoolMojo extends AbstractMojo
{
   private static final String MODE_ZIP = "zip";
   private static final String MODE_COPY = "copy";
   
   /**
    * Collects every option for the build; fillInMissingPieces only fills fields still null, so
    * values given in the POM win over derived ones.
    */
   private KabFileCreator.Settings settings = new KabFileCreator.Settings();
   
   @Parameter(defaultValue = "${project}", required = true, readonly = true)
   private MavenProject project;
   
   @Parameter(property = "internalUseOnly")
   private String internalUseOnly;
   
   @Parameter(property = "appId")
   private String appId;
   
   @Parameter(property = "skip")
   private boolean skip;
   
   @Parameter(property = "name")
   private String name;
   
   @Parameter(property = "tag")
   private String tag;
   
   @Parameter(property = "type")
   private String type;
   
   @Parameter(property = "version")
   private String version;
   
   @Parameter(property = "keySetFileName")
   private String keySetFileName;
   
   @Parameter(property = "kabFileName")
   private String kabFileName;
   
   @Parameter(property = "zipFileName")
   private String zipFileName;
   
   @Parameter(property = "privateKeyFileName")
   private String privateKeyFileName;
   
   @Parameter(property = "mode", required = false)
   private String mode;
   
   /**
    * Each entry becomes one line of the permission text given to the access provider in copy mode.
    */
   @Parameter(property = "permissions")
   private List<String> permissions;
   
   /**
    * Non-empty content makes copy the default mode when mode is not set.
    */
   @Parameter
   private List<Copy> content;
   
   /**
    * Null until grabCmdLineDefaults runs; gatherOptions reads it for the default keyset.
    */
   private CmdLineDefaults defaultValues;
   
   @Override
   public void execute() throws MojoExecutionException, MojoFailureException
   {
      try
      {
         if (okayToExecute())
         {
            grabCmdLineDefaults();
            gatherOptions();
            fillInMissingPieces();
            
            getLog().info(settings.toString());
   
            buildKabFile();
            
            getLog().info("[kos-maven-plugin] KAB file successfully created");
         }
         else
         {
            getLog().info("[kos-maven-plugin] processing is skipped");
         }
      }
      catch (MojoFailureException failEx)
      {
         // Rethrown as is so a configuration problem stays a MojoFailureException; any other
         // exception, including unchecked ones from the copier and the assembly read, becomes a
         // MojoExecutionException with the same message.
         throw failEx;
      }
      catch (Exception ex)
      {
         throw new MojoExecutionException(ex.getMessage(), ex);
      }
   }

   private boolean okayToExecute()
   {
      return !skip;
   }
   
   private void grabCmdLineDefaults()
   {
      defaultValues = new CmdLineDefaults(null);
   }
   
   private void gatherOptions() throws MojoFailureException
   {
      settings.setKabIdentifier(internalUseOnly);
      settings.setKabName(name);
      settings.setKabTag(tag);
      settings.setKabType(type);
      settings.setKabVersion(version);
      settings.setKeySetFileName(keySetFileName);
      settings.setKabFileName(kabFileName);
      settings.setZipFileName(zipFileName);
      settings.setPrivateKeyFileName(privateKeyFileName);

      if (settings.getKabType() == null)
      {
         throw new MojoFailureException("You must specify the KAB file type");
      }
      
      if (settings.getKeySetFileName() == null)
      {
         // Without keySetFileName the default keyset from CmdLineDefaults is used, and the build
         // fails if there is none.
         File keySetFile = defaultValues.getDefaultKeysetFile();
         if (keySetFile == null)
         {
            throw new MojoFailureException("No default keySet file found (make sure you've signed in to Studio)");
         }

         settings.setKeySetFileName(defaultValues.getDefaultKeysetFile().getAbsolutePath());
      }

      if (this.mode == null)
      {
         // An unset mode is inferred: copy when content has entries, zip otherwise. A given mode
         // is checked case-insensitively, so "ZIP" is accepted and kept as written, which the
         // later equalsIgnoreCase checks allow for.
         this.mode = (this.content != null && !this.content.isEmpty()) ? MODE_COPY : MODE_ZIP;
      }
      else if (!this.mode.equalsIgnoreCase(MODE_ZIP) && !this.mode.equalsIgnoreCase(MODE_COPY))
      {
         throw new MojoFailureException("You must specify a valid mode: 'zip' or 'copy'");
      }
   }
   
   private void fillInMissingPieces()
   {
      if (settings.getKabName() == null)
      {
         settings.setKabName(project.getArtifactId());
      }
      
      if (settings.getKabVersion() == null)
      {
         settings.setKabVersion(project.getVersion());
      }
      
      if (settings.getKabFileName() == null)
      {
         // E.g. build directory target, artifactId app and version 1.0 give target/app-1.0.kab.
         settings.setKabFileName(String.format("%s/%s-%s.kab", 
               project.getBuild().getDirectory(), 
               project.getArtifactId(), 
               project.getVersion()));
      }
      
      // A zip name is derived only outside copy mode, from appId or else the id in assembly.xml;
      // e.g. id bundle gives target/app-1.0-bundle.zip. With no id at all, requireNonNull throws a
      // NullPointerException, which execute reports as a MojoExecutionException.
      if (settings.getZipFileName() == null && !MODE_COPY.equalsIgnoreCase(mode))
      {
         String zipAppId =  appId == null ? getIdFromAssemblyFile() : appId;
         Objects.requireNonNull(zipAppId);
         
         settings.setZipFileName(String.format("%s/%s-%s-%s.zip", 
               project.getBuild().getDirectory(), 
               project.getArtifactId(), 
               project.getVersion(),
               zipAppId));
      }
   }
   
   /**
    * SneakyThrows lets the IOException from reading assembly.xml leave unchecked; execute wraps
    * it.
    */
   @SneakyThrows
   private String getIdFromAssemblyFile()
   {
      if (MODE_COPY.equalsIgnoreCase(mode))
      {
         return null;
      }
      
      Path srcPath = Path.of(project.getBasedir().getAbsolutePath(), "assembly.xml");
      File srcFile = srcPath.toFile();
      
      XmlMapper xmlMapper = new XmlMapper();
      // Unknown elements of assembly.xml are ignored, so only the id needs a field in AssemblyXml.
      xmlMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      
      AssemblyXml assemblyXml = xmlMapper.readValue(srcFile, AssemblyXml.class);
      return assemblyXml.getId();
   }
   
   private void buildKabFile() throws IOException
   {
      if (MODE_ZIP.equalsIgnoreCase(mode))
      {
         new KabFileCreator(settings).create();
      }
      else if (MODE_COPY.equalsIgnoreCase(mode))
      {
         Objects.requireNonNull(settings.getKabFileName(), "The KAB filename must be specified");
         Objects.requireNonNull(settings.getKeySetFileName(), "The keyset filename must be specified");
         
         // The private key is optional; without privateKeyFileName the copier gets null.
         PrivateKey privateKey = (settings.getPrivateKeyFileName() != null)
               ? new PrivateKeyReader().fromFile(new File(settings.getPrivateKeyFileName()))
               : null;
         KeySet keySet = new KabKeySet(new File(settings.getKeySetFileName()));
         Path projectBaseDir = Paths.get(project.getBasedir().toString());

         PermAccessProvider provider = new PermAccessProvider();
         var buf = new StringBuilder();
         if (permissions != null) {
            for (var p: permissions) {
               buf.append(p).append("\n");
            }
         }
         // The permission lines are registered under the name "dir", one per line, e.g. entries A
         // and B give "A\nB\n"; with no permissions an empty string is registered.
         provider.addPermFileContents("dir", buf.toString());
         
         new DirectoryToKabCopier(content, 
               new File(settings.getKabFileName()), 
               settings.getKabType(),
               settings.getKabTag(), 
               settings.getKabName(), 
               keySet, 
               settings.getKabVersion(), 
               privateKey, 
               projectBaseDir, 
               provider)
            .copy();
      }
   }
   
   @Data
   private static class AssemblyXml
   {
      private String id;
   }
   
   /**
    * One content entry: the files named by include and includes are placed under dir in the KAB.
    */
   @Data
   public static class Copy
   {
      @Parameter
      private String dir;
      
      @Parameter
      private String include;
      
      @Parameter
      private List<String> includes = new ArrayList<>();
      
      @Parameter
      private List<String> exclude;
   }
}
