/*
 * A master reply is decrypted and parsed by open, applied to the HOLDERS classes through STATICS,
 * and stored on success; on failure the stored reply and then the bundled default are tried in
 * turn. Version and referral replies are plain JSON judged by ok, while a GCM reply is opened
 * first. Each call makes its own preference wrappers and commits its own writes.
 */
package service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

import ads.EngineHandler;
import app.config.AdsConfig;
import app.draw.AnalyticsLogger;
import appinfo.AppInfo;
import crypto.PayloadDecryptor;
import listener.ResponseListener;
import model.EncryptedPayload;
import prefs.PreferenceHolder;

/**
 * Parses the engine server's replies. The master config is a JSON object whose sections fill the
 * static fields of the config holders (section name = holder's simple name, key = field name).
 */
public final class AdRequestClient {
    /** Sets static fields that are neither transient nor final. */
    private static final Gson STATICS = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.FINAL).create();
    /**
     * Only these classes are filled; a section under any other name is ignored.
     */
    private static final Class<?>[] HOLDERS = {config.AppConfig.class, config.RemoteConfig.class,
            app.config.LaunchHelper.class, appdata.ProductCatalog.class};

    public final Gson gson = new Gson();
    public final PayloadDecryptor decryptor = new PayloadDecryptor();

    /**
     * Reads raw as an EncryptedPayload, decrypts its data and parses the UTF-8 text; text that is
     * not a JSON object makes getAsJsonObject throw.
     */
    private JsonObject open(String raw) {
        String json = new String(decryptor.decrypt(gson.fromJson(raw, EncryptedPayload.class).data), StandardCharsets.UTF_8);
        return JsonParser.parseString(json).getAsJsonObject();
    }

    /**
     * A missing status field counts as failure.
     */
    private static boolean ok(JsonObject reply) {
        return reply.has("status") && reply.get("status").getAsString().equals("0");
    }

    /** Fills the config statics from a master response and keeps it as the stored response. */
    public void parseMasterResponse(Context context, String raw, ResponseListener listener) {
        String fallback = new AdsConfig(context).getDefaultResponse();
        try {
            JsonObject config = open(raw);
            for (Class<?> holder : HOLDERS) {
                if (config.has(holder.getSimpleName())) {
                    // The instance Gson builds is dropped, because the static writes are the
                    // result. Statics the section does not name keep their values from any earlier
                    // parse.
                    STATICS.fromJson(config.get(holder.getSimpleName()), holder);
                }
            }
        } catch (RuntimeException e) {
            AnalyticsLogger.log("master response not parsed " + e);
            // Retries at most twice: after raw, the stored reply unless it is "NA" in any case or
            // is raw itself, then the default, stopping once the default fails. Sections applied
            // before the exception keep their values, and only the pass that succeeds tells the
            // listener.
            if (!raw.equals(fallback)) {
                String stored = new AppStorage(context).getStoredResponse();
                parseMasterResponse(context, stored.equalsIgnoreCase("NA") || stored.equals(raw) ? fallback : stored, listener);
            }
            return;
        }
        // The envelope is kept as received, before decryption, even when it is a stored or default
        // reply that has just parsed.
        new AppStorage(context).editor.putString("_ads_response_3", raw).commit();
        if (listener != null) {
            listener.onResponseObtained();
        }
    }

    /** Status "0": the app may fetch its master config; else the stored one (or the default) stands. */
    public void parseVersionResponse(Context context, String json, EngineHandler callback) {
        // Parsed as plain JSON, not opened. On any status other than "0", initServices is not
        // called, and the stored reply, or the default when "NA", is applied with no listener.
        if (ok(JsonParser.parseString(json).getAsJsonObject())) {
            callback.initServices();
        } else {
            AppStorage storage = new AppStorage(context);
            String stored = storage.getStoredResponse();
            parseMasterResponse(context, stored.equals("NA") ? new AdsConfig(context).getDefaultResponse() : stored, null);
        }
    }

    public void parseReferralResponse(Context context, String json) {
        // Writes false as well as true, so a failed answer clears an earlier registration.
        new PreferenceHolder(context).editor.putBoolean("_referal_register_3", ok(JsonParser.parseString(json).getAsJsonObject())).commit();
    }

    /** Records a registration the server accepted, with the device facts it was made with. */
    public void parseGcmResponse(Context context, String raw) {
        SharedPreferences.Editor editor = new PreferenceHolder(context).editor;
        // Unlike the referral reply, this one is opened before its status is read.
        boolean registered = ok(open(raw));
        editor.putBoolean("_gcm_registration_3", registered);
        // Device facts are written only on success; a failure sets the flag false and leaves the
        // previous facts in place.
        if (registered) {
            editor.putInt("key_app_version_3", Integer.parseInt(AppInfo.getVersion(context)));
            editor.putString("key_android_version_3", AppInfo.getOsVersion());
            editor.putString("key_device_name_3", AppInfo.getDeviceName());
            editor.putString("key_country_3", AppInfo.getCountry(context));
            editor.putString("key_reg_app_3", "YOUR_APP_ID");
        }
        editor.commit();
    }
}
