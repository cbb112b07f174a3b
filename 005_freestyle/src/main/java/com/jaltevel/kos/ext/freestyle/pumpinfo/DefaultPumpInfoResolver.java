package com.jaltevel.kos.ext.freestyle.pumpinfo;

/**
 * All constructors ignore their arguments, and resolve leaves pumpInfo unchanged.
 */
public class DefaultPumpInfoResolver
	implements PumpInfoResolver
{
	public DefaultPumpInfoResolver () {return;}
	public DefaultPumpInfoResolver (String namePrefix) {return;}
	public DefaultPumpInfoResolver (String namePrefix, boolean reverse) {return;}

	@Override
	public void resolve(PumpInfo pumpInfo) {return;}

	/**
	 * Setters return null rather than this, so chained calls throw NullPointerException.
	 */
	public DefaultPumpInfoResolver setNamePrefix(String namePrefix) {return null;}

	public DefaultPumpInfoResolver setCategory(String category) {return null;}

	public DefaultPumpInfoResolver setReverse (boolean reverse) {return null;}

	public DefaultPumpInfoResolver setReverseChild (boolean reverse) {return null;}

	public String getNamePrefix() {return null;}

	public String getCategory() {return null;}

	/**
	 * Both flags are always false.
	 */
	public boolean isReverse() {return false;}

	public boolean isReverseChild() {return false;}
}
