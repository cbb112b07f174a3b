/*
 * Fixed date format with pattern "MM/dd/yy" and order "mdy".
 */
package com.jaltevel.kos.commons.util.format.date;

public class D_MMddyy extends DateFormat
{

	public static final String ID = "d_MMddyy";

	public D_MMddyy()
	{
		super(ID, "MM/dd/yy", "mdy");
	}
}
