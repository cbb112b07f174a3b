/*
 * Holds the name, details, group and version of the "kos.softwareInfo" section, with
 * Lombok-generated accessors.
 */
package com.jaltevel.kos.commons.util.json.fragments;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class SoftwareInfoFragment implements KosDescriptorFragment {

    public final static String PATH = "kos.softwareInfo";

    private String name;
    private String details;
    private String group;
    private String version;
    
}
