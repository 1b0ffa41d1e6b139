/*
 * Extends WebView with only the two standard constructors; the (Context, AttributeSet) one is what
 * XML inflation calls.
 */
package com.example.printerapp.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view of fragment_webpage. */
public class CustomWebView extends WebView {
    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
