// Stands in for the host's print spooler behind android.print.PrintManager (under Robolectric print
// returns null): print drives the adapter (onStart, onLayout, onWrite into a spool file in the
// cache dir, onFinish) and returns a PrintJob that ends completed, failed or cancelled.
package shadows;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrintManager;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PrintManager.class)
public class ShadowPrintManager {
    private static final List<PrintJob> jobs = new ArrayList<>();
    private static final Map<PrintJobId, PrintJobInfo> infos = new HashMap<>();
    private static File lastSpoolFile;

    @RealObject private PrintManager realManager;

    /** The file the last print's onWrite wrote to. */
    public static File getLastSpoolFile() {
        return lastSpoolFile;
    }

    /**
     * Drives the adapter synchronously inside print and returns a job already in its final state,
     * whereas the platform hands the adapter to the print spooler and returns at once.
     */
    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter adapter, PrintAttributes attributes) {
        PrintJobInfo info = new PrintJobInfo();
        info.setId(new PrintJobId());
        info.setLabel(printJobName);
        info.setAttributes(attributes);
        info.setState(PrintJobInfo.STATE_CREATED);
        int[] state = {PrintJobInfo.STATE_FAILED};
        adapter.onStart();
        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override public void onLayoutFinished(PrintDocumentInfo documentInfo, boolean changed) {
                info.setDocumentInfo(documentInfo);
                state[0] = PrintJobInfo.STATE_STARTED;
            }
            @Override public void onLayoutCancelled() {
                state[0] = PrintJobInfo.STATE_CANCELED;
            }
        }, new Bundle());
        // A layout or write callback made after onLayout or onWrite has returned comes too late
        // here, and the job keeps the state it had then; the platform waits for such callbacks.
        if (state[0] == PrintJobInfo.STATE_STARTED) {
            state[0] = PrintJobInfo.STATE_FAILED;
            File spool = new File(RuntimeEnvironment.getApplication().getCacheDir(), "print_spool_" + (jobs.size() + 1) + ".pdf");
            lastSpoolFile = spool;
            try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(spool, ParcelFileDescriptor.MODE_READ_WRITE
                    | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE)) {
                adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, fd, new CancellationSignal(),
                        new PrintDocumentAdapter.WriteResultCallback() {
                    @Override public void onWriteFinished(PageRange[] pages) {
                        info.setPages(pages);
                        state[0] = PrintJobInfo.STATE_COMPLETED;
                    }
                    @Override public void onWriteCancelled() {
                        state[0] = PrintJobInfo.STATE_CANCELED;
                    }
                });
            } catch (Exception e) {
                state[0] = PrintJobInfo.STATE_FAILED;
            }
        }
        info.setState(state[0]);
        PrintJob job = ReflectionHelpers.callConstructor(PrintJob.class,
                ClassParameter.from(PrintJobInfo.class, info), ClassParameter.from(PrintManager.class, realManager));
        jobs.add(job);
        infos.put(info.getId(), info);
        adapter.onFinish();
        return job;
    }

    @Implementation
    protected List<PrintJob> getPrintJobs() {
        return new ArrayList<>(jobs);
    }

    @Implementation
    protected PrintJobInfo getPrintJobInfo(PrintJobId printJobId) {
        return infos.get(printJobId);
    }
}
