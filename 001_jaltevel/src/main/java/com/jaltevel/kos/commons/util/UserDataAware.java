package com.jaltevel.kos.commons.util;

/**
 * Carries user data by key; setting a key again replaces its value.
 */
public interface UserDataAware
{
  void setUserData(String key, Object value);
  Object getUserData(String key);
  Object removeUserData(String key);
}
