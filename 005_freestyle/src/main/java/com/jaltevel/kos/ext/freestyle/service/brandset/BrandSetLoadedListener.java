package com.jaltevel.kos.ext.freestyle.service.brandset;

/** Listener for brandset loads. */
public interface BrandSetLoadedListener extends BrandSetServiceListener {

  /**
   * Called after a new brand set has been loaded.
   *
   * @param service The service which loaded the brand set.
   */
  public void onBrandSetLoaded(BrandSetService service);
}
