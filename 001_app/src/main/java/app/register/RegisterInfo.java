package app.register;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class RegisterInfo extends GeneratedMessageLite<RegisterInfo, RegisterInfo.Builder> implements MessageLiteOrBuilder {
    public static final int BIRTHDAY_FIELD_NUMBER = 5;
    public static final int DIPLOMA_FIELD_NUMBER = 4;
    public static final int ENDREGISTERBIRTHDAYCOSTTIME_FIELD_NUMBER = 19;
    public static final int ENDREGISTERCITYCOSTTIME_FIELD_NUMBER = 18;
    public static final int ENDREGISTERDIPLOMACOSTTIME_FIELD_NUMBER = 21;
    public static final int ENDREGISTERGENDERCOSTTIME_FIELD_NUMBER = 17;
    public static final int ENDREGISTERHEIGHTCOSTTIME_FIELD_NUMBER = 20;
    public static final int ENDREGISTERINCOMECOSTTIME_FIELD_NUMBER = 22;
    public static final int ENDSENDSMSCOSTTIME_FIELD_NUMBER = 23;
    public static final int ENDVERIFYSMSCOSTTIME_FIELD_NUMBER = 24;
    public static final int GENDER_FIELD_NUMBER = 1;
    public static final int HEIGHT_FIELD_NUMBER = 2;
    public static final int INCOME_FIELD_NUMBER = 3;
    public static final int MATCHCHILDCOUNT_FIELD_NUMBER = 6;
    private static volatile Parser<RegisterInfo> PARSER = null;
    public static final int PHOTOURL_FIELD_NUMBER = 15;
    public static final int PRESENTCITYID_FIELD_NUMBER = 7;
    public static final int PRESENTCITYNAME_FIELD_NUMBER = 8;
    public static final int PRESENTDISTRICTID_FIELD_NUMBER = 13;
    public static final int PRESENTDISTRICTNAME_FIELD_NUMBER = 14;
    public static final int PRESENTPROVINCEID_FIELD_NUMBER = 9;
    public static final int PRESENTPROVINCENAME_FIELD_NUMBER = 10;
    public static final int REGISTERSESSION_FIELD_NUMBER = 11;
    public static final int STARTREGISTERTIME_FIELD_NUMBER = 16;
    public static final int VIEWFROM_FIELD_NUMBER = 12;
    private static final RegisterInfo DEFAULT_INSTANCE = new RegisterInfo();
    private long birthday_;
    private int diploma_;
    private long endRegisterBirthdayCostTime_;
    private long endRegisterCityCostTime_;
    private long endRegisterDiplomaCostTime_;
    private long endRegisterGenderCostTime_;
    private long endRegisterHeightCostTime_;
    private long endRegisterIncomeCostTime_;
    private long endSendSmsCostTime_;
    private long endVerifySmsCostTime_;
    private int gender_;
    private int height_;
    private int income_;
    private int matchChildCount_;
    private int presentCityId_;
    private int presentDistrictId_;
    private int presentProvinceId_;
    private long startRegisterTime_;
    private String presentCityName_ = "";
    private String presentProvinceName_ = "";
    private String registerSession_ = "";
    private String viewFrom_ = "";
    private String presentDistrictName_ = "";
    private String photoUrl_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<RegisterInfo, Builder> implements MessageLiteOrBuilder {
        // The parameter is unused; it only selects this constructor.
        public Builder(BannerLayoutState bannerLayoutState) {
            this();
        }

        public long getBirthday() {
            return this.instance.getBirthday();
        }

        public int getDiploma() {
            return this.instance.getDiploma();
        }

        public int getGender() {
            return this.instance.getGender();
        }

        public int getHeight() {
            return this.instance.getHeight();
        }

        public int getIncome() {
            return this.instance.getIncome();
        }

        public int getPresentCityId() {
            return this.instance.getPresentCityId();
        }

        public Builder setBirthday(long value) {
            copyOnWrite();
            this.instance.setBirthday(value);
            return this;
        }

        public Builder setDiploma(int value) {
            copyOnWrite();
            this.instance.setDiploma(value);
            return this;
        }

        public Builder setEndRegisterBirthdayCostTime(long value) {
            copyOnWrite();
            this.instance.setEndRegisterBirthdayCostTime(value);
            return this;
        }

        public Builder setEndRegisterCityCostTime(long value) {
            copyOnWrite();
            this.instance.setEndRegisterCityCostTime(value);
            return this;
        }

        public Builder setEndRegisterDiplomaCostTime(long value) {
            copyOnWrite();
            this.instance.setEndRegisterDiplomaCostTime(value);
            return this;
        }

        public Builder setEndRegisterGenderCostTime(long value) {
            copyOnWrite();
            this.instance.setEndRegisterGenderCostTime(value);
            return this;
        }

        public Builder setEndRegisterHeightCostTime(long value) {
            copyOnWrite();
            this.instance.setEndRegisterHeightCostTime(value);
            return this;
        }

        public Builder setEndRegisterIncomeCostTime(long value) {
            copyOnWrite();
            this.instance.setEndRegisterIncomeCostTime(value);
            return this;
        }

        public Builder setEndSendSmsCostTime(long value) {
            copyOnWrite();
            this.instance.setEndSendSmsCostTime(value);
            return this;
        }

        public Builder setEndVerifySmsCostTime(long value) {
            copyOnWrite();
            this.instance.setEndVerifySmsCostTime(value);
            return this;
        }

        public Builder setGender(int value) {
            copyOnWrite();
            this.instance.setGender(value);
            return this;
        }

        public Builder setHeight(int value) {
            copyOnWrite();
            this.instance.setHeight(value);
            return this;
        }

        public Builder setIncome(int value) {
            copyOnWrite();
            this.instance.setIncome(value);
            return this;
        }

        public Builder setMatchChildCount(int value) {
            copyOnWrite();
            this.instance.setMatchChildCount(value);
            return this;
        }

        public Builder setPresentCityId(int value) {
            copyOnWrite();
            this.instance.setPresentCityId(value);
            return this;
        }

        public Builder setPresentCityName(String value) {
            copyOnWrite();
            this.instance.setPresentCityName(value);
            return this;
        }

        public Builder setPresentDistrictId(int value) {
            copyOnWrite();
            this.instance.setPresentDistrictId(value);
            return this;
        }

        public Builder setPresentDistrictName(String value) {
            copyOnWrite();
            this.instance.setPresentDistrictName(value);
            return this;
        }

        public Builder setPresentProvinceId(int value) {
            copyOnWrite();
            this.instance.setPresentProvinceId(value);
            return this;
        }

        public Builder setPresentProvinceName(String value) {
            copyOnWrite();
            this.instance.setPresentProvinceName(value);
            return this;
        }

        public Builder setRegisterSession(String value) {
            copyOnWrite();
            this.instance.setRegisterSession(value);
            return this;
        }

        public Builder setStartRegisterTime(long value) {
            copyOnWrite();
            this.instance.setStartRegisterTime(value);
            return this;
        }

        public Builder setViewFrom(String value) {
            copyOnWrite();
            this.instance.setViewFrom(value);
            return this;
        }

        public Builder() {
            super(RegisterInfo.defaultInstance());
        }
    }

    public static RegisterInfo parseFromStream(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public final void setBirthday(long value) {
        this.birthday_ = value;
    }

    public final void setDiploma(int value) {
        this.diploma_ = value;
    }

    public final void setEndRegisterBirthdayCostTime(long value) {
        this.endRegisterBirthdayCostTime_ = value;
    }

    public final void setEndRegisterCityCostTime(long value) {
        this.endRegisterCityCostTime_ = value;
    }

    public final void setEndRegisterDiplomaCostTime(long value) {
        this.endRegisterDiplomaCostTime_ = value;
    }

    public final void setEndRegisterGenderCostTime(long value) {
        this.endRegisterGenderCostTime_ = value;
    }

    public final void setEndRegisterHeightCostTime(long value) {
        this.endRegisterHeightCostTime_ = value;
    }

    public final void setEndRegisterIncomeCostTime(long value) {
        this.endRegisterIncomeCostTime_ = value;
    }

    public final void setEndSendSmsCostTime(long value) {
        this.endSendSmsCostTime_ = value;
    }

    public final void setEndVerifySmsCostTime(long value) {
        this.endVerifySmsCostTime_ = value;
    }

    public final void setGender(int value) {
        this.gender_ = value;
    }

    public final void setHeight(int value) {
        this.height_ = value;
    }

    public final void setIncome(int value) {
        this.income_ = value;
    }

    public final void setMatchChildCount(int value) {
        this.matchChildCount_ = value;
    }

    public final void setPresentCityId(int value) {
        this.presentCityId_ = value;
    }

    public final void setPresentCityName(String value) {
        value.getClass();
        this.presentCityName_ = value;
    }

    public final void setPresentDistrictId(int value) {
        this.presentDistrictId_ = value;
    }

    public final void setPresentDistrictName(String value) {
        value.getClass();
        this.presentDistrictName_ = value;
    }

    public final void setPresentProvinceId(int value) {
        this.presentProvinceId_ = value;
    }

    public final void setPresentProvinceName(String value) {
        value.getClass();
        this.presentProvinceName_ = value;
    }

    public final void setRegisterSession(String value) {
        value.getClass();
        this.registerSession_ = value;
    }

    public final void setStartRegisterTime(long value) {
        this.startRegisterTime_ = value;
    }

    public final void setViewFrom(String value) {
        value.getClass();
        this.viewFrom_ = value;
    }

    public static RegisterInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RegisterInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new RegisterInfo();
            case NEW_BUILDER:
                return new Builder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"gender_", "height_", "income_", "diploma_", "birthday_", "matchChildCount_", "presentCityId_", "presentCityName_", "presentProvinceId_", "presentProvinceName_", "registerSession_", "viewFrom_", "presentDistrictId_", "presentDistrictName_", "photoUrl_", "startRegisterTime_", "endRegisterGenderCostTime_", "endRegisterCityCostTime_", "endRegisterBirthdayCostTime_", "endRegisterHeightCostTime_", "endRegisterDiplomaCostTime_", "endRegisterIncomeCostTime_", "endSendSmsCostTime_", "endVerifySmsCostTime_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0018\u0000\u0000\u0001\u0018\u0018\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0002\u0006\u0004\u0007\u0004\b\u0208\t\u0004\n\u0208\u000b\u0208\f\u0208\r\u0004\u000e\u0208\u000f\u0208\u0010\u0002\u0011\u0002\u0012\u0002\u0013\u0002\u0014\u0002\u0015\u0002\u0016\u0002\u0017\u0002\u0018\u0002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<RegisterInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (RegisterInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public int getDiploma() {
        return this.diploma_;
    }

    public long getEndRegisterBirthdayCostTime() {
        return this.endRegisterBirthdayCostTime_;
    }

    public long getEndRegisterCityCostTime() {
        return this.endRegisterCityCostTime_;
    }

    public long getEndRegisterDiplomaCostTime() {
        return this.endRegisterDiplomaCostTime_;
    }

    public long getEndRegisterGenderCostTime() {
        return this.endRegisterGenderCostTime_;
    }

    public long getEndRegisterHeightCostTime() {
        return this.endRegisterHeightCostTime_;
    }

    public long getEndRegisterIncomeCostTime() {
        return this.endRegisterIncomeCostTime_;
    }

    public long getEndSendSmsCostTime() {
        return this.endSendSmsCostTime_;
    }

    public long getEndVerifySmsCostTime() {
        return this.endVerifySmsCostTime_;
    }

    public int getGender() {
        return this.gender_;
    }

    public int getHeight() {
        return this.height_;
    }

    public int getIncome() {
        return this.income_;
    }

    public int getMatchChildCount() {
        return this.matchChildCount_;
    }

    public String getPhotoUrl() {
        return this.photoUrl_;
    }

    public int getPresentCityId() {
        return this.presentCityId_;
    }

    public String getPresentCityName() {
        return this.presentCityName_;
    }

    public int getPresentDistrictId() {
        return this.presentDistrictId_;
    }

    public String getPresentDistrictName() {
        return this.presentDistrictName_;
    }

    public int getPresentProvinceId() {
        return this.presentProvinceId_;
    }

    public String getPresentProvinceName() {
        return this.presentProvinceName_;
    }

    public String getRegisterSession() {
        return this.registerSession_;
    }

    public long getStartRegisterTime() {
        return this.startRegisterTime_;
    }

    public String getViewFrom() {
        return this.viewFrom_;
    }

    public long getBirthday() {
        return this.birthday_;
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(RegisterInfo.class, DEFAULT_INSTANCE);
    }
}
