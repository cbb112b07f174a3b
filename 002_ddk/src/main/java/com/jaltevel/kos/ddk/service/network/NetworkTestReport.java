package com.jaltevel.kos.ddk.service.network;

import java.util.List;

/**
 * Its private constructor means reports cannot be made outside this class.
 */
public class NetworkTestReport {
    private NetworkTestReport() {}

    public String getName() {
    	return null;
    }

    public String getGroup() {
    	return null;
    }

    public String getId() {
    	return null;
    }

    public long getTimestamp() {
    	return 0;
    }

    /**
     * Boxed Long, so null can mean no failure time; getTimestamp is a primitive long.
     */
    public Long getFailureTime() {
    	return null;
    }

    public boolean isPassed() {
    	return false;
    }

    public boolean isInProgress() {
    	return false;
    }

    /**
     * Each call records one named value and whether it passed.
     */
    public void addResult(String name, String val, boolean passed) {}

    public List<TestResult> getResults() {
    	return null;
    }

    public void setInfo(Object info) {}
    public Object getInfo() {
    	return null;
    }

}
