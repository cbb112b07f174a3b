package com.jaltevel.kos.ext.freestyle.hardware.rfid.freestyle;

import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidAntenna;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidReadDescriptor;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTag;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTagFactory;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTagSelector;

import java.util.Date;

/**
 * Every accessor in this class returns a fixed value (0, null or false), whatever the tag banks
 * held.
 */
public class FreestyleRfidTag extends RfidTag {
	
	/**
	 * Not final, so any code can reassign it and change the value every reader sees.
	 */
	public static int EPC_WORDS = 8;
	
	/**
	 * Reserved tag kinds, numbered 0 to 5 with no gaps; getReservedType() here always returns 0,
	 * which matches RESERVED_LOYALTY.
	 */
	public static final int RESERVED_LOYALTY   = 0;
	public static final int RESERVED_FRU       = 1;
	public static final int RESERVED_TECHNICIAN= 2;
	public static final int RESERVED_TRAINING  = 3;
	public static final int RESERVED_AUDITOR   = 4;
	public static final int RESERVED_ANTENNA   = 5;
	
	public FreestyleRfidTag(RfidAntenna antenna, int pos, short[] epcBank, short[] tidBank, short[] userBank, RfidTagFactory<FreestyleRfidTag> factory, RfidReadDescriptor readDescriptor) {
		super(antenna, pos, epcBank, tidBank, userBank, factory, readDescriptor);
	} 
	
	public long getId(){return 0;}
	public String getUin(){return null;}
	public int getCartridgeNum(){return 0;}
	public int getPlantCode(){return 0;}
	public int getFluidMap(){return 0;}
	public int getFitmentMap(){return 0;}
	public int getWidth(){return 0;}
	public int getBags(){return 0;}
	public int getPackageId(){return 0;}
	public int getPackageVersion(){return 0;}
	public int getTagVersion(){return 0;}
	public int[] getIngredientIds(){return null;}
	public double getFuelGauge(){return 0;}
	public Date getEnjoyByDate(){return null;}
	public String getEnjoyByDateStr(){return null;}
	public boolean isAgitated(){return false;}
	public boolean isPierced(){return false;}
	public Date getPiercedDate(){return null;}
	public String getPiercedDateDateStr(){return null;}
	
	/**
	 * All of these checks return false, so no tag is reported as reserved, product, technician,
	 * antenna or auditor.
	 */
	public boolean isReserved(){return false;}
	public boolean isProduct(){return false;}
	public boolean isTechnician(){return false;}
	public boolean isAntenna(){return false;}
	public boolean isAuditor(){return false;}
	public int getReservedType(){return 0;}
	

	@Override
	public short[] getEpcBank() {return null;}
	
	@Override
	public RfidTagSelector getSelector() {return null;}
	
	/**
	 * Always false, even when comparing a tag with itself, so hash-based collections will never
	 * find a stored tag by lookup.
	 */
	@Override
	public boolean equals(Object o) {return false;}
	
	/**
	 * Constant 0, so every tag lands in the same hash bucket.
	 */
	@Override
	public int hashCode() {return 0;}

	
	public String toString() {return null;}
}
