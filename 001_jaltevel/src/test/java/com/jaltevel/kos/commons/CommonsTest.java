/*
 * Each test builds objects from the commons library and checks what they do: futures, timers and
 * the scheduler; JSON lookup, streaming and views; path managers; unit conversion; date and time
 * patterns; chained resource loaders; readiness tracking. The tests share no state apart from the
 * temporary directory field, which only the resource loader test writes to. The read helper turns
 * a stream into text and closes it. Several checks sleep or wait on latches with a five second
 * limit, so a slow machine makes them slower rather than failing them.
 */
package com.jaltevel.kos.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.annotation.JsonView;
import com.jaltevel.kos.commons.kab.KabFile;
import com.jaltevel.kos.commons.kab.KabOutputStream;
import com.jaltevel.kos.commons.kab.KabResourceLoader;
import com.jaltevel.kos.commons.path.CmdLinePathOverrides;
import com.jaltevel.kos.commons.path.PathMgr;
import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.commons.util.concurrent.AdjustableCallback;
import com.jaltevel.kos.commons.util.concurrent.SchedulerImpl;
import com.jaltevel.kos.commons.util.concurrent.TriggeredCallback;
import com.jaltevel.kos.commons.util.concurrent.future.FailedFuture;
import com.jaltevel.kos.commons.util.concurrent.future.FutureEvent;
import com.jaltevel.kos.commons.util.concurrent.future.FutureWork;
import com.jaltevel.kos.commons.util.concurrent.future.ParallelFuture;
import com.jaltevel.kos.commons.util.format.date.D_MMddyy;
import com.jaltevel.kos.commons.util.format.date.D_ddMMyy;
import com.jaltevel.kos.commons.util.format.date.D_yyyyMMdd;
import com.jaltevel.kos.commons.util.format.time.T_HHmm;
import com.jaltevel.kos.commons.util.format.time.T_hhmma;
import com.jaltevel.kos.commons.util.json.JsonDescriptor;
import com.jaltevel.kos.commons.util.json.JsonViewWrapper;
import com.jaltevel.kos.commons.util.json.StreamingJsonReader;
import com.jaltevel.kos.commons.util.ready.MultiReady;
import com.jaltevel.kos.commons.util.ready.ReadyBean;
import com.jaltevel.kos.commons.util.ready.ReadyCallback;
import com.jaltevel.kos.commons.util.ready.ReadyIndicator;
import com.jaltevel.kos.commons.util.resource.ClassLoaderResourceLoader;
import com.jaltevel.kos.commons.util.resource.DirResourceLoader;
import com.jaltevel.kos.commons.util.resource.FileResourceLoader;
import com.jaltevel.kos.commons.util.resource.ResourceLoaderList;
import com.jaltevel.kos.commons.util.units.SiUnitSystem;
import com.jaltevel.kos.commons.util.units.Unit;
import com.jaltevel.kos.commons.util.units.UsUnitSystem;
import com.jaltevel.kos.commons.util.units.impl.CelsiusUnit;
import com.jaltevel.kos.commons.util.units.impl.FahrenheitUnit;
import com.jaltevel.kos.commons.util.units.impl.FluidOunceUnit;
import com.jaltevel.kos.commons.util.units.impl.GramUnit;
import com.jaltevel.kos.commons.util.units.impl.MilliliterUnit;
import com.jaltevel.kos.testutil.TestKeys;
import com.jaltevel.studio.commons.paths.StudioPath;
import com.jaltevel.studio.commons.paths.StudioPathMgrFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** T9-T15: futures and timers, JSON, paths, units, date/time formats, resource loaders, readiness. */
class CommonsTest {
    /**
     * JUnit makes a fresh directory for each test; here it holds a plain file and a kab built in
     * the test.
     */
    @TempDir
    File dir;

