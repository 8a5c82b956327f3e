package app.child;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ContactStatistics extends GeneratedMessageLite<ContactStatistics, ContactStatistics.ContactStatisticsBuilder> implements MessageLiteOrBuilder {
    public static final int CONTACTAVATARLIST_FIELD_NUMBER = 11;
    public static final int CONTACTCOUNT_FIELD_NUMBER = 1;
    public static final int CONTACTFAILEDCOUNT_FIELD_NUMBER = 6;
    public static final int DESC_FIELD_NUMBER = 4;
    private static final ContactStatistics DEFAULT_INSTANCE;
    public static final int FAVORITEAVATARLIST_FIELD_NUMBER = 9;
    public static final int FAVORITECOUNT_FIELD_NUMBER = 2;
    public static final int MYFAVORITEAVATARLIST_FIELD_NUMBER = 10;
    public static final int MYFAVORITECOUNT_FIELD_NUMBER = 8;
    private static volatile Parser<ContactStatistics> PARSER;
    public static final int PYQUPDATE_FIELD_NUMBER = 17;
    public static final int TOTALCONTACTCOUNT_FIELD_NUMBER = 13;
    public static final int TOTALFAVORITECOUNT_FIELD_NUMBER = 5;
    public static final int TOTALPASSIVEFAVORITECOUNT_FIELD_NUMBER = 12;
    public static final int TOTALVISITCOUNT_FIELD_NUMBER = 15;
    public static final int TOTAL_FIELD_NUMBER = 3;
    public static final int VISITCOUNT_FIELD_NUMBER = 14;
    public static final int VISITORAVATARLIST_FIELD_NUMBER = 16;
    public static final int WANTCONTACTCOUNT_FIELD_NUMBER = 7;
    private int contactCount_;
    private int ralviNiaCount_;
    private int favoriteCount_;
    private int myFavoriteCount_;
    private boolean pyqUpdate_;
    private int totalContactCount_;
    private int totalFavoriteCount_;
    private int totalPassiveFavoriteCount_;
    private int totalVisitCount_;
    private int total_;
    private int visitCount_;
    private int wantContactCount_;
    private String desc_ = "";
    private Internal.ProtobufList<String> favoriteAvatarList_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> myFavoriteAvatarList_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> contactAvatarList_ = GeneratedMessageLite.emptyProtobufList();
    private Internal.ProtobufList<String> visitorAvatarList_ = GeneratedMessageLite.emptyProtobufList();

    public static final class ContactStatisticsBuilder extends GeneratedMessageLite.Builder<ContactStatistics, ContactStatisticsBuilder> implements MessageLiteOrBuilder {
        public ContactStatisticsBuilder(RegisterUserSerializer x0) {
            this();
        }

        public ContactStatisticsBuilder() {
            super(ContactStatistics.defaultInstanceForBuilder());
        }

        public ContactStatisticsBuilder addAllFavoriteAvatarList(Iterable<String> iDs) {
            copyOnWrite();
            ContactStatistics.addAllFavoriteAvatarListOn(this.instance, iDs);
            return this;
        }

        public ContactStatisticsBuilder addAllMyFavoriteAvatarList(Iterable<String> iDs) {
            copyOnWrite();
            ContactStatistics.addAllMyFavoriteAvatarListOn(this.instance, iDs);
            return this;
        }

        public ContactStatisticsBuilder addAllContactAvatarList(Iterable<String> iDs) {
            copyOnWrite();
            ContactStatistics.addAllContactAvatarListOn(this.instance, iDs);
            return this;
        }

        public ContactStatisticsBuilder addAllVisitorAvatarList(Iterable<String> iDs) {
            copyOnWrite();
            ContactStatistics.addAllVisitorAvatarListOn(this.instance, iDs);
            return this;
        }

        public ContactStatisticsBuilder clearFavoriteAvatarList() {
            copyOnWrite();
            ContactStatistics.clearFavoriteAvatarListOn(this.instance);
            return this;
        }

        public ContactStatisticsBuilder clearMyFavoriteAvatarList() {
            copyOnWrite();
            ContactStatistics.clearMyFavoriteAvatarListOn(this.instance);
            return this;
        }

        public ContactStatisticsBuilder clearContactAvatarList() {
            copyOnWrite();
            ContactStatistics.clearContactAvatarListOn(this.instance);
            return this;
        }

        public ContactStatisticsBuilder clearVisitorAvatarList() {
            copyOnWrite();
            ContactStatistics.clearVisitorAvatarListOn(this.instance);
            return this;
        }

        public ContactStatisticsBuilder setContactCount(int i) {
            copyOnWrite();
            ContactStatistics.setContactCountOn(this.instance, i);
            return this;
        }

        public ContactStatisticsBuilder setFavoriteCount(int i) {
            copyOnWrite();
            ContactStatistics.setFavoriteCountOn(this.instance, i);
            return this;
        }

        public ContactStatisticsBuilder setTotal(int i) {
            copyOnWrite();
            ContactStatistics.setTotalOn(this.instance, i);
            return this;
        }

        public ContactStatisticsBuilder setDesc(String str) {
            copyOnWrite();
            ContactStatistics.setDescOn(this.instance, str);
            return this;
        }

        public ContactStatisticsBuilder setTotalFavoriteCount(int i) {
            copyOnWrite();
            ContactStatistics.setTotalFavoriteCountOn(this.instance, i);
            return this;
        }

        public ContactStatisticsBuilder setRalviNiaCount(int i) {
            copyOnWrite();
            ContactStatistics.setRalviNiaCountOn(this.instance, i);
            return this;
        }

        public ContactStatisticsBuilder setWantContactCount(int i) {
            copyOnWrite();
            ContactStatistics.setWantContactCountOn(this.instance, i);
            return this;
        }

        public ContactStatisticsBuilder setMyFavoriteCount(int i) {
            copyOnWrite();
            ContactStatistics.setMyFavoriteCountOn(this.instance, i);
            return this;
        }

        public ContactStatisticsBuilder setTotalContactCount(int i) {
            copyOnWrite();
            ContactStatistics.setTotalContactCountOn(this.instance, i);
            return this;
        }

        public ContactStatisticsBuilder setTotalPassiveFavoriteCount(int i) {
            copyOnWrite();
            ContactStatistics.setTotalPassiveFavoriteCountOn(this.instance, i);
            return this;
        }

        public ContactStatisticsBuilder setTotalVisitCount(int i) {
            copyOnWrite();
            ContactStatistics.setTotalVisitCountOn(this.instance, i);
            return this;
        }

        public ContactStatisticsBuilder setVisitCount(int i) {
            copyOnWrite();
            ContactStatistics.setVisitCountOn(this.instance, i);
            return this;
        }

        public ContactStatisticsBuilder setPyqUpdate(boolean z) {
            copyOnWrite();
            ContactStatistics.setPyqUpdateOn(this.instance, z);
            return this;
        }
    }

    public static ContactStatistics parseFromStream(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static void setContactCountOn(ContactStatistics contactStatistics, int value) {
        contactStatistics.setContactCount(value);
    }

    public static void setFavoriteCountOn(ContactStatistics contactStatistics, int value) {
        contactStatistics.setFavoriteCount(value);
    }

    public static void setTotalOn(ContactStatistics contactStatistics, int value) {
        contactStatistics.setTotal(value);
    }

    public static void setDescOn(ContactStatistics contactStatistics, String value) {
        contactStatistics.setDesc(value);
    }

    public static void setTotalFavoriteCountOn(ContactStatistics contactStatistics, int value) {
        contactStatistics.setTotalFavoriteCount(value);
    }

    public static void setRalviNiaCountOn(ContactStatistics contactStatistics, int value) {
        contactStatistics.setRalviNiaCount(value);
    }

    public static void setWantContactCountOn(ContactStatistics contactStatistics, int value) {
        contactStatistics.setWantContactCount(value);
    }

    public static void setMyFavoriteCountOn(ContactStatistics contactStatistics, int value) {
        contactStatistics.setMyFavoriteCount(value);
    }

    public static void addAllFavoriteAvatarListOn(ContactStatistics contactStatistics, Iterable iterable) {
        contactStatistics.addAllFavoriteAvatarList(iterable);
    }

    public static void addAllMyFavoriteAvatarListOn(ContactStatistics contactStatistics, Iterable iterable) {
        contactStatistics.addAllMyFavoriteAvatarList(iterable);
    }

    public static void addAllContactAvatarListOn(ContactStatistics contactStatistics, Iterable iterable) {
        contactStatistics.addAllContactAvatarList(iterable);
    }

    public static void addAllVisitorAvatarListOn(ContactStatistics contactStatistics, Iterable iterable) {
        contactStatistics.addAllVisitorAvatarList(iterable);
    }

    public static void setTotalContactCountOn(ContactStatistics contactStatistics, int value) {
        contactStatistics.setTotalContactCount(value);
    }

    public static void setTotalPassiveFavoriteCountOn(ContactStatistics contactStatistics, int value) {
        contactStatistics.setTotalPassiveFavoriteCount(value);
    }

    public static void setTotalVisitCountOn(ContactStatistics contactStatistics, int value) {
        contactStatistics.setTotalVisitCount(value);
    }

    public static void setVisitCountOn(ContactStatistics contactStatistics, int value) {
        contactStatistics.setVisitCount(value);
    }

    public static void setPyqUpdateOn(ContactStatistics contactStatistics, boolean value) {
        contactStatistics.setPyqUpdate(value);
    }

    public static void clearFavoriteAvatarListOn(ContactStatistics contactStatistics) {
        contactStatistics.clearFavoriteAvatarList();
    }

    public static void clearMyFavoriteAvatarListOn(ContactStatistics contactStatistics) {
        contactStatistics.clearMyFavoriteAvatarList();
    }

    public static void clearContactAvatarListOn(ContactStatistics contactStatistics) {
        contactStatistics.clearContactAvatarList();
    }

    public static void clearVisitorAvatarListOn(ContactStatistics contactStatistics) {
        contactStatistics.clearVisitorAvatarList();
    }

    static {
        ContactStatistics contactStatistics = new ContactStatistics();
        DEFAULT_INSTANCE = contactStatistics;
        GeneratedMessageLite.registerDefaultInstance(ContactStatistics.class, contactStatistics);
    }

    public static ContactStatistics getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ContactStatistics defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ContactStatistics defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public int getContactCount() {
        return this.contactCount_;
    }

    public final void setContactCount(int i) {
        this.contactCount_ = i;
    }

    public int getFavoriteCount() {
        return this.favoriteCount_;
    }

    public final void setFavoriteCount(int i) {
        this.favoriteCount_ = i;
    }

    public int getTotal() {
        return this.total_;
    }

    public final void setTotal(int i) {
        this.total_ = i;
    }

    public final void setDesc(String str) {
        str.getClass();
        this.desc_ = str;
    }

    public int getTotalFavoriteCount() {
        return this.totalFavoriteCount_;
    }

    public final void setTotalFavoriteCount(int i) {
        this.totalFavoriteCount_ = i;
    }

    public int getRalviNiaCount() {
        return this.ralviNiaCount_;
    }

    public final void setRalviNiaCount(int i) {
        this.ralviNiaCount_ = i;
    }

    public int getWantContactCount() {
        return this.wantContactCount_;
    }

    public final void setWantContactCount(int i) {
        this.wantContactCount_ = i;
    }

    public final void setMyFavoriteCount(int i) {
        this.myFavoriteCount_ = i;
    }

    public final void addAllFavoriteAvatarList(Iterable<String> iterable) {
        ensureFavoriteAvatarListMutable();
        AbstractMessageLite.addAll(iterable, this.favoriteAvatarList_);
    }

    public final void clearFavoriteAvatarList() {
        this.favoriteAvatarList_ = GeneratedMessageLite.emptyProtobufList();
    }

    public final void addAllMyFavoriteAvatarList(Iterable<String> iterable) {
        ensureMyFavoriteAvatarListMutable();
        AbstractMessageLite.addAll(iterable, this.myFavoriteAvatarList_);
    }

    public final void clearMyFavoriteAvatarList() {
        this.myFavoriteAvatarList_ = GeneratedMessageLite.emptyProtobufList();
    }

    public final void addAllContactAvatarList(Iterable<String> iterable) {
        ensureContactAvatarListMutable();
        AbstractMessageLite.addAll(iterable, this.contactAvatarList_);
    }

    public final void clearContactAvatarList() {
        this.contactAvatarList_ = GeneratedMessageLite.emptyProtobufList();
    }

    public final void addAllVisitorAvatarList(Iterable<String> iterable) {
        ensureVisitorAvatarListMutable();
        AbstractMessageLite.addAll(iterable, this.visitorAvatarList_);
    }

    public final void clearVisitorAvatarList() {
        this.visitorAvatarList_ = GeneratedMessageLite.emptyProtobufList();
    }

    public List<String> getVisitorAvatarList() {
        return this.visitorAvatarList_;
    }

    public int getTotalContactCount() {
        return this.totalContactCount_;
    }

    public final void setTotalContactCount(int i) {
        this.totalContactCount_ = i;
    }

    public int getTotalPassiveFavoriteCount() {
        return this.totalPassiveFavoriteCount_;
    }

    public final void setTotalPassiveFavoriteCount(int i) {
        this.totalPassiveFavoriteCount_ = i;
    }

    public int getTotalVisitCount() {
        return this.totalVisitCount_;
    }

    public final void setTotalVisitCount(int i) {
        this.totalVisitCount_ = i;
    }

    public int getVisitCount() {
        return this.visitCount_;
    }

    public final void setVisitCount(int i) {
        this.visitCount_ = i;
    }

    public boolean getPyqUpdate() {
        return this.pyqUpdate_;
    }

    public final void setPyqUpdate(boolean z) {
        this.pyqUpdate_ = z;
    }

    public final void ensureFavoriteAvatarListMutable() {
        Internal.ProtobufList<String> protobufList = this.favoriteAvatarList_;
        if (!protobufList.isModifiable()) {
            this.favoriteAvatarList_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public final void ensureMyFavoriteAvatarListMutable() {
        Internal.ProtobufList<String> protobufList = this.myFavoriteAvatarList_;
        if (!protobufList.isModifiable()) {
            this.myFavoriteAvatarList_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public final void ensureContactAvatarListMutable() {
        Internal.ProtobufList<String> protobufList = this.contactAvatarList_;
        if (!protobufList.isModifiable()) {
            this.contactAvatarList_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public final void ensureVisitorAvatarListMutable() {
        Internal.ProtobufList<String> protobufList = this.visitorAvatarList_;
        if (!protobufList.isModifiable()) {
            this.visitorAvatarList_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ContactStatistics();
            case NEW_BUILDER:
                return new ContactStatisticsBuilder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"contactCount_", "favoriteCount_", "total_", "desc_", "totalFavoriteCount_", "ralviNiaCount_", "wantContactCount_", "myFavoriteCount_", "favoriteAvatarList_", "myFavoriteAvatarList_", "contactAvatarList_", "totalPassiveFavoriteCount_", "totalContactCount_", "visitCount_", "totalVisitCount_", "visitorAvatarList_", "pyqUpdate_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\u0011\0\0\u0001\u0011\u0011\0\u0004\0\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0208\u0005\u0004\u0006\u0004\u0007\u0004\b\u0004\t\u021a\n\u021a\u000b\u021a\f\u0004\r\u0004\u000e\u0004\u000f\u0004\u0010\u021a\u0011\u0007", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<ContactStatistics> parser = PARSER;
                if (parser == null) {
                    synchronized (ContactStatistics.class) {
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
