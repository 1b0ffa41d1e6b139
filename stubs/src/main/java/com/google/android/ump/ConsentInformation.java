// Stand-in for Google UMP ConsentInformation: every consent info update succeeds with status
// NOT_REQUIRED and no form, after which ads may be requested; the status is kept per app like the SDK's.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener { void onConsentInfoUpdateSuccess(); }
    public interface OnConsentInfoUpdateFailureListener { void onConsentInfoUpdateFailure(FormError formError); }

    public interface ConsentStatus { int UNKNOWN = 0; int NOT_REQUIRED = 1; int REQUIRED = 2; int OBTAINED = 3; }

    private final SharedPreferences prefs;

    ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
    }

    /** The answer arrives on the main thread after the call returns, as from the SDK. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // The params are ignored and onFailure is never called, unlike the SDK, which reports
        // network and setup errors through it.
        new Handler(Looper.getMainLooper()).post(() -> {
            prefs.edit().putInt("status", ConsentStatus.NOT_REQUIRED).commit();
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() { return prefs.getInt("status", ConsentStatus.UNKNOWN); }

    public boolean isConsentFormAvailable() { return false; }

    public boolean canRequestAds() {
        int status = getConsentStatus();
        return status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.OBTAINED;
    }
}
