package com.jaltevel.kos.commons.kab.provider.perm;

import com.jaltevel.kos.commons.util.misc.StringUtil;

import java.util.Objects;

public class RegEx {

    /**
     * Check if the input string matches the input bash simple pattern string.
     * The pattern is interpreted as follows:
     *
     *      - A * char is interpreted as "match zero or more characters"
     *      - A ? char is interpreted as "match one character"
     *      - The comparison is not case sensitive
     *
     * Literal characters can be given in the pattern as follows:
     *      - The literal "*" is escaped with a prefixing "\" char
     *      - The literal "\" is escaped with a prefixing "\" char
     *
     * @param inputStr The input string to be checked.
     * @param bashStr  The input bash pattern string to be used to check inputStr.
     * @return true if the string matches the pattern, false otherwise.
     */
    public static boolean matchesBashSimple(String inputStr, String bashStr) {
        if (!validInputs(inputStr, bashStr))
            return false;

        String inputStrLc = StringUtil.notNull(inputStr).toLowerCase();
        String regExStr = exprStrToRegexStr(StringUtil.notNull(bashStr).toLowerCase());

        // exprStrToRegexStr never returns null, so this check only fails when the first check
        // would have failed.
        if (!validInputs(inputStrLc, regExStr))
            return false; // NOTE : If we never fail then we should remove this check

        // Both sides are lowercased, which makes the match case-insensitive for letters only; the
        // anchors force the whole string to match.
        return inputStrLc.matches(regExStr);
    }

    /**
     * Does a basic validation and checking of the input parameters to be passed to the matches() method.
     *
     * @param inputStr The input string to be checked.
     * @param exprStr  The input pattern string to be used to check inputStr.
     * @return true if both strings are non-null, false otherwise.
     */
    private static boolean validInputs(String inputStr, String exprStr) {
        return (inputStr != null && exprStr != null);
    }

    /**
     * Converts the input expression string into the equivalent regex string. The rules are defined as follows:
     *
     *      - A * char is interpreted as "match zero or more characters"
     *      - A ? char is interpreted as "match one character"
     *      - The literal "*" is escaped with a prefixing "\" char
     *      - The literal "\" is escaped with a prefixing "\" char
     *
     * @param exprPattern The input string to be converted.
     * @return The newly converted regex string.
     */
    private static String exprStrToRegexStr(String exprPattern) {
        // Example: "*.SH" is lowercased by the caller to "*.sh" and becomes "^.*\.sh$"; "a\*b"
        // becomes "^a\*b$".
        int len = StringUtil.length(exprPattern);
        StringBuilder buf = new StringBuilder(len);
        buf.append("^");
        for (int j = 0; j < len; ++j) {

            // Get the next character and then process it. The goal is to put this
            // character into the StringBuilder buf, escaped if it is special to regex.
            char nextChar = Objects.requireNonNull(exprPattern).charAt(j);

            if (nextChar == '*') { // Is next char the * char?
                buf.append(".*");
            } else if (nextChar == '?') { // Is next char the ? char?
                buf.append(".");
            } else if (nextChar == '\\') {
                // The char following the '\' is taken literally, escaped if it is
                // special to regex. A trailing '\' is dropped.
                if (j + 1 < len) {
                    // Advances j past the escaped character so the loop does not process it a
                    // second time.
                    char escapedChar = exprPattern.charAt(++j);
                    if (isSpecialChar(escapedChar))
                        buf.append("\\");

                    buf.append(escapedChar);
                }
            } else {
                // Prefix this character with a '\\' if it's one of these special characters
                // but then always append this char into the StringBuilder buf.
                if (isSpecialChar(nextChar))
                    buf.append("\\");

                buf.append(nextChar);
            }
        }

        buf.append("$");
        return buf.toString();
    }

    /**
     * Determines if the input char is a reserved character that needs to be escaped with a prefixing "\" char.
     *
     * @param ch The input char to check.
     * @return true is indeed a special char, false otherwise.
     */
    public static boolean isSpecialChar(char ch) {
        // Escaping these characters means they are matched literally by String.matches.
        return switch (ch) {
            case '*', '\\', '$', '(', ')', '+', '.', '?', '[', ']', '^', '{', '}', '|' -> true;
            default -> false;
        };
    }

}
