/*
 * A command-line tool over KAB files built on BaseCmdLine: getOpts declares five options, and
 * processCmdLine runs view, verify and extract in that fixed order, each only when its option is
 * given, so one call can do several. A failed signature check throws and stops any extract that
 * follows. IOExceptions from the tools are rethrown unchecked.
 */
package com.example.kos.kabview;

import com.jaltevel.kos.studio.commons.localtools.BaseCmdLine;
import com.jaltevel.kos.studio.commons.localtools.KabFileExtractor;
import com.jaltevel.kos.studio.commons.localtools.KabFileVerifier;
import com.jaltevel.kos.studio.commons.localtools.KabFileViewer;
import com.jaltevel.kos.studio.commons.localtools.Opt;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.commons.cli.CommandLine;

/**
 * Views, verifies and extracts a KAB file. Extraction writes into the current directory.
 *
 * <pre>
 * java -jar kabview.jar --view app.kab --verify app.kab
 * java -jar kabview.jar --extract app.kab [--public-key key.der]
 * </pre>
 */
public class KabView extends BaseCmdLine
{
    /**
     * Every option is optional; VIEW, VERIFY and EXTRACT each take a KAB file name.
     */
    private static final Opt VIEW = Opt.builder().shortOpt("v").longOpt("view").argName("kab").required(false)
        .desc("print the header and entries of a KAB").build();
    /**
     * A flag with no argument, read only inside the view branch.
     */
    private static final Opt CERTS = Opt.builder().shortOpt("c").longOpt("certs").required(false)
        .desc("with --view, also print the certificate path").build();
    private static final Opt VERIFY = Opt.builder().shortOpt("s").longOpt("verify").argName("kab").required(false)
        .desc("verify the signature of a KAB").build();
    private static final Opt EXTRACT = Opt.builder().shortOpt("x").longOpt("extract").argName("kab").required(false)
        .desc("extract a KAB into the current directory").build();
    /**
     * Read only inside the extract branch.
     */
    private static final Opt PUBLIC_KEY = Opt.builder().shortOpt("k").longOpt("public-key").argName("file").required(false)
        .desc("with --extract, public key (X.509 DER or PEM) that decrypts encrypted entries").build();

    public KabView()
    {
        // Program name and version handed to the base.
        super("kabview", "1.0.0");
    }

    public static void main(final String[] args)
    {
        new KabView().go(args);
    }

    @Override
    protected Opt[] getOpts()
    {
        return new Opt[] { VIEW, CERTS, VERIFY, EXTRACT, PUBLIC_KEY };
    }

    @Override
    protected void processCmdLine(final CommandLine cmdLine)
    {
        // When the base's option processing returns false, none of the actions run.
        if (!processOptions(cmdLine))
        {
            return;
        }
        try
        {
            // Options are tested and read by their short names.
            if (cmdLine.hasOption(VIEW.getShortOpt()))
            {
                final KabFileViewer.Settings settings = new KabFileViewer.Settings();
                settings.setKabFileName(cmdLine.getOptionValue(VIEW.getShortOpt()));
                settings.setDisplayCertPath(cmdLine.hasOption(CERTS.getShortOpt()));
                outputToConsole(new KabFileViewer(settings).view());
            }
            if (cmdLine.hasOption(VERIFY.getShortOpt()))
            {
                final KabFileVerifier.Settings settings = new KabFileVerifier.Settings();
                settings.setKabFileName(cmdLine.getOptionValue(VERIFY.getShortOpt()));
                // An invalid signature throws IllegalStateException, so an extract requested in
                // the same run does not happen.
                if (!new KabFileVerifier(settings).verify())
                {
                    throw new IllegalStateException("signature NOT valid: " + settings.getKabFileName());
                }
                println("Signature valid: " + settings.getKabFileName());
            }
            if (cmdLine.hasOption(EXTRACT.getShortOpt()))
            {
                final KabFileExtractor.Settings settings = new KabFileExtractor.Settings();
                settings.setKabFileName(cmdLine.getOptionValue(EXTRACT.getShortOpt()));
                // Without -k, commons-cli returns null here, so the extractor gets no key file
                // name.
                settings.setPublicKeyFileName(cmdLine.getOptionValue(PUBLIC_KEY.getShortOpt()));
                new KabFileExtractor(settings).extract();
                println("Extracted: " + settings.getKabFileName());
            }
        }
        catch (final IOException ex)
        {
            // The exception is wrapped because this override declares no checked exception.
            throw new UncheckedIOException(ex);
        }
    }
}
