package com.jaltevel.kos.studio.commons.localtools;

import com.jaltevel.kos.commons.logging.Log;
import com.jaltevel.kos.commons.util.CmdLineArgs;
import com.jaltevel.kos.commons.util.misc.StringUtil;
import com.jaltevel.kos.studio.commons.beans.Organization;
import com.jaltevel.studio.commons.paths.StudioPathMgr;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import lombok.SneakyThrows;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;

/**
 * BaseCmdLine is the base for command line utilities. It implements many of the boilerplate and cross-cutting concerns
 * for a command line utility.
 * 
 * <ul>
 * <li>Programs are configured with options and then call {@link #go(String[])} with the arguments passed to the JVM.
 * This parses them with Apache Commons CLI and then calls next step {@link #processCmdLine(CommandLine)}.</li>
 * <li>Options are retrieved via the {@link #getOpts()} method.</li>
 * <li>Help is printed using the {@link #getProgramName()}, {@link #getVersionNumber()}, and {@link #getHeader()} and
 * {@link #getFooter()} methods, and is automatically generated.</li>
 * <li>An optional "property" file is supported, with the default "kosStudio/tools.properties" in the user directory,
 * and can be overridden via the --prop-file argument.</li>
 * <li>Logging is off by default and can be turned on via the hidden `debug` argument.</li>
 * </ul>
 */
public abstract class BaseCmdLine
{
    /** The constant for {@value #PROP_APIKEY} property value. */
    public static final String PROP_APIKEY = "apikey";

    /** The constant for {@value #PROP_KEYSET} property value. */
    public static final String PROP_KEYSET = "keyset";

    /**
     * The hidden argument that turns on logging.
     */
    private static final String DEBUG_OPTION = "debug";

    /** The standard option for help message: "h" (help). */
    public static final String OPT_HELP = "h";

    /** The cmd line argument to override the default tools.properties file "prop-file". */
    public static final String OPT_PROP_FILE = "prop-file";

    /** The studio server uri. */
    public static final String DEFAULT_STUDIO_SERVER_URI = "https://studio.example";

    /** Reader shared by all console reads, made again when System.in is replaced. */
    private static BufferedReader consoleReader;
    private static InputStream consoleIn;

    /**
     * Used in help output, failure messages and the footer.
     */
    private final String programName;
    private final String versionNumber;

    /** Path manager for standard/predefined studio paths. */
    private StudioPathMgr pathMgr;

    /** Reference to the organization, if present. */
    private Organization organization;

    /** Properties (and defaults) from ~/kosStudio/tools.properties file. */
    private Properties properties;

    /** Default keyset file, if present (either from the properties file or the organization directory). */
    private File defaultKeysetFile;

    /** Default apikey (from ~/kosStudio/tools.properties). */
    private String defaultApiKey;

    /**
     * Filled by buildOptions on every goWithEx call. Options are keyed by name, so a repeat run
     * replaces entries rather than duplicating them.
     */
    private final Options options = new Options();

    /**
     * Instantiates a new base cmd line.
     * 
     * @param programName
     *            the program name
     * @param versionNumber
     *            the version number
     */
    protected BaseCmdLine(final String programName, final String versionNumber)
    {
        // Save the program information
        this.programName = programName;
        this.versionNumber = versionNumber;

        // Set before logging is configured so any log output lands in the current directory.
        System.setProperty("kos.log.dir", ".");

        // Logging disabled by default
        enableLogging(false);
    }

    /**
     * The options supported by the command line and the default options.
     * 
     * @return the opts
     */
    protected Opt[] getOpts()
    {
        // Subclasses override this to declare their options. It is called both when building
        // options and when checking required ones, so it must return the same set each time.
        return new Opt[] {};
    }

    /**
     * Builds the options.
     */
    protected void buildOptions()
    {
        // Help is added first and prop-file last, so subclass Opt entries sit between them.
        Option option = null;

        // Default HELP option
        option = Option.builder().option(OPT_HELP).longOpt("help").desc("show this help page").build();
        addOption(option);

        // Add other options
        for (final Opt opt : getOpts())
        {
            // Build each option
            option = Option.builder().option(opt.getShortOpt()).longOpt(opt.getLongOpt()).desc(opt.getDesc())
                .hasArg(opt.hasArg()).argName(opt.getArgName()).type(opt.getArgType()).optionalArg(!opt.isRequired())
                .build();

            // Add the option
            addOption(option);
        }

        // Add PropFile option
        option = Option.builder().longOpt(OPT_PROP_FILE).desc("Use a file other than ~/kosStudio/tools.properties to lookup defaults")
            .hasArg(true).optionalArg(true).build();
        // The prop-file option has no short name. Its value is read by processDefaults.
        addOption(option);
    }

