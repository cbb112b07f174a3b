package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.criticaldata.CriticalDataSource;
import com.jaltevel.kos.ext.freestyle.PumpCategory;
import com.jaltevel.kos.ext.freestyle.hardware.can.model.CANBoardType;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.GPIOSubNode;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice.IceAgitatorAware;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.FCMPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.LFCVDVPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.LFCVPump;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.MSVPump;
import com.jaltevel.kos.ext.freestyle.pumpinfo.DefaultPumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.service.cartridgeagitation.CartridgeAgitatorAware;

import java.io.IOException;

/**
 * Macro board whose NS pump type is chosen at construction, with water, carb, four macro pumps and
 * a GPIO sub-node.
 */
public class FlexMacroBoard extends CANBoard<CANBoardConfig> implements CriticalDataSource, VmFsmAware, IceAgitatorAware, CartridgeAgitatorAware {
    private final FCMPump waterPump;
    private final FCMPump carbPump;
    private final AbstractCANPump<?> nsPump;
    private final LFCVPump[] macros = new LFCVPump[4];
    private final GPIOSubNode gpioSubNode;

    /**
     * @param assembly the assembly that owns this board
     * @param name the name of this macro board
     * @param nsPumpType the type of NS pump on this macro board
     */
    public FlexMacroBoard(Assembly assembly, String name, NsPumpType nsPumpType) {
        this(assembly, name, nsPumpType, new DefaultPumpInfoResolver());

    }

    /**
     * @param assembly the assembly that owns this board
     * @param name the name of this macro board
     * @param nsPumpType the type of NS pump on this macro board
     * @param resolver the PumpInfoResolver that this board uses
     */
    public FlexMacroBoard(Assembly assembly, String name, NsPumpType nsPumpType, PumpInfoResolver resolver) {
        super(assembly, name, CANBoardType.FLEXMacro, 0, resolver);
        waterPump = new FCMPump(this, resolve(FCMPump.pumpInfoWater()), 1, false);
        carbPump = new FCMPump(this, resolve(FCMPump.pumpInfoCarb()), 2, false);
        nsPump = switch (nsPumpType) {
            case LFCV -> new LFCVPump(this, resolve(new PumpInfo(LFCVPump.TYPE, PumpCategory.NS, PumpCategory.NS)), 3);
            case LFCVDV -> new LFCVDVPump(this, resolve(new PumpInfo(LFCVDVPump.TYPE, PumpCategory.NS, PumpCategory.NS)), 3);
            case MSV -> new MSVPump(this, resolve(MSVPump.pumpInfoNS()), 3);
        };
        for (int i = 0; i < macros.length; i++) {
            macros[i] = new LFCVPump(this, resolve(LFCVPump.pumpInfo(i + 1, macros.length)), 4 + i);
        }
        gpioSubNode = new GPIOSubNode(this, 8);

    }

    /**
     * Runs FCM electrical tests on the given sub-node and returns the results as text;
     * includeCalibrated also covers calibrated pumps.
     * The text has one line per part tested, "part: pass" or "part: fail", as the simulated FCM
     * answers (see FCMPump.performElectricalTests); it is "" for a calibrated pump not covered.
     */
    public String performFCMElectricalTests ( int subNodeId, boolean includeCalibrated ) throws IOException {
        return fcmPump(subNodeId).performElectricalTests(includeCalibrated);
    }

    /**
     * Runs an FCM pressure test on the given sub-node and returns the result as an int.
     * The result is the inlet pressure the simulated FCM reads.
     */
    public int performFCMPressureTest ( int subNodeId ) throws IOException {
        return fcmPump(subNodeId).performPressureTest();
    }

    /**
     * The FCM pump (water or carb) at the given sub-node; IOException when there is none.
     */
    private FCMPump fcmPump ( int subNodeId ) throws IOException {
        for (FCMPump pump : new FCMPump[] {waterPump, carbPump}) {
            if (pump.getSubNodeId() == subNodeId) {
                return pump;
            }
        }
        throw new IOException("no FCM pump at sub-node " + subNodeId);
    }

    /**
     * NS pump variants a FlexMacroBoard can be built with.
     */
    public enum NsPumpType {
        LFCV, LFCVDV, MSV,
    }

    public FCMPump getWaterPump () { return waterPump; }

    public FCMPump getCarbPump () { return carbPump; }

    /**
     * Returned as AbstractCANPump because the concrete class depends on NsPumpType.
     */
    public AbstractCANPump<?> getNsPump () { return nsPump; }

    public LFCVPump getMacro1() { return macros[0]; }

    public LFCVPump getMacro2() { return macros[1]; }

    public LFCVPump getMacro3() { return macros[2]; }

    public LFCVPump getMacro4() { return macros[3]; }

    public GPIOSubNode getGpioSubNode () { return gpioSubNode; }
}
