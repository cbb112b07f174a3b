package com.jaltevel.kos.studio.commons.beans.release;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.List;

/**
 * A release's version, free-form options and list of artifacts.
 */
public class ReleaseDescriptor
{
    /**
     * Defaults to "0.0.0" so a descriptor with no version still has a non-null value.
     */
    private String                  version  = "0.0.0";
    private JsonNode                options;
    private List<ReleaseArtifact>   artifacts;

    /**
     * @return the version
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * @return the options
     */
    public JsonNode getOptions()
    {
        return options;
    }

    /**
     * @return the artifacts
     */
    public List<ReleaseArtifact> getArtifacts()
    {
        return artifacts;
    }

    /**
     * @param version
     *            the version to set
     */
    public void setVersion(final String version)
    {
        this.version = version;
    }

    /**
     * @param options
     *            the options to set
     */
    public void setOptions(final JsonNode options)
    {
        this.options = options;
    }

    /**
     * @param artifacts
     *            the artifacts to set
     */
    public void setArtifacts(final List<ReleaseArtifact> artifacts)
    {
        this.artifacts = artifacts;
    }
}
