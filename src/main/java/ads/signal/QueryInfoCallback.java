/*
 * Receives the outcome of one query-info generation, writes it onto the entry it was made for,
 * then decrements the shared counter. The type code picks the cast: 0 for QueryEntry, 1 for
 * ListenerQueryEntry, and any other value for SignalEntry. Target must therefore be of the class
 * matching type, or the cast throws. Success and failure each decrement exactly once, so each
 * request's increment is balanced by whichever outcome arrives.
 */
package ads.signal;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import queries.ListenerQueryEntry;
import app.brasator.SignalEntry;
import sync.CompletionCounter;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    // type selects the entry class that target belongs to
    public final int type;
    public final Object target;
    public final CompletionCounter counter;

    public QueryInfoCallback(Object target, CompletionCounter counter, int type) {
        super();
        this.type = type;
        this.counter = counter;
        this.target = target;
    }

    /**
     * Only the error is stored, so queryInfo stays null; for a QueryEntry, SignalCollector's
     * report then leaves this id out.
     */
    @Override
    public final void onFailure(String error) {
        int type = this.type;
        CompletionCounter counter = this.counter;
        Object target = this.target;

        switch (type) {
            case 0:
                ((QueryEntry) target).error = error;
                counter.decrement();
                break;
            case 1:
                ((ListenerQueryEntry) target).error = error;
                counter.decrement();
                break;
            default:
                ((SignalEntry) target).error = error;
                counter.decrement();
                break;
        }
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        int type = this.type;
        CompletionCounter counter = this.counter;
        Object target = this.target;

        switch (type) {
            case 0:
                ((QueryEntry) target).queryInfo = queryInfo;
                counter.decrement();
                break;
            case 1:
                ((ListenerQueryEntry) target).queryInfo = queryInfo;
                counter.decrement();
                break;
            default:
                ((SignalEntry) target).queryInfo = queryInfo;
                counter.decrement();
        }
    }
}
