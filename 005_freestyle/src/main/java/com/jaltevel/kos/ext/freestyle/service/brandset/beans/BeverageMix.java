package com.jaltevel.kos.ext.freestyle.service.brandset.beans;

import java.util.List;

/**
 * An ordered list of MixPart entries that are combined into one beverage, optionally in sequence.
 */
public class BeverageMix {

  /**
   * Get the parts which make up this beverage mix.
   *
   * @return The parts which make up this beverage mix.
   */
  public List<MixPart> getParts() {
    // As written this returns null, and setParts and add store nothing.
    return null;
  }

  /**
   * Set the parts which make up this beverage mix.
   *
   * @param parts The parts which make up this beverage mix.
   */
  public void setParts(List<MixPart> parts) {}

  /**
   * Add a part to this beverage mix.
   *
   * @param part The part to add.
   */
  public void add(MixPart part) {}

  /**
   * Get whether or not the parts in this beverage mix are intended to be mixed in sequence.
   *
   * @return Whether or not the parts in this beverage mix are intended to be mixed in sequence.
   */
  public boolean isSequence() {
    // As written this always returns false, so the sequence fields of each MixPart are not
    // applied.
    return false;
  }

  /**
   * As written this returns false even though getParts returns null.
   */
  public boolean isEmpty() {
    return false;
  }
}
