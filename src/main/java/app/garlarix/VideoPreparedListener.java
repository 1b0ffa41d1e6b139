/*
 * Once the video is ready, loops playback and swaps the preview image and loading view out for the
 * video.
 */
package app.garlarix;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import engine.app.inapp.BillingListActivityNew;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final BillingListActivityNew activity;

    public VideoPreparedListener(BillingListActivityNew billingListActivityNew) {
        this.activity = billingListActivityNew;
    }


    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setLooping(true);
        View view = activity.videoView;
        // Unlike in the error listener, each view here must be set: a null one throws before the
        // later views change.
        Intrinsics.checkNotNull(view);
        view.setVisibility(View.VISIBLE);
        ImageView imageView = activity.previewImage;
        Intrinsics.checkNotNull(imageView);
        imageView.setVisibility(View.GONE);
        View loadingView = activity.loadingView;
        Intrinsics.checkNotNull(loadingView);
        loadingView.setVisibility(View.GONE);
    }
}
