package com.jaltevel.kos.ext.dispense;

/**
 * Lock object that controls whether pours may proceed.
 */
public class AvailabilityLock {

}
