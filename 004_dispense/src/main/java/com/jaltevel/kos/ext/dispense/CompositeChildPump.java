/*
 * Marks a pump that belongs to a parent pump.
 */
package com.jaltevel.kos.ext.dispense;

public interface CompositeChildPump {
    default boolean isChild() {return true;}

    Pump<?> getParent();
}
