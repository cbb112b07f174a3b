package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.commons.util.ready.ReadyIndicator;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.hardware.HardwareLink;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.PumpBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.util.CANBoardActivateListener;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.sim.can.CANSimulator;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;

import java.io.IOException;
import java.util.Arrays;

/**
 * Board on the CAN bus that hosts pump sub-nodes and is configured through a CANBoardConfig
 * subtype.
 */
public class CANBoard<T extends CANBoardConfig> extends PumpBoard implements ConfigAware<T> {
    /**
     * EEPROM address where the board's critical data block is stored.
     */
    public static final int CRITICAL_DATA_EEPROM_ADDR = 0x7200;

    private String type;
    private int instanceId;
    private PumpInfoResolver resolver;
    private T config;
    private double sourceWeight;
    private final ReadyIndicator criticalDataReady = new ReadyIndicator();
    private final Object diagnosticsLock = new Object();

    /**
     * @param assembly the assembly that owns this board
     * @param name the name of this board
     * @param type the type of this board
     * @param instanceId the instance id of this board
     * @param resolver the PumpInfoResolver that this board uses
     */
    public CANBoard(Assembly assembly, String name, String type, int instanceId, PumpInfoResolver resolver) {
        super(assembly, name);
        this.type = type;
        this.instanceId = instanceId;
        this.resolver = resolver;

    }

    public CANBoard() {
        super(null, null);

    }

    /**
     * Provided to anyone who needs to modify the provided PumpInfo info.
     */
    public PumpInfo resolve ( PumpInfo info ) {
        resolver.resolve(info);
        return info;
    }

    @Override
    public String getType() {
        return type;
    }

    public int getNodeId() {
        return 0;
    }

    @Override
    public void onLink(HardwareLink link) {
        criticalDataReady.setReady();

    }

    @Override
    public void onUnlink(HardwareLink link) {

    }

    /**
     * Listeners are notified about board activation.
     */
    public void addListener ( CANBoardActivateListener listener ) {

    }

    /**
     * preActivate, activatePump and postActivate are steps of board activation; subclasses
     * override them to add work before, per pump, or after.
     */
    protected void activatePump(Pump<?> pump) {

    }

    protected void preActivate () {

    }

    protected void postActivate() {

    }

    /**
     * Enables foldback and rate-error checks separately; minConcentration is the threshold used
     * with them.
     */
    public void EnableFoldbackRateErr (boolean foldBack_enable, boolean rateError_enable, double minConcentration) throws IOException {

    }

    public void configureZone () throws IOException {

    }

    public void configureFoldbackRateErr() throws IOException {

    }

    public int getSourceMaxLength () {
        return 256; // bytes of the block at CRITICAL_DATA_EEPROM_ADDR

    }

    /**
     * getCriticalData and setCriticalData read and write the block stored at
     * CRITICAL_DATA_EEPROM_ADDR.
     */
    public byte[] getCriticalData () throws Exception {
        return criticalDataBoard().readBytes(CRITICAL_DATA_FILE, new byte[getSourceMaxLength()]).clone();

    }

    public boolean setCriticalData ( byte[] bytes ) throws Exception {
        if (bytes.length > getSourceMaxLength()) {
            return false;
        }
        criticalDataBoard().writeBytes(CRITICAL_DATA_FILE, Arrays.copyOf(bytes, getSourceMaxLength()));
        return true;

    }

    /**
     * The block lives on the simulated board as a named file; without one the board has no link.
     */
    private static final String CRITICAL_DATA_FILE = "eeprom@" + CRITICAL_DATA_EEPROM_ADDR;

    private SimCANBoard criticalDataBoard() throws IOException {
        SimCANBoard sim = getSimBoard();
        if (sim == null) {
            throw new IOException("no link to " + this);
        }
        return sim;
    }

    @Override
    public String toString () {
        return type + "[" + getName() + ", instance " + instanceId + "]";
    }

    public TroubleService getTroubleService() {
        return getAssembly().getCtx().getBean(TroubleService.class);
    }

    public String getInstanceId() {
        return String.valueOf(instanceId);
    }

    /**
     * The board commands reach while the CAN simulator runs and this board is linked: the
     * simulator's board of this type and instance id. Null otherwise.
     */
    public SimCANBoard getSimBoard() {
        CANSimulator sim = CANSimulator.getCurrent();
        return sim == null || !sim.isRunning() || getLink() == null ? null : sim.getBoard(type, instanceId);
    }

    @Override
    public T getConfig() {
        return config;
    }

    @Override
    public void setConfig(T config) {
        this.config = config;

    }

    /**
     * Lock object for diagnostics on this board; callers doing diagnostics should synchronize on
     * it.
     */
    public Object getDiagnosticsLock() {
        return diagnosticsLock;
    }

    /**
     * Indicator that tells callers when the critical data is ready to use.
     * It is set when the board is linked.
     */
    public ReadyIndicator getCriticalDataReady() {
        return criticalDataReady;
    }

    public double getSourceWeight() {
        return sourceWeight;
    }

    public void setSourceWeight(double sourceWeight) {
        this.sourceWeight = sourceWeight;

    }
}
