/*
 * Holds one ad unit id's query outcome: generated query info on success, or an error message on
 * failure.
 */
package ads.signal;

import com.google.android.gms.ads.query.QueryInfo;

public final class QueryEntry {
    public final String queryId;
    public QueryInfo queryInfo;
    public String error;

    public QueryEntry(String queryId) {
        this.queryId = queryId;
    }

    public final QueryInfo getQueryInfo() {
        return this.queryInfo;
    }
}
