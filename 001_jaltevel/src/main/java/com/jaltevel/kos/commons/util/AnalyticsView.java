package com.jaltevel.kos.commons.util;

/**
 * Marker interface
 */
public interface AnalyticsView
{

}
