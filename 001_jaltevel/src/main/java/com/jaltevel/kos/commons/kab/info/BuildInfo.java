/*
 * Holds one git hash string with generated getter and setter.
 */
package com.jaltevel.kos.commons.kab.info;

import lombok.Getter;
import lombok.Setter;

public class BuildInfo {

    @Getter
    @Setter
    private String gitHash;
}
