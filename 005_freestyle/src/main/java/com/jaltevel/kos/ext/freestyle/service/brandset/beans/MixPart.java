package com.jaltevel.kos.ext.freestyle.service.brandset.beans;

/**
 * One beverage in a mix, with its parts ratio and, for sequenced mixes, its position and post-mix
 * delay.
 */
public class MixPart {

  private String bevId;
  private double ratio;
  private int seqDelay;
  private int seqIdx;

  /**
   * The no-argument form leaves the ID null, the ratio 0 and both sequence fields 0.
   */
  public MixPart() {}

  public MixPart(String bevId, double ratio) {
    this.bevId = bevId;
    this.ratio = ratio;
  }

  /**
   * Throws IllegalArgumentException if the part has no beverage ID or no positive ratio.
   */
  public void validate() {
    if (bevId == null || ratio <= 0) {
      throw new IllegalArgumentException("Invalid mix part: " + bevId + " ratio " + ratio);
    }
  }

  /**
   * Get the ID of the beverage.
   *
   * @return The ID of the beverage.
   */
  public String getBevId() {
    return bevId;
  }

  /**
   * Get the parts ratio in the mix.
   *
   * @return The parts ratio in the mix.
   */
  public double getRatio() {
    return ratio;
  }

  /**
   * Get the amount of time to delay after mixing this ingredient.
   *
   * @return The amount of time to delay after mixing this ingredient.
   */
  public int getSeqDelay() {
    return seqDelay;
  }

  /**
   * Get the position of this mixed ingredient in the sequence.
   *
   * @return The position of this mixed ingredient in the sequence.
   */
  public int getSeqIdx() {
    return seqIdx;
  }

  /**
   * Set the ID of the beverage.
   *
   * @param bevId The ID of the beverage.
   */
  public void setBevId(String bevId) {
    this.bevId = bevId;
  }

  /**
   * Set the parts ratio in the mix.
   *
   * @param ratio The parts ratio in the mix.
   */
  public void setRatio(double ratio) {
    this.ratio = ratio;
  }

  /**
   * Set the amount of time to delay after mixing this ingredient.
   *
   * @param seqDelay The amount of time to delay after mixing this ingredient.
   */
  public void setSeqDelay(int seqDelay) {
    this.seqDelay = seqDelay;
  }

  /**
   * Set the position of this mixed ingredient in the sequence.
   *
   * @param seqIdx The position of this mixed ingredient in the sequence.
   */
  public void setSeqIdx(int seqIdx) {
    this.seqIdx = seqIdx;
  }
}
