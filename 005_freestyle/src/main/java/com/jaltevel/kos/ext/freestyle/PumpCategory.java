/*
 * String constants for pump categories; boards give NS as both name and category of NS pump infos.
 */
package com.jaltevel.kos.ext.freestyle;

public interface PumpCategory {

    public static final String WATER = "water";
    public static final String CARB = "carb";
    public static final String AMBIENT = "ambient";
    public static final String NNS = "nns";
    public static final String NS = "ns";
    public static final String MACRO = "macro";

}
