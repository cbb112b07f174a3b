/*
 * Builds plain holders; a null pump uses the name-only constructor, because Holder.add would fail
 * on a null pump.
 */
package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;

public class HolderBuilder extends AbstractHolderBuilder<Holder> {

    public HolderBuilder( DispenseAssembly assembly, Nozzle nozzle ) {
        super(assembly, nozzle);
    }

    @Override
    public Holder getHolderInstance( Assembly assembly, String name, Pump<?> pump ) {return pump == null ? new Holder(assembly, name) : new Holder(assembly, name, pump);}
}
