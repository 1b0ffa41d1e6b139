// Stand-in for Firebase platforminfo LibraryVersionComponent: only its extractor interface.
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    public interface VersionExtractor<T> { String extract(T context); }
}
