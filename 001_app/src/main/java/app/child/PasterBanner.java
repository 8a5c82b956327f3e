package app.child;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

public final class PasterBanner extends GeneratedMessageLite<PasterBanner, PasterBanner.PasterBannerBuilder> implements MessageLiteOrBuilder {
    public static final int APPJUMPURL_FIELD_NUMBER = 7;
    public static final int BGIMAGEURL_FIELD_NUMBER = 6;
    public static final int BTNTITLE_FIELD_NUMBER = 4;
    public static final int CONTENT_FIELD_NUMBER = 3;
    public static final int COUNTDOWN_FIELD_NUMBER = 5;
    private static volatile Parser<PasterBanner> PARSER = null;
    public static final int PASTERTYPE_FIELD_NUMBER = 1;
    public static final int TITLE_FIELD_NUMBER = 2;
    public static final int TRACKTYPE_FIELD_NUMBER = 8;
    private static final PasterBanner DEFAULT_INSTANCE = new PasterBanner();
    private long countDown_;
    private int pasterType_;
    private String title_ = "";
    private String content_ = "";
    private String btnTitle_ = "";
    private String bgImageUrl_ = "";
    private String appJumpUrl_ = "";
    private String trackType_ = "";

    public static void assignAppJumpUrl(PasterBanner pasterBanner, String str) {
        pasterBanner.setAppJumpUrl(str);
    }

    public static void assignBgImageUrl(PasterBanner pasterBanner, String str) {
        pasterBanner.setBgImageUrl(str);
    }

    public static void assignBtnTitle(PasterBanner pasterBanner, String str) {
        pasterBanner.setBtnTitle(str);
    }

    public static void assignContent(PasterBanner pasterBanner, String str) {
        pasterBanner.setContent(str);
    }

    public static void assignCountDown(PasterBanner pasterBanner, long j) {
        pasterBanner.setCountDown(j);
    }

    public static void assignPasterType(PasterBanner pasterBanner, int i) {
        pasterBanner.setPasterType(i);
    }

    public static void assignTitle(PasterBanner pasterBanner, String str) {
        pasterBanner.setTitle(str);
    }

    public static void assignTrackType(PasterBanner pasterBanner, String str) {
        pasterBanner.setTrackType(str);
    }

    public static PasterBanner getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PasterBanner getSharedDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PasterBannerBuilder newBuilder() {
        return (PasterBannerBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static PasterBanner parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<PasterBanner> parser;
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new PasterBanner();
            case NEW_BUILDER:
                return new PasterBannerBuilder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\b\u0000\u0000\u0001\b\b\u0000\u0000\u0000\u0001\u0004\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0002\u0006\u0208\u0007\u0208\b\u0208", new Object[]{"pasterType_", "title_", "content_", "btnTitle_", "countDown_", "bgImageUrl_", "appJumpUrl_", "trackType_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PasterBanner> cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (PasterBanner.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getAppJumpUrl() {
        return this.appJumpUrl_;
    }

    public String getBtnTitle() {
        return this.btnTitle_;
    }

    public String getContent() {
        return this.content_;
    }

    public long getCountDown() {
        return this.countDown_;
    }

    public int getPasterType() {
        return this.pasterType_;
    }

    public String getTitle() {
        return this.title_;
    }

    public String getTrackType() {
        return this.trackType_;
    }

    public final void setAppJumpUrl(String str) {
        str.getClass();
        this.appJumpUrl_ = str;
    }

    public final void setBgImageUrl(String str) {
        str.getClass();
        this.bgImageUrl_ = str;
    }

    public final void setBtnTitle(String str) {
        str.getClass();
        this.btnTitle_ = str;
    }

    public final void setContent(String str) {
        str.getClass();
        this.content_ = str;
    }

    public final void setCountDown(long j) {
        this.countDown_ = j;
    }

    public final void setPasterType(int i) {
        this.pasterType_ = i;
    }

    public final void setTitle(String str) {
        str.getClass();
        this.title_ = str;
    }

    public final void setTrackType(String str) {
        str.getClass();
        this.trackType_ = str;
    }

    public static final class PasterBannerBuilder extends GeneratedMessageLite.Builder<PasterBanner, PasterBannerBuilder> implements MessageLiteOrBuilder {
        public PasterBannerBuilder(LambdaBase lambdaBase) {
            this();
        }

        public PasterBannerBuilder() {
            super(PasterBanner.getDefaultInstance());
        }

        public PasterBannerBuilder setAppJumpUrl(String str) {
            copyOnWrite();
            PasterBanner.assignAppJumpUrl(this.instance, str);
            return this;
        }

        public PasterBannerBuilder setBgImageUrl(String str) {
            copyOnWrite();
            PasterBanner.assignBgImageUrl(this.instance, str);
            return this;
        }

        public PasterBannerBuilder setBtnTitle(String str) {
            copyOnWrite();
            PasterBanner.assignBtnTitle(this.instance, str);
            return this;
        }

        public PasterBannerBuilder setContent(String str) {
            copyOnWrite();
            PasterBanner.assignContent(this.instance, str);
            return this;
        }

        public PasterBannerBuilder setCountDown(long j) {
            copyOnWrite();
            PasterBanner.assignCountDown(this.instance, j);
            return this;
        }

        public PasterBannerBuilder setPasterType(int i) {
            copyOnWrite();
            PasterBanner.assignPasterType(this.instance, i);
            return this;
        }

        public PasterBannerBuilder setTitle(String str) {
            copyOnWrite();
            PasterBanner.assignTitle(this.instance, str);
            return this;
        }

        public PasterBannerBuilder setTrackType(String str) {
            copyOnWrite();
            PasterBanner.assignTrackType(this.instance, str);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(PasterBanner.class, DEFAULT_INSTANCE);
    }
}
