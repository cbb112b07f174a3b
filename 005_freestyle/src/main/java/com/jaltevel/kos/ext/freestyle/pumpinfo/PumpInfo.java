package com.jaltevel.kos.ext.freestyle.pumpinfo;

/**
 * Type, name and category of a pump before it is built; a board sets the position (counted from 1)
 * of numbered pumps, and its resolver may rename them. The private no-argument constructor is for
 * readers that fill the fields, the parent name among them.
 */
public class PumpInfo
{
	private String type;
	private String name;
	private String category;
	private int position;
	private int maxPosition;
	private String parentName;

	private PumpInfo() {}

	public PumpInfo(String type, String name, String category) {this.type = type; this.name = name; this.category = category;}

	public String getName() {return name;}

	public String getCategory() {return category;}

	public String getType() {return type;}

	public int getPosition() {return position;}

	/**
	 * Returns this, so setPosition and setMaxPosition chain.
	 */
	public PumpInfo setPosition(int position) {this.position = position; return this;}

	public int getMaxPosition() {return maxPosition;}

	public PumpInfo setMaxPosition(int maxPosition) {this.maxPosition = maxPosition; return this;}

	/**
	 * A pump is a child when it has a parent name.
	 */
	public boolean isChild() {return parentName != null;}

	public String getParentName() {return parentName;}

	public void setName(String name) {this.name = name;}

	public void setCategory(String category) {this.category = category;}
}
