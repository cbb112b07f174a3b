/*
 * Holds the application settings of the descriptor section named by PATH, with Lombok generating
 * an accessor for each field. isValid reports whether both required fields, appId and appClass,
 * are set.
 */
package com.jaltevel.kos.commons.util.json.fragments;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Getter
@Setter
public class AppInfoFragment implements KosDescriptorFragment {

    private final static Logger log = LoggerFactory.getLogger(AppInfoFragment.class);
    
    public final static String PATH = "kos.app";

    private static final String DEFAULT_CLASSES_DIR = "classes";
    private static final String DEFAULT_LIB_DIR = "lib";

    //This is Required
    private String appId;
    //This is Required
    private String appClass;
    /**
     * These defaults stay when the source never sets the directories.
     */
    private String classesDir = DEFAULT_CLASSES_DIR;
    private String libDir = DEFAULT_LIB_DIR;
    private String appDataDir;
    
    //This is optional
    private String troubleInfoFile;
    //This is optional
    private String troubleInfoClass;
    //This is optional
    private List<String> sdkClassPrefixes;
    
    //These are always optional
    private String altClassesDir;
    private String altLibDir;
    
    /**
     * Kept out of JSON mapping so it is not treated as a "valid" property; both checks always run,
     * so every missing field is logged, not just the first.
     */
    @JsonIgnore
    public boolean isValid() {
        boolean res = true;
        if (this.appId == null) {
            log.error("Missing appId");
            res = false;
        }
        if (this.appClass == null) {
            log.error("Missing appClass");
            res = false;
        }
        return res;
    }
    
}
