/*
 * Keeps a one-element list and a pair, both holding -1 and built once at class load; each
 * raw-typed getter returns that same shared instance on every call.
 */
package app.ralvinia;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class DefaultSentinelValues {
    public static final List<Integer> sentinelList = CollectionsKt.listOf(Integer.valueOf(-1));
    public static final Pair<Integer, Integer> sentinelPair = TuplesKt.to(Integer.valueOf(-1), Integer.valueOf(-1));

    public static final Pair getSentinelPair() {
        return sentinelPair;
    }

    public static final List getSentinelList() {
        return sentinelList;
    }
}
