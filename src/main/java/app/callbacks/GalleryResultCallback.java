/*
 * Handles two results for an ImagePickerFragment: the result of a camera activity and a list
 * update delivered as an observer. When a capture returns RESULT_OK and the fragment has a
 * cameraFile, loading is shown and a CapturedPhotoLoader runs for that file. onChanged puts a
 * received list into the fragment's FileSelectAdapter and hides loading. The fragment is the
 * shared state: its cameraFile, adapter, view model and loading indicator are all used.
 */
package app.callbacks;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import app.photos.CapturedPhotoLoader;
import app.ui.handlers.FileSelectAdapter;
import com.example.printerapp.viewmodels.GalleryViewModel;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.util.List;

public final class GalleryResultCallback implements ActivityResultCallback<ActivityResult>, Observer<Object> {
    /**
     * Picks the onChanged branch. Value 1 accepts any list, even a null or empty one, and every
     * other value ignores null or empty lists. onActivityResult does not read it.
     */
    public final int kind;
    public final ImagePickerFragment owner;

    public GalleryResultCallback(ImagePickerFragment imagePickerFragment, int i) {
        this.kind = i;
        this.owner = imagePickerFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        ImagePickerFragment imagePickerFragment = this.owner;
        if (result.getResultCode() == Activity.RESULT_OK) {
            // This runs only for RESULT_OK, so a cancelled capture leaves the screen untouched.
            // Loading is shown only when there is a captured file whose load will end it.
            File file = imagePickerFragment.cameraFile;
            if (file != null) {
                imagePickerFragment.showLoading();
                GalleryViewModel galleryViewModel = imagePickerFragment.getViewModel();
                galleryViewModel.getClass();
                // The job runs on the IO dispatcher in the view model's scope, so it runs off the
                // main thread and is cancelled when that view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(galleryViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> new CapturedPhotoLoader(file, galleryViewModel).load(continuation));
            }
        }
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        ImagePickerFragment imagePickerFragment = this.owner;
        switch (i) {
            case 1:
                // With kind 1 the list replaces the adapter's items as it is, so an empty list
                // empties the shown items. When there is no adapter, only loading is hidden.
                List list = (List) obj;
                FileSelectAdapter fileSelectAdapter = imagePickerFragment.adapter;
                if (fileSelectAdapter != null) {
                    fileSelectAdapter.items = list;
                    fileSelectAdapter.notifyDataSetChanged();
                }
                imagePickerFragment.hideLoading();
                return;
            default:
                // Other kinds keep the current items when the list is null or empty, for example
                // when nothing was found, but loading is still hidden in every case.
                List list2 = (List) obj;
                if (list2 != null && !list2.isEmpty()) {
                    FileSelectAdapter fileSelectAdapter2 = imagePickerFragment.adapter;
                    if (fileSelectAdapter2 != null) {
                        fileSelectAdapter2.items = list2;
                        fileSelectAdapter2.notifyDataSetChanged();
                    }
                }
                imagePickerFragment.hideLoading();
                return;
        }
    }
}
