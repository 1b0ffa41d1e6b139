package app.pointer

import java.util.Collections
import java.util.WeakHashMap
import com.bumptech.glide.request.Request
import com.bumptech.glide.util.Util

class RequestTracker {

    // Always 1; any other value falls back to the default toString
    private val mode: Int = 1

    /**
     * Weak keys let unreferenced requests drop out on their own. pendingRequests holds strong
     * references, so paused requests stay alive until resumed.
     */
    val requests: MutableSet<Request?> =
        Collections.newSetFromMap(WeakHashMap<Request?, Boolean?>())

    val pendingRequests: MutableList<Request?> = ArrayList()

    var isPaused: Boolean = false

    /** Stops tracking the given request. */
    fun removeRequest(request: Request?): Boolean {
        if (request == null) {
            // A null request counts as already removed.
            return true
        }
        // A request held by either collection counts as ours. It is cleared only in that case, and
        // the result is true.
        var isOwnedByUs = requests.remove(request)
        // Avoid short circuiting.
        isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs
        if (isOwnedByUs) {
            request.clear()
        }
        return isOwnedByUs
    }

    /** Restarts failed requests and cancels and restarts in progress requests. */
    fun restartRequests() {
        for (request in Util.getSnapshot(requests)) {
            // Skips complete requests and cleared ones; every other request is
            // cleared before it is restarted or queued.
            if (!request!!.isComplete() && !request.isCleared()) {
                request.clear()
                if (!isPaused) {
                    request.begin()
                } else {
                    // While paused, keep the request pending until resumeRequests.
                    pendingRequests.add(request)
                }
            }
        }
    }

    fun resumeRequests() {
        // The flag is reset before the loop so later restartRequests calls start requests at once.
        isPaused = false
        for (request in Util.getSnapshot(requests)) {
            // Ignore requests that are done or running; we shouldn't restart a running request.
            if (!request!!.isComplete() && !request.isRunning()) {
                request.begin()
            }
        }
        // Emptied after the loop; incomplete, non-running members of requests were restarted
        // above.
        pendingRequests.clear()
    }

    override fun toString(): String {
        return when (mode) {
            1 -> (
                    super.toString()
                        + "{numRequests="
                        + requests.size
                        + ", isPaused="
                        + isPaused
                        + "}"
                    )
            else -> super.toString()
        }
    }
}
