/*
 * Runs when the consent form requested through the UMP SDK is dismissed. It reports any
 * load-or-show error and the resulting consent state to the log and to analytics, then starts
 * caching through the callback. ConsentUpdateListener creates it, and it reads the
 * ConsentInformation held by the ConsentRequestHandler.
 */
package consent;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.core.CallbackAdapter;
import app.draw.AnalyticsLogger;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener{

    public final ConsentRequestHandler handler;
    public final Activity activity;

    public final CallbackAdapter callback;

    public ConsentFormListener(ConsentRequestHandler handler, Activity activity, CallbackAdapter callback) {
        this.handler = handler;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onConsentFormDismissed(FormError loadAndShowError) {
        ConsentRequestHandler consentManager = handler;
        Activity activity = this.activity;
        if(loadAndShowError != null) {
            // getClass throws if the handler is null, before its consentInfo is read below.
            consentManager.getClass();

            Log.d("ConsentRequestHandler", "loadAndShowError: " + loadAndShowError.getErrorCode() + " " + loadAndShowError.getMessage());

            // The error message is appended to the event name, so each distinct message is logged
            // as its own event.
            String eventName = "FIREBASE_CONSENT_ERROR_" + loadAndShowError.getMessage();
            AnalyticsLogger.logEvent(activity, eventName);
        }

        ConsentInformation consentInformation = consentManager.consentInfo;
        Log.d("ConsentRequestHandler", "loadAndShowError: " + consentInformation.getConsentStatus() + " " + consentInformation.isConsentFormAvailable() + " " + consentInformation.canRequestAds());

        String eventName2 = "FIREBASE_CONSENT_AVAILABLE";

        AnalyticsLogger.logEvent(activity, eventName2);
        // Caching starts whether or not an error occurred, so a failed form still ends in
        // startCaching.
        callback.startCaching();
    }
}
