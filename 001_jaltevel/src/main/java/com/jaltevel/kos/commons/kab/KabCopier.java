/*
 * Rewrites a verified archive into a new output stream under a caller-supplied key set, carrying
 * over its type, tag, name and version. The constructor opens and verifies the source archive.
 * copy() then streams the key entry first and every directory entry after it through a
 * KabOutputStream. That stream's access provider copies permissions, user and group from the
 * source entry with the same path. setKeySet must be called before copy.
 */
package com.jaltevel.kos.commons.kab;

import com.jaltevel.kos.commons.util.StreamUtil;
import com.jaltevel.kos.commons.util.keys.KeySet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class KabCopier {
    private KabFile kabFile;
    private OutputStream os;

    private KeySet keySet;

    public KabCopier(File inFile, File outFile) throws FileNotFoundException, IOException {
        this(inFile, new BufferedOutputStream(new FileOutputStream(outFile)));
    }

    public KabCopier(File inFile, OutputStream os) throws IOException {
        this.kabFile = new KabFile(inFile);
        // If verification fails, the output stream is closed here, because the caller never
        // receives a copier through which to close it.
        if (!this.kabFile.verify()) {
            StreamUtil.close(os);
            throw new IOException("Failed to verify archive: " + inFile);
        }
        this.os = os;
    }

    public void copy() throws IOException {
        if (keySet == null) {
            throw new IOException("KeySet is required");
        }
        KabAccessProvider accessProvider = new KabAccessProvider() {

            @Override
            public void setAccess(KabEntry dstEntry) {
                // Looks up the source entry by the destination path; a path with no source entry
                // keeps its default access values.
                KabEntry srcEntry = kabFile.getEntry(dstEntry.getPath());
                if (srcEntry != null) {
                    dstEntry.setPermissions(srcEntry.getPermissions());
                    dstEntry.setUser(srcEntry.getUser());
                    dstEntry.setGroup(srcEntry.getGroup());
                }
            }

        };
        try (KabOutputStream kos = new KabOutputStream(os, null, kabFile.getType(), kabFile.getTag(), kabFile.getName(), kabFile.getVersion(), keySet, accessProvider)) {
            KabEntry keyEntry = kabFile.getKeyEntry();
            // KabFile keeps the key entry out of its directory map, so getEntries never returns it
            // and it must be copied here explicitly.
            if (keyEntry != null) {
                kos.addEntry(keyEntry.getPath(), keyEntry.getFlags());
                StreamUtil.copy(keyEntry.getInputStream(), kos, true, false);
            }
            for (KabEntry entry : kabFile.getEntries()) {
                // Directories carry no data, so only their path is added; file entries keep their
                // flags and have their bytes streamed in.
                if (entry.isDir()) {
                    kos.addDir(entry.getPath());
                } else {
                    kos.addEntry(entry.getPath(), entry.getFlags());
                    StreamUtil.copy(entry.getInputStream(), kos, true, false);
                }
            }
        }
    }

    public KeySet getKeySet() {
        return keySet;
    }

    public KabCopier setKeySet(final KeySet keySet) {
        this.keySet = keySet;
        return this;
    }

}
