// Stand-in for Google UMP ConsentDebugSettings: a debug geography and test device ids.
package com.google.android.ump;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class ConsentDebugSettings {
    public interface DebugGeography { int DEBUG_GEOGRAPHY_DISABLED = 0; int DEBUG_GEOGRAPHY_EEA = 1; int DEBUG_GEOGRAPHY_NOT_EEA = 2; }

    /**
     * Never read: ConsentInformation reports NOT_REQUIRED whatever geography is set, where the SDK
     * treats DEBUG_GEOGRAPHY_EEA as a device in the EEA.
     */
    final int debugGeography;
    final List<String> testDeviceHashedIds;

    ConsentDebugSettings(int debugGeography, List<String> ids) {
        this.debugGeography = debugGeography;
        this.testDeviceHashedIds = ids;
    }

    public static final class Builder {
        private int debugGeography;
        private final List<String> ids = new ArrayList<>();

        public Builder(Context context) {}

        public Builder setDebugGeography(int geography) {
            debugGeography = geography;
            return this;
        }

        public Builder addTestDeviceHashedId(String id) {
            ids.add(id);
            return this;
        }

        public ConsentDebugSettings build() { return new ConsentDebugSettings(debugGeography, ids); }
    }
}
