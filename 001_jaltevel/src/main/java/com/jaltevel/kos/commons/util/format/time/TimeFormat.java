/*
 * Holds an identifier, a time pattern and an am/pm flag; the constructor sets them and there are
 * no setters, only getters.
 */
package com.jaltevel.kos.commons.util.format.time;

public class TimeFormat
{
	private String id;

	private String format;

	private boolean ampm;

	public TimeFormat(String id, String format, boolean ampm)
	{
		this.id = id;
		this.format = format;
		this.ampm = ampm;
	}

	public String getId()
	{
		return id;
	}

	public String getFormat()
	{
		return format;
	}

	public boolean getAmpm()
	{
		return ampm;
	}
}
