/*
 * Keeps static values shared across the process, next to an instance reader for the bundled
 * default response; that reader needs a Context only to reach the app's assets.
 */
package app.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The launch count every reader sees, and the bundled default master response
 * (assets/engine_default_response.json, in the server's envelope).
 */
public final class AdsConfig {
    /** The launch count before this start, set once per start by the splash. */
    public static int launchCount;
    public static int mode;

    private final Context context;

    public AdsConfig(Context context) {
        this.context = context;
    }

    public String getDefaultResponse() {
        try (InputStream in = context.getAssets().open("engine_default_response.json")) {
            // Reads the whole asset as UTF-8 in one call. A missing or unreadable asset becomes an
            // unchecked IllegalStateException, not a null or empty string.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
