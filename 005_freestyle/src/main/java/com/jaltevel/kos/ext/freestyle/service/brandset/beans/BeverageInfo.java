package com.jaltevel.kos.ext.freestyle.service.brandset.beans;

/**
 * Bean holding a beverage ID and name for the brand set's beverage list.
 */
public class BeverageInfo {

  /**
   * Private, so instances can only be created from inside this class.
   */
  private BeverageInfo() {}

  /**
   * Get the ID for this beverage. Uniquely identifies this beverage amongst all beverages.
   *
   * @return The ID for this beverage.
   */
  public String getId() {
    // As written this returns null, and setId stores nothing.
    return null;
  }

  /**
   * Set ID for this beverage.
   *
   * @param id ID for this beverage.
   */
  public void setId(String id) {}

  /**
   * Get the name for this beverage.
   *
   * @return The name for this beverage.
   */
  public String getName() {
    // As written this returns null, and setName stores nothing.
    return null;
  }

  /**
   * Set the name for this beverage.
   *
   * @param name The name for this beverage.
   */
  public void setName(String name) {}
}
