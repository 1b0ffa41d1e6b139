/*
 * Handles the web page screen's three buttons by type code. Capture renders the web view's drawing
 * cache to a PNG in the app's temp directory and appends its path to the fragment's imagePaths
 * list. Next hands that list to GalleryViewModel's shared list, empties it and opens the
 * selected-file preview. Any other type delegates to the fragment's back handling. imagePaths is
 * the state shared by the capture and next branches: captures accumulate in it until next consumes
 * them, and next with no captures shows a toast instead of navigating.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.fragment.NavHostFragment;

import com.example.printerapp.ui.fragments.WebPageFragment;
import com.example.printerapp.utils.CustomWebView;
import com.example.printerapp.viewmodels.GalleryViewModel;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import app.draw.AnalyticsLogger;
import app.print.FileUtils;

import layouts.FragmentWebpageBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public final class WebPageClickListener implements View.OnClickListener {
    /**
     * 0 captures a screenshot, 1 moves on to preview, and every other value goes back.
     */
    public final int type;
    public final WebPageFragment fragment;

    public WebPageClickListener(WebPageFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                WebPageFragment host = fragment;
                AnalyticsLogger.logEvent(host, "Webpage_Capture");

                // The temp directory is created with mkdir if absent, and the result of mkdir is
                // not checked.
                File outFile = FileUtils.getTempDirectory(host.getContext());
                if (!outFile.exists()) {
                    outFile.mkdir();
                }
                // The path is the temp directory, a separator, the current milliseconds and .png,
                // for example <temp>/123456789.png.
                String path = outFile.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".png";

                // Capture the web view's drawing cache as a bitmap.
                FragmentWebpageBinding binding = host.binding;
                CustomWebView webView = binding != null ? (CustomWebView) binding.webView : null;
                if (webView != null) {
                    // The drawing cache is enabled only around the read, and the bitmap is created
                    // from it before the cache is turned off again.
                    webView.setDrawingCacheEnabled(true);
                }
                Bitmap bitmap = null;
                if (webView != null) {
                    Bitmap drawingCache = webView.getDrawingCache();
                    if (drawingCache != null) {
                        bitmap = Bitmap.createBitmap(drawingCache);
                    }
                }
                if (webView != null) {
                    webView.setDrawingCacheEnabled(false);
                }

                // If the binding, web view or cache is missing, bitmap stays null, so compression
                // and the path list are skipped and the preview count is unchanged.
                File file = new File(path);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    if (bitmap != null) {
                        // The quality value 90 is ignored for PNG, which is lossless.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                        // Only a captured page is recorded; the preview count is updated before
                        // the stream is closed.
                        ArrayList<String> paths = host.imagePaths;
                        if (paths != null) {
                            paths.add(path);
                        }
                        if (paths != null) {
                            // The count passed is the list size after the add, for example 3 after
                            // the third capture since the last next.
                            host.updateImagePreviews(paths.size());
                        }
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1: {
                WebPageFragment host = fragment;

                AnalyticsLogger.logEvent(host, "Webpage_Next");
                ArrayList<String> paths = host.imagePaths;
                // Only a non-null, non-empty list proceeds; a null or empty list shows the capture
                // prompt instead.
                if (paths != null && !paths.isEmpty()) {
                    if (paths != null) {
                        GalleryViewModel viewModel = host.getViewModel();
                        GalleryViewModel.setSharedList(paths);
                    }
                    if (paths != null) {
                        // Emptied after the hand-off so that the next capture reports a count of 1
                        // again.
                        paths.clear();
                    }
                    NavHostFragment.findNavController(host).navigate(R.id.navigation_selected_file_preview, null);
                } else {
                    Toast.makeText(host.getContext(), host.getString(R.string.please_capture_screenshot), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                WebPageFragment host = fragment;
                // Every type other than 0 and 1 lands here and defers entirely to the fragment's
                // own back handler.
                host.onBackClick();
                break;
            }
        }
    }
}
