package app.billing;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class UserPurchaseCount extends GeneratedMessageLite<UserPurchaseCount, UserPurchaseCount.UserPurchaseCountBuilder> implements MessageLiteOrBuilder {
    public static final int BUYCOUNT_FIELD_NUMBER = 2;
    public static final int FREECOUNT_FIELD_NUMBER = 3;
    private static volatile Parser<UserPurchaseCount> PARSER;
    public static final int TOTALCOUNT_FIELD_NUMBER = 4;
    public static final int UID_FIELD_NUMBER = 1;
    private static final UserPurchaseCount DEFAULT_INSTANCE = new UserPurchaseCount();
    private int buyCount_;
    private int freeCount_;
    private int totalCount_;
    private long uid_;

    static {
        registerDefaultInstance(UserPurchaseCount.class, DEFAULT_INSTANCE);
    }

    public static void applyBuyCountOn(UserPurchaseCount message, int value) {
        message.setBuyCount(value);
    }

    public static void applyFreeCountOn(UserPurchaseCount message, int value) {
        message.setFreeCount(value);
    }

    public static void applyTotalCountOn(UserPurchaseCount message, int value) {
        message.setTotalCount(value);
    }

    public static void applyUidOn(UserPurchaseCount message, long value) {
        message.setUid(value);
    }

    public static UserPurchaseCount getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserPurchaseCount getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    public static UserPurchaseCount parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new UserPurchaseCount();
            case NEW_BUILDER:
                return new UserPurchaseCountBuilder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0002\u0002\u0004\u0003\u0004\u0004\u0004", new Object[]{"uid_", "buyCount_", "freeCount_", "totalCount_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<UserPurchaseCount> parser = PARSER;
                if (parser == null) {
                    synchronized (UserPurchaseCount.class) {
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

    public final void setBuyCount(int i) {
        this.buyCount_ = i;
    }

    public final void setFreeCount(int i) {
        this.freeCount_ = i;
    }

    public final void setTotalCount(int i) {
        this.totalCount_ = i;
    }

    public final void setUid(long j) {
        this.uid_ = j;
    }

    public static final class UserPurchaseCountBuilder extends GeneratedMessageLite.Builder<UserPurchaseCount, UserPurchaseCountBuilder> implements MessageLiteOrBuilder {
        public UserPurchaseCountBuilder(ProtoConstructorTag tag) {
            this();
        }

        public UserPurchaseCountBuilder setBuyCount(int i) {
            copyOnWrite();
            UserPurchaseCount.applyBuyCountOn(this.instance, i);
            return this;
        }

        public UserPurchaseCountBuilder setFreeCount(int i) {
            copyOnWrite();
            UserPurchaseCount.applyFreeCountOn(this.instance, i);
            return this;
        }

        public UserPurchaseCountBuilder setTotalCount(int i) {
            copyOnWrite();
            UserPurchaseCount.applyTotalCountOn(this.instance, i);
            return this;
        }

        public UserPurchaseCountBuilder setUid(long j) {
            copyOnWrite();
            UserPurchaseCount.applyUidOn(this.instance, j);
            return this;
        }

        public UserPurchaseCountBuilder() {
            super(UserPurchaseCount.getDefaultInstance());
        }
    }
}
