package scaradapters;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.unity3d.scar.adapter.common.a_2;
import com.unity3d.scar.adapter.common.c;

import ads.scar.ScarAdLoader;
import ads.signal.QueryEntry;
import scar.ScarAdMetadata;
import scar.ScarLoadListener;

/** SCAR rewarded ads: no rewarded format is served, so a load or show reports the error. */
public final class ScarRewardedAdapter extends ScarAdLoader {
    public ScarRewardedAdapter(Context context, QueryEntry entry, ScarAdMetadata config, c errorHandler) {
        super(context, config, entry, errorHandler);
    }

    @Override
    public void loadAd(AdRequest adRequest, ScarLoadListener callback) {
        errorHandler.handleError(a_2.b(config));
    }

    @Override
    public void show(Activity activity) {
        errorHandler.handleError(a_2.b(config));
    }
}
