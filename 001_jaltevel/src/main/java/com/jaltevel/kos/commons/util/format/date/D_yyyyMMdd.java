/*
 * Fixed date format with pattern "yyyy/MM/dd" and order "ymd".
 */
package com.jaltevel.kos.commons.util.format.date;

public class D_yyyyMMdd extends DateFormat
{

	public static final String ID = "d_yyyyMMdd";

	public D_yyyyMMdd()
	{
		super(ID, "yyyy/MM/dd", "ymd");
	}
}
