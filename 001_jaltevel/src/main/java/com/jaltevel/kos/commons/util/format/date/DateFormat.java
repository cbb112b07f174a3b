/*
 * Holds an identifier, a date pattern and a field-order code; the constructor sets them and there
 * are no setters, only getters.
 */
package com.jaltevel.kos.commons.util.format.date;

public class DateFormat
{
	private String id;

	private String format;

	private String order;

	public DateFormat(String id, String format, String order)
	{
		this.id = id;
		this.format = format;
		this.order = order;
	}

	public String getId()
	{
		return id;
	}

	public String getFormat()
	{
		return format;
	}

	public String getOrder()
	{
		return order;
	}
}
