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

  private CartridgeAgitator agitator;
  private FreestyleCartridgeScanner scanner;
  private BuilderIterator<Integer> scannerIter;

  public CartridgeHolderBuilder(DispenseAssembly system, Nozzle nozzle) {
    super(system, nozzle);
  }

  /** Set the iterator for RFID reader, if necessary. */
  public void setScannerIterator(FreestyleCartridgeScanner cartridgeScanner, int idx, int interval) {
    // Holders built from now on are added to the scanner at positions idx, idx + interval, ...
    scanner = cartridgeScanner;
    scannerIter = new BuilderIterator<Integer>() {
      private int pos = idx;

      public Integer getValue() {return pos;}

      public void tick() {pos += interval;}
    };
    addIterator(scannerIter);
  }

  /**
   * Get the agitator which the holder created will use
   *
   * @return The agitator
   */
  public CartridgeAgitator getAgitator() {
    return agitator;
  }

  /**
   * Set the agitator which will be used with the holder. This agitator will be assigned to the next
   * holder created.
   *
   * @param agitator The agitator to assign to the next holder
   */
  public void setAgitator(CartridgeAgitator agitator) {
    this.agitator = agitator;
  }

  /**
   * Assembles the holder as the base builder does, gives it the agitator and adds it to the
   * scanner at the scanner iterator's position.
   */
  @Override
  public CartridgeHolder assemble(String name, Pump<?> pump, String group) { 
    CartridgeHolder holder = super.assemble(name, pump, group);
    holder.agitator = agitator;
    if (scannerIter != null) {
      scanner.addHolder(holder, scannerIter.getValue());
    }
    return holder;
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
    return pump == null ? new CartridgeHolder(assembly, name) : new CartridgeHolder(assembly, name, pump);
  }
}
