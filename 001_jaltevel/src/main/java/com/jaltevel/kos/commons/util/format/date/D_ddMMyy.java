/*
 * Fixed date format with pattern "dd/MM/yy" and order "dmy".
 */
package com.jaltevel.kos.commons.util.format.date;

public class D_ddMMyy extends DateFormat
{

	public static final String ID = "d_ddMMyy";

	public D_ddMMyy()
	{
		super(ID, "dd/MM/yy", "dmy");
	}
}
