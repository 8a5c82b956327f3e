package app.profile;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The stored butler state: whether the butler was added, its strategy, whether the paster shows,
 * and the link it opens.
 */
public final class ButlerInfo extends GeneratedMessageLite<ButlerInfo, ButlerInfo.Builder> implements MessageLiteOrBuilder {
    private static final ButlerInfo DEFAULT_INSTANCE;
    private static volatile Parser<ButlerInfo> PARSER;
    private boolean added_;
    private boolean butlerStrategy_;
    private boolean pasterShow_;
    private String linkUrl_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<ButlerInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setAdded(boolean value) {
            copyOnWrite();
            this.instance.added_ = value;
            return this;
        }

        public Builder setButlerStrategy(boolean value) {
            copyOnWrite();
            this.instance.butlerStrategy_ = value;
            return this;
        }

        public Builder setPasterShow(boolean value) {
            copyOnWrite();
            this.instance.pasterShow_ = value;
            return this;
        }

        public Builder setLinkUrl(String value) {
            value.getClass();
            copyOnWrite();
            this.instance.linkUrl_ = value;
            return this;
        }
    }

    private ButlerInfo() {
    }

    public boolean getAdded() {
        return this.added_;
    }

    public boolean getButlerStrategy() {
        return this.butlerStrategy_;
    }

    public boolean getPasterShow() {
        return this.pasterShow_;
    }

    public String getLinkUrl() {
        return this.linkUrl_;
    }

    public static ButlerInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ButlerInfo butlerInfo = new ButlerInfo();
        DEFAULT_INSTANCE = butlerInfo;
        GeneratedMessageLite.registerDefaultInstance(ButlerInfo.class, butlerInfo);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ButlerInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"added_", "butlerStrategy_", "pasterShow_", "linkUrl_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0007\u0002\u0007\u0003\u0007\u0004\u0208", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ButlerInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (ButlerInfo.class) {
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
