package com.jaltevel.kos.ext.freestyle.hardware.rfid;

/**
 * An RFID antenna that scanners read tags through.
 */
public class RfidAntenna {
}
