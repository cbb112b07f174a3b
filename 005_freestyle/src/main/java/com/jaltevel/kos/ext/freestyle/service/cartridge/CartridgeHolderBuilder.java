package com.jaltevel.kos.ext.freestyle.service.cartridge;

import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.ext.dispense.AbstractHolderBuilder;
import com.jaltevel.kos.ext.dispense.DispenseAssembly;
import com.jaltevel.kos.ext.dispense.Pump;
import com.jaltevel.kos.ext.dispense.service.nozzle.Nozzle;
import com.jaltevel.kos.ext.freestyle.service.cartridgeagitation.CartridgeAgitator;

/**
 * Builds CartridgeHolder instances, passing the current agitator on to the next holder built.
 */
public class CartridgeHolderBuilder extends AbstractHolderBuilder<CartridgeHolder> {

  public CartridgeHolderBuilder(DispenseAssembly system, Nozzle nozzle) {
    super(system, nozzle);
  }

  /** Set the iterator for RFID reader, if necessary. */
  public void setScannerIterator(FreestyleCartridgeScanner cartridgeScanner, int idx, int interval) {}

  /**
   * Get the agitator which the holder created will use
   *
   * @return The agitator
   */
  public CartridgeAgitator getAgitator() {
    // As written this returns null.
    return null;
  }

  /**
   * Set the agitator which will be used with the holder. This agitator will be assigned to the next
   * holder created.
   *
   * @param agitator The agitator to assign to the next holder
   */
  public void setAgitator(CartridgeAgitator agitator) {}

  /**
   * As written this returns null, so no holder is produced.
   */
  @Override
  public CartridgeHolder assemble(String name, Pump<?> pump, String group) { 
    return null;
  }

  /**
   * Provides default holder instance
   *
   * @param name The name of the holder
   * @param pump The pump for the holder
   * @return The Holder instance
   */
  @Override
  public CartridgeHolder getHolderInstance(Assembly assembly, String name, Pump<?> pump) { 
    // As written this returns null for any arguments.
    return null;
  }
}
