/*
 * Renders a readable text report of a kab file: its header fields, optionally its certificate
 * path, then a table of entries sorted by path. view() resets the shared buf, and every line goes
 * through println, which appends to it. The finished text is returned rather than printed, so
 * callers decide where it goes.
 */
package com.jaltevel.kos.studio.commons.localtools;

import com.jaltevel.kos.commons.kab.KabEntry;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.commons.util.misc.FileNameUtil;
import com.jaltevel.kos.commons.util.misc.StringUtil;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.Objects;

import lombok.RequiredArgsConstructor;
import lombok.Data;

@RequiredArgsConstructor
public class KabFileViewer {

    @Data
	public static class Settings {
        private String kabFileName;
        private boolean displayCertPath;
    }

    private final Settings settings;
    /**
     * Recreated at the start of each view() call and filled during it, so one viewer instance
     * should run one view at a time.
     */
    private StringBuilder buf;

    public String view() throws IOException {

        Objects.requireNonNull(settings.getKabFileName(), "The kab filename must be specified");

        var file = new File(settings.getKabFileName());
        var kabFile = new KabFile(file);

        buf = new StringBuilder(1024);

        println("");
        println("Contents of '" + FileNameUtil.of(settings.getKabFileName()).getFileName() + "'");
        println("----------------------------------------------------------------------------------------------------");
        println("HEADER FIELDS");
        println(" Identifier : " + kabFile.getIdentifier());
        println(" Type       : " + kabFile.getType());
        println(" Tag        : " + kabFile.getTag());
        println(" Name       : " + kabFile.getName());
        println(" Version    : " + kabFile.getVersion());
        var instant = Instant.ofEpochMilli(kabFile.getCreateTime());
        // Shows the creation time in the system time zone, followed by the raw epoch milliseconds
        // it came from.
        println(" Created    : " + LocalDateTime.ofInstant(instant, ZoneId.systemDefault()) + ":" + kabFile.getCreateTime());
        println(" Vendor auth: " + kabFile.getVendorAuthority());
        println(" Mfg auth   : " + (kabFile.getMfgAuthority() != null ? kabFile.getMfgAuthority() : ""));
        println(" Mode       : " + kabFile.getMode());
        println(" Encryption : " + (kabFile.hasEncrypted() ? "Yes": "No"));
        if (settings.isDisplayCertPath()) {
			println(" CertPath   : " + kabFile.getCertPath());
        }
        println("");

        // list entries
        var coll = kabFile.getEntries();
        var list = coll.stream().sorted(Comparator.comparing(KabEntry::getPath)).toList();

        println("name                                                             length  perm:user:group");
        println("----------------------------------------------------------------------------------------");
        for(var entry : list) {

            var nameLen = entry.getPath().length();
            // Paths longer than 60 characters keep only their last 60, so a 75-character path
            // starts at index 15. The '/' for directories is added after this cut.
            var beginIndex = (nameLen > 60) ? nameLen - 60 : 0;
            // Columns are the name left-aligned in 60, the length right-aligned in 9, '*' for
            // encrypted entries, the permissions in octal (e.g. 493 prints as 755), then user and
            // group.
            var line = String.format("%-60s %9d%s  %4s:%s:%s",
	            entry.getPath().substring(beginIndex) + (entry.isDir() ? "/" : ""),
	            entry.getLen(),
	            (entry.isEncrypted() ? "*" : " "),
	            Integer.toString(entry.getPermissions(), 8),
	            StringUtil.notNull(entry.getUser()),
	            StringUtil.notNull(entry.getGroup())
            );
            println(line);
        }

        return buf.toString();
    }

    private void println(final String text) {
        buf.append(text).append("\n");
    }

}
