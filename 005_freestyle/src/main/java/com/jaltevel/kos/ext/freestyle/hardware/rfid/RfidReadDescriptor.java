package com.jaltevel.kos.ext.freestyle.hardware.rfid;

/**
 * Describes one read of tag memory that a tag factory asks for.
 */
public class RfidReadDescriptor {
}
