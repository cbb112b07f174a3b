package com.jaltevel.kos.ext.freestyle;

import com.jaltevel.kos.commons.util.json.JsonDescriptor;
import com.jaltevel.kos.ext.dispense.DispenseAssembly;

/**
 * Base for the dispense assemblies in this extension; subclasses must supply the abstract members
 * of DispenseAssembly.
 */
public abstract class FreestyleAssembly extends DispenseAssembly {

    public FreestyleAssembly(String name) {
        super(name);

    }

    /**
     * This constructor is deprecated in favor of the 1-argument constructor.
     * 
     * @param name the assembly's instance name
     * @param descriptor the assembly's descriptor
     */
    @Deprecated
    public FreestyleAssembly(String name, JsonDescriptor descriptor) {
        super(name);

    }

}
