package com.jaltevel.kos.ext.freestyle.hardware.can.troubles;

/**
 * A stopped controller is one of the FCM troubles that leads to a reboot.
 */
public class FCMPumpControllerStoppedTrouble extends FCMPumpRebootTrouble {

}
