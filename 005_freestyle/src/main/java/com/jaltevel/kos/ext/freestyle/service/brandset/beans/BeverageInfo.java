package com.jaltevel.kos.ext.freestyle.service.brandset.beans;

/**
 * Bean holding a beverage ID and name for the brand set's beverage list.
 */
public class BeverageInfo {

  private String id;
  private String name;

  /**
   * Private, so instances can only be created from inside this class.
   */
  private BeverageInfo() {}

  /**
   * Create the info for a beverage of the brand set.
   *
   * @param beverage The beverage.
   * @return Its ID and name.
   */
  public static BeverageInfo of(Beverage beverage) {
    BeverageInfo info = new BeverageInfo();
    info.setId(beverage.getId());
    info.setName(beverage.getName());
    return info;
  }

  /**
   * Get the ID for this beverage. Uniquely identifies this beverage amongst all beverages.
   *
   * @return The ID for this beverage.
   */
  public String getId() {
    return id;
  }

  /**
   * Set ID for this beverage.
   *
   * @param id ID for this beverage.
   */
  public void setId(String id) {
    this.id = id;
  }

  /**
   * Get the name for this beverage.
   *
   * @return The name for this beverage.
   */
  public String getName() {
    return name;
  }

  /**
   * Set the name for this beverage.
   *
   * @param name The name for this beverage.
   */
  public void setName(String name) {
    this.name = name;
  }
}
