package com.jaltevel.kos.ext.freestyle.hardware.rfid.freestyle;

import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidAntenna;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidReadDescriptor;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTag;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTagFactory;
import com.jaltevel.kos.ext.freestyle.hardware.rfid.RfidTagSelector;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

/**
 * A freestyle tag, read from its banks as unsigned 16-bit words. EPC bank: 0 = reserved flag (bit
 * 15), reserved type (bits 8-14) and tag version (bits 0-7); 1 = plant code; 2-3 = cartridge
 * number; 4 = package id; 5 = package version; 6 = fluid map; 7 = fitment map. User memory: 0 =
 * width (high byte) and bags (low byte); 1-4 = ingredient id of each bag; 5 = fuel gauge in tenths
 * of a percent; 6 = enjoy-by date; 7 = agitated (bit 0) and pierced (bit 1); 8 = pierced date.
 * Dates count days since 1970-01-01 (UTC), 0 for none.
 */
public class FreestyleRfidTag extends RfidTag {
	
	/**
	 * Not final, so any code can reassign it and change the value every reader sees.
	 */
	public static int EPC_WORDS = 8;
	public static final int USER_WORDS = 9;
	public static final int MAX_BAGS = 4;
	
	/**
	 * Reserved tag kinds, numbered 0 to 5 with no gaps; getReservedType() gives the kind of a
	 * reserved tag.
	 */
	public static final int RESERVED_LOYALTY   = 0;
	public static final int RESERVED_FRU       = 1;
	public static final int RESERVED_TECHNICIAN= 2;
	public static final int RESERVED_TRAINING  = 3;
	public static final int RESERVED_AUDITOR   = 4;
	public static final int RESERVED_ANTENNA   = 5;

	private final short[] userBank;

	private static int word(short[] bank, int i) {return bank[i] & 0xFFFF;}

	private static Date date(int days) {return days == 0 ? null : new Date(TimeUnit.DAYS.toMillis(days));}

	private static String dateStr(int days) {return days == 0 ? null : LocalDate.ofEpochDay(days).toString();}
	
	public FreestyleRfidTag(RfidAntenna antenna, int pos, short[] epcBank, short[] tidBank, short[] userBank, RfidTagFactory<FreestyleRfidTag> factory, RfidReadDescriptor readDescriptor) {
		super(antenna, pos, epcBank, tidBank, userBank, factory, readDescriptor);
		this.userBank = userBank;
	} 
	
	public long getId(){return (long) getPlantCode() << 32 | getCartridgeNum() & 0xFFFFFFFFL;}
	public String getUin(){return String.format("%012X", getId());}
	public int getCartridgeNum(){return word(getEpcBank(), 2) << 16 | word(getEpcBank(), 3);}
	public int getPlantCode(){return word(getEpcBank(), 1);}
	public int getFluidMap(){return word(getEpcBank(), 6);}
	public int getFitmentMap(){return word(getEpcBank(), 7);}
	public int getWidth(){return word(userBank, 0) >> 8;}
	public int getBags(){return word(userBank, 0) & 0xFF;}
	public int getPackageId(){return word(getEpcBank(), 4);}
	public int getPackageVersion(){return word(getEpcBank(), 5);}
	public int getTagVersion(){return word(getEpcBank(), 0) & 0xFF;}
	public int[] getIngredientIds(){return IntStream.range(0, getBags()).map(i -> word(userBank, 1 + i)).toArray();}
	public double getFuelGauge(){return word(userBank, 5) / 10.0;}
	public Date getEnjoyByDate(){return date(word(userBank, 6));}
	public String getEnjoyByDateStr(){return dateStr(word(userBank, 6));}
	public boolean isAgitated(){return (word(userBank, 7) & 1) != 0;}
	public boolean isPierced(){return (word(userBank, 7) & 2) != 0;}
	public Date getPiercedDate(){return date(word(userBank, 8));}
	public String getPiercedDateDateStr(){return dateStr(word(userBank, 8));}
	
	/**
	 * A tag is a product (cartridge) tag unless it is reserved; technician, antenna and auditor
	 * tags are reserved tags of that type.
	 */
	public boolean isReserved(){return (word(getEpcBank(), 0) & 0x8000) != 0;}
	public boolean isProduct(){return !isReserved();}
	public boolean isTechnician(){return isReserved() && getReservedType() == RESERVED_TECHNICIAN;}
	public boolean isAntenna(){return isReserved() && getReservedType() == RESERVED_ANTENNA;}
	public boolean isAuditor(){return isReserved() && getReservedType() == RESERVED_AUDITOR;}
	public int getReservedType(){return word(getEpcBank(), 0) >> 8 & 0x7F;}
	

	@Override
	public short[] getEpcBank() {return super.getEpcBank();}
	
	@Override
	public RfidTagSelector getSelector() {return new RfidTagSelector(getEpcBank());}
	
	/**
	 * Tags are equal when their EPC banks are, whatever their user memory holds now.
	 */
	@Override
	public boolean equals(Object o) {return o instanceof FreestyleRfidTag && Arrays.equals(getEpcBank(), ((FreestyleRfidTag) o).getEpcBank());}
	
	/**
	 * The hash of the EPC bank, as equals compares it.
	 */
	@Override
	public int hashCode() {return Arrays.hashCode(getEpcBank());}

	
	public String toString() {return "FreestyleRfidTag[" + getUin() + ", ingredients " + Arrays.toString(getIngredientIds()) + "]";}
}
