/*
 * Marker type shared by the descriptor section classes; it declares no methods.
 */
package com.jaltevel.kos.commons.util.json.fragments;

public interface KosDescriptorFragment {
    
}
