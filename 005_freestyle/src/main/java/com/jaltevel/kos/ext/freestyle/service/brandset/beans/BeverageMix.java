package com.jaltevel.kos.ext.freestyle.service.brandset.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of MixPart entries that are combined into one beverage, optionally in sequence.
 */
public class BeverageMix {

  private List<MixPart> parts = new ArrayList<>();
  private boolean sequence;

  /**
   * Get the parts which make up this beverage mix.
   *
   * @return The parts which make up this beverage mix.
   */
  public List<MixPart> getParts() {
    return parts;
  }

  /**
   * Set the parts which make up this beverage mix.
   *
   * @param parts The parts which make up this beverage mix.
   */
  public void setParts(List<MixPart> parts) {
    this.parts = parts;
  }

  /**
   * Add a part to this beverage mix.
   *
   * @param part The part to add.
   */
  public void add(MixPart part) {
    parts.add(part);
  }

  /**
   * Get whether or not the parts in this beverage mix are intended to be mixed in sequence.
   *
   * @return Whether or not the parts in this beverage mix are intended to be mixed in sequence.
   */
  public boolean isSequence() {
    // Only when true are the sequence fields of each MixPart applied.
    return sequence;
  }

  /**
   * True if there are no parts.
   */
  public boolean isEmpty() {
    return parts == null || parts.isEmpty();
  }
}
