package com.jaltevel.kos.ext.freestyle.pumpinfo;

/**
 * The private no-argument constructor and the public one both store nothing.
 */
public class PumpInfo
{
	private PumpInfo() {return;}

	public PumpInfo(String type, String name, String category) {return;}

	public String getName() {return null;}

	public String getCategory() {return null;}

	public String getType() {return null;}

	public int getPosition() {return 0;}

	/**
	 * Returns null, so chaining setPosition with setMaxPosition throws NullPointerException.
	 */
	public PumpInfo setPosition(int position) {return null;}

	public int getMaxPosition() {return 0;}

	public PumpInfo setMaxPosition(int maxPosition) {return null;}

	/**
	 * Always false, and getParentName is null, so no pump is treated as a child.
	 */
	public boolean isChild() {return false;}

	public String getParentName() {return null;}

	public void setName(String name) {return;}

	public void setCategory(String category) {return;}
}
