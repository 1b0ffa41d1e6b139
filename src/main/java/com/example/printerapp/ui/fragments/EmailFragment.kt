/*
 * Sets up the email screen: onViewCreated checks that the back arrow and toolbar exist, throws a
 * NullPointerException naming the first missing one, and gives the back arrow a
 * GeneralClickListener with index 0.
 */
package com.example.printerapp.ui.fragments

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import app.callbacks.GeneralClickListener
import app.callbacks.PrintFragment
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import viewutils.ViewLookup

class EmailFragment : PrintFragment(R.layout.fragment_email_layout) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Look up the layout's views; the first one that is missing is an error
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
        val ivBackArrow = ViewLookup.findChildViewById(R.id.iv_back_arrow, view) as AppCompatImageView?
            ?: missingView(R.id.iv_back_arrow)
        ViewLookup.findChildViewById(R.id.rl_toolbar, view) as RelativeLayout? ?: missingView(R.id.rl_toolbar)
        // Throws ClassCastException unless the root view is a RelativeLayout; the cast result is
        // not used.
        view as RelativeLayout
        ivBackArrow.setOnClickListener(GeneralClickListener(this, 0))
    }
}
