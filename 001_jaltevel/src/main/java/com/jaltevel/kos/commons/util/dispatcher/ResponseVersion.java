/*
 * Holds a version number in two parts, major and minor. It is built from two ints or parsed from a
 * dotted string, and toString writes it back in the same dotted form.
 */
package com.jaltevel.kos.commons.util.dispatcher;

public class ResponseVersion
{
	private int major;

	private int minor;

	public ResponseVersion()
	{
	}

	public ResponseVersion(int major, int minor)
	{
		this.major = major;
		this.minor = minor;
	}

	public ResponseVersion(final String version)
	{
		if(version == null) throw new IllegalArgumentException("Version string is null");

		final String[] nums = version.split("\\.");

		// Splitting "." gives an empty array, which is caught here; an empty string gives one
		// empty part instead, which fails parsing below.
		if(nums.length < 1) throw new IllegalArgumentException("Version string is invalid: " + version);

		try
		{
			major = Integer.parseInt(nums[0]);
			// With no dot, as in "3", minor stays 0 and toString gives "3.0"; parts after the
			// second, as in "1.2.7", are ignored.
			if(nums.length > 1) minor = Integer.parseInt(nums[1]);
		}
		catch(Exception e)
		{
			throw new IllegalArgumentException("Version string is invalid: " + version, e);
		}
	}

	@Override
	public String toString()
	{
		return major + "." + minor;
	}

	public int getMajor()
	{
		return major;
	}

	public int getMinor()
	{
		return minor;
	}

	public void setMajor(final int major)
	{
		this.major = major;
	}

	public void setMinor(final int minor)
	{
		this.minor = minor;
	}
}
