/*
 * Exercises RequestTracker with a FakeRequest that only counts begin and clear calls and reports
 * completion from a flag. One test pauses the tracker and restarts its requests: the incomplete
 * request is cleared and parked in the pending list, then resumeRequests begins it and empties
 * that list, while the complete request is never begun. The other test checks that removeRequest
 * clears a request only while the tracker still holds it.
 */
package app.pointer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.request.Request;

import org.junit.Test;

public class RequestTrackerTest {

    /**
     * isEquivalentTo is identity and the other state queries are fixed to false, so only the
     * counters and the complete flag affect the tracker.
     */
    static final class FakeRequest implements Request {
        int begun, cleared;
        boolean complete;

        @Override public void begin() { begun++; }
        @Override public void clear() { cleared++; }
        @Override public void pause() { }
        @Override public boolean isRunning() { return false; }
        @Override public boolean isComplete() { return complete; }
        @Override public boolean isCleared() { return false; }
        @Override public boolean isAnyResourceSet() { return false; }
        @Override public boolean isEquivalentTo(Request other) { return other == this; }
    }

    @Test
    public void pausedRestartQueuesThenResumeBegins() {
        RequestTracker tracker = new RequestTracker();
        FakeRequest pending = new FakeRequest();
        FakeRequest done = new FakeRequest();
        done.complete = true;
        tracker.getRequests().add(pending);
        tracker.getRequests().add(done);
        tracker.setPaused(true);
        tracker.restartRequests();
        assertEquals(1, pending.cleared);
        assertEquals(0, pending.begun);
        assertEquals(1, tracker.getPendingRequests().size());
        tracker.resumeRequests();
        assertEquals(1, pending.begun);
        assertEquals(0, done.begun);
        assertTrue(tracker.getPendingRequests().isEmpty());
        // After resuming, toString must end with the two requests and a false pause flag.
        assertTrue(tracker.toString().endsWith("{numRequests=2, isPaused=false}"));
    }

    @Test
    public void removeClearsOnlyOwnRequests() {
        RequestTracker tracker = new RequestTracker();
        FakeRequest r = new FakeRequest();
        tracker.getRequests().add(r);
        assertTrue(tracker.removeRequest(r));
        assertEquals(1, r.cleared);
        assertEquals(false, tracker.removeRequest(r));
        assertEquals(1, r.cleared);
        // removeRequest(null) reports true and touches no request.
        assertTrue(tracker.removeRequest(null));
    }
}
