/*
 * Chains loaders and returns the first non-null stream, trying them in list order; addToFront lets
 * a loader added later take priority over earlier ones.
 */
package com.jaltevel.kos.commons.util.resource;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ResourceLoaderList implements ResourceLoader {
  private List<ResourceLoader> loaders = new ArrayList<>();

  public void addToEnd(ResourceLoader loader) {
    loaders.add(loader);
  }

  public void addToFront(ResourceLoader loader) {
    loaders.add(0, loader);
  }

  @Override
  public InputStream getResource(String file) {
    for(ResourceLoader loader : loaders) {
      try {
        InputStream is = null;
        // A loader that returns null or throws is skipped, so null comes back only after every
        // loader fails.
        if((is = loader.getResource(file)) == null) continue;

        return is;
      }
      catch(Exception ex) {}
    }

    return null;
  }
}
