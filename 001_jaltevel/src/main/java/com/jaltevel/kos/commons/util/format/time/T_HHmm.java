/*
 * Fixed 24-hour time format "HH:mm" with the am/pm flag off.
 */
package com.jaltevel.kos.commons.util.format.time;

public class T_HHmm extends TimeFormat
{

	public static final String ID = "t_HHmm";

	public T_HHmm()
	{
		super(ID, "HH:mm", false);
	}
}
