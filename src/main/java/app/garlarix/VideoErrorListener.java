/*
 * Falls back to the preview image when video playback fails, skipping any view that is null.
 */
package app.garlarix;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import engine.app.inapp.BillingListActivityNew;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final BillingListActivityNew activity;

    public VideoErrorListener(BillingListActivityNew billingListActivityNew) {
        this.activity = billingListActivityNew;
    }


    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        View view = activity.videoView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        ImageView imageView = activity.previewImage;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        // Returning false reports the error as unhandled, so MediaPlayer goes on to call its
        // completion listener.
        return false;
    }
}
