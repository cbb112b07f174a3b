package com.jaltevel.kos.studio.commons.localtools;

import com.jaltevel.kos.commons.util.KosUtil;
import com.jaltevel.kos.studio.commons.beans.Organization;
import com.jaltevel.studio.commons.paths.StudioPath;
import com.jaltevel.studio.commons.paths.StudioPathMgr;
import com.jaltevel.studio.commons.paths.StudioPathMgrFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Use this class if you wish to read the {@value #TOOLS_PROP_FILE} and/or organization file default properties and
 * configuration for built-in tools.
 */
public class CmdLineDefaults
{
    /** The constant for properties file name: {@value #TOOLS_PROP_FILE} */
    public static final String TOOLS_PROP_FILE = "kosStudio/tools.properties";

    /** The constant for {@value #PROP_APIKEY} property value. */
    public static final String PROP_APIKEY = "apikey";

    /** The constant for {@value #PROP_KEYSET} property value. */
    public static final String PROP_KEYSET = "keyset";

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
     * Instantiate defaults from the {@value #TOOLS_PROP_FILE} property file and the organization file.
     * 
     * @param propPath
     *            override properties file...
     */
    public CmdLineDefaults(final String propPath)
    {
        // Get the organization information
        pathMgr = new StudioPathMgrFactory().getInstance();
        // A missing org file leaves organization null. An unreadable one is silently ignored with
        // the same result.
        final File orgFile = pathMgr.getFile(StudioPath.ORG_FILE);
        if (orgFile.exists())
        {
            try
            {
                organization = KosUtil.getMapper().readValue(orgFile, Organization.class);
            }
            catch (final Exception ignored)
            {
                // NOP
            }
        }

        // Start with properties
        properties = new Properties();
        // An explicit path is taken as given. Otherwise the file is kosStudio/tools.properties
        // under the user location from the path manager.
        final File propFile = propPath != null ? new File(propPath) : pathMgr.getUserFile(TOOLS_PROP_FILE);
        if (propFile.exists())
        {
            try (InputStream is = new BufferedInputStream(new FileInputStream(propFile)))
            {
                properties.load(is);
            }
            catch (final Exception ex)
            {
                // A file that exists but fails to load is fatal, whether or not it was the
                // default.
                throw new IllegalStateException("Failed to load properties: " + propFile, ex);
            }
        }
        else if (propPath != null)
        {
            // Only an explicitly named file must exist. A missing default file just leaves the
            // properties empty.
            throw new IllegalStateException("Property file doesn't exist: " + propFile);
        }

        // Get the defaults from the properties
        defaultApiKey = properties.getProperty(PROP_APIKEY, null);
        final String keyset = properties.getProperty(PROP_KEYSET, null);
        if (keyset != null)
        {
            // A keyset property is used as given, without checking that the file exists.
            defaultKeysetFile = new File(keyset);
        }

        // If no keyset property and we have an organization, use the default "dev.keyset" location if it exists
        if (keyset == null && organization != null)
        {
            // The org fallback is kept only if dev.keyset exists in the org directory. Otherwise
            // the default stays null.
            defaultKeysetFile = pathMgr.getOrgFile(organization.getId(), "dev.keyset");
            if (!defaultKeysetFile.exists())
            {
                defaultKeysetFile = null;
            }
        }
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
}
