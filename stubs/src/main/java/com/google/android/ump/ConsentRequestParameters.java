// Stand-in for Google UMP ConsentRequestParameters: carries the debug settings.
package com.google.android.ump;

/**
 * Keeps only the debug settings, while UMP's builder also sets the under-age tag.
 */
public class ConsentRequestParameters {
    private final ConsentDebugSettings debugSettings;

    ConsentRequestParameters(ConsentDebugSettings debugSettings) { this.debugSettings = debugSettings; }

    public static final class Builder {
        private ConsentDebugSettings debugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings settings) {
            debugSettings = settings;
            return this;
        }

        public ConsentRequestParameters build() { return new ConsentRequestParameters(debugSettings); }
    }
}
