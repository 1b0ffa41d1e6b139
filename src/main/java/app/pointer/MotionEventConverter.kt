/*
 * A single entry point for turning a MotionEvent and a ProcessHolder into a PointerInputEvent.
 */
package app.pointer

import android.view.MotionEvent

class MotionEventConverter {

    // Not supported; always throws.
    fun convert(event: MotionEvent?, processHolder: ProcessHolder?): PointerInputEvent? {
        throw NullPointerException()
    }
}
