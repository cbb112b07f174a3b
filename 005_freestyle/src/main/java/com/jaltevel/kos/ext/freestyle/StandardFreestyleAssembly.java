package com.jaltevel.kos.ext.freestyle;

import com.jaltevel.kos.commons.util.json.JsonDescriptor;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyListener;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.carbtank.CarbTank;
import com.jaltevel.kos.ext.freestyle.hardware.can.subnode.ice.IceAgitator;
import com.jaltevel.kos.ext.freestyle.hardware.remote.RemoteNnsTray;
import com.jaltevel.kos.ext.freestyle.service.cartridgeagitation.CartridgeAgitator;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Assembly that also holds a carb tank, ice agitator, cartridge agitators and remote trays
 * alongside the dispense parts. Once installed, the carb tank, ice agitator and cartridge agitators
 * are beans of the assembly's context, so they hear pump and insertion events.
 */
public abstract class StandardFreestyleAssembly extends FreestyleAssembly implements AssemblyListener {

    private CarbTank carbTank;
    private IceAgitator iceAgitator;
    private Set<CartridgeAgitator> cartridgeAgitators = new LinkedHashSet<>();
    private Set<RemoteNnsTray> remoteTrays = new LinkedHashSet<>();
    private boolean agitateBeforePour;

    /**
     * This constructor is deprecated in favor of the 1-argument constructor.
     * 
     * @param name the assembly's instance name
     * @param descriptor the assembly's configuration
     */
    @Deprecated
    public StandardFreestyleAssembly(String name, JsonDescriptor descriptor) {
        super(name);

    }

    public StandardFreestyleAssembly(String name) {
        super(name);

    }

    /**
     * Only one carb tank is held, whereas agitators and remote trays are added into sets.
     */
    public void setCarbTank( CarbTank carbTank ) {
        this.carbTank = carbTank;

    }

    /**
     * Agitators are kept in a Set, so adding the same agitator twice keeps one entry.
     */
    public void addAgitator ( CartridgeAgitator agitator ) {
        cartridgeAgitators.add(agitator);

    }

    public void setIceAgitator ( IceAgitator agitator ) {
        this.iceAgitator = agitator;

    }

    public void addRemoteTray ( RemoteNnsTray remoteTray ) {
        remoteTrays.add(remoteTray);

    }

    /**
     * Flag for whether cartridges are agitated before a pour starts.
     */
    public boolean isAgitateBeforePour () {
        return agitateBeforePour;
    }

    public void setAgitateBeforePour ( boolean isAgitateBeforePour ) {
        this.agitateBeforePour = isAgitateBeforePour;

    }

    public CarbTank getCarbTank () {
        return carbTank;
    }

    public IceAgitator getIceAgitator () {
        return iceAgitator;
    }

    public Set<CartridgeAgitator> getCartridgeAgitators () {
        return cartridgeAgitators;
    }

    /**
     * Replaces the whole agitator set instead of adding to it.
     */
    public void setCartridgeAgitators ( Set<CartridgeAgitator> cartridgeAgitators ) {
        this.cartridgeAgitators = cartridgeAgitators;

    }

    public Set<RemoteNnsTray> getRemoteTrays () {
        return remoteTrays;
    }

    /**
     * Replaces the whole remote tray set; use addRemoteTray to add one tray.
     */
    public void setRemoteTrays ( Set<RemoteNnsTray> remoteTrays ) {
        this.remoteTrays = remoteTrays;

    }

    @Override
    public void onInstall(Assembly assembly) {
        if (assembly == this) {
            parts().forEach(getCtx()::add);
        }
    }

    @Override
    public void onUninstall(Assembly assembly) {
        if (assembly == this) {
            parts().forEach(getCtx()::remove);
        }
    }

    private Set<Object> parts() {
        Set<Object> parts = new LinkedHashSet<>(cartridgeAgitators);
        if (carbTank != null) parts.add(carbTank);
        if (iceAgitator != null) parts.add(iceAgitator);
        return parts;
    }
}
