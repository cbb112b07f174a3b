/*
 * Fixed 12-hour time format "hh:mm a" with the am/pm flag on.
 */
package com.jaltevel.kos.commons.util.format.time;

public class T_hhmma extends TimeFormat
{

	public static final String ID = "t_hhmma";

	public T_hhmma()
	{
		super(ID, "hh:mm a", true);
	}
}
