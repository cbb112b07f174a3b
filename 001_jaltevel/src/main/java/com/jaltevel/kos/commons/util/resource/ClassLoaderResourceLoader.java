/*
 * Opens named resources through a ClassLoader, either given directly or taken from a class, and
 * turns any exception while opening into a null result.
 */
package com.jaltevel.kos.commons.util.resource;

import java.io.InputStream;

public class ClassLoaderResourceLoader implements ResourceLoader
{
  private ClassLoader loader;
  
  public ClassLoaderResourceLoader(ClassLoader loader)
  {
    this.loader = loader;
  }
  
  public ClassLoaderResourceLoader(Class<?> clazz)
  {
    this.loader = clazz.getClassLoader();
  }
  
  @Override
  public InputStream getResource(String file)
  {
    try 
    {
      return loader.getResourceAsStream(file);
    }
    catch(Exception ex)
    {
      return null;
    }
  }
}
