/*
 * Holds only shared string constants: the IDs, display names, descriptions and authorities of the
 * admin, development and production organizations, plus the entries for the release artifact,
 * repository, channels and access. Every field is public static final, so its value is copied into
 * callers when they compile, and changing a value means recompiling every class that reads it.
 */
package com.jaltevel.kos.studio.commons.beans;

/**
 * Shared constants used across multiple services.
 */
public class Constants
{

    /**
     * Admin Organization ID.
     */
    public static final String ADMIN_KOS_ORG_ID        = "kos.admin";
    public static final String ADMIN_KOS_ORG_NAME      = "kOS Admin";
    /**
     * The authority is the same string as ADMIN_KOS_ORG_ID, while the development and production
     * organizations below use authorities that differ from their IDs.
     */
    public static final String ADMIN_KOS_ORG_AUTHORITY = "kos.admin";

    /**
     * Development Team Organization ID.
     */
    public static final String DEV_KOS_ORG_ID        = "kos.dev";
    public static final String DEV_KOS_ORG_NAME      = "kOS Internal Team";
    public static final String DEV_KOS_ORG_DESC      = "kOS internal developer team";
    public static final String DEV_KOS_ORG_AUTHORITY = "kos";

    /**
     * Production Team Organization ID.
     */
    public static final String PROD_KOS_ORG_ID        = "kos.prod";
    public static final String PROD_KOS_ORG_NAME      = "kOS Team";
    public static final String PROD_KOS_ORG_DESC      = "kOS core developer team";
    /**
     * A single underscore, unlike the dotted or plain-word authorities of the other two
     * organizations.
     */
    public static final String PROD_KOS_ORG_AUTHORITY = "_";

    /**
     * Artifact Release Information.
     */
    public static final String RELEASE_ARTIFACT_ID   = "kosReleaseArtifact";
    public static final String RELEASE_ARTIFACT_NAME = "kOS Release";
    public static final String RELEASE_ARTIFACT_DESC = "Instances of this artifact contain kOS release details.";

    public static final String RELEASE_REPO_ID   = "kos.releaseRepo";
    public static final String RELEASE_REPO_NAME = "kOS Repository";
    public static final String RELEASE_REPO_DESC = "Repository for kOS artifacts.";
    public static final String RELEASE_REPO_TYPE = "http";
    /**
     * An empty JSON object literal, which parses as an object with no fields.
     */
    public static final String RELEASE_REPO_JSON = "{}";

    /**
     * Release Channels Information.
     */
    public static final String RELEASE_CHANNEL_PROD_ID   = "kos.prodChannel";
    /**
     * Has the same value as PROD_KOS_ORG_ID, while the internal channel's reference below matches
     * no organization ID in this class.
     */
    public static final String RELEASE_CHANNEL_PROD_REF  = "kos.prod";
    public static final String RELEASE_CHANNEL_PROD_NAME = "kOS Production Releases";
    public static final String RELEASE_CHANNEL_PROD_DESC = "Channel for official kOS production releases.";

    public static final String RELEASE_CHANNEL_INTERNAL_ID   = "kos.internalChannel";
    public static final String RELEASE_CHANNEL_INTERNAL_REF  = "kos.internal";
    public static final String RELEASE_CHANNEL_INTERNAL_NAME = "kOS Internal Releases";
    public static final String RELEASE_CHANNEL_INTERNAL_DESC = "Channel for internal kOS development releases.";

    /**
     * Release Access Information.
     */
    public static final String RELEASE_ACCESS_INTERNAL_ID = "kos.dev.access";

    //
    // Global well-known IDs
    //

    /**
     * Global well-known ID for demo org.
     */
    public static final String DEMO_ORG_ID = "demo";

    /**
     * The ID for the initial studio project.
     */
    public static final String INITIAL_PROJECT_ID = "initial_project";

    /**
     * Copyright notice.
     */
    public static final String COPYRIGHT = "Copyright 2022, ExampleCo, All rights reserved.";

    /**
     * The private constructor stops the class from being instantiated, so it only holds constants.
     */
    private Constants()
    {
    }
}
