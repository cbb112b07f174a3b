package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.handle.HandleAware;
import com.jaltevel.kos.commons.util.AttributeAware;
import com.jaltevel.kos.commons.util.ClientAttributeAware;
import com.jaltevel.kos.commons.util.json.JsonViewWrapper;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyAware;

import java.util.List;
import java.util.Map;

/**
 * Slot that takes a container slice and feeds one or more pumps; holders are chained in order
 * through next and prev.
 */
public class Holder implements AssemblyAware, HandleAware, PourAvailability, AttributeAware, ClientAttributeAware {

	/**
	 * Topic suffix used when notifyChanged publishes a change.
	 */
	public static final String TOPIC_CHANGE = "/changed";
	/**
	 * Ingredient type names, used as values for setIngType and as group names.
	 */
	public static final String WATER        = "water";
	public static final String CARB         = "carb";
	public static final String NS           = "ns";
	public static final String NNS          = "nns";
	public static final String MICROS       = "micros";
	public static final String MACROS       = "macros";

	public Holder( Assembly assembly, String name ) {}

	/**
	 * Convenience constructor that also attaches one pump to the holder.
	 */
	public Holder( Assembly assembly, String name, Pump<?> pump ) {}

	public Holder getNext() {return null;}

	public void setNext( Holder next ) {}

	public Holder getPrev() {return null;}

	public void setPrev( Holder prev ) {}

	public String getIngSourceId() {return null;}

	public void setIngSourceId( String ingSourceId ) {}

	/**
	 * Publishes a change event on TOPIC_CHANGE.
	 */
	public void notifyChanged() {}

	public void add( Pump<?> pump ) {}

	public List<Pump<?>> getPumps() {return null;}

	public ContainerSlice getSlice() {return null;}

	public Container getContainer() {return null;}

	public String getIngType() {return null;}

	/**
	 * Returns a Holder so that calls can be chained.
	 */
	public Holder setIngType( String type ) {return null;}

	/**
	 * Comes from the inserted slice, which is empty when no container is present.
	 */
	public String getIngredientId() {return null;}

	public String getContainerId() {return null;}

	public void setAttribute( Object key, Object value ) {
	}

	public Object getAttribute( Object key ) {
		return null;
	}

	public Object removeAttribute( Object key ) {
		return null;
	}

	public Map<String, JsonViewWrapper> _getClientAttributeMap() {
		return null;
	}

	public Assembly getAssembly() {
		return null;
	}

	public Handle getHandle() {

		return null;
	}

	@Override
	public AvailabilityLock getBeverageAvailabilityLock() {
		return null;
	}

	@Override
	public AvailabilityLock getIngredientAvailabilityLock() {
		return null;
	}
}
