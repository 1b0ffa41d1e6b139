/*
 * Receives the camera result for a ScanFragment and, as an observer, a scanned bitmap. RESULT_OK
 * with a tempFile shows loading and runs a ScannedBitmapLoader on the IO dispatcher in the view
 * model's scope. onChanged hides loading and gives the bitmap to the fragment. A cancelled capture
 * navigates up, and any other result code other than OK is ignored.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.example.printerapp.ui.fragments.ScanFragment;
import com.example.printerapp.viewmodels.ScanViewModel;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import app.photos.ScannedBitmapLoader;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;

public final class ScanResultCallback implements ActivityResultCallback<ActivityResult>, Observer<Object> {
    public final ScanFragment fragment;

    public ScanResultCallback(ScanFragment scanFragment) {
        this.fragment = scanFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ScanFragment scanFragment = this.fragment;
        Log.d("ScanFragment", "cameraActivityResultLauncher  A13 : " + result);
        int resultCode = result.getResultCode();
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Log.d("ScanFragment", "cameraActivityResultLauncher: >> :cancel ");
                NavHostFragment.findNavController(scanFragment).navigateUp();
                return;
            }
            // A result code that is neither OK nor CANCELED does nothing at all.
            return;
        }
        Log.d("TAG", "cameraActivityResultLauncher: >> " + scanFragment.tempFile);
        // Loading is shown before the tempFile check, so the branch with no file must hide it
        // again before showing its toast.
        scanFragment.showLoading();
        File file = scanFragment.tempFile;
        if (file != null) {
            ScanViewModel scanViewModel = scanFragment.getViewModel();
            scanViewModel.getClass();
            BuildersKt.launch(ViewModelKt.getViewModelScope(scanViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> {
                // load() is called without the continuation, and Unit is returned so the coroutine
                // completes once the load returns.
                new ScannedBitmapLoader(scanViewModel, file).load();
                return Unit.INSTANCE;
            });
            return;
        }
        scanFragment.hideLoading();
        // With no temp file to read, the user is asked to try again and the screen stays put.
        Toast.makeText(scanFragment.getContext(), scanFragment.getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onChanged(Object obj) {
        // Only a Bitmap or null passes this cast. Any other value throws ClassCastException before
        // loading is hidden.
        Bitmap bitmap = (Bitmap) obj;
        ScanFragment scanFragment = this.fragment;
        scanFragment.hideLoading();
        scanFragment.setScannedImageBitmap(bitmap);
    }
}
