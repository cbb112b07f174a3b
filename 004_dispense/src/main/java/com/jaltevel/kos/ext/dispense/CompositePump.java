/*
 * Marks a pump made of other pumps, listed by getPumps.
 */
package com.jaltevel.kos.ext.dispense;

import java.util.List;

public interface CompositePump {

	default boolean isComposite() {return true;}

	List<Pump<?>> getPumps();

}
