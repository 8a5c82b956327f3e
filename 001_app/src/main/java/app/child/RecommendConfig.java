package app.child;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;

public final class RecommendConfig extends GeneratedMessageLite<RecommendConfig, RecommendConfig.RecommendConfigBuilder> implements MessageLiteOrBuilder {
    public static final int FREECONTACTCOUNT_FIELD_NUMBER = 2;
    public static final int FREECONTACTDIALOGTIME_FIELD_NUMBER = 3;
    public static final int HASSEARCHTRAILTAG_FIELD_NUMBER = 4;
    public static final int ISSUPREMEPLUSUI_FIELD_NUMBER = 5;
    private static volatile Parser<RecommendConfig> PARSER = null;
    public static final int RECOMMENDTIME_FIELD_NUMBER = 1;
    public static final int REQUESTAPPVERSIONNAME_FIELD_NUMBER = 7;
    public static final int REQUESTUSERVIPLEVEL_FIELD_NUMBER = 6;
    private static final RecommendConfig DEFAULT_INSTANCE = new RecommendConfig();
    private int freeContactCount_;
    private long freeContactDialogTime_;
    private boolean hasSearchTrailTag_;
    private boolean isSupremePlusUI_;
    private long recommendTime_;
    private int requestUserVipLevel_;
    private String requestAppVersionName_ = "";

    public static void assignFreeContactCount(RecommendConfig recommendConfig, int i) {
        recommendConfig.setFreeContactCount(i);
    }

    public static void assignFreeContactDialogTime(RecommendConfig recommendConfig, long j) {
        recommendConfig.setFreeContactDialogTime(j);
    }

    public static void assignHasSearchTrailTag(RecommendConfig recommendConfig, boolean z) {
        recommendConfig.setHasSearchTrailTag(z);
    }

    public static void assignIsSupremePlusUI(RecommendConfig recommendConfig, boolean z) {
        recommendConfig.setIsSupremePlusUI(z);
    }

    public static void assignRecommendTime(RecommendConfig recommendConfig, long j) {
        recommendConfig.setRecommendTime(j);
    }

    public static void assignRequestAppVersionName(RecommendConfig recommendConfig, String str) {
        recommendConfig.setRequestAppVersionName(str);
    }

    public static void assignRequestUserVipLevel(RecommendConfig recommendConfig, int i) {
        recommendConfig.setRequestUserVipLevel(i);
    }

    public static RecommendConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RecommendConfig getSharedDefaultInstance(){
        return DEFAULT_INSTANCE;
    }

    public static RecommendConfigBuilder newBuilder() {
        return (RecommendConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RecommendConfig parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        Parser<RecommendConfig> parser;
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case NEW_MUTABLE_INSTANCE:
                return new RecommendConfig();
            case NEW_BUILDER:
                return new RecommendConfigBuilder(null);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0002\u0002\u0004\u0003\u0002\u0004\u0007\u0005\u0007\u0006\u0004\u0007\u0208", new Object[]{"recommendTime_", "freeContactCount_", "freeContactDialogTime_", "hasSearchTrailTag_", "isSupremePlusUI_", "requestUserVipLevel_", "requestAppVersionName_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RecommendConfig> cachedParser = PARSER;
                if (cachedParser != null) {
                    return cachedParser;
                }
                synchronized (RecommendConfig.class) {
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

    public int getFreeContactCount() {
        return this.freeContactCount_;
    }

    public long getFreeContactDialogTime() {
        return this.freeContactDialogTime_;
    }

    public boolean getHasSearchTrailTag() {
        return this.hasSearchTrailTag_;
    }

    public boolean getIsSupremePlusUI() {
        return this.isSupremePlusUI_;
    }

    public long getRecommendTime() {
        return this.recommendTime_;
    }

    public String getRequestAppVersionName() {
        return this.requestAppVersionName_;
    }

    public int getRequestUserVipLevel() {
        return this.requestUserVipLevel_;
    }

    public final void setFreeContactCount(int i) {
        this.freeContactCount_ = i;
    }

    public final void setFreeContactDialogTime(long j) {
        this.freeContactDialogTime_ = j;
    }

    public final void setHasSearchTrailTag(boolean z) {
        this.hasSearchTrailTag_ = z;
    }

    public final void setIsSupremePlusUI(boolean z) {
        this.isSupremePlusUI_ = z;
    }

    public final void setRecommendTime(long j) {
        this.recommendTime_ = j;
    }

    public final void setRequestAppVersionName(String str) {
        str.getClass();
        this.requestAppVersionName_ = str;
    }

    public final void setRequestUserVipLevel(int i) {
        this.requestUserVipLevel_ = i;
    }

    public static final class RecommendConfigBuilder extends GeneratedMessageLite.Builder<RecommendConfig, RecommendConfigBuilder> implements MessageLiteOrBuilder {
        public RecommendConfigBuilder(OneStepSelectionListener listener) {
            this();
        }

        public RecommendConfigBuilder() {
            super(RecommendConfig.getDefaultInstance());
        }

        public RecommendConfigBuilder setFreeContactCount(int i) {
            copyOnWrite();
            RecommendConfig.assignFreeContactCount(this.instance, i);
            return this;
        }

        public RecommendConfigBuilder setFreeContactDialogTime(long j) {
            copyOnWrite();
            RecommendConfig.assignFreeContactDialogTime(this.instance, j);
            return this;
        }

        public RecommendConfigBuilder setHasSearchTrailTag(boolean z) {
            copyOnWrite();
            RecommendConfig.assignHasSearchTrailTag(this.instance, z);
            return this;
        }

        public RecommendConfigBuilder setIsSupremePlusUI(boolean z) {
            copyOnWrite();
            RecommendConfig.assignIsSupremePlusUI(this.instance, z);
            return this;
        }

        public RecommendConfigBuilder setRecommendTime(long j) {
            copyOnWrite();
            RecommendConfig.assignRecommendTime(this.instance, j);
            return this;
        }

        public RecommendConfigBuilder setRequestAppVersionName(String str) {
            copyOnWrite();
            RecommendConfig.assignRequestAppVersionName(this.instance, str);
            return this;
        }

        public RecommendConfigBuilder setRequestUserVipLevel(int i) {
            copyOnWrite();
            RecommendConfig.assignRequestUserVipLevel(this.instance, i);
            return this;
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(RecommendConfig.class, DEFAULT_INSTANCE);
    }
}
