/*
 * Shared helpers for Robolectric UI tests of MainActivity. The object starts EngineServer once,
 * when it is first used, and keeps it running for the rest of the process. launch builds and
 * resumes the activity with an optional intent. waitFor polls a probe while idling the main
 * looper, current finds the destination on top of the nav host, and pdf writes a blank Letter-size
 * document with a given page count.
 */
package com.example.printerapp.ui.fragments

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.example.printerapp.ui.activities.MainActivity
import com.quantum.eprinter.airprint.remoteprint.wifiprint.hpprinter.R
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.EngineServer
import java.io.File

/** Drives MainActivity under Robolectric (stand-in server up): idles the main looper while background work finishes. */
object UiTestSupport {
    private val server = EngineServer.start()

    fun launch(intent: Intent? = null): MainActivity =
        server.let { Robolectric.buildActivity(MainActivity::class.java, intent).setup().get() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Tries up to 750 times, 20 ms apart (about 15 seconds). Both null and false count as not
     * ready yet, so a Boolean probe can be passed directly, and the timeout message names what was
     * awaited.
     */
    fun <T> waitFor(what: String, probe: () -> T?): T {
        repeat(750) {
            idle()
            probe()?.let { if (it != false) return it }
            Thread.sleep(20)
        }
        fail("timed out waiting for $what"); throw AssertionError()
    }

    fun current(a: MainActivity): Fragment? = a.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_content_main)?.childFragmentManager?.primaryNavigationFragment

    fun pdf(file: File, pages: Int): File = file.also { f ->
        f.parentFile?.mkdirs()
        // Any missing parent directories are created first. The document holds the requested
        // number of blank Letter pages, and the same file is returned so a call can be used
        // inline.
        PDDocument().use { doc -> repeat(pages) { doc.addPage(PDPage(PDRectangle.LETTER)) }; doc.save(f) }
    }
}
