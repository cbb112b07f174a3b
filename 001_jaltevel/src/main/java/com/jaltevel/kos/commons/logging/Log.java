package com.jaltevel.kos.commons.logging;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.util.ContextInitializer;

import java.io.File;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * KOS logging interface
 * ---------------------
 *
 * Wrapper for slf4j and logback. Loggers can be registered in one or more named groups, and log levels
 * can be overridden dynamically by class name or by group name. Group overrides are also applied to
 * loggers of the group that are created later. When several overrides apply to one logger, the most
 * verbose level is used; removing all overrides restores the logger's original level.
 */
public final class Log {
    public static final String ERROR = "ERROR";
    public static final String WARN = "WARN";
    public static final String INFO = "INFO";
    public static final String DEBUG = "DEBUG";
    public static final String TRACE = "TRACE";

    // Map of classes to groups - used for quick lookup and validation
    private static final Map<String, String[]> groupsByClass = new ConcurrentHashMap<>();

    // Reverse map of groups to classes - used for quick lookup and validation
    private static final Map<String, List<String>> classesByGroup = new ConcurrentHashMap<>();

    // Overrides registered per group, applied to loggers of the group created later
    private static final Map<String, GroupOverride> groupOverrides = new ConcurrentHashMap<>();

    // Overrides in effect per logger name
    private static final Map<String, ClassOverride> classOverrides = new ConcurrentHashMap<>();

    static void clear() {
        groupsByClass.clear();
        classesByGroup.clear();
        groupOverrides.clear();
        classOverrides.clear();
    }

    // Returns an slf4j logger, registering it in the given groups and applying any existing overrides

    public static Logger getLogger(Class<?> clazz, String... groups) {
        return getLogger(clazz.getName(), groups);
    }

    public static Logger getLogger(String name, String... groups) {
        boolean existed = getLogbackLogger(name) != null;
        Logger log = LoggerFactory.getLogger(name);

        if (groups != null && groups.length > 0) {
            // A name registered again replaces its group list here, but it is also appended again
            // to each group's class list, so duplicates can occur.
            groupsByClass.put(name, groups);

            for (String group : groups) {
                // Created atomically, and safe to add to while other threads read it.
                classesByGroup.computeIfAbsent(group, g -> new CopyOnWriteArrayList<>()).add(name);
            }
        }

        ch.qos.logback.classic.Logger impl = getLogbackLogger(log);

        // Apply or re-apply any class overrides for existing classes
        ClassOverride classOverride = classOverrides.get(log.getName());
        if (classOverride != null) {
            // A logger created by this call had no level of its own when the overrides were
            // installed, so its current level is recorded as the original; an existing logger
            // keeps the original recorded then. The overrides are then applied.
            if (!existed)
                classOverride.setOrigLevel(impl.getLevel());
            classOverride.setLogLevel(impl);
        }

        if (groups != null) {
            for (String group : groups) {
                GroupOverride override = groupOverrides.get(group);
                if (override != null)
                    installOverride(group, log.getName(), override.level());
            }
        }

        return log;
    }

    // Retrieval methods
    public static String[] getGroupsForClass(String clazz) {
        return groupsByClass.get(clazz);
    }

    public static List<String> getClassesForGroup(String group) {
        return classesByGroup.get(group);
    }

    public static Collection<String> getAllGroups() {
        return classesByGroup.keySet();
    }

    public static Collection<String> getAllClasses() {
        return groupsByClass.keySet();
    }

    public static Map<String, List<String>> getClassesByGroup() {
        return classesByGroup;
    }

    public static Map<String, String[]> getGroupsByClass() {
        return groupsByClass;
    }

    // Relies on logback being the slf4j implementation
    private static ch.qos.logback.classic.Logger getLogbackLogger(Logger log) {
        return (ch.qos.logback.classic.Logger) log;
    }

    private static ch.qos.logback.classic.Logger getLogbackLogger(String name) {
        // Returns null if the logger has not been created yet; overrides are still recorded and
        // applied by getLogger later.
        return ((LoggerContext)LoggerFactory.getILoggerFactory()).exists(name);
    }

