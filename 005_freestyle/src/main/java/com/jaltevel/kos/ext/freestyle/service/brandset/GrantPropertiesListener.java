package com.jaltevel.kos.ext.freestyle.service.brandset;

/** Listener for grant properties events. */
public interface GrantPropertiesListener extends BrandSetServiceListener {

  /**
   * Called when the grant properties change.
   *
   * @param service The service whose grant properties changed.
   */
  public void onGrantPropertiesChange(BrandSetService service);
}
