/*
 * Builds the Gson-serializable body for a topic subscription. The constructor fills the common app
 * fields from AppInfo and the default shared preferences, then turns each given topic name into a
 * Topic, so that app_topics serializes as an array of objects with a topicName key.
 */
package app.payload;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import appinfo.AppInfo;
import adsconfig.AdsConfig;

/**
 * topic subscription request model
 */

public final class TopicSubscriptionRequest {

    @SerializedName("app_id")
    public String appId;

    @SerializedName("version")
    public String version;

    @SerializedName("launchcount")
    public String launchCount;

    @SerializedName("unique_id")
    public String uniqueId;

    @SerializedName("country")
    public String country;

    @SerializedName("os")
    public String os;

    @Expose
    @SerializedName("app_topics")
    public ArrayList<Topic> appTopics = new ArrayList<>();

    public TopicSubscriptionRequest(Context context, ArrayList<String> subscriptions) {
        // value is not used
        int state = AdsConfig.state;
        appId = "YOUR_APP_ID";
        this.version = AppInfo.getVersion(context);
        this.launchCount = AppInfo.getLaunchCount();
        this.country = AppInfo.getCountry(context);
        os = "1";
        SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor2 = pref2.edit();
        uniqueId = pref2.getString("key_unique_id", "NA");
        // Each name becomes one Topic, in the same order, and duplicates are kept. An empty list
        // yields an empty app_topics array, and a null list throws NullPointerException at size().
        for (int i = 0; i < subscriptions.size(); i++) {
            Topic topic = new Topic(subscriptions.get(i));
            appTopics.add(topic);
        }
    }

}
