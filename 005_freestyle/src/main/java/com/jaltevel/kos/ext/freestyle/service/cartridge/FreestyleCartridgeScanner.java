package com.jaltevel.kos.ext.freestyle.service.cartridge;

import com.jaltevel.kos.ext.dispense.Container;
import com.jaltevel.kos.ext.dispense.ContainerSlice;
import com.jaltevel.kos.ext.dispense.Holder;
import com.jaltevel.kos.ext.dispense.service.insertion.InsertionService;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidAntenna;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.freestyle.FreestyleRfidTag;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.freestyle.FreestyleRfidTagFactory;
import com.jaltevel.kos.ext.freestyle.service.rfid.RfidPositionInfo;
import com.jaltevel.kos.ext.freestyle.service.rfid.RfidScanner;
import com.jaltevel.kos.ext.freestyle.service.rfid.RfidTagListener;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Scanner to detect cartridges. This is a type of {@link RfidScanner} and adds support for
 * freestyle cartridges.
 */
public class FreestyleCartridgeScanner extends RfidScanner<FreestyleRfidTag> { 

  private static final String TAG = "rfidTag";

  /**
   * The container made from the tag reported at each holder; the tag is kept as the holder's
   * attribute TAG.
   */
  private final Map<Holder, Container> containers = new ConcurrentHashMap<>();
  private boolean inventory;

  /**
   * Reads the tags at the antenna's positions as freestyle tags.
   */
  public FreestyleCartridgeScanner(RfidAntenna antenna) {
    super(antenna, new FreestyleRfidTagFactory());
    // A tag reported at a holder's position inserts its cartridge; the tag gone removes it.
    addListener(new RfidTagListener<FreestyleRfidTag>() {
      public void tagAdded(RfidPositionInfo<FreestyleRfidTag> positionInfo, String moType, FreestyleRfidTag tag, int readCount) {
        insert((Holder) positionInfo.getUserData(), tag);
      }

      public void tagRemoved(RfidPositionInfo<FreestyleRfidTag> posInfo, String moType, FreestyleRfidTag prevTag, int readCount) {
        Container container = containers.remove(posInfo.getUserData());
        ((Holder) posInfo.getUserData()).removeAttribute(TAG);
        if (container != null) {
          insertionService((Holder) posInfo.getUserData()).removeContainer(container);
        }
      }
    });
  }

  /**
   * Inventory the cartridges on the RFID reader, and update the holders accordingly.
   *
   * <p>Only updates the ingredients. Assignment of the holder to positions is done on a per region
   * and model basis in regions
   */
  public synchronized void inventoryScan() {
    // Enough reads of every position to verify its tag; the inserts are marked as inventory scans.
    inventory = true;
    for (int i = 0; i < getVerifyReadCount(); i++) {
      getPositions().forEach(this::scanPosition);
    }
    inventory = false;
  }

  /**
   * A cartridge (product) tag becomes a container with the tag's uin as id and a slice with the
   * ingredient of each bag, inserted into the holder; reserved tags are no cartridges.
   */
  private void insert(Holder holder, FreestyleRfidTag tag) {
    if (tag.isProduct()) {
      Container container = new Container(tag.getUin(), Arrays.stream(tag.getIngredientIds())
          .mapToObj(id -> new ContainerSlice(String.valueOf(id))).toArray(ContainerSlice[]::new));
      containers.put(holder, container);
      holder.setAttribute(TAG, tag);
      insertionService(holder).insert(inventory, container, holder);
    }
  }

  /**
   * The tag read for the cartridge in the given holder: the one kept at the holder of the
   * cartridge's first slice, where it was read; null without one.
   */
  public static FreestyleRfidTag getTag(Holder holder) {
    Container container = holder == null ? null : holder.getContainer();
    return container == null ? null : (FreestyleRfidTag) container.getSlice(0).getHolder().getAttribute(TAG);
  }

  private static InsertionService insertionService(Holder holder) {
    return holder.getAssembly().getCtx().getBean(InsertionService.class);
  }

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
  public void addHolder(Holder holder, int position) {
    // A holder at -1 is not scanned.
    if (position >= 0) {
      addPosition(position, holder);
    }
  }
}
