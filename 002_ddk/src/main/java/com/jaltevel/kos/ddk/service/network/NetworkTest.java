package com.jaltevel.kos.ddk.service.network;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

public interface NetworkTest {
	/**
	 * "summary" is the group name used when none is given.
	 */
	public static final String DEFAULT_GROUP = "summary";

    public String getName();

    public default String getGroup() {
    	return DEFAULT_GROUP;
    }

    /**
     * Writes its outcome into the report passed in and returns the work that tracks completion.
     */
    public FutureWork performTest(NetworkTestReport testReport);

    /**
     * Tests are found by id; it defaults to the name.
     */
    public default String getId() {
    	return getName();
    }
}
