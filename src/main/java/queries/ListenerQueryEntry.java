/*
 * A mutable pair of the returned QueryInfo and an error text.
 */
package queries;

import com.google.android.gms.ads.query.QueryInfo;

/** A signal request's result. */
public final class ListenerQueryEntry {
    public QueryInfo queryInfo;
    public String error;
}