    /**
     * Adds the option.
     * 
     * @param option
     *            the option
     */
    protected void addOption(final Option option)
    {
        options.addOption(option);
    }

    /**
     * Base implementation will process the help and then required options (via {@link Opt#isRequired()}. Derivations
     * are free to override and implement their own logic and then call this method if necessary.
     * 
     * @param cmdLine
     *            the command line
     * @return true, if successful
     */
    @SneakyThrows
    protected boolean processOptions(final CommandLine cmdLine)
    {
        // Display details if requested
        if (!processHelpOption(cmdLine))
        {
            // Help was shown, so the caller should stop without running.
            return false;
        }

        // Verify all required options are present
        final List<String> listOfMissingOptions = new ArrayList<>();
        for (final Opt opt : getOpts())
        {
            // Required options are checked here rather than by the parser, which only sees them as
            // optional. They are checked by short name.
            if (opt.isRequired() && !cmdLine.hasOption(opt.getShortOpt()))
            {
                // Each missing option is reported as "short/long", for example "o/org".
                listOfMissingOptions.add(combine(opt));
            }
        }

        // Check for missing arguments
        if (listOfMissingOptions.size() > 0)
        {
            // Thrown through SneakyThrows even though the method declares no checked exceptions.
            throw new MissingOptionException(listOfMissingOptions);
        }

        // Process the defaults
        processDefaults(cmdLine);

        // Defaults are only loaded after help and the required-option check pass.
        return true;
    }

    /**
     * Process kosStudio properties / defaults (i.e. tools.properties) and "prop-file" option.
     * 
     * @param cmdLine
     *            the command line
     */
    protected void processDefaults(final CommandLine cmdLine)
    {
        // Load the defaults (may be na)
        final CmdLineDefaults cmdLineDefaults = new CmdLineDefaults(cmdLine.getOptionValue(OPT_PROP_FILE));
        // The values are copied from a new CmdLineDefaults, which throws if an explicit prop-file
        // is missing or unreadable.
        pathMgr = cmdLineDefaults.getPathMgr();
        organization = cmdLineDefaults.getOrganization();
        properties = cmdLineDefaults.getProperties();
        defaultApiKey = cmdLineDefaults.getDefaultApiKey();
        defaultKeysetFile = cmdLineDefaults.getDefaultKeysetFile();
    }

    /**
     * Go.
     * 
     * @param args
     *            the args
     * @throws Exception
     *             the exception
     */
    public void goWithEx(final String[] args) throws Exception
    {
        // Remove any hidden option (log levels)
        final CmdLineArgs parsedArgs = new CmdLineArgs(args);
        // Hidden args such as "debug" are removed before parsing, so the CLI parser never sees
        // them as unknown options.
        processHiddenArgs(parsedArgs);

        // Get the clean args
        final String[] cleanArgs = parsedArgs.getArgs();

        // Build the options
        buildOptions();

        // Parse the CLI
        final CommandLineParser parser = new DefaultParser();
        // This throws on unknown or malformed options, and go reports that as a failure.
        final CommandLine cmdLine = parser.parse(options, cleanArgs);

        // Take the next step
        processCmdLine(cmdLine);
    }

    /**
     * Wrapper around {@link #goWithEx(String[])} that prints the failure and exits with status 1.
     * 
     * @param args
     *            the args
     */
    public void go(final String[] args)
    {
        // Any failure, including a missing option, prints one line to stdout and exits with status
        // 1. The cause is appended after " > " when there is one.
        try
        {
            goWithEx(args);
        }
        catch (final Exception ex)
        {
            System.out.printf("FAILED: %s: %s%s%n", programName, ex, ex.getCause() != null ? " > " + ex.getCause() : "");
            System.exit(1);
        }
    }

    /**
     * Process OPTions and optionally proceed to run remainder of sub-class logic.
     * 
     * @param cmdLine
     *            the command line
     */
    protected abstract void processCmdLine(final CommandLine cmdLine);

    /**
     * Process the help option and return true if "help" was not called and the program should continue.
     * 
     * @param cmdLine
     *            the command line
     * @return true if the standard "HELP" command line option was not present...
     */
    protected boolean processHelpOption(final CommandLine cmdLine)
    {
        // With no options at all, help is shown as well, so a bare run prints usage instead of
        // proceeding.
        final int numOptions = cmdLine.getOptions().length;
        if (numOptions == 0 || cmdLine.hasOption(OPT_HELP))
        {
            showHelp();
            return false;
        }
        return true;
    }

