/*
 * Interface with no members; KSMBoard, RCGPBoard and other boards implement it.
 */
package com.jaltevel.kos.ext.freestyle.hardware.can.board;

public interface VmFsmAware {
}
