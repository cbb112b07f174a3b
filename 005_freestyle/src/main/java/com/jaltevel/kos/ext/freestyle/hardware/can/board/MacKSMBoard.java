/*
 * CAN board of type MACKSM whose constructor builds its sub-nodes: an FCM water pump on sub-node
 * 1, an FCM carb pump on 2, a CGP NS pump built with 3 and 4, and a GPIO sub-node with 5. Each
 * pump's PumpInfo passes through the resolver before the pump is made, so a custom resolver can
 * rename or recategorize them. The getters return these same instances for the board's life.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.freestyle.PumpCategory;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.GPIOSubNode;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank.CarbAgitatorAware;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice.IceAgitatorAware;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.CGPPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.FCMPump;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.service.cartridgeagitation.CartridgeAgitatorAware;

public class MacKSMBoard extends CANBoard implements VmFsmAware, CarbAgitatorAware, IceAgitatorAware, CartridgeAgitatorAware {
    private final FCMPump waterPump;
    private final FCMPump carbPump;
    private final CGPPump nsPump;
    private final GPIOSubNode gpioSubNode;

    public MacKSMBoard(Assembly assembly, String name) {
        // Delegates with a new DefaultPumpInfoResolver for each board.
        this(assembly, name, new DefaultPumpInfoResolver());

    }

    /**
     * @param assembly                       the assembly that owns this board
     * @param name                           the name of this board
     * @param resolver                       the PumpInfoResolver that this board uses
     */
    public MacKSMBoard(Assembly assembly, String name, PumpInfoResolver resolver) {
        // Instance id is fixed at 0, so getSimBoard looks up the simulator's MACKSM board 0, and
        // two such boards reach the same simulated board.
        super(assembly, name, CANBoardType.MACKSM, 0, resolver);
        // FlexMacroBoard passes the same false flag to both of its FCM pumps.
        waterPump = new FCMPump(this, resolve(FCMPump.pumpInfoWater()), 1, false);
        carbPump = new FCMPump(this, resolve(FCMPump.pumpInfoCarb()), 2, false);
        // NS is both the name and the category of this pump's PumpInfo before resolving.
        nsPump = new CGPPump(this, resolve(new PumpInfo(CGPPump.TYPE, PumpCategory.NS, PumpCategory.NS)), 3, 4);
        gpioSubNode = new GPIOSubNode(this, 5);

    }

    public FCMPump getWaterPump () { return waterPump; }

    public FCMPump getCarbPump () { return carbPump; }

    public CGPPump getNsPump () { return nsPump; }

    public GPIOSubNode getGpioSubNode () { return gpioSubNode; }

}
