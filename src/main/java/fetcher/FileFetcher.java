/*
 * get() returns the same File given to the constructor, without reading or checking it.
 */
package fetcher;

import engine.LoadData;

import java.io.File;

/** A file as a loaded resource. */
public class FileFetcher implements LoadData<File> {
    private final File file;

    public FileFetcher(File file) {
        this.file = file;
    }

    @Override
    public File get() {
        return file;
    }
}
