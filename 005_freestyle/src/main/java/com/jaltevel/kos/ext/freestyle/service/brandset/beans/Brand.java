/*
 * Read-only brand data holding an ID, name and trademark; the class has no setters, and each field
 * starts null.
 */
package com.jaltevel.kos.ext.freestyle.service.brandset.beans;

public class Brand {

  private String id;
  private String name;
  private String trademark;

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getTrademark() {
    return trademark;
  }
}
