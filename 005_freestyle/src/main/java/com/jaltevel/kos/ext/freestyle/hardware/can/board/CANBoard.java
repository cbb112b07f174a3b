package com.jaltevel.kos.ext.freestyle.hardware.can.board;

import com.jaltevel.kos.commons.core.service.config.ConfigAware;
import com.jaltevel.kos.commons.core.service.trouble.TroubleService;
import com.jaltevel.kos.commons.util.ListenerList;
import com.jaltevel.kos.commons.util.ready.ReadyIndicator;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.hardware.HardwareLink;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.PumpBoard;
import com.jaltevel.kos.ext.freestyle.hardware.can.board.util.CANBoardActivateListener;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.AbstractCANSubNode;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.pump.AbstractCANPump;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfo;
import com.jaltevel.kos.ext.freestyle.pumpinfo.PumpInfoResolver;
import com.jaltevel.kos.ext.freestyle.region.FreestyleRegion;
import com.jaltevel.kos.ext.freestyle.sim.can.CANSimulator;
import com.jaltevel.kos.ext.freestyle.sim.can.board.SimCANBoard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Board on the CAN bus that hosts pump sub-nodes and is configured through a CANBoardConfig
 * subtype.
 */
public class CANBoard<T extends CANBoardConfig> extends PumpBoard implements ConfigAware<T> {
    /**
     * EEPROM address where the board's critical data block is stored.
     */
    public static final int CRITICAL_DATA_EEPROM_ADDR = 0x7200;

    /**
     * Board settings are SDO values of the simulated board at CONFIG_INDEX: FOLDBACK and RATE_ERROR
     * (1 or 0) and MIN_CONCENTRATION (in thousandths), as last given to EnableFoldbackRateErr; the
     * zone is the named value ZONE.
     */
    private static final int CONFIG_INDEX = 0x2300, FOLDBACK = 1, RATE_ERROR = 2, MIN_CONCENTRATION = 3;
    private static final String ZONE = "zone";

    /**
     * The block lives on the simulated board as a named file; without one the board has no link.
     */
    private static final String CRITICAL_DATA_FILE = "eeprom@" + CRITICAL_DATA_EEPROM_ADDR;

    private String type;
    private int instanceId;
    private PumpInfoResolver resolver;
    private T config;
    private double sourceWeight;
    private final ReadyIndicator criticalDataReady = new ReadyIndicator();
    private final Object diagnosticsLock = new Object();
    private final List<Pump<?>> pumps = new ArrayList<>();
    private final ListenerList<CANBoardActivateListener> listeners = new ListenerList<>();
    private boolean foldBack;
    private boolean rateError;
    private double minConcentration;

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

    /**
     * The node id of the simulated board (see SimCANBoard); 0 while the board is not reached.
     */
    public int getNodeId() {
        SimCANBoard sim = getSimBoard();
        return sim == null ? 0 : sim.getNodeId();
    }

    /**
     * Linked while the simulator runs, the board is reached, which activates it (see getSimBoard).
     */
    @Override
    public void onLink(HardwareLink link) {
        criticalDataReady.setReady();
        getSimBoard();

    }

    /**
     * The simulated board is reset, so it is activated again when next reached.
     */
    @Override
    public void onUnlink(HardwareLink link) {
        CANSimulator sim = CANSimulator.getCurrent();
        SimCANBoard board = sim == null || !sim.isRunning() ? null : sim.getBoard(type, instanceId);
        if (board != null) {
            board.reset();
        }

    }

    /**
     * Listeners are notified about board activation.
     */
    public void addListener ( CANBoardActivateListener listener ) {
        listeners.add(listener);

    }

    /**
     * The pumps of this board in the order they were made; each CAN pump adds itself.
     */
    public List<Pump<?>> getPumps() {
        return pumps;
    }

    /**
     * preActivate, activatePump and postActivate are steps of board activation; subclasses
     * override them to add work before, per pump, or after.
     * A CAN pump gets its simulated pump, which the simulated board's activation then activates.
     */
    protected void activatePump(Pump<?> pump) {
        ((AbstractCANPump<?>) pump).getSimPump(getSimBoard());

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
        foldBack = foldBack_enable;
        rateError = rateError_enable;
        this.minConcentration = minConcentration;
        configureFoldbackRateErr();

    }

    /**
     * The zone written is the regulatory zone of the FreestyleRegion in the context, "" for none.
     */
    public void configureZone () throws IOException {
        SimCANBoard sim = AbstractCANSubNode.simBoard(this);
        FreestyleRegion region = getAssembly().getCtx().getBean(FreestyleRegion.class);
        sim.writeStr(ZONE, region == null || region.getRegulatoryZone() == null ? "" : region.getRegulatoryZone());

    }

    /**
     * Writes the settings last given to EnableFoldbackRateErr.
     */
    public void configureFoldbackRateErr() throws IOException {
        SimCANBoard sim = AbstractCANSubNode.simBoard(this);
        sim.writeSDOInt(CONFIG_INDEX, FOLDBACK, foldBack ? 1 : 0);
        sim.writeSDOInt(CONFIG_INDEX, RATE_ERROR, rateError ? 1 : 0);
        sim.writeSDOInt(CONFIG_INDEX, MIN_CONCENTRATION, (int) Math.round(minConcentration * 1000));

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
     * A simulated board reached while pre-operational (new or reset) activates this board first.
     */
    public SimCANBoard getSimBoard() {
        CANSimulator sim = CANSimulator.getCurrent();
        SimCANBoard board = sim == null || !sim.isRunning() || getLink() == null ? null : sim.getBoard(type, instanceId);
        if (board != null && board.isPreOperational()) {
            activate(board);
        }
        return board;
    }

    /**
     * Board activation: the simulated board becomes operational, the activation steps run, the
     * simulated board is activated and the listeners are told.
     */
    private void activate(SimCANBoard sim) {
        synchronized (sim) {
            if (!sim.isPreOperational()) {
                return;
            }
            sim.setOperational();
            preActivate();
            pumps.forEach(this::activatePump);
            postActivate();
            sim.activate();
        }
        listeners.forEach(l -> l.boardActivated(this));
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
