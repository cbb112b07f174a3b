/*
 * Represents one holder slot of an assembly: it owns a list of pumps, may hold one slice of an
 * inserted container, links to neighbouring holders, and keeps free-form and client attributes
 * plus its own beverage and ingredient availability locks. Its ingredient and container come from
 * the current slice, so both are null while the holder is empty. Pumps and slices are linked back
 * to the holder through add and setSlice, and changes are announced through the message broker of
 * the assembly's context.
 */
package com.jaltevel.kos.ext.dispense;

import com.jaltevel.kos.commons.core.context.BeanContext;
import com.jaltevel.kos.commons.core.service.handle.Handle;
import com.jaltevel.kos.commons.core.service.handle.HandleAware;
import com.jaltevel.kos.commons.util.AttributeAware;
import com.jaltevel.kos.commons.util.ClientAttributeAware;
import com.jaltevel.kos.commons.util.json.JsonViewWrapper;
import com.jaltevel.kos.core.service.assembly.Assembly;
import com.jaltevel.kos.core.service.assembly.AssemblyAware;
import com.jaltevel.kos.core.service.broker.MessageBroker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Holder implements AssemblyAware, HandleAware, PourAvailability, AttributeAware, ClientAttributeAware {

	public static final String TOPIC_CHANGE = "/changed";
	/**
	 * Group names that the builder uses as both group and ingredient type.
	 */
	public static final String WATER        = "water";
	public static final String CARB         = "carb";
	public static final String NS           = "ns";
	public static final String NNS          = "nns";
	public static final String MICROS       = "micros";
	public static final String MACROS       = "macros";

	private final Assembly assembly;
	private final Handle handle;
	/**
	 * Copy-on-write, so readers can iterate while pumps are being added.
	 */
	private final List<Pump<?>> pumps = new CopyOnWriteArrayList<>();
	private final Map<Object, Object> attributes = new ConcurrentHashMap<>();
	private final Map<String, JsonViewWrapper> clientAttributes = new HashMap<>();
	private final AvailabilityLock beverageLock = new AvailabilityLock();
	private final AvailabilityLock ingredientLock = new AvailabilityLock();
	private Holder next;
	private Holder prev;
	private String ingSourceId;
	private ContainerSlice slice;
	private String ingType;

	/**
	 * The handle is the name under the assembly name.
	 */
	public Holder( Assembly assembly, String name ) {
		this.assembly = assembly;
		// The parent handle is a root handle named after the assembly.
		this.handle = new Handle(new Handle(null, assembly.getName()), name);
	}

	public Holder( Assembly assembly, String name, Pump<?> pump ) {
		this(assembly, name);
		add(pump);
	}

	public Holder getNext() {return next;}

	public void setNext( Holder next ) {this.next = next;}

	public Holder getPrev() {return prev;}

	public void setPrev( Holder prev ) {this.prev = prev;}

	public String getIngSourceId() {return ingSourceId;}

	public void setIngSourceId( String ingSourceId ) {this.ingSourceId = ingSourceId;}

	/**
	 * Publishes a change event on TOPIC_CHANGE.
	 * The topic is /kos/holder/ and the holder path before the suffix; the body is the holder.
	 */
	public void notifyChanged() {
		BeanContext ctx = assembly.getCtx();
		// Publishes nothing while the assembly has no context.
		if (ctx != null) ctx.getBean(MessageBroker.class).publish("/kos/holder/" + handle.getPath() + TOPIC_CHANGE, this);
	}

	public void add( Pump<?> pump ) {
		pumps.add(pump);
		// Back-links the pump, so the pump's holder and ingredient lookups resolve through this
		// holder.
		pump.setHolder(this);
	}

	public List<Pump<?>> getPumps() {return pumps;}

	public ContainerSlice getSlice() {return slice;}

	/**
	 * Links the slice and this holder both ways; null empties the holder.
	 */
	public void setSlice( ContainerSlice slice ) {
		// Clears the old slice's back-link first, so a replaced slice no longer reports this
		// holder; moving from S1 to S2 leaves S1 with no holder and S2 pointing here.
		if (this.slice != null) this.slice.holder = null;
		this.slice = slice;
		if (slice != null) slice.holder = this;
	}

	public Container getContainer() {return slice == null ? null : slice.getContainer();}

	public String getIngType() {return ingType;}

	/**
	 * Returns this so calls can be chained.
	 */
	public Holder setIngType( String type ) {
		ingType = type;
		return this;
	}

	public String getIngredientId() {return slice == null ? null : slice.getIngredientId();}

	public String getContainerId() {return getContainer() == null ? null : getContainer().getId();}

	public void setAttribute( Object key, Object value ) {
		attributes.put(key, value);
	}

	public Object getAttribute( Object key ) {
		return attributes.get(key);
	}

	public Object removeAttribute( Object key ) {
		return attributes.remove(key);
	}

	/**
	 * Returns the live map, so changes made by callers act on this holder.
	 */
	public Map<String, JsonViewWrapper> _getClientAttributeMap() {
		return clientAttributes;
	}

	public Assembly getAssembly() {
		return assembly;
	}

	public Handle getHandle() {

		return handle;
	}

	@Override
	public AvailabilityLock getBeverageAvailabilityLock() {
		return beverageLock;
	}

	@Override
	public AvailabilityLock getIngredientAvailabilityLock() {
		return ingredientLock;
	}
}
