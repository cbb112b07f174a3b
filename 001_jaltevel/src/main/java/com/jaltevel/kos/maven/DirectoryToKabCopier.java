/*
 * Writes a KAB archive from files on disk, following a list of Copy entries. The constructor opens
 * the target file at once, and copy() walks each entry's include paths. Paths containing '*'
 * become a regex matched under a base directory, directories are walked whole, and anything else
 * is taken as one file. Every chosen file goes through processFileToKab, which adds its directory
 * and file entry to the shared KabOutputStream and streams the bytes in. The stream is closed when
 * copy() ends, so a second call has no open stream to write to.
 */
package com.jaltevel.kos.maven;

import com.jaltevel.kos.commons.kab.KabAccessProvider;
import com.jaltevel.kos.commons.kab.KabOutputStream;
import com.jaltevel.kos.commons.util.StreamUtil;
import com.jaltevel.kos.commons.util.keys.KeySet;
import com.jaltevel.kos.commons.util.misc.FileNameUtil;
import com.jaltevel.kos.maven.KabtoolMojo.Copy;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.PrivateKey;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DirectoryToKabCopier
{
   private static final Logger log = LoggerFactory.getLogger(DirectoryToKabCopier.class);

   private final String type;
   private final String tag;
   private final String name;
   private final KeySet keySet;
   private final String version;
   private final OutputStream os;
   private final PrivateKey privateKey;
   private final KabAccessProvider provider;
   private final List<Copy> content;
   private final Path projectBaseDir;
   
   /**
    * Paths already written to the KAB, added by processFileToKab after a file's bytes are copied
    * and checked to warn when the same path comes in again.
    */
   private final Set<Path> copiedFiles = new HashSet<>();

   /**
    * Opening the FileOutputStream here creates or truncates kabFile before copy() runs. tag, name,
    * privateKey and provider are not null-checked and are passed on as given.
    */
   public DirectoryToKabCopier(List<Copy> content, File kabFile, String kabtype, String kabtag, String kabname, KeySet keyset, String kabversion, PrivateKey privateKey, Path projectBaseDir, KabAccessProvider provider)
         throws FileNotFoundException
   {
      Objects.requireNonNull(content, "content must not be null");
      Objects.requireNonNull(kabFile, "kabFile must not be null");
      Objects.requireNonNull(kabtype, "kabType must not be null");
      Objects.requireNonNull(keyset, "keySet must not be null");
      Objects.requireNonNull(kabversion, "kabVersion must not be null");
      Objects.requireNonNull(projectBaseDir, "projectBaseDir must not be null");

      this.content = content;
      this.os = new BufferedOutputStream(new FileOutputStream(kabFile));
      this.type = kabtype;
      this.tag = kabtag;
      this.name = kabname;
      this.keySet = keyset;
      this.version = kabversion;
      this.privateKey = privateKey;
      this.projectBaseDir = projectBaseDir;
      this.provider = provider;
   }

   public void copy() throws IOException
   {
      if (this.keySet == null)
      {
         throw new IOException("KeySet is required");
      }

      // Closing kos at the end of the block finishes the KAB and closes the file stream; os is
      // closed as well when kos can't be made.
      try (os; KabOutputStream kos = new KabOutputStream(os, null,
            type, tag, name, version, keySet, provider))
      {
         kos.setEncryptionKey(privateKey);

         for (Copy copy : content)
         {
            // An empty or missing dir puts files at the KAB root; otherwise it prefixes each
            // entry's path, e.g. dir "bin" with file run.sh gives "bin/run.sh".
            Path outputDirectory = (copy.getDir() != null && !copy.getDir().isEmpty())
                  ? Paths.get(copy.getDir()).normalize()
                  : null;

            if (copy.getInclude() != null)
            {
               // Folds the single include into the includes list, which is the only list walked
               // below.
               copy.getIncludes().add(copy.getInclude());
            }

            for (String includePath : copy.getIncludes())
            {
               String fullPath = includePath;
               // Relative includes are taken from the project base directory, e.g. "res/a.txt"
               // under /proj becomes /proj/res/a.txt.
               if (new File(includePath).isAbsolute() == false) {
                  fullPath = Paths.get(projectBaseDir.toString(), includePath).toString();
               }
               // Backslashes become '/' so the wildcard split below works on Windows paths too.
               String normalizedIncludePath = fullPath.replace("\\", "/");

               if (normalizedIncludePath.contains("*")) // Wildcard handling
               {
                  // The walk starts at the last directory before the first wildcard, so a file name
                  // prefix such as "a*.txt" is matched by the pattern.
                  int baseEnd = normalizedIncludePath.lastIndexOf('/', normalizedIncludePath.indexOf('*'));
                  // For /proj/docs/a*.txt, baseEnd is the '/' before "a", giving basePath
                  // /proj/docs and pattern "a*.txt", which the replacements turn into the regex
                  // "a.*.txt".
                  String basePath = normalizedIncludePath.substring(0, baseEnd);
                  String pattern = normalizedIncludePath.substring(baseEnd + 1);

                  pattern = pattern.replace("**/", ".*");
                  pattern = pattern.replace("*", ".*"); // Ensure we replace the remaining "*"
                  Path baseDir = Paths.get(basePath);
                  processDirectoryWithPattern(baseDir, outputDirectory, kos, pattern);
               }
               else
               {
                  Path includeDir = Paths.get(fullPath);
                  if (Files.isDirectory(includeDir)) { // If it's a directory without wildcard, process the directory
                     processDirectory(includeDir, outputDirectory, kos);
                  }
                  else { // It's a single file, not a pattern or directory
                     // A path that doesn't exist at all also lands here, and processFilePattern
                     // then only logs a warning.
                     processFilePattern(includeDir, outputDirectory, kos);
                  }
               }
            }
         }
      }
   }

   /**
    * Walks every file under baseDir and keeps those whose path relative to baseDir, with '/'
    * separators, matches the whole regex; each kept file's subdirectory is preserved under
    * outputDirectory.
    */
   private void processDirectoryWithPattern(Path baseDir, Path outputDirectory, KabOutputStream kos, String pattern) throws IOException
   {
      Pattern regexPattern = Pattern.compile(pattern);

      try (Stream<Path> paths = Files.walk(baseDir))
      {
         paths.filter(path -> !Files.isDirectory(path))
               .filter(path -> {
                  String relativePath = baseDir.relativize(path).toString().replace("\\", "/");
                  return regexPattern.matcher(relativePath).matches();
               })
               .forEach(path -> {
                  try
                  {
                     // A file directly in baseDir relativizes to an empty path, so it lands in
                     // outputDirectory itself or at the root; one in baseDir/x/y lands in
                     // outputDirectory/x/y.
                     Path resolvedDir = (outputDirectory != null)
                           ? outputDirectory.resolve(baseDir.relativize(path.getParent()))
                           : baseDir.relativize(path.getParent());
                     processFileToKab(path, resolvedDir, kos);
                  }
                  catch (IOException e)
                  {
                     // A failing file fails the copy, so no KAB is reported built without it.
                     throw new UncheckedIOException("Failed to process path: " + path, e);
                  }
               });
      }
   }

   /**
    * Copies the whole tree under baseDir with the same placement rule as the pattern walk, keeping
    * each file's subdirectory relative to baseDir.
    */
   private void processDirectory(Path baseDir, Path outputDirectory, KabOutputStream kos) throws IOException
   {
      try (Stream<Path> paths = Files.walk(baseDir))
      {
         paths.filter(path -> !Files.isDirectory(path)).forEach(path -> {
            try
            {
               Path resolvedDir = (outputDirectory != null)
                     ? outputDirectory.resolve(baseDir.relativize(path.getParent()))
                     : baseDir.relativize(path.getParent());
               processFileToKab(path, resolvedDir, kos);
            }
            catch (IOException e)
            {
               // The forEach lambda can't throw the checked IOException, so it is wrapped and
               // leaves copy() as an unchecked exception.
               throw new UncheckedIOException("Failed to process path: " + path, e);
            }
         });
      }
   }

   /**
    * Copies one named file; unlike errors in the directory walks, a missing or unreadable path is
    * skipped with a warning and the copy goes on.
    */
   private void processFilePattern(Path filePath, Path outputDirectory, KabOutputStream kos) throws IOException
   {
      if (Files.exists(filePath) && Files.isReadable(filePath))
      {
         processFileToKab(filePath, outputDirectory, kos);
      }
      else
      {
         log.warn("Source file does not exist or is not readable: " + filePath);
      }
   }

   private void processFileToKab(Path filePath, Path outputDirectory, KabOutputStream kos) throws IOException
   {
      // Files that isMacOsJunk reports are left out of the KAB.
      if (FileNameUtil.of(filePath.toString()).isMacOsJunk())
      {
         return;
      }

      // A repeated path only logs a warning; the file is still written again below.
      if (copiedFiles.contains(filePath)) {
         log.warn("File path has already been copied: " + filePath);
      }

      String directoryPath = outputDirectory != null ? outputDirectory.toString().replace("\\", "/") : "";
      if (!directoryPath.isEmpty())
      {
         // addDir is called before every file that has a directory, so a directory holding several
         // files gets it once per file.
         kos.addDir(directoryPath);
      }

      // For outputDirectory "out/sub" and file /proj/a.txt the entry name is "out/sub/a.txt"; with
      // no directory it is just "a.txt", so only the file name, not the source path, is kept.
      String relativeOutputPath = (outputDirectory != null && !directoryPath.isEmpty())
            ? directoryPath + "/" + filePath.getFileName().toString().replace("\\", "/")
            : filePath.getFileName().toString().replace("\\", "/");

      // Files the file system marks executable, or named .exe, .bat or .cmd, get mode 0755; all
      // others get 0.
      int permissions = isExecutable(filePath) ? 0755 : 0000;
      // Opens the file entry first; the bytes copied into kos right after belong to it.
      kos.addFile(relativeOutputPath, false, null, null, permissions);

      try (InputStream fis = Files.newInputStream(filePath))
      {
         StreamUtil.copy(fis, kos, false, false);
      }

      // Recorded only after the bytes are copied, so a failed read leaves the path out of the set.
      copiedFiles.add(filePath);
   }

   private boolean isExecutable(Path filePath) {
      if (Files.isExecutable(filePath)) {
         return true;
      }
      
      // The extension check is case-insensitive, so RUN.BAT counts as executable.
      String fileName = filePath.getFileName().toString().toLowerCase();
      return fileName.endsWith(".exe") || fileName.endsWith(".bat") || fileName.endsWith(".cmd");
   }
   
   public String getType() {
      return this.type;
   }

   
   public String getTag() {
      return this.tag;
   }

   
   public String getName() {
      return this.name;
   }

   
   public KeySet getKeySet() {
      return this.keySet;
   }

   
   public String getVersion() {
      return this.version;
   }

   
   public OutputStream getOs() {
      return this.os;
   }

   
   public PrivateKey getPrivateKey() {
      return this.privateKey;
   }

   
   public KabAccessProvider getProvider() {
      return this.provider;
   }

   
   public List<Copy> getContent() {
      return this.content;
   }

   
   public Path getProjectBaseDir() {
      return this.projectBaseDir;
   }

   
   /**
    * Returns the set itself, holding the paths written so far by copy().
    */
   public Set<Path> getCopiedFiles() {
      return this.copiedFiles;
   }
}
