/*
 * Bean read from the descriptor at PATH; FreestyleExtension.setOverrides applies its ice types as
 * default ice agitator settings.
 */
package com.jaltevel.kos.ext.freestyle.descriptor;

import com.jaltevel.kos.commons.util.json.fragments.KosDescriptorFragment;

public class FreestyleDescriptorFragment implements KosDescriptorFragment {
    public static final String PATH = "kos.freestyle";

    private IceDescriptor ice;

    public IceDescriptor getIce() {
       return ice;
    }

    public void setIce(IceDescriptor ice) {
        this.ice = ice;
    }
}