    /**
     * Reads the whole stream as UTF-8 and closes it through try-with-resources, even when reading
     * fails; a null stream throws on readAllBytes, so it is only called with streams the loaders
     * found.
     */
    static String read(InputStream in) throws Exception {
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void t9FuturesAndTimers() throws Exception {
        // The callbacks run wherever the work completes, not always on the test thread, so the
        // list must accept adds from another thread while the test reads it afterwards.
        List<String> events = new CopyOnWriteArrayList<>();
        // The work takes a few ms, so its progress is computed from a non-zero run time.
        var work = new FutureWork("w", f -> { Thread.sleep(5); f.success(); }, 100);
        // One callback per event, each named after its event, so the list afterwards shows the
        // order in which the events fired.
        for (var event : new FutureEvent[] { FutureEvent.START, FutureEvent.SUCCESS, FutureEvent.DONE, FutureEvent.FINISHED }) {
            work.append(event.name(), event, f -> events.add(event.name()));
        }
        // execute is followed by a wait for the end; the thrower below is started with run on the
        // test thread and is checked right after.
        work.execute();
        assertTrue(work.waitUntilFinished(5000));
        assertTrue(work.isSuccess());
        assertEquals(List.of("START", "SUCCESS", "DONE", "FINISHED"), events);
        // After success the progress reads 100, even though it is computed while the work runs.
        assertEquals(100, work.getProgress());

        // An exception thrown by the work is expected to end it as aborted, with the exception
        // message as its reason, rather than reach the test.
        var thrower = new FutureWork("t", f -> { throw new IllegalStateException("boom"); });
        thrower.run();
        assertTrue(thrower.isAbort());
        assertEquals("boom", thrower.getReason());

        // The work never calls success or fail, so only the 30 ms timeout can end it, and the
        // reason must be the timeout reason.
        var slow = new FutureWork("slow", f -> {}).setTimeout(30);
        slow.execute();
        assertTrue(slow.waitUntilFinished(5000));
        assertEquals(FutureWork.REASON_errTimedOut, slow.getReason());

        // One child succeeds and one has already failed; the whole group is expected to fail and
        // take over the failed child's reason.
        var parallel = new ParallelFuture("p");
        parallel.add(new FutureWork("ok", FutureWork::success));
        parallel.add(new FailedFuture("bad", "errBad"));
        parallel.execute();
        assertTrue(parallel.waitUntilFinished(5000));
        assertTrue(parallel.isFail());
        assertEquals("errBad", parallel.getReason());

        var count = new AtomicInteger();
        var fired = new CountDownLatch(1);
        // Both triggers fall inside the 30 ms window, so they are expected to give a single call;
        // the sleep after the latch leaves time for a second call to show up if there were one.
        var triggered = new TriggeredCallback(30, () -> { count.incrementAndGet(); fired.countDown(); });
        triggered.trigger();
        triggered.trigger();
        assertTrue(fired.await(5, TimeUnit.SECONDS));
        Thread.sleep(100);
        assertEquals(1, count.get());

        // A date a month ahead is beyond the int range of the delay but is not due yet.
        var monthAheadFired = new AtomicBoolean();
        var monthAhead = new AdjustableCallback(() -> monthAheadFired.set(true));
        // 30 days is 30 × 24 × 3600 × 1000 = 2,592,000,000 ms, above Integer.MAX_VALUE of
        // 2,147,483,647; the callback must not fire within the 100 ms wait.
        monthAhead.setDate(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        monthAhead.start();
        Thread.sleep(100);
        assertFalse(monthAheadFired.get());
        // Stopping cancels the pending call so nothing fires after the test ends.
        monthAhead.stop();

        var scheduler = new SchedulerImpl(1, 1);
        var scheduled = new CountDownLatch(1);
        // The latch only proves the callback ran at least once within five seconds; shutdown then
        // stops the scheduler's threads.
        scheduler.scheduleCallback(scheduled::countDown, 20, 0.5, 1.5);
        assertTrue(scheduled.await(5, TimeUnit.SECONDS));
        scheduler.shutdown();
        assertTrue(KosUtil.currentMonoMs() > 0);
    }

    /**
     * Marker type for the JSON view: only fields tagged with it are written when serializing
     * through this view.
     */
    interface Public {}

    /**
     * One field carries the view and one does not; the expected output keeps only the tagged one.
     */
    static class Bean {
        @JsonView(Public.class)
        public String shown = "s";
        public String hidden = "h";
    }

    @Test
    void t10Json() throws Exception {
        // A nested object and an array of objects, so dotted paths and array paths can both be
        // tried; the extra "n" field must not disturb the id collection.
        String json = "{\"kos\": {\"app\": {\"name\": \"demo\", \"size\": 3}}, \"list\": [{\"id\": \"a\"}, {\"id\": \"b\", \"n\": [1]}]}";
        var descriptor = new JsonDescriptor(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        assertEquals("demo", descriptor.getString("kos.app.name"));
        assertEquals(3, descriptor.getInt("kos.app.size"));
        // The default is returned when part of the path is missing, here "missing".
        assertEquals("none", descriptor.getString("kos.app.missing.name", "none"));
        // The subtree is converted to a map, with the size read back as the Integer 3.
        assertEquals(Map.of("name", "demo", "size", 3), descriptor.getBean("kos.app", Map.class));

        List<String> ids = new ArrayList<>();
        var reader = new StreamingJsonReader();
        // The callback receives the text of each id inside the list's objects, in document order,
        // so "a" then "b".
        reader.addValueCallback("{list[{id", p -> ids.add(p.getText()));
        reader.read(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        assertEquals(List.of("a", "b"), ids);

        // The wrapper is placed inside a map so the view applies to the nested value only; the
        // expected text shows the untagged field dropped.
        String out = KosUtil.getMapper().writeValueAsString(Map.of("data", new JsonViewWrapper(new Bean(), Public.class)));
        assertEquals("{\"data\":{\"shown\":\"s\"}}", out);
    }

    @Test
    void t11Paths() {
        // The override for "logs" comes from the argument list; the stray "-x" must not stop the
        // manager from being built.
        var mgr = new PathMgr("/opt/kos", new CmdLinePathOverrides(new String[] { "--path:logs=/var/log/kos", "-x" }));
        mgr.addPath("data", PathMgr.ROOT, "data");
        // "logs" is declared under "data", yet the override decides its file, as checked below.
        mgr.addPath("logs", "data", "logs");
        assertEquals(new File("/opt/kos/data"), mgr.getFile("data"));
        // A sub path is resolved under the named path: /opt/kos/data plus db/x.db.
        assertEquals(new File("/opt/kos/data/db/x.db"), mgr.getFile("data", "db/x.db"));
        assertEquals(new File("/var/log/kos"), mgr.getFile("logs"));
        // Adding a name twice and naming an unknown parent are both rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mgr.addPath("data", PathMgr.ROOT, "again"));
        assertThrows(IllegalArgumentException.class, () -> mgr.addPath("x", "nope", "x"));
        // With no parent, an absolute path is used as given.
        assertEquals(new File("/srv/kos"), mgr.addPath("srv", (String) null, "/srv/kos").getFile());

        // The studio paths follow user.home, so this only checks that the data root contains
        // "kosStudio" and that the other files sit in it.
        var studio = new StudioPathMgrFactory().getInstance();
        File dataRoot = studio.getFile(StudioPath.DATA_ROOT);
        assertTrue(dataRoot.getPath().contains("kosStudio"), dataRoot.getPath());
        assertEquals(new File(dataRoot, "org.json"), studio.getFile(StudioPath.ORG_FILE));
        assertEquals(new File(dataRoot, "orgs/o1/dev.keyset"), studio.getOrgFile("o1", "dev.keyset"));
        assertEquals(new File(System.getProperty("user.home"), "kosStudio/tools.properties"), studio.getUserFile("kosStudio/tools.properties"));
    }

    @Test
    void t12Units() {
        // convert takes a value and a target unit: 100 °C is 212 °F, −40 is the same on both
        // scales, one fluid ounce is about 29.5735 ml.
        Unit celsius = new CelsiusUnit(), fahrenheit = new FahrenheitUnit();
        assertEquals(212.0, celsius.convert(100, fahrenheit), 1e-9);
        assertEquals(-40.0, fahrenheit.convert(-40, celsius), 1e-9);
        assertEquals(29.5735, new FluidOunceUnit().convert(1, new MilliliterUnit()), 1e-4);
        // Converting between units of different measures, temperature into mass, is rejected.
        assertThrows(IllegalArgumentException.class, () -> celsius.convert(1, new GramUnit()));
        assertEquals(SiUnitSystem.ID, new SiUnitSystem().getId());
        assertEquals(UsUnitSystem.ID, new UsUnitSystem().getId());
    }

    @Test
    void t13DateTimeFormats() {
        // Day 05 and month 03 differ, so a swapped day and month would show; hour 14 shows 24-hour
        // against 12-hour output.
        var date = LocalDate.of(2024, 3, 5);
        var time = LocalTime.of(14, 7);
        assertEquals("05/03/24", date.format(DateTimeFormatter.ofPattern(new D_ddMMyy().getFormat())));
        assertEquals("03/05/24", date.format(DateTimeFormatter.ofPattern(new D_MMddyy().getFormat())));
        assertEquals("2024/03/05", date.format(DateTimeFormatter.ofPattern(new D_yyyyMMdd().getFormat())));
        assertEquals("14:07", time.format(DateTimeFormatter.ofPattern(new T_HHmm().getFormat())));
        // Locale.US is set because the AM/PM marker text depends on the locale.
        assertEquals("02:07 PM", time.format(DateTimeFormatter.ofPattern(new T_hhmma().getFormat(), Locale.US)));
        assertTrue(new T_hhmma().getAmpm());
        assertFalse(new T_HHmm().getAmpm());
    }

    @Test
    void t14ResourceLoaders() throws Exception {
        // The same name "a.txt" exists both here and in the kab, with different text, so the
        // content shows which loader answered.
        Files.writeString(new File(dir, "a.txt").toPath(), "from dir");
        File kab = new File(dir, "r.kab");
        // The kab is signed with the test signer; addFile opens an entry and write fills it, and
        // closing at the end of the try finishes the file before it is read.
        try (var kos = new KabOutputStream(kab, null, "kos.app", null, null, null, TestKeys.SIGNER, null)) {
            kos.addFile("a.txt");
            kos.write("from kab".getBytes(StandardCharsets.UTF_8));
        }
        var list = new ResourceLoaderList();
        // Loaders are asked in list order and the first hit is returned, so the directory answers
        // first.
        list.addToEnd(new DirResourceLoader(dir));
        list.addToEnd(new ClassLoaderResourceLoader(getClass()));
        assertEquals("from dir", read(list.getResource("a.txt")));
        // Added at the front, the kab now answers before the directory.
        list.addToFront(new KabResourceLoader(new KabFile(kab)));
        assertEquals("from kab", read(list.getResource("a.txt")));
        // Only the class loader can find the compiled test class, so later loaders are still asked
        // when earlier ones miss.
        assertNotNull(list.getResource("com/jaltevel/kos/commons/CommonsTest.class"));
        // A name no loader has gives null, not an exception.
        assertNull(list.getResource("missing.txt"));
        // This loader takes a whole file path rather than a name relative to a root.
        assertEquals("from dir", read(new FileResourceLoader().getResource(new File(dir, "a.txt").getPath())));
    }

    @Test
    void t15Readiness() {
        List<String> calls = new ArrayList<>();
        var indicator = new ReadyIndicator();
        // The named state "db" must be marked ready before the indicator is; setReady alone is not
        // enough.
        indicator.addState("db");
        indicator.whenReady(() -> calls.add("ready"));
        indicator.setReady();
        assertFalse(indicator.isReady());
        indicator.setStateReady("db");
        assertTrue(indicator.isReady());
        // A callback added after readiness runs at once instead of waiting.
        indicator.whenReady(() -> calls.add("late"));
        assertEquals(List.of("ready", "late"), calls);

        ReadyCallback multiDone = () -> calls.add("multi");
        // The callback runs once, after every listed name is ready; marking "a" twice does not
        // count as "b".
        var multi = new MultiReady(multiDone, "a", "b");
        multi.setReady("a");
        multi.setReady("a");
        assertEquals(2, calls.size());
        multi.setReady("b");
        assertEquals("multi", calls.get(2));

        // A bean whose onBeanReady returns false stays not ready after its dependencies are ready,
        // while the default one becomes ready.
        var refusing = new ReadyBean() {
            @Override
            public boolean onBeanReady() {
                return false;
            }
        };
        var bean = new ReadyBean() {};
        refusing.onDependenciesReady();
        bean.onDependenciesReady();
        assertFalse(refusing.isReady());
        assertTrue(bean.isReady());
    }
}
