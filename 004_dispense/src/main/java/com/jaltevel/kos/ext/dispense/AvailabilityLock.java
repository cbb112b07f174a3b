package com.jaltevel.kos.ext.dispense;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lock object that controls whether pours may proceed.
 */
public class AvailabilityLock {

	private final Set<Object> refs = ConcurrentHashMap.newKeySet();

	/**
	 * ref is the trouble or other reference that blocks pours until it unlocks.
	 */
	public void lock( Object ref ) {refs.add(ref);}

	public void unlock( Object ref ) {refs.remove(ref);}

	/**
	 * A bean is available while its lock is held by no reference.
	 */
	public boolean isLocked() {return !refs.isEmpty();}
}
