/*
 * Receives the result of the consent information update started by ConsentRequestHandler. On
 * failure it logs and reports the error and starts caching. On success, when status is 1 and no
 * form is available, it starts caching directly. Otherwise it asks UMP to load and show the form
 * if required and leaves caching to ConsentFormListener. Both paths check the handler's adsAllowed
 * flag, so caching already started from a previous session is not started twice.
 */
package consent;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.core.CallbackAdapter;
import app.draw.AnalyticsLogger;

public final class ConsentUpdateListener
        implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener{


    public final ConsentRequestHandler handler;
    public final Activity activity;
    public final CallbackAdapter callback;

    public ConsentUpdateListener(ConsentRequestHandler handler, Activity activity, CallbackAdapter callback) {
        this.handler = handler;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ConsentRequestHandler consentManager = handler;
        // getClass throws if the handler is null, before its fields are read.
        consentManager.getClass();

        Log.d("ConsentRequestHandler", "requestConsentError: " + formError.getErrorCode() + " " + formError.getMessage());

        ConsentInformation consentInformation = consentManager.consentInfo;
        Log.d("ConsentRequestHandler", "check before requestConsentError : " + consentInformation.getConsentStatus() + " " + consentInformation.isConsentFormAvailable() + " " + consentInformation.canRequestAds());

        String eventName = "FIREBASE_CONSENT_FORM_ERROR_" + formError.getMessage();
        AnalyticsLogger.logEvent(activity, eventName);
        // A failed update still starts caching, so setup goes on without a fresh consent status,
        // unless consent from an earlier session already started it.
        if (!consentManager.adsAllowed) callback.startCaching();
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentRequestHandler consentManager = handler;
        ConsentInformation consentInformation = consentManager.consentInfo;

        int consentStatus = consentInformation.getConsentStatus();
        boolean formAvailable = consentInformation.isConsentFormAvailable();
        boolean canRequestAds = consentInformation.canRequestAds();
        // Read once for the log line, and the same snapshot decides the branch below.
        boolean adsAllowed = consentManager.adsAllowed;

        Log.d("ConsentRequestHandler", "OnConsentInfoUpdateSuccessListener : " + consentStatus + " " + formAvailable + " " + canRequestAds + " " + adsAllowed);

        // When an earlier session already allowed ads, the handler has started caching, so success
        // does nothing further.
        if(!adsAllowed) {
            if (consentInformation.getConsentStatus() == 1) {
                // With status 1 and no form available there is nothing to show, so caching starts
                // here and the form request is skipped.
                if (!consentInformation.isConsentFormAvailable()) {
                    String eventName = "FIREBASE_CONSENT_NOT_AVAILABLE";
                    AnalyticsLogger.logEvent(activity, eventName);
                    callback.startCaching();
                    return;
                }
                // With a form available, UMP is asked to load and show it if required, and
                // ConsentFormListener starts caching when UMP reports back.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(consentManager, activity, callback));
                return;
            }
            // Any status other than 1 takes the same form path.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(consentManager, activity, callback));
        }
    }
}
