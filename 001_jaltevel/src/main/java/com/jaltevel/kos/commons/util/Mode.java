package com.jaltevel.kos.commons.util;

/**
 * Mode a certificate is issued for, read from the leaf certificate by CertUtil.getMode.
 */
public enum Mode
{
  DEVELOPMENT,
  PRODUCTION
}
