package app.butler;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * The stored live banner of the home page: the mini app live it opens and the texts and images it
 * shows. Every field is empty when there is no live.
 */
public final class LiveBannerInfo extends GeneratedMessageLite<LiveBannerInfo, LiveBannerInfo.Builder> implements MessageLiteOrBuilder {
    public static final int MINIAPPLIVE_FIELD_NUMBER = 1;
    public static final int LIVEDESC_FIELD_NUMBER = 2;
    public static final int LIVEIMG_FIELD_NUMBER = 3;
    public static final int PEOPLEDESC_FIELD_NUMBER = 4;
    public static final int LIVEBANNERIMG_FIELD_NUMBER = 5;
    private static final LiveBannerInfo DEFAULT_INSTANCE;
    private static volatile Parser<LiveBannerInfo> PARSER;
    private String miniAppLive_ = "";
    private String liveDesc_ = "";
    private String liveImg_ = "";
    private String peopleDesc_ = "";
    private String liveBannerImg_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<LiveBannerInfo, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setMiniAppLive(String value) {
            copyOnWrite();
            this.instance.miniAppLive_ = value;
            return this;
        }

        public Builder setLiveDesc(String value) {
            copyOnWrite();
            this.instance.liveDesc_ = value;
            return this;
        }

        public Builder setLiveImg(String value) {
            copyOnWrite();
            this.instance.liveImg_ = value;
            return this;
        }

        public Builder setPeopleDesc(String value) {
            copyOnWrite();
            this.instance.peopleDesc_ = value;
            return this;
        }

        public Builder setLiveBannerImg(String value) {
            copyOnWrite();
            this.instance.liveBannerImg_ = value;
            return this;
        }
    }

    private LiveBannerInfo() {
    }

    public String getMiniAppLive() {
        return this.miniAppLive_;
    }

    public String getLiveDesc() {
        return this.liveDesc_;
    }

    public String getLiveImg() {
        return this.liveImg_;
    }

    public String getPeopleDesc() {
        return this.peopleDesc_;
    }

    public String getLiveBannerImg() {
        return this.liveBannerImg_;
    }

    public static LiveBannerInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        LiveBannerInfo liveBannerInfo = new LiveBannerInfo();
        DEFAULT_INSTANCE = liveBannerInfo;
        GeneratedMessageLite.registerDefaultInstance(LiveBannerInfo.class, liveBannerInfo);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LiveBannerInfo();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"miniAppLive_", "liveDesc_", "liveImg_", "peopleDesc_", "liveBannerImg_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<LiveBannerInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (LiveBannerInfo.class) {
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
