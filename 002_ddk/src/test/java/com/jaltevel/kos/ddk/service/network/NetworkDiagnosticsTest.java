/*
 * Exercises the network test service: DNS and ping tests are added for local names, a custom test
 * that always fails is put in a separate group, and the reports are read back keyed first by group
 * and then by test id. Running one group must leave other groups without reports until their own
 * tests run. An unknown test id must fail at once without creating any report.
 */
package com.jaltevel.kos.ddk.service.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.core.KosHost;
import com.jaltevel.kos.core.service.assembly.Assembly;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** D15: DNS and ping tests on this machine's names, reports by group and id. */
class NetworkDiagnosticsTest {
    @Test
    void dnsAndPingReportsByGroup() {
        // The service is taken from a booted host so that its tests can run their work, unlike the
        // bare instance in the second test.
        NetworkTestService service = KosHost.boot(new Assembly("net"), NetworkTestService.class).getBean(NetworkTestService.class);
        service.addDnsTest(List.of("localhost", "nonexistent.invalid"));
        service.addPingTest(List.of("localhost"));
        service.addTest(new NetworkTest() {
            public String getName() {
                return "down";
            }

            public String getGroup() {
                return "other";
            }

            public FutureWork performTest(NetworkTestReport report) {
                return new FutureWork("down", work -> work.fail("errDown"));
            }
        });

        // Only the default group runs here, so the "down" test in group "other" has not produced a
        // report yet, as the next assertions check.
        assertTrue(service.runGroupTests(NetworkTest.DEFAULT_GROUP).waitUntilFinished(10_000));
        Map<String, NetworkTestReport> summary = service.getReportsByGroup().get(NetworkTest.DEFAULT_GROUP);
        assertEquals(Set.of("dns", "ping"), summary.keySet());
        assertNull(service.getReportsByGroup().get("other"));
        NetworkTestReport dns = summary.get("dns");
        // Results keep the order of the names passed to addDnsTest; localhost resolves and the
        // .invalid name does not.
        assertEquals(List.of("localhost", "nonexistent.invalid"), dns.getResults().stream().map(TestResult::getName).toList());
        assertEquals(List.of(true, false), dns.getResults().stream().map(TestResult::isPassed).toList());
        // One failed name is enough to mark the whole DNS report failed and to set its failure
        // time.
        assertFalse(dns.isPassed());
        assertFalse(dns.isInProgress());
        assertTrue(dns.getFailureTime() >= dns.getTimestamp());
        NetworkTestReport ping = summary.get("ping");
        assertTrue(ping.isPassed());
        // A report with no failed result has no failure time at all, rather than a zero one.
        assertNull(ping.getFailureTime());
        assertTrue(ping.getResults().get(0).isPassed());

        // A test whose work fails is reported failed with the work's reason.
        assertTrue(service.runTest("down").waitUntilFinished(10_000));
        NetworkTestReport down = service.getReportsByGroup().get("other").get("down");
        assertEquals("errDown", down.getResults().get(0).getVal());
        assertNotNull(down.getFailureTime());
    }

    @Test
    void unknownTestIdFails() {
        // A bare service that was never booted is enough here, because the unknown id is refused
        // before any work runs.
        NetworkTestService service = new NetworkTestService();
        FutureWork work = service.runTest("nope");
        assertTrue(work.isFail());
        assertEquals("errUnknownTest", work.getReason());
        assertTrue(service.getReportsByGroup().isEmpty());
    }
}
