/*
 * Holds one in-house ad's fields as public state, with static helpers that take the manager as an
 * explicit first argument. openDeeplink routes a tap through MapperActivity with click extras.
 * showImageAd places an ImageView at once and fills it from a background download. showWebAd
 * renders HTML in a new WebView.
 */
package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.InputStream;
import java.net.URL;

import ads.banner.AdType;
import app.listener.AdViewListener;
import engine.app.ui.MapperActivity;

/** One in-house ad: its click targets and how it is drawn. */
public final class InhouseAdManager {
    public Display display;
    public String adType, deeplinkQuery, clickUrl, redirectUrl, campType, deepLink, link, type, deeplink, url, imageUrl;

    /** A deeplink tap goes through the mapper activity, as a notification's deeplink does. */
    public static void openDeeplink(InhouseAdManager manager, Context context, String type, String deeplink) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only an Activity; the type
        // argument is not sent.
        context.startActivity(new Intent(context, MapperActivity.class).putExtra("click_type", "deeplink")
                .putExtra("click_value", deeplink).putExtra("from_inhouse", "true").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Puts an image view of the ad into the container; the picture is fetched in the background. */
    public static void showImageAd(InhouseAdManager manager, Context context, LinearLayout container, String src, ViewGroup.LayoutParams params, AdViewListener callback) {
        // A null or empty source fails with "image null" before the container is touched.
        if (src == null || src.isEmpty()) {
            callback.onAdFailed(AdType.ADS_INHOUSE, "image null");
            return;
        }
        ImageView image = new ImageView(context);
        image.setLayoutParams(params);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        // Earlier children are cleared, so the container holds only this ad's image.
        container.removeAllViews();
        container.addView(image);
        new Thread(() -> {
            try (InputStream in = new URL(src).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // decodeStream gives null for data it cannot decode, and the view then stays
                // empty. The bitmap is posted so it is set on the view's UI thread.
                if (bitmap != null) image.post(() -> image.setImageBitmap(bitmap));
            } catch (Exception e) {
                System.out.println("inhouse image not loaded " + e);
            }
        }).start();
        // Success is reported as soon as the view is placed, before the download finishes and even
        // if it fails.
        callback.onAdLoaded(container);
    }

    public static void showWebAd(InhouseAdManager manager, String type, LinearLayout view, String html, AdViewListener callback) {
        WebView web = new WebView(view.getContext());
        // A null html loads as an empty page.
        web.loadDataWithBaseURL(null, html == null ? "" : html, "text/html", "utf-8", null);
        view.addView(web);
    }
}
