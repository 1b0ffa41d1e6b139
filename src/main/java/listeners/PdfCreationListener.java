/*
 * PdfCreateTask calls onPdfCreated with success true exactly when path is non-null.
 */
package listeners;

/** Told when a PDF writer is done: the file's path, or null, and whether it succeeded. */
public interface PdfCreationListener {
    void onPdfCreated(String path, boolean success);

    void onPrintCompleted();
}
