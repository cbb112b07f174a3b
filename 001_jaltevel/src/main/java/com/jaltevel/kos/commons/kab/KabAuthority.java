/*
 * Holds two string constants; the private constructor blocks instantiation.
 */
package com.jaltevel.kos.commons.kab;

public final class KabAuthority {
    public static final String KOS = "kos";
    public static final String KEYS = "keys.kos";

    private KabAuthority() {}
}
