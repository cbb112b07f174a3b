/*
 * Holds the firmware list of the "kos.firmware" section; each entry names a board type with its
 * revisions, a firmware type, a version and a file path.
 */
package com.jaltevel.kos.commons.util.json.fragments;

import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Setter @Getter
public class FirmwareFragment implements KosDescriptorFragment {
    
    public final static String PATH = "kos.firmware";
    
    private List<FirmwareEntry> entries;
    
    @Data
    public static class FirmwareEntry {
        private String boardType;
        private List<String> boardRevisions;
        private String firmwareType;
        private String version;
        private String filePath;
    }
    
}
