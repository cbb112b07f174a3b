/*
 * Abstraction for locating a kab file by a string identifier.
 */
package com.jaltevel.kos.commons.kab.util;

import com.jaltevel.kos.commons.kab.KabFile;

public interface KabSource {

    KabFile getKabByIdentifier(String identifier);
}
