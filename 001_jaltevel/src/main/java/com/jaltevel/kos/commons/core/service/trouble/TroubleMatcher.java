package com.jaltevel.kos.commons.core.service.trouble;

public interface TroubleMatcher {

    boolean match(Trouble trouble);
}
