package com.jaltevel.kos.ddk.service.network;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

import java.util.List;
import java.util.Map;

/**
 * Declared final, so it cannot be subclassed.
 */
public final class NetworkTestService extends AbstractService {
    public void addTest(NetworkTest test) {}
    public void removeTest(NetworkTest test) {}

    /**
     * These take lists of host names to test by DNS lookup and by ping.
     */
    public void addDnsTest(List<String> hosts) {}
    public void addPingTest(List<String> hosts) {}

    public FutureWork runTests(List<NetworkTest> tests) {
    	return null;
    }

    /**
     * Returns null here for any id.
     */
    public FutureWork runTest(String id) {
    	return null;
    }

    public FutureWork runGroupTests(String group) {
    	return null;
    }

    //SUPPORT METHODS

    public Map<String, NetworkTest> getTestsById() {
    	return null;
    }

    /**
     * Reports are keyed first by group name and then by an inner string key.
     */
    public Map<String, Map<String, NetworkTestReport>> getReportsByGroup() {
    	return null;
    }
}
