package com.jaltevel.kos.ext.freestyle.service.cartridge;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.dispense.CompositePump;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.freestyle.service.cartridgeagitation.CartridgeAgitator;

/**
 * A dispense holder that may be agitated through a CartridgeAgitator and may use a super pump.
 */
public class CartridgeHolder extends Holder {

  /**
   * Set by CartridgeHolderBuilder.
   */
  CartridgeAgitator agitator;

  public CartridgeHolder(Assembly assembly, String name) {
    super(assembly, name);
  }

  public CartridgeHolder(Assembly assembly, String name, Pump<?> pump) {
    super(assembly, name, pump);
  }

  /**
   * Get whether this holder is agitated or not (is part of a cartridge or not).
   *
   * @return Whether this holder is agitated or not.
   */
  public boolean isAgitated() {
    return agitator != null;
  }

  /**
   * Add a pump to this holder Overloaded to resolve ambiguity when using the diamond operator.
   *
   * @param pump The pump to add.
   */
  public void add(Pump<?> pump) {
    super.add(pump);
  }

  /**
   * Get the agitator instance Null indicates that this is a standard holder, with a single
   * cartridge.
   *
   * @return The agitator
   */
  public CartridgeAgitator getAgitator() {
    return agitator;
  }

  /**
   * Returns whether or not this holder uses a super pump.
   *
   * @return true if this holder uses a super pump, false otherwise.
   */
  public boolean isSuperPump() {
    return getPumps().stream().anyMatch(p -> p instanceof CompositePump);
  }
}
