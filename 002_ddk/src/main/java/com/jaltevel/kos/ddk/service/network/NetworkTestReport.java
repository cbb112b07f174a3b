package com.jaltevel.kos.ddk.service.network;

import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Its private constructor means reports cannot be made outside this class; NetworkTestService
 * makes one per test run through the package constructor.
 */
public class NetworkTestReport {
    private String name;
    private String group;
    private String id;
    private long timestamp;
    private Long failureTime;
    private boolean inProgress;
    private final List<TestResult> results = new CopyOnWriteArrayList<>();
    private Object info;

    private NetworkTestReport() {}

    /**
     * A report of a run of the test starting now.
     */
    NetworkTestReport(NetworkTest test) {
        name = test.getName();
        group = test.getGroup();
        id = test.getId();
        timestamp = KosUtil.currentTimeMs();
        inProgress = true;
    }

    /**
     * Ends the run; a test whose work did not succeed gets a failed result with the work's reason.
     */
    void done(FutureWork work) {
        if (!work.isSuccess()) {
            addResult(name, work.getReason(), false);
        }
        inProgress = false;
    }

    public String getName() {
    	return name;
    }

    public String getGroup() {
    	return group;
    }

    public String getId() {
    	return id;
    }

    public long getTimestamp() {
    	return timestamp;
    }

    /**
     * Boxed Long, so null can mean no failure time; getTimestamp is a primitive long.
     */
    public Long getFailureTime() {
    	return failureTime;
    }

    /**
     * Passed once the run has ended with no failed result.
     */
    public boolean isPassed() {
    	return !inProgress && failureTime == null;
    }

    public boolean isInProgress() {
    	return inProgress;
    }

    /**
     * Each call records one named value and whether it passed.
     * The first failure sets the failure time.
     */
    public void addResult(String name, String val, boolean passed) {
        results.add(new TestResult(name, val, passed));
        if (!passed && failureTime == null) {
            failureTime = KosUtil.currentTimeMs();
        }
    }

    public List<TestResult> getResults() {
    	return results;
    }

    public void setInfo(Object info) {this.info = info;}
    public Object getInfo() {
    	return info;
    }

}
