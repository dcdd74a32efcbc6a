/*
 * A LinkedHashMap keyed by controller type name, so entries keep the order they were put in and
 * describeEntries lists them in that order. Both the map and its Serializable pairs can be written
 * into an intent extra.
 */
package com.evnelio.apps.activator;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The blacklisted firmware of an inverter, by controller type name: the version found on the
 * device and the version that replaces it (empty while no replacement file is known). It travels
 * to BlackListedFirmwareFailureActivity as an intent extra.
 */
public class BlackListObject extends LinkedHashMap<String, BlackListObject.BlackListPair> {

    public static class BlackListPair implements Serializable {
        public final String version;
        public final String replacementVersion;

        public BlackListPair(String version, String replacementVersion) {
            this.version = version;
            this.replacementVersion = replacementVersion;
        }

        @NonNull
        @Override
        public String toString() {
            // For example, a pair of "1.2" and "1.3" prints "1.2 -> 1.3"; with no replacement yet,
            // the text ends in "-> ".
            return version + " -> " + replacementVersion;
        }
    }

    /**
     * One line per controller, for example "PORTIA 4.8.19".
     */
    public final List<String> describeEntries() {
        List<String> entries = new ArrayList<>();
        for (Map.Entry<String, BlackListPair> entry : entrySet()) {
            entries.add(entry.getKey() + " " + entry.getValue().version);
        }
        return entries;
    }
}
