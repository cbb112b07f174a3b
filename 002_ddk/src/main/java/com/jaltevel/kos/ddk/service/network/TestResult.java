package com.jaltevel.kos.ddk.service.network;

public class TestResult {
    /**
     * As shown, the constructor keeps none of its arguments, so the getters return null and false.
     */
    public TestResult(String name, String val, boolean passed) {}

    public String getName() {
    	return null;
    }

    public String getVal() {
    	return null;
    }

    public boolean isPassed() {
    	return false;
    }
}
