package com.jaltevel.kos.ddk.service.cui;

/**
 * Maps a volume name to an amount in fl oz, for example 'low' or 'medium'.
 */
public interface FixedVolumeResolver {
    /**
     * Given a named volume, e.g. 'low' or 'medium', this method should convert 
     * to the appropriate volume in fl oz.
     */
    double getFixedVolumeByName(String name);
}
