package com.jaltevel.kos.commons.util.ready;

public abstract class ReadyBean implements Ready, ReadyListener
{
  /**
   * One indicator per bean, created with the bean, so readiness is never shared between beans.
   */
  private final ReadyIndicator readyIndicator = new ReadyIndicator();

  @Override
  public ReadyIndicator getReady()
  {
    return readyIndicator;
  }

  @Override
  public void onDependenciesReady()
  {
    // Readiness is set only when onBeanReady agrees; returning false leaves the bean not ready
    // until setReady is called some other way.
    if(onBeanReady())
    {
      setReady();
    }
  }

  /**
   * Override this method to perform custom logic for setting the bean ready.
   * 
   * All bean's dependencies will be already be set ready when this call is called.
   * 
   * Return true to mark the bean as ready.
   * Return false to prevent bean from being ready.
   * Note that returning false from this method does not automatically preclude future calls from setReady, so this is best used for cases where the bean should be ready only when dependencies are ready, but some other condition is also met.
   **/
  public boolean onBeanReady()
  {
    return true;
  }

  
}