    private static void installOverride(String group, String className, Level level) {
        ch.qos.logback.classic.Logger logbackLogger = getLogbackLogger(className);

        ClassOverride classOverride = classOverrides.get(className);
        if (classOverride == null) {
            classOverride = new ClassOverride();
            // The original level is only captured when the first override is installed, so
            // removing all overrides restores the level from before any of them.
            classOverride.setOrigLevel(logbackLogger != null ? logbackLogger.getLevel() : null);
            classOverrides.put(className, classOverride);
        }

        Map<String, Level> overridesByName = classOverride.getOverridesByName();
        // Keyed by the installing name, so adding again under the same name replaces that level
        // instead of stacking it.
        overridesByName.put(group, level);

        if (logbackLogger != null)
            classOverride.setLogLevel(logbackLogger);
    }

    /*
        Support for dynamic override of default log levels.
        -- if the name is a log 'class', the override applies to that logger,
        -- if the name is a log 'group', it applies to all member classes of the group
     */
    public static void addOverride(String classOrGroup, String level) {
        // Level.valueOf falls back to DEBUG for an unknown name.
        Level ll = Level.valueOf(level.toUpperCase());

        // Only names that already have registered classes count as groups; other names are handled
        // as single classes below.
        if (classesByGroup.containsKey(classOrGroup)) {
            GroupOverride go = groupOverrides.get(classOrGroup);

            // the latest group override is kept for loggers created later
            if (go == null || go.level() != ll) {
                go = new GroupOverride(classOrGroup, ll);
                groupOverrides.put(classOrGroup, go);
            }
        }

        // a name that is not a group is treated as a single class name
        List<String> classes = getClassesForGroup(classOrGroup);
        if (classes == null)
            classes = Collections.singletonList(classOrGroup);

        for (String clazz : classes)
            installOverride(classOrGroup, clazz, ll);
    }

    // Pass a name (class or group) and clear it from group/class overrides - this should indeed reset to orig. log level
    public static void removeOverride(String classOrGroup) {
        groupOverrides.remove(classOrGroup);

        // a name that is not a group is treated as a single class name
        List<String> classes = getClassesForGroup(classOrGroup);
        if (classes == null)
            classes = Collections.singletonList(classOrGroup);

        for (String clazz : classes) {
            ClassOverride classOverride = classOverrides.get(clazz);
            if (classOverride != null) {
                classOverride.getOverridesByName().remove(classOrGroup);
                // reset to orig level if there are no other overrides
                ch.qos.logback.classic.Logger logbackLogger = getLogbackLogger(clazz);
                // With no overrides remaining, this restores origLevel, which may be null, meaning
                // the level is inherited again.
                classOverride.setLogLevel(logbackLogger);
                if (classOverride.getOverridesByName().isEmpty())
                    classOverrides.remove(clazz);
            }
        }
    }

    // The main job of configure is to make sure that the system properties that are
    // used by the kos-logback.xml file are set before logback is configured.
    public static void configure(File logDir, String appName, boolean console, URL config) throws Exception {
        // Both appenders are first set to "none" so that values left by an earlier call do not
        // carry over.
        System.setProperty("kos.java.appender", "none");
        System.setProperty("kos.console.appender", "none");
        if (logDir != null) {
            System.setProperty("kos.log.dir", logDir.getPath());
            // Defaults the log file name to "kos.log" when no app name is given.
            System.setProperty("kos.log.name", appName != null ? appName : "kos.log");
            System.setProperty("kos.java.appender", "java");
        }
        if (console) System.setProperty("kos.console.appender", "console");

        if (config == null)
            config = ClassLoader.getSystemResource("kos-logback.xml");

        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        ContextInitializer ci = new ContextInitializer(lc);

        // Reset the context before reading the new configuration
        lc.reset();
        ci.configureByResource(config);
    }

    private Log() {
    }

    private record GroupOverride(String name, Level level) {
    }

    private static final class ClassOverride {

        // Override levels for this logger, keyed by the class or group name that installed them
        private final Map<String, Level> overridesByName = new HashMap<>();

        private Level origLevel;

        void setLogLevel(ch.qos.logback.classic.Logger logbackLogger) {
            // The most verbose override wins; without overrides the original level is restored
            if (logbackLogger != null) {
                // A lower levelInt means more verbose in logback, so min picks the most verbose
                // level. For example, WARN together with DEBUG gives DEBUG.
                OptionalInt pickedLevel = overridesByName.values().stream().mapToInt(p -> p.levelInt).min();
                Level newLevel = pickedLevel.isPresent() ? Level.toLevel(pickedLevel.getAsInt()) : origLevel;
                logbackLogger.setLevel(newLevel);
            }
        }

        public Map<String, Level> getOverridesByName() {
            return overridesByName;
        }

        public void setOrigLevel(Level origLevel) {
            this.origLevel = origLevel;
        }
    }
}
