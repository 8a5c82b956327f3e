package app.butler;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The stored state of the history tip: when its cycle last started, how many cycles have passed,
 * its status, and whether it has been read.
 */
public final class HistoryTipState extends GeneratedMessageLite<HistoryTipState, HistoryTipState.Builder> implements MessageLiteOrBuilder {
    public static final int LASTUPDATETIME_FIELD_NUMBER = 1;
    public static final int CYCLECOUNT_FIELD_NUMBER = 2;
    public static final int STATUS_FIELD_NUMBER = 3;
    public static final int READ_FIELD_NUMBER = 4;
    private static final HistoryTipState DEFAULT_INSTANCE;
    private static volatile Parser<HistoryTipState> PARSER;
    private long lastUpdateTime_;
    private int cycleCount_;
    private int status_;
    private boolean read_;

    public static final class Builder extends GeneratedMessageLite.Builder<HistoryTipState, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setLastUpdateTime(long value) {
            copyOnWrite();
            this.instance.lastUpdateTime_ = value;
            return this;
        }

        public Builder setCycleCount(int value) {
            copyOnWrite();
            this.instance.cycleCount_ = value;
            return this;
        }

        public Builder setStatusValue(int value) {
            copyOnWrite();
            this.instance.status_ = value;
            return this;
        }

        public Builder setRead(boolean value) {
            copyOnWrite();
            this.instance.read_ = value;
            return this;
        }
    }

    public HistoryTipState() {
    }

    public HistoryTipState(boolean read) {
        this.read_ = read;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime_;
    }

    public int getCycleCount() {
        return this.cycleCount_;
    }

    public int getStatusValue() {
        return this.status_;
    }

    public boolean getRead() {
        return this.read_;
    }

    /**
     * The same state marked unread.
     */
    public HistoryTipState noRead() {
        return toBuilder().setRead(false).build();
    }

    public static HistoryTipState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        HistoryTipState historyTipState = new HistoryTipState();
        DEFAULT_INSTANCE = historyTipState;
        GeneratedMessageLite.registerDefaultInstance(HistoryTipState.class, historyTipState);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HistoryTipState();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"lastUpdateTime_", "cycleCount_", "status_", "read_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0002\u0002\u0004\u0003\u0004\u0004\u0007", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<HistoryTipState> parser = PARSER;
                if (parser == null) {
                    synchronized (HistoryTipState.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
