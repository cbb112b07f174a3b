/*
 * Holds ice types keyed by string, each with IceAgitatorSettings; setOverrides hands a non-null
 * map to IceAgitatorConfig's defaults.
 */
package com.jaltevel.kos.ext.freestyle.descriptor;

import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice.IceAgitatorSettings;

import java.util.Map;

public class IceDescriptor {
    private Map<String, IceAgitatorSettings> types;

    public Map<String, IceAgitatorSettings> getTypes() {
        return types;
    }

    public void setTypes(Map<String, IceAgitatorSettings> types) {
        this.types = types;
    }
}
