/*
 * Gets content that an input method commits, wrapped in ContentInfoHolder, together with its flags
 * and options.
 */
package app.inputmethod;

import android.os.Bundle;

/** InputConnectionCompat.OnCommitContentListener over the holder below. */
public interface CommitContentListener {
    boolean onCommitContent(ContentInfoHolder contentInfo, int flags, Bundle opts);
}
