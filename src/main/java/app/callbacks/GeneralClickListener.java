/*
 * Dispatches taps by a type code to one of five actions on a host held only as a
 * View.OnCreateContextMenuListener. Each branch casts the host to the concrete type it expects:
 * EmailFragment, GalleryFragment, ImagePickerFragment, Dialog or BillingListActivityNew. If the
 * type and the host do not match, a ClassCastException is thrown at tap time. The gallery-done
 * branch passes the selected names to GalleryViewModel's shared list, clears the selection and
 * opens the preview screen. The default branch stores a do-not-show preference before the billing
 * activity proceeds.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.example.printerapp.ui.fragments.EmailFragment;
import com.example.printerapp.ui.fragments.GalleryFragment;
import com.example.printerapp.viewmodels.GalleryViewModel;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import engine.app.inapp.BillingListActivityNew;

import app.draw.AnalyticsLogger;
import app.ui.handlers.FileSelectAdapter;
import ads.AnalyticsTracker;
import prefs.PreferenceHolder;

import java.util.ArrayList;

public final class GeneralClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Typed as the interface that fragments, dialogs and activities have in common; its runtime
     * class must match what the type branch casts it to.
     */
    public final View.OnCreateContextMenuListener listener;

    public GeneralClickListener(View.OnCreateContextMenuListener listener, int type) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                EmailFragment host = (EmailFragment) listener;
                NavHostFragment.findNavController(host).navigateUp();
                break;
            }
            case 1: {
                GalleryFragment host = (GalleryFragment) listener;

                host.handleBackClick();
                break;
            }
            case 2: {
                ImagePickerFragment host = (ImagePickerFragment) listener;
                AnalyticsLogger.logEvent(host, "Gallery_Done");

                FileSelectAdapter fileSelectAdapter = host.adapter;
                // If there is no adapter or no selection list, the hand-off is skipped, but the
                // selection is still cleared and navigation still happens.
                ArrayList<String> list = fileSelectAdapter != null ? fileSelectAdapter.selectedNames : null;
                if (list != null) {
                    GalleryViewModel viewModel = host.getViewModel();
                    GalleryViewModel.setSharedList(list);
                }
                host.clearSelection();
                Bundle bundle = new Bundle();
                // The preview destination receives is_from_gallery set to true in its arguments.
                bundle.putBoolean("is_from_gallery", true);

                NavHostFragment.findNavController(host).navigate(R.id.navigation_selected_file_preview, bundle);
                FragmentActivity activity = host.getActivity();
                AnalyticsTracker.getInstance().track(activity, "IMAGES_FRAGMENT", false);
                break;
            }
            case 3: {
                Dialog dialog = (Dialog) listener;
                dialog.dismiss();
                break;
            }
            default: {
                BillingListActivityNew activity = (BillingListActivityNew) listener;
                PreferenceHolder preferenceHolder = activity.preferenceHolder;
                SharedPreferences.Editor editor = preferenceHolder.editor;
                // The flag is stored as the string "true", not as a boolean. commit writes
                // synchronously, so the value is on disk before proceed runs.
                editor.putString("key_do_not_show", "true");
                editor.commit();
                activity.proceed();
                break;
            }
        }
    }
}
