/*
 * Wraps one RewardedAd, created for the metadata's ad unit. loadAd forwards load results to the
 * ScarRewardedAdHandler and, on success only, also tells the caller's ScarLoadListener. show opens
 * the ad with a callback that relays the opened, closed and reward events to that same handler.
 */
package scaradapters;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.scar.adapter.common.AdsError;
import com.unity3d.scar.adapter.common.AdsErrorHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import ads.scar.ScarAdLoader;
import ads.signal.QueryEntry;
import scar.ScarAdMetadata;
import scar.ScarLoadListener;

/** SCAR rewarded ads: the load, show, reward and close events go to the caller's handler. */
public final class ScarRewardedAdapter extends ScarAdLoader {
    public final RewardedAd rewardedAd;
    public final ScarRewardedAdHandler handler;

    public ScarRewardedAdapter(Context context, QueryEntry entry, ScarAdMetadata config, AdsErrorHandler errorHandler, ScarRewardedAdHandler handler) {
        // The base loader keeps config and errorHandler, which show uses when nothing is loaded.
        super(context, config, entry, errorHandler);
        this.rewardedAd = new RewardedAd(context, config.getAdUnitId());
        this.handler = handler;
    }

    @Override
    public void loadAd(AdRequest adRequest, final ScarLoadListener callback) {
        rewardedAd.loadAd(adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // The handler hears about the load before the listener does, so its state is
                // already set when the listener reacts.
                handler.onAdLoaded();
                callback.onAdLoaded();
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError error) {
                // Only the handler hears about a failure; the ScarLoadListener is not called, so
                // anything waiting on it must also watch the handler.
                handler.onAdFailedToLoad(error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // Showing before a load completes reports an error instead of showing.
        if (!rewardedAd.isLoaded()) {
            errorHandler.handleError(AdsError.notLoaded(config));
            return;
        }
        rewardedAd.show(activity, new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
                handler.onAdOpened();
            }

            @Override
            public void onRewardedAdClosed() {
                handler.onAdClosed();
            }

            @Override
            public void onUserEarnedReward(RewardItem reward) {
                // The RewardItem is dropped; the handler is told only that a reward was earned.
                handler.onUserEarnedReward();
            }
        });
    }
}
