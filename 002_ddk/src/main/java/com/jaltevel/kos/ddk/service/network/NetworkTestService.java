/*
 * Keeps network tests by id and runs one, a group or a list of them, recording each run in a
 * report stored by group and then id. A run puts every test's work into one parallel future, and
 * each work gets a completion hook that closes its report. A later run of the same test replaces
 * the earlier report. The built-in DNS and ping tests resolve each listed host, and the ping test
 * also checks that the host answers.
 */
package com.jaltevel.kos.ddk.service.network;

import com.jaltevel.kos.commons.core.service.AbstractService;
import com.jaltevel.kos.commons.util.concurrent.future.FailedFuture;
import com.jaltevel.kos.commons.util.concurrent.future.FutureEvent;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.commons.util.concurrent.future.ParallelFuture;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NetworkTestService extends AbstractService {
    /**
     * Per-host limit for the ping test; a host that does not answer within 2000 ms gets a failed
     * result.
     */
    private static final int PING_TIMEOUT_MS = 2000;

    /**
     * Keyed by test id, so adding a test whose id is already present replaces the old test.
     */
    private final Map<String, NetworkTest> testsById = new ConcurrentHashMap<>();
    private final Map<String, Map<String, NetworkTestReport>> reportsByGroup = new ConcurrentHashMap<>();

    public void addTest(NetworkTest test) {testsById.put(test.getId(), test);}
    public void removeTest(NetworkTest test) {testsById.remove(test.getId());}

    /**
     * Both built-in tests use fixed ids, so a second addDnsTest call replaces the first host list
     * rather than adding to it.
     */
    public void addDnsTest(List<String> hosts) {addTest(new HostTest("dns", hosts, false));}
    public void addPingTest(List<String> hosts) {addTest(new HostTest("ping", hosts, true));}

    /**
     * Runs the tests together, each filling a new report kept by group and id; the work ends when
     * they all have.
     */
    public FutureWork runTests(List<NetworkTest> tests) {
        ParallelFuture all = new ParallelFuture("networkTests");
        for (NetworkTest test : tests) {
            NetworkTestReport report = new NetworkTestReport(test);
            // The report is stored before the test runs, so a reader of the map sees it in
            // progress; a rerun of the same id overwrites the previous report.
            reportsByGroup.computeIfAbsent(report.getGroup(), group -> new ConcurrentHashMap<>()).put(report.getId(), report);
            FutureWork work = test.performTest(report);
            // On completion the report stops being in progress, and a work that did not succeed
            // adds a failed result carrying its reason.
            work.append("report", FutureEvent.COMPLETE, report::done);
            all.add(work);
        }
        all.execute();
    	return all;
    }

    /**
     * An unknown id gives a failed work.
     */
    public FutureWork runTest(String id) {
        NetworkTest test = testsById.get(id);
    	return test == null ? failed("errUnknownTest") : runTests(List.of(test));
    }

    /**
     * A group without tests gives a failed work.
     */
    public FutureWork runGroupTests(String group) {
        // The group must match exactly; a test that does not override getGroup is in "summary".
        List<NetworkTest> tests = testsById.values().stream().filter(test -> group.equals(test.getGroup())).toList();
    	return tests.isEmpty() ? failed("errUnknownGroup") : runTests(tests);
    }

    //SUPPORT METHODS

    public Map<String, NetworkTest> getTestsById() {
    	return testsById;
    }

    public Map<String, Map<String, NetworkTestReport>> getReportsByGroup() {
    	return reportsByGroup;
    }

    private static FutureWork failed(String reason) {
        // Unknown ids and groups return a failed work instead of throwing, so callers handle them
        // like any failed run.
        FutureWork work = new FailedFuture("networkTest", reason);
        work.run();
        return work;
    }

    /**
     * Checks each host by name: the DNS test passes when it resolves, the ping test when it also
     * answers. The value of a result is the address, or the error.
     */
    private static class HostTest implements NetworkTest {
        private final String name;
        private final List<String> hosts;
        private final boolean ping;

        HostTest(String name, List<String> hosts, boolean ping) {
            this.name = name;
            this.hosts = hosts;
            this.ping = ping;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public FutureWork performTest(NetworkTestReport report) {
            return new FutureWork(name, work -> {
                for (String host : hosts) {
                    try {
                        InetAddress address = InetAddress.getByName(host);
                        // With ping off, a host passes once its name resolves; with ping on, it
                        // passes only if it also answers within the timeout.
                        report.addResult(host, address.getHostAddress(), !ping || address.isReachable(PING_TIMEOUT_MS));
                    } catch (IOException ex) {
                        // A failure stays with its host: the host gets a failed result with the
                        // error message and the loop goes on to the next host.
                        report.addResult(host, ex.getMessage(), false);
                    }
                }
                // The work succeeds even when hosts failed; the failure time in the report, not
                // the work, carries the outcome.
                work.success();
            });
        }
    }
}
