package com.jaltevel.kos.ext.freestyle.descriptor;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice.IceAgitatorSettings;

import java.util.Map;

/**
 * Maps an ice agitator type name to its settings.
 */
public class IceDescriptor {
    public Map<String, IceAgitatorSettings> getTypes() {
        return null;
    }

    public void setTypes(Map<String, IceAgitatorSettings> types) {

    }
}
