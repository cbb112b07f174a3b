/*
 * Describes one archive entry: its path and the name taken from it, its byte offset and length,
 * its flag bits, and its owner, group and permissions, plus links to a parent, its children and
 * the owning KabFile. KabFile fills these fields from its directory and links the entries into a
 * tree. getInputStream hands the work back to that KabFile, so kabFile must be set before calling
 * it. Path, parent and kabFile are marked JsonIgnore, so serializing the tree does not loop back
 * through the parent or file links.
 */
package com.jaltevel.kos.commons.kab;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.jaltevel.kos.commons.util.convert.Convert;

import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

public class KabEntry {
    /**
     * Bit tested by isDir; KabFile sets it on the root entry it builds.
     */
    protected static final int FLAG_DIR = 0x01;
    /**
     * Bit tested by isEncrypted; KabFile decrypts such entries only when it holds a cipher.
     */
    protected static final int FLAG_ENCRYPTED = 0x02;

    @JsonIgnore
    private String path;
    private String name;
    /**
     * Relative to the archive's start within its file; KabFile adds its start position when it
     * opens a stream.
     */
    private int offset;
    private int len;
    private int flags;
    private String user;
    private String group;
    private short permissions;

    @JsonIgnore
    private KabEntry parent;
    private List<KabEntry> children;

    @JsonIgnore
    private KabFile kabFile;

    protected KabEntry(String path, int offset, int flags) {
        setPath(path);
        this.offset = offset;
        this.flags = flags;
    }

    public void setPath(String path) {
        this.path = path;
        // The name is the text after the last slash. A path with no slash, or with its only slash
        // at index 0, keeps the whole path as its name: "a/b.txt" gives "b.txt", but "/x" stays
        // "/x".
        int idx = path.lastIndexOf('/');
        if (idx > 0) {
            name = path.substring(idx + 1);
        } else {
            name = path;
        }
    }

    /**
     * Sets the length to the distance from this entry's offset to the given end offset; for
     * example, offset 100 and end 350 give a length of 250.
     */
    protected void end(final long offsetToEnd) {
        len = Convert.toInt(offsetToEnd - offset);
    }

    protected void addChild(KabEntry child) {
        // The list is created only on the first child, so a leaf entry returns null from
        // getChildren rather than an empty list.
        if (children == null) {
            children = new LinkedList<>();
        }
        children.add(child);
    }

    public InputStream getInputStream() {
        // Throws NullPointerException if no KabFile has been set. For directories, KabFile returns
        // null.
        return kabFile.getInputStream(this);
    }

    public boolean isDir() {
        return (flags & FLAG_DIR) != 0;
    }

    public boolean isEncrypted() {
        return (flags & FLAG_ENCRYPTED) != 0;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public int getOffset() {
        return offset;
    }

    public int getLen() {
        return len;
    }

    public int getFlags() {
        return flags;
    }

    public String getUser() {
        return user;
    }

    public String getGroup() {
        return group;
    }

    public short getPermissions() {
        return permissions;
    }

    public KabEntry getParent() {
        return parent;
    }

    public List<KabEntry> getChildren() {
        return children;
    }
    public KabFile getKabFile() {
        return kabFile;
    }
    public void setName(final String name) {
        this.name = name;
    }
    public void setOffset(final int offset) {
        this.offset = offset;
    }
    public void setLen(final int len) {
        this.len = len;
    }
    public void setFlags(final int flags) {
        this.flags = flags;
    }
    public void setUser(final String user) {
        this.user = user;
    }
    public void setGroup(final String group) {
        this.group = group;
    }
    public void setPermissions(final short permissions) {
        this.permissions = permissions;
    }
    @JsonIgnore
    public void setParent(final KabEntry parent) {
        this.parent = parent;
    }
    public void setChildren(final List<KabEntry> children) {
        this.children = children;
    }
    @JsonIgnore
    public void setKabFile(final KabFile kabFile) {
        this.kabFile = kabFile;
    }

    /**
     * Used by KabFile when it reads directory records, leaving every field at zero or null until
     * the setters run.
     */
    protected KabEntry() {}

}
