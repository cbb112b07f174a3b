package com.jaltevel.kos.commons.core.service.trouble;

/**
 * TroubleAware bean told only of the troubles its matcher accepts.
 */
public interface TroubleListener extends TroubleAware {

    TroubleMatcher getMatcher();
}
