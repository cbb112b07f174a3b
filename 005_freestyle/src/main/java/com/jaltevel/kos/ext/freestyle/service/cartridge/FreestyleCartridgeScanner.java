package com.jaltevel.kos.ext.freestyle.service.cartridge;

import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidAntenna;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.freestyle.FreestyleRfidTag;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.freestyle.FreestyleRfidTagFactory;
import com.jaltevel.kos.ext.freestyle.service.rfid.RfidScanner;

/**
 * Scanner to detect cartridges. This is a type of {@link RfidScanner} and adds support for
 * freestyle cartridges.
 */
public class FreestyleCartridgeScanner extends RfidScanner<FreestyleRfidTag> { 

  /**
   * Reads the tags at the antenna's positions as freestyle tags.
   */
  public FreestyleCartridgeScanner(RfidAntenna antenna) {
    super(antenna, new FreestyleRfidTagFactory());
  }

  /**
   * Inventory the cartridges on the RFID reader, and update the holders accordingly.
   *
   * <p>Only updates the ingredients. Assignment of the holder to positions is done on a per region
   * and model basis in regions
   */
  public void inventoryScan() {}

  /**
   * Called at init to add holders to the scanner. Sets the holder state to CartridgeState.UNKNOWN
   *
   * <p>Freestyle requires that each holder's positions and outputs are set correctly. Any holder
   * with -1 position is handled as a legacy/homegrown holder. Otherwise all holders default to true
   * output, and first position
   *
   * @param holder The holder to add. Set its state to UNKNOWN and ensure it has outputs
   * @param position The position of the holder
   */
  public void addHolder(Holder holder, int position) {}
}
