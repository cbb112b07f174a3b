package com.jaltevel.kos.ext.freestyle.hardware.rfid;

/**
 * Selects one tag on the reader.
 */
public class RfidTagSelector {
}