    protected void showHelp()
    {
        final HelpFormatter formatter = new HelpFormatter();
        // Help text wraps at 100 columns.
        formatter.setWidth(100);
        formatter.printHelp(programName + " [OPTIONS...]", getHeader(), options, getFooter());
    }

    protected String getHeader()
    {
        return "";
    }

    protected String getFooter()
    {
        return "\n%s v%s\n(C) Copyright 2023 ExampleCo. All rights reserved.\n".formatted(programName, versionNumber);
    }

    /**
     * Prints a line to standard out.
     * 
     * @param text
     *            what you're printing...
     */
    protected void println(final String text)
    {
        // A null argument is passed through notNull before printing.
        System.out.println(StringUtil.notNull(text));
    }

    // ----------------------------------------------------------------------
    // Cross cutting utils
    // ----------------------------------------------------------------------

    /**
     * Allows usage of "-debug" to turn on logging.
     * 
     * @param args
     *            via the command line
     */
    protected void processHiddenArgs(final CmdLineArgs args)
    {
        // Turn on logging to console?
        if (args.remove(DEBUG_OPTION))
        {
            // Logging is reconfigured here after the constructor disabled it.
            enableLogging(true);
        }
    }

    /**
     * Enable or disable logging.
     * 
     * @param enable
     *            true to enable
     */
    protected void enableLogging(final boolean enable)
    {
        try
        {
            // Turn on logging
            Log.configure(null, null, enable, null);
        }
        catch (final Exception ex)
        {
            // A logger setup failure is reported on stderr but does not stop the program.
            outputToErrorLn("Failed to configure logger");
        }
    }

    // ---------
    // Handle console output of commands
    // ---------

    /**
     * Output to console.
     * 
     * @param output
     *            the output
     */
    public static void outputToConsole(final String output)
    {
        System.out.print(output);
    }

    /**
     * Output to console (with line feed).
     * 
     * @param output
     *            the output
     */
    public static void outputToConsoleLn(final String output)
    {
        System.out.println(output);
    }

    /**
     * Output to error (with line feed).
     * 
     * @param output
     *            the output
     */
    public static void outputToErrorLn(final String output)
    {
        System.err.println(output);
    }

    /**
     * Input a line from console.
     * 
     * @return the string
     */
    public static String inputFromConsole()
    {
        try
        {
            // One reader serves every call, so lines it has read ahead are not lost. The stream is
            // never closed, because closing it would close System.in.
            if (consoleIn != System.in)
            {
                consoleIn = System.in;
                consoleReader = new BufferedReader(new InputStreamReader(System.in));
            }
            return consoleReader.readLine();
        }
        catch (final IOException ignored)
        {
            // Returns null on an IO error, which is the same result as end of input.
            return null;
        }
    }

    /**
     * Enhanced password input from console. Uses the std "Console" if possible.
     * 
     * @return the string
     */
    public static String passwordFromConsole()
    {
        // A console exists only when attached to a terminal. Otherwise input falls back to a plain
        // line read that echoes the text.
        if (System.console() != null)
        {
            // Null at end of input, as a plain line read gives.
            final char[] password = System.console().readPassword();
            return password != null ? new String(password) : null;
        }

        return inputFromConsole();
    }

    // ---------
    // Convenience methods
    // ---------

    public static String combine(final Opt opt)
    {
        // Short and long names are joined with a slash for error messages.
        return opt.getShortOpt() + "/" + opt.getLongOpt();
    }

    /**
     * @return the programName
     */
    public String getProgramName()
    {
        return programName;
    }

    /**
     * @return the versionNumber
     */
    public String getVersionNumber()
    {
        return versionNumber;
    }

    /**
     * @return the pathMgr
     */
    public StudioPathMgr getPathMgr()
    {
        return pathMgr;
    }

    /**
     * @return the organization
     */
    public Organization getOrganization()
    {
        return organization;
    }

    /**
     * @return the properties
     */
    public Properties getProperties()
    {
        return properties;
    }

    /**
     * @return the defaultKeysetFile
     */
    public File getDefaultKeysetFile()
    {
        return defaultKeysetFile;
    }

    /**
     * @return the defaultApiKey
     */
    public String getDefaultApiKey()
    {
        return defaultApiKey;
    }

    /**
     * @return the options
     */
    public Options getOptions()
    {
        return options;
    }
}
