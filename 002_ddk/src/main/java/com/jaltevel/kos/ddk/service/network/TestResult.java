/*
 * Outcome of one named check in a report: the checked name, its value (such as an address or an
 * error message), and whether it passed.
 */
package com.jaltevel.kos.ddk.service.network;

public class TestResult {
    private final String name;
    private final String val;
    private final boolean passed;

    public TestResult(String name, String val, boolean passed) {
        this.name = name;
        this.val = val;
        this.passed = passed;
    }

    public String getName() {
    	return name;
    }

    public String getVal() {
    	return val;
    }

    public boolean isPassed() {
    	return passed;
    }
}
