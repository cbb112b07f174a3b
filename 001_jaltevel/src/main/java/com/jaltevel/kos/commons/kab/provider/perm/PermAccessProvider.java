/*
 * Assigns permissions, user and group to kab entries from perm-file rules. Each perm file's
 * non-blank lines are parsed into rules and stored under the file's parent directory. setAccess
 * walks from an entry's parent directory upward until calcParentDir returns null, and it takes the
 * first matching rule in the nearest directory that has any match. With no match, the defaults
 * apply: 0444 for files, 0555 for directories, and a null user and group.
 */
package com.jaltevel.kos.commons.kab.provider.perm;

import com.jaltevel.kos.commons.kab.KabAccessProvider;
import com.jaltevel.kos.commons.kab.KabEntry;
import com.jaltevel.kos.commons.kab.PermException;
import com.jaltevel.kos.commons.util.convert.Convert;
import com.jaltevel.kos.commons.util.misc.StringUtil;
import lombok.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PermAccessProvider implements KabAccessProvider {
    private final Map<String, List<PermRule>> rulesMap = new HashMap<>();

    public PermAccessProvider() {
    }

    public void addPermFileContents(String permFullFileName, String permFileContents) {
        // The leading "/" makes these keys take the same form as the "/"-prefixed paths that
        // setAccess walks.
        String directory = StringUtil.calcParentDir("/" + permFullFileName);
        Objects.requireNonNull(directory, "directory");

        List<String> rawLinesInFile = permFileContents.lines().toList();

        List<PermRule> listOfPermRules = new ArrayList<>();
        for (String rawLine : rawLinesInFile) {
            if (StringUtil.hasValue(rawLine)) {
                // A malformed line throws, and because the map is only written after the loop, one
                // bad line stores no rules for the whole file.
                PermRule permRule = new PermRule(rawLine);
                listOfPermRules.add(permRule);
            }
        }

        // A second perm file in the same directory replaces the first file's rules rather than
        // adding to them.
        rulesMap.put(directory, listOfPermRules);
    }

    @Override
    public void setAccess(KabEntry kabEntry) {
        Objects.requireNonNull(kabEntry, "kabEntry");

        String targetFileName = "/" + kabEntry.getPath();
        int permissions = kabEntry.isDir() ? PermRule.DEFAULT_DIR_PERMISSIONS : PermRule.DEFAULT_FILE_PERMISSIONS;
        String user = PermRule.DEFAULT_USER;
        String group = PermRule.DEFAULT_GROUP;
        boolean foundMatch = false;
        // The loop stops at the first directory, nearest first, that yields a match, so deeper
        // rules shadow rules higher up.
        for (String directory = StringUtil.calcParentDir(targetFileName); !foundMatch && directory != null; directory = StringUtil.calcParentDir(directory)) {
            List<PermRule> listOfPermRules = rulesMap.get(directory);
            if (listOfPermRules != null) {
                for (PermRule permRule : listOfPermRules) {
                    String fileMatchPattern = null;
                    // A leading "**" becomes "*" and is not anchored to the rule's directory;
                    // because "*" also matches "/", "**.sh" becomes "*.sh" and matches any target
                    // path ending in ".sh". Other patterns are prefixed with the rule's directory,
                    // and the whole path must match them.
                    if (permRule.getFileMatchPattern().startsWith("**"))
                        fileMatchPattern = permRule.getFileMatchPattern().replaceFirst("\\*\\*", "*");
                    else
                        fileMatchPattern = directory + permRule.getFileMatchPattern();

                    if (RegEx.matchesBashSimple(targetFileName, fileMatchPattern)) {
                        foundMatch = true;
                        permissions = permRule.getPermissions();
                        user = permRule.getUser();
                        group = permRule.getGroup();
                        // Within one directory, rule order matters: the first matching line wins.
                        break;
                    }
                }
            }
        }

        kabEntry.setPermissions(Convert.toShort(permissions));
        kabEntry.setUser(user);
        kabEntry.setGroup(group);
    }

    @Data
    public static final class PermRule {
        /**
         * These are octal literals, so 0444 is 292 decimal.
         */
        private static final int DEFAULT_FILE_PERMISSIONS = 0444; // user, group, all - read only
        private static final int DEFAULT_DIR_PERMISSIONS = 0555;  // user, group, all - read and execute
        private static final String DEFAULT_USER = null;
        private static final String DEFAULT_GROUP = null;

        private final String rawStr;
        private final int permissions;
        private String user;
        private String group;
        private final String fileMatchPattern;

        private PermRule(String rawStr) {
            this.rawStr = Objects.requireNonNull(rawStr, "rawStr");

            // Example: "0750:root:admin:*.sh" gives permissions 0750 (488 decimal), user root,
            // group admin and the pattern "*.sh".
            String[] array = StringUtil.split(rawStr.trim(), ":");
            if (array.length != 4) // "permissions:user:group:pattern"
                throw new PermException(String.format("Invalid entry [%s] in perm file", rawStr));

            // A non-octal field such as "9" throws NumberFormatException; "755" parses to 493.
            permissions = Integer.parseInt(array[0].trim(), 8); // Read it in Base8
            user = array[1].trim();
            group = array[2].trim();
            fileMatchPattern = array[3].trim();

            // A user or group field that is blank after trimming falls back to the null default.
            user = !user.isEmpty() ? user : DEFAULT_USER;
            group = !group.isEmpty() ? group : DEFAULT_GROUP;
        }

    }

}
