package com.jaltevel.kos.ext.freestyle.service.brandset.beans;

/**
 * Read-only bean with an ID, a name and a trademark.
 */
public class Brand {

  /**
   * As written each getter in this class returns null.
   */
  public String getId() {
    return null;
  }

  /**
   * As written this returns null.
   */
  public String getName() {
    return null;
  }

  /**
   * As written this returns null.
   */
  public String getTrademark() {
    return null;
  }
}
