package com.jaltevel.kos.ext.freestyle.hardware.rfid;

/**
 * The region setting of the attached RFID reader.
 */
public class RfidRegion {
}
