package app.billing;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class VipInfo extends GeneratedMessageLite<VipInfo, VipInfo.VipInfoBuilder> implements MessageLiteOrBuilder {
    public static final int CONSUMEMONEY_FIELD_NUMBER = 5;
    public static final int COUPONINFO_FIELD_NUMBER = 6;
    public static final int FREECONTACTCOUNT_FIELD_NUMBER = 11;
    private static volatile Parser<VipInfo> PARSER;
    public static final int RIGHTSVERSION_FIELD_NUMBER = 9;
    public static final int RIGHT_FIELD_NUMBER = 10;
    public static final int UID_FIELD_NUMBER = 1;
    public static final int VIPEXPIREDTIME_FIELD_NUMBER = 3;
    public static final int VIPLEVEL_FIELD_NUMBER = 7;
    public static final int VIPOPENTIME_FIELD_NUMBER = 8;
    public static final int VIPSAVEMONEY_FIELD_NUMBER = 4;
    public static final int VIPSTATUS_FIELD_NUMBER = 2;
    private static final VipInfo DEFAULT_INSTANCE = new VipInfo();
    private int freeContactCount_;
    private int rightsVersion_;
    private long uid_;
    private long vipExpiredTime_;
    private int vipLevel_;
    private long vipOpenTime_;
    private int vipStatus_;
    private String vipSaveMoney_ = "";
    private String consumeMoney_ = "";
    private String couponInfo_ = "";
    private Internal.IntList right_ = emptyIntList();
    private int rightMemoizedSerializedSize = -1;

    static {
        registerDefaultInstance(VipInfo.class, DEFAULT_INSTANCE);
    }

    private void assignFreeContactCount(int i) {
        this.freeContactCount_ = i;
    }

    private void assignUid(long j) {
        this.uid_ = j;
    }

    public static void addAllRightOn(VipInfo message, Iterable values) {
        message.addAllRight(values);
    }

    public static void clearRightOn(VipInfo message) {
        message.clearRight();
    }

    public static void setConsumeMoneyOn(VipInfo message, String value) {
        message.assignConsumeMoney(value);
    }

    public static void setCouponInfoOn(VipInfo message, String value) {
        message.assignCouponInfo(value);
    }

    public static void setFreeContactCountOn(VipInfo message, int value) {
        message.assignFreeContactCount(value);
    }

    public static void setUidOn(VipInfo message, long value) {
        message.assignUid(value);
    }

    public static void setVipExpiredTimeOn(VipInfo message, long value) {
        message.assignVipExpiredTime(value);
    }

    public static void setVipLevelOn(VipInfo message, int value) {
        message.assignVipLevel(value);
    }

    public static void setVipOpenTimeOn(VipInfo message, long value) {
        message.assignVipOpenTime(value);
    }

    public static void setVipSaveMoneyOn(VipInfo message, String value) {
        message.assignVipSaveMoney(value);
    }

    public static void setVipStatusOn(VipInfo message, int value) {
        message.assignVipStatus(value);
    }

    public static VipInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VipInfo getDefaultInstanceCopy() {
        return DEFAULT_INSTANCE;
    }

    public static VipInfo parseFrom(InputStream input) throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public final void assignCouponInfo(String str) {
        str.getClass();
        this.couponInfo_ = str;
    }

    public final void assignVipExpiredTime(long j) {
        this.vipExpiredTime_ = j;
    }

    public final void assignVipLevel(int i) {
        this.vipLevel_ = i;
    }

    public final void assignVipOpenTime(long j) {
        this.vipOpenTime_ = j;
    }

    public final void assignVipSaveMoney(String str) {
        str.getClass();
        this.vipSaveMoney_ = str;
    }

    public final void assignVipStatus(int i) {
        this.vipStatus_ = i;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VipInfo();
            case NEW_BUILDER:
                return new VipInfoBuilder(null);
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000b\u0000\u0000\u0001\u000b\u000b\u0000\u0001\u0000\u0001\u0002\u0002\u0004\u0003\u0002\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0004\b\u0002\t\u0004\n'\u000b\u0004", new Object[]{"uid_", "vipStatus_", "vipExpiredTime_", "vipSaveMoney_", "consumeMoney_", "couponInfo_", "vipLevel_", "vipOpenTime_", "rightsVersion_", "right_", "freeContactCount_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<VipInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (VipInfo.class) {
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

    public final void addAllRight(Iterable<? extends Integer> iterable) {
        ensureRightMutable();
        AbstractMessageLite.addAll(iterable, this.right_);
    }

    public final void clearRight() {
        this.right_ = emptyIntList();
    }

    public final void ensureRightMutable() {
        Internal.IntList right = this.right_;
        if (!right.isModifiable()) {
            this.right_ = GeneratedMessageLite.mutableCopy(right);
        }
    }

    public String getCouponInfo() {
        return this.couponInfo_;
    }

    public int getFreeContactCount() {
        return this.freeContactCount_;
    }

    public List<Integer> getRightList() {
        return this.right_;
    }

    public long getUid() {
        return this.uid_;
    }

    public long getVipExpiredTime() {
        return this.vipExpiredTime_;
    }

    public int getVipLevel() {
        return this.vipLevel_;
    }

    public long getVipOpenTime() {
        return this.vipOpenTime_;
    }

    public int getVipStatus() {
        return this.vipStatus_;
    }

    public final void assignConsumeMoney(String str) {
        str.getClass();
        this.consumeMoney_ = str;
    }

    public static final class VipInfoBuilder extends GeneratedMessageLite.Builder<VipInfo, VipInfoBuilder> implements MessageLiteOrBuilder {
        public VipInfoBuilder(VipConstructorTag tag) {
            this();
        }

        public VipInfoBuilder addAllRight(Iterable<? extends Integer> iterable) {
            copyOnWrite();
            VipInfo.addAllRightOn(this.instance, iterable);
            return this;
        }

        public VipInfoBuilder clearRight() {
            copyOnWrite();
            VipInfo.clearRightOn(this.instance);
            return this;
        }

        public VipInfoBuilder setConsumeMoney(String str) {
            copyOnWrite();
            VipInfo.setConsumeMoneyOn(this.instance, str);
            return this;
        }

        public VipInfoBuilder setCouponInfo(String str) {
            copyOnWrite();
            VipInfo.setCouponInfoOn(this.instance, str);
            return this;
        }

        public VipInfoBuilder setFreeContactCount(int i) {
            copyOnWrite();
            VipInfo.setFreeContactCountOn(this.instance, i);
            return this;
        }

        public VipInfoBuilder setUid(long j) {
            copyOnWrite();
            VipInfo.setUidOn(this.instance, j);
            return this;
        }

        public VipInfoBuilder setVipExpiredTime(long j) {
            copyOnWrite();
            VipInfo.setVipExpiredTimeOn(this.instance, j);
            return this;
        }

        public VipInfoBuilder setVipLevel(int i) {
            copyOnWrite();
            VipInfo.setVipLevelOn(this.instance, i);
            return this;
        }

        public VipInfoBuilder setVipOpenTime(long j) {
            copyOnWrite();
            VipInfo.setVipOpenTimeOn(this.instance, j);
            return this;
        }

        public VipInfoBuilder setVipSaveMoney(String str) {
            copyOnWrite();
            VipInfo.setVipSaveMoneyOn(this.instance, str);
            return this;
        }

        public VipInfoBuilder setVipStatus(int i) {
            copyOnWrite();
            VipInfo.setVipStatusOn(this.instance, i);
            return this;
        }

        public VipInfoBuilder() {
            super(VipInfo.getDefaultInstance());
        }
    }
}
