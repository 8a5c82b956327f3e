package app.child;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class SearchFilter extends GeneratedMessageLite<SearchFilter, SearchFilter.SearchFilterBuilder> implements MessageLiteOrBuilder {
    public static final int BIRTHDAYLOWER_FIELD_NUMBER = 2;
    public static final int BIRTHDAYTOP_FIELD_NUMBER = 3;
    public static final int DIPLOMALIST_FIELD_NUMBER = 6;
    private static final SearchFilter DEFAULT_INSTANCE;
    public static final int HASPHOTO_FIELD_NUMBER = 8;
    public static final int HEIGHTLOWER_FIELD_NUMBER = 4;
    public static final int HEIGHTTOP_FIELD_NUMBER = 5;
    public static final int INCOMES_FIELD_NUMBER = 7;
    private static volatile Parser<SearchFilter> PARSER;
    public static final int SORT_FIELD_NUMBER = 1;
    public static final int UPDATETIME_FIELD_NUMBER = 9;
    private int birthdayLower_;
    private int birthdayTop_;
    private Internal.IntList diplomaList_ = GeneratedMessageLite.emptyIntList();
    private int diplomaListMemoizedSerializedSize = -1;
    private boolean hasPhoto_;
    private int heightLower_;
    private int heightTop_;
    private Internal.IntList incomes_ = GeneratedMessageLite.emptyIntList();
    private int incomesMemoizedSerializedSize = -1;
    private int sort_;
    private long updateTime_;

    public static final class SearchFilterBuilder extends GeneratedMessageLite.Builder<SearchFilter, SearchFilterBuilder> implements MessageLiteOrBuilder {
        public SearchFilterBuilder(PromiseInjector x0) {
            this();
        }

        public SearchFilterBuilder() {
            super(SearchFilter.defaultInstanceForBuilder());
        }

        public SearchFilterBuilder setSort(int i) {
            copyOnWrite();
            SearchFilter.setSortOn(this.instance, i);
            return this;
        }

        public SearchFilterBuilder setBirthdayLower(int i) {
            copyOnWrite();
            SearchFilter.setBirthdayLowerOn(this.instance, i);
            return this;
        }

        public SearchFilterBuilder setBirthdayTop(int i) {
            copyOnWrite();
            SearchFilter.setBirthdayTopOn(this.instance, i);
            return this;
        }

        public SearchFilterBuilder setHeightLower(int i) {
            copyOnWrite();
            SearchFilter.setHeightLowerOn(this.instance, i);
            return this;
        }

        public SearchFilterBuilder setHeightTop(int i) {
            copyOnWrite();
            SearchFilter.setHeightTopOn(this.instance, i);
            return this;
        }

        public SearchFilterBuilder addAllDiplomaList(Iterable<? extends Integer> iterable) {
            copyOnWrite();
            SearchFilter.addAllDiplomaListOn(this.instance, iterable);
            return this;
        }

        public SearchFilterBuilder clearDiplomaList() {
            copyOnWrite();
            SearchFilter.clearDiplomaListOn(this.instance);
            return this;
        }

        public SearchFilterBuilder addAllIncomes(Iterable<? extends Integer> iterable) {
            copyOnWrite();
            SearchFilter.addAllIncomesOn(this.instance, iterable);
            return this;
        }

        public SearchFilterBuilder clearIncomes() {
            copyOnWrite();
            SearchFilter.clearIncomesOn(this.instance);
            return this;
        }

        public SearchFilterBuilder setHasPhoto(boolean z) {
            copyOnWrite();
            SearchFilter.setHasPhotoOn(this.instance, z);
            return this;
        }

        public SearchFilterBuilder setUpdateTime(long j) {
            copyOnWrite();
            SearchFilter.setUpdateTimeOn(this.instance, j);
            return this;
        }
    }

    public static SearchFilterBuilder newFilterBuilder() {
        return (SearchFilterBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setSortOn(SearchFilter searchFilter, int value) {
        searchFilter.setSort(value);
    }

    public static void setBirthdayLowerOn(SearchFilter searchFilter, int value) {
        searchFilter.setBirthdayLower(value);
    }

    public static void setBirthdayTopOn(SearchFilter searchFilter, int value) {
        searchFilter.setBirthdayTop(value);
    }

    public static void setHeightLowerOn(SearchFilter searchFilter, int value) {
        searchFilter.setHeightLower(value);
    }

    public static void setHeightTopOn(SearchFilter searchFilter, int value) {
        searchFilter.setHeightTop(value);
    }

    public static void addAllDiplomaListOn(SearchFilter searchFilter, Iterable iterable) {
        searchFilter.addAllDiplomaList(iterable);
    }

    public static void clearDiplomaListOn(SearchFilter searchFilter) {
        searchFilter.clearDiplomaList();
    }

    public static void addAllIncomesOn(SearchFilter searchFilter, Iterable iterable) {
        searchFilter.addAllIncomes(iterable);
    }

    public static void clearIncomesOn(SearchFilter searchFilter) {
        searchFilter.clearIncomes();
    }

    public static void setHasPhotoOn(SearchFilter searchFilter, boolean value) {
        searchFilter.setHasPhoto(value);
    }

    public static void setUpdateTimeOn(SearchFilter searchFilter, long value) {
        searchFilter.setUpdateTime(value);
    }

    public int getSort() {
        return this.sort_;
    }

    public final void setSort(int i) {
        this.sort_ = i;
    }

    public int getBirthdayLower() {
        return this.birthdayLower_;
    }

    public final void setBirthdayLower(int i) {
        this.birthdayLower_ = i;
    }

    public int getBirthdayTop() {
        return this.birthdayTop_;
    }

    public final void setBirthdayTop(int i) {
        this.birthdayTop_ = i;
    }

    public int getHeightLower() {
        return this.heightLower_;
    }

    public final void setHeightLower(int i) {
        this.heightLower_ = i;
    }

    public int getHeightTop() {
        return this.heightTop_;
    }

    public final void setHeightTop(int i) {
        this.heightTop_ = i;
    }

    public List<Integer> getDiplomaList() {
        return this.diplomaList_;
    }

    public final void addAllDiplomaList(Iterable<? extends Integer> iterable) {
        ensureDiplomaListMutable();
        AbstractMessageLite.addAll(iterable, this.diplomaList_);
    }

    public final void clearDiplomaList() {
        this.diplomaList_ = GeneratedMessageLite.emptyIntList();
    }

    public List<Integer> getIncomes() {
        return this.incomes_;
    }

    public final void addAllIncomes(Iterable<? extends Integer> iterable) {
        ensureIncomesMutable();
        AbstractMessageLite.addAll(iterable, this.incomes_);
    }

    public final void clearIncomes() {
        this.incomes_ = GeneratedMessageLite.emptyIntList();
    }

    public boolean getHasPhoto() {
        return this.hasPhoto_;
    }

    public final void setHasPhoto(boolean z) {
        this.hasPhoto_ = z;
    }

    public long getUpdateTime() {
        return this.updateTime_;
    }

    public final void setUpdateTime(long j) {
        this.updateTime_ = j;
    }

    public static SearchFilter parseFromStream(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    static {
        SearchFilter searchFilter = new SearchFilter();
        DEFAULT_INSTANCE = searchFilter;
        GeneratedMessageLite.registerDefaultInstance(SearchFilter.class, searchFilter);
    }

    public static SearchFilter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SearchFilter cleanup() {
        return DEFAULT_INSTANCE;
    }

    public static SearchFilter defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SearchFilter defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public final void ensureDiplomaListMutable() {
        Internal.IntList protobufList = this.diplomaList_;
        if (!protobufList.isModifiable()) {
            this.diplomaList_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    public final void ensureIncomesMutable() {
        Internal.IntList protobufList = this.incomes_;
        if (!protobufList.isModifiable()) {
            this.incomes_ = GeneratedMessageLite.mutableCopy(protobufList);
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new SearchFilter();
            case NEW_BUILDER:
                return new SearchFilterBuilder(null);
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"sort_", "birthdayLower_", "birthdayTop_", "heightLower_", "heightTop_", "diplomaList_", "incomes_", "hasPhoto_", "updateTime_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\0\t\0\0\u0001\t\t\0\u0002\0\u0001\u0004\u0002\u0004\u0003\u0004\u0004\u0004\u0005\u0004\u0006'\u0007'\b\u0007\t\u0002", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<SearchFilter> parser = PARSER;
                if (parser == null) {
                    synchronized (SearchFilter.class) {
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
