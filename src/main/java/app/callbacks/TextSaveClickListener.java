/*
 * Handles the text editor's two buttons by type code. Type 0 writes the typed text to a
 * timestamped .txt file under the app's external documents directory and passes that file to the
 * fragment for PDF conversion. Any other type launches a background task on the IO dispatcher and
 * then navigates back. The save path stops with a prompt toast on empty input before any file
 * work. Otherwise it shows the fragment's progress indicator first and, on any exception, closes
 * the writer, hides progress and shows an error toast.
 */
package app.callbacks;

import android.content.Context;
import android.os.Environment;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.printerapp.ui.fragments.TextFragment;
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R;

import app.draw.AnalyticsLogger;

import bindings.FragmentTextBinding;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import androidx.navigation.fragment.NavHostFragment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public final class TextSaveClickListener implements View.OnClickListener {
    /**
     * 0 selects save-and-convert; every other value selects the back action.
     */
    public final int type;
    public final TextFragment fragment;

    public TextSaveClickListener(TextFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                TextFragment host = fragment;

                AnalyticsLogger.logEvent(host, "TextView_Next_Button");
                // Counts as empty only when the input exists and holds no text.
                FragmentTextBinding binding = host.binding;
                boolean isEmpty = false;
                if (binding != null) {
                    EditText input = (EditText) binding.inputView;
                    if (input != null) {
                        CharSequence text = input.getText();
                        if (text != null && text.length() == 0) {
                            isEmpty = true;
                        }
                    }
                }
                if (isEmpty) {
                    Toast.makeText(host.getContext(), host.getString(R.string.please_write_something), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Within this method, progress is hidden only in the failure branch.
                host.showProgress();
                Context context = host.getContext();
                // With no context the parent is null, so File resolves AirPrintTxtTemp against the
                // process working directory; getExternalFilesDir can also return null when
                // external storage is unavailable.
                File directory = new File(context != null
                        ? context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) : null,
                        "AirPrintTxtTemp");
                if (!directory.exists()) {
                    // mkdir creates only the last path element and its result is not checked; if
                    // the directory is still missing, FileWriter throws and the catch below
                    // handles it.
                    directory.mkdir();
                }

                Writer writer = null;
                try {
                    // The name is the current epoch milliseconds followed by _text.txt, for
                    // example 123456789_text.txt; FileWriter overwrites any existing file with
                    // that name.
                    File saveTextFile = new File(directory, System.currentTimeMillis() + "_text.txt");
                    writer = new FileWriter(saveTextFile);
                    // The binding is read again here. If it or its input is gone, editable stays
                    // null and Writer.append writes the four characters "null".
                    FragmentTextBinding currentBinding = host.binding;
                    Editable editable = null;
                    if (currentBinding != null) {
                        EditText input = (EditText) currentBinding.inputView;
                        if (input != null) {
                            editable = input.getText();
                        }
                    }

                    writer.append(editable);
                    writer.flush();
                    // The writer is closed before conversion so the text is fully written to the
                    // file when convertToPdf receives it.
                    writer.close();
                    host.convertToPdf(saveTextFile);
                } catch (Exception it) {
                    // Any exception in the try lands here, including one thrown from convertToPdf
                    // after the writer is already closed.
                    Log.d("TAG", "saveTextFile: >>" + it.getMessage());
                    try {
                        // Closing an already closed FileWriter has no effect, so this is harmless
                        // when the failure came after the close above.
                        if (writer != null) writer.close();
                    } catch (IOException ignored) {
                    }
                    host.hideProgress();
                    Toast.makeText(host.getContext(), host.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                TextFragment host = fragment;

                TextBackClickCoroutine backTask = new TextBackClickCoroutine(host);
                // The task runs in GlobalScope on the IO dispatcher, so the fragment's lifecycle
                // does not cancel it, and navigateUp below does not wait for it to finish.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                        (scope, continuation) -> { backTask.run(); return Unit.INSTANCE; });
                NavHostFragment.findNavController(host).navigateUp();
                break;
            }
        }
    }
}
