package com.jaltevel.kos.ext.freestyle.service.brandset.beans;

/**
 * One beverage in a mix, with its parts ratio and, for sequenced mixes, its position and post-mix
 * delay.
 */
public class MixPart {

  /**
   * The no-argument form leaves the ID null, the ratio 0 and both sequence fields 0.
   */
  public MixPart() {}

  /**
   * As written the arguments are not stored, so the getters still return null and 0.
   */
  public MixPart(String bevId, double ratio) {}

  /**
   * As written this performs no checks and never throws.
   */
  public void validate() {}

  /**
   * Get the ID of the beverage.
   *
   * @return The ID of the beverage.
   */
  public String getBevId() {
    // As written this returns null.
    return null;
  }

  /**
   * Get the parts ratio in the mix.
   *
   * @return The parts ratio in the mix.
   */
  public double getRatio() {
    // As written this returns 0.
    return 0;
  }

  /**
   * Get the amount of time to delay after mixing this ingredient.
   *
   * @return The amount of time to delay after mixing this ingredient.
   */
  public int getSeqDelay() {
    // As written this returns 0.
    return 0;
  }

  /**
   * Get the position of this mixed ingredient in the sequence.
   *
   * @return The position of this mixed ingredient in the sequence.
   */
  public int getSeqIdx() {
    // As written this returns 0.
    return 0;
  }

  /**
   * Set the ID of the beverage.
   *
   * @param bevId The ID of the beverage.
   */
  public void setBevId(String bevId) {}

  /**
   * Set the parts ratio in the mix.
   *
   * @param ratio The parts ratio in the mix.
   */
  public void setRatio(double ratio) {}

  /**
   * Set the amount of time to delay after mixing this ingredient.
   *
   * @param seqDelay The amount of time to delay after mixing this ingredient.
   */
  public void setSeqDelay(int seqDelay) {}

  /**
   * Set the position of this mixed ingredient in the sequence.
   *
   * @param seqIdx The position of this mixed ingredient in the sequence.
   */
  public void setSeqIdx(int seqIdx) {}
}
