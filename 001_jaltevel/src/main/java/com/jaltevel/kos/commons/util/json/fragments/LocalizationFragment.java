/*
 * Holds the localization block under the "kos" path: a default locale plus named namespaces, each
 * with a string-to-string locales map and a map of fallback locale lists.
 */
package com.jaltevel.kos.commons.util.json.fragments;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LocalizationFragment implements KosDescriptorFragment {

    public final static String PATH = "kos";

    private Localization localization;

    @Data
    public static class Localization {

        private Map<String, Namespace> namespaces;
        private String defaultLocale;

    }

    @Data
    public static class Namespace {

        private Map<String, String> locales;
        private Map<String, List<String>> fallbackLocales;

    }

}
