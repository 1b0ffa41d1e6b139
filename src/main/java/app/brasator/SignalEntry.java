/*
 * Holds one ad unit's signal result: a QueryInfo on success or an error message, both null until
 * set.
 */
package app.brasator;

import com.google.android.gms.ads.query.QueryInfo;

public final class SignalEntry {
    public final String adUnitId;
    public QueryInfo queryInfo;
    public String error;

    public SignalEntry(String str) {
        this.adUnitId = str;
    }

    public final QueryInfo getQueryInfo() {
        return this.queryInfo;
    }
}
