/*
 * Exercises BaseCmdLine through a small subclass that declares two options and copies their values
 * into fields. Each test builds a fresh Tool, runs goWithEx with an argument array, and then
 * checks the fields, the captured help text, the defaults read from a properties file, or the
 * exception thrown. Tests that swap System.out or System.in put the original stream back in a
 * finally block, so later tests see the real streams.
 */
package com.jaltevel.kos.studio.commons.localtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.UnrecognizedOptionException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** T8: the command-line base, with a missing required option. */
class CmdLineTest {
    /**
     * The fields keep their defaults, null and false, unless processCmdLine reaches the
     * assignments.
     */
    static class Tool extends BaseCmdLine {
        String file;
        boolean quiet;

        Tool() {
            super("tool", "1.2");
        }

        @Override
        protected Opt[] getOpts() {
            // Only q calls required(false). The f option does not, and
            // missingRequiredOptionReported expects f to be reported as missing, so an Opt built
            // without that call is treated as required. The f option has an argName and so takes a
            // value, shown as <name> in the help; q has none and is a plain flag.
            return new Opt[] { Opt.builder().shortOpt("f").longOpt("file").argName("name").desc("input file").build(),
                    Opt.builder().shortOpt("q").longOpt("quiet").desc("say less").required(false).build() };
        }

        @Override
        protected void processCmdLine(CommandLine cmdLine) {
            // The fields are set only when processOptions returns true; the help run expects file
            // to stay null even though -f x is given.
            if (processOptions(cmdLine)) {
                file = cmdLine.getOptionValue("f");
                quiet = cmdLine.hasOption("q");
            }
        }
    }

    @Test
    void t8OptionsDefaultsHelpAndDebug(@TempDir File dir) throws Exception {
        File props = new File(dir, "tools.properties");
        // The two keys, keyset and apikey, are what the asserts below expect getDefaultKeysetFile
        // and getDefaultApiKey to return.
        Files.writeString(props.toPath(), "keyset=/keys/dev.keyset\napikey=k1\n");
        var tool = new Tool();
        // "-debug" is hidden: it turns logging on and never reaches the option parser.
        tool.goWithEx(new String[] { "-debug", "--file", "in.zip", "-q", "--prop-file", props.getPath() });
        assertEquals("in.zip", tool.file);
        assertTrue(tool.quiet);
        assertEquals(new File("/keys/dev.keyset"), tool.getDefaultKeysetFile());
        assertEquals("k1", tool.getDefaultApiKey());
        // Switches off the logging that -debug turned on, before the second run captures standard
        // output.
        tool.enableLogging(false);

        var out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        var help = new Tool();
        try {
            // Standard output is swapped for an in-memory buffer so that the printed help text can
            // be searched afterwards.
            System.setOut(new PrintStream(out, true));
            help.goWithEx(new String[] { "-h", "-f", "x" });
        } finally {
            System.setOut(stdout);
        }
        assertNull(help.file);
        String text = out.toString();
        assertTrue(text.contains("usage: tool [OPTIONS...]"), text);
        assertTrue(text.contains("-f,--file <name>"), text);
        // The trailing space and the absent <arg> show that q is listed without an argument
        // placeholder.
        assertTrue(text.contains("-q,--quiet ") && !text.contains("--quiet <arg>"), text);
        assertTrue(text.contains("--prop-file"), text);
        // The version line joins the name and the version given to the constructor, "tool" and
        // "1.2".
        assertTrue(text.contains("tool v1.2"), text);
    }

    @Test
    void consoleLinesReadInTurn() {
        InputStream stdin = System.in;
        try {
            // Two lines are fed in; each call is expected to return the next line without its
            // newline, and null once the input is used up.
            System.setIn(new ByteArrayInputStream("first\nsecond\n".getBytes(StandardCharsets.UTF_8)));
            assertEquals("first", BaseCmdLine.inputFromConsole());
            assertEquals("second", BaseCmdLine.inputFromConsole());
            assertNull(BaseCmdLine.inputFromConsole());
        } finally {
            System.setIn(stdin);
        }
    }

    @Test
    void missingRequiredOptionReported() {
        var ex = assertThrows(MissingOptionException.class, () -> new Tool().goWithEx(new String[] { "-q" }));
        // The missing options print as their short and long names joined by a slash, inside list
        // brackets.
        assertEquals("[f/file]", ex.getMissingOptions().toString());
        // A --prop-file path that does not exist is expected to fail with IllegalStateException
        // rather than IOException, and an option that no getOpts entry declares is expected to
        // fail with UnrecognizedOptionException.
        assertThrows(IllegalStateException.class,
                () -> new Tool().goWithEx(new String[] { "-f", "x", "--prop-file", "no/such/tools.properties" }));
        assertThrows(UnrecognizedOptionException.class, () -> new Tool().goWithEx(new String[] { "-f", "x", "--unknown" }));
    }
}
