/*
 * Sorts FilePathModel entries by their file's last-modified time, newest first; an entry without a
 * file counts as time 0 and sorts last.
 */
package app.sorting

import app.print.FilePathModel

/** Orders saved files newest first (by last-modified time); kind is the caller's sort index. */
class FilePathComparator(private val kind: Int) : Comparator<FilePathModel> {
    override fun compare(a: FilePathModel, b: FilePathModel): Int =
        (b.file?.lastModified() ?: 0L).compareTo(a.file?.lastModified() ?: 0L)
}
