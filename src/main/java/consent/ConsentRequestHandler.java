/*
 * Starts a consent information request as soon as it is constructed, logging analytics events and
 * handing the result to ConsentUpdateListener, which may go on to show a form. adsAllowed records
 * that consent from an earlier session already started caching here, so the listeners skip
 * starting it again.
 */
package consent;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.core.CallbackAdapter;
import app.draw.AnalyticsLogger;

public final class ConsentRequestHandler {
    public final ConsentInformation consentInfo;

    public boolean adsAllowed = false;

    public ConsentRequestHandler(Activity activity, CallbackAdapter callback) {
        String eventName = "FIREBASE_CONSENT_REQUEST";
        AnalyticsLogger.logEvent(activity, eventName);
        String testDeviceID = "YOUR_TEST_DEVICE_HASHED_ID";
        // The debug settings set the EEA as the debug geography for the listed test device hashed
        // ID and go into the request parameters built next.
        ConsentDebugSettings debugSettings = (new ConsentDebugSettings.Builder(activity)).setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).addTestDeviceHashedId(testDeviceID).build();
        ConsentRequestParameters params = (new ConsentRequestParameters.Builder()).setConsentDebugSettings(debugSettings).build();
        consentInfo = UserMessagingPlatform.getConsentInformation(activity);
        // Separate listener instances serve success and failure, sharing this handler, the
        // activity and the callback.
        consentInfo.requestConsentInfoUpdate(activity, params, new ConsentUpdateListener(this, activity, callback), new ConsentUpdateListener(this, activity, callback));
        //check for previous session.
        if (consentInfo.canRequestAds()) {
            Log.d("ConsentRequestHandler", "previous session canRequestAds: ");
            adsAllowed = true;
            String eventName2 = "FIREBASE_CONSENT_PREVIOUS_SESSION";
            AnalyticsLogger.logEvent(activity, eventName2);
            callback.startCaching();
        }
    }
}
