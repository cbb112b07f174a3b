package com.jaltevel.kos.studio.commons.beans.release;

/**
 * One artifact listed in a release descriptor. No code here reads its fields, so none are kept;
 * unknown fields are ignored when reading.
 */
public class ReleaseArtifact
{
}
