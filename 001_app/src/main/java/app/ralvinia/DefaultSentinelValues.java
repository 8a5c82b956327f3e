package app.ralvinia;

import java.util.List;

import v7.k_2;
import v7.r;
import w7.u_2;

/**
 * Each value is -1; the getters return the same static instances on every call.
 */
public final class DefaultSentinelValues {
    public static final List<Integer> sentinelList = u_2.e(Integer.valueOf(-1));
    public static final k_2<Integer, Integer> sentinelPair = r.a(Integer.valueOf(-1), Integer.valueOf(-1));

    public static final k_2 getSentinelPair() {
        return sentinelPair;
    }

    public static final List getSentinelList() {
        return sentinelList;
    }
}
