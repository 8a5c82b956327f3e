/*
 * Declares the fragment-level Hilt component type for the app. It is one abstract class that
 * implements Hilt's FragmentComponent together with a long list of injector, listener, callback
 * and entry-point interfaces drawn from many packages. Because a single object implements all of
 * them, fragment code holding the component can cast it to whichever interface it needs and call
 * the methods declared there. The class adds no members of its own, so any abstract methods those
 * interfaces declare must be supplied by a concrete subclass before an instance can exist.
 * DefaultViewModelFactories.FragmentEntryPoint is the Hilt entry point through which a fragment
 * obtains its default ViewModel factory from this same component.
 */
package app.res;

import app.main.FaceAuthCallback;
import app.main.MainFragmentCallback;
import app.main.RootCallback;

import app.contact.messagetab.BeFavoriteChildInjector;
import app.contact.messagetab.ContactedChildInjector;
import app.contact.messagetab.FavoriteChildInjector;
import app.contact.messagetab.MessageRootListInjector;
import app.contact.messagetab.FragmentInjector;
import app.contact.messagetab.VisitInjector;

import app.garvelor.args.IMFragmentInjector;

import app.dialog2.CardActivation2Injector;
import app.dialog2.CardActivationInjector;
import app.dialog2.CardMoreActionInjector;
import app.dialog2.CommonActivityActionDialogFragmentInjector;
import app.dialog2.CommonAlertBottomDialogFragmentInjector;
import app.dialog2.ContactDialogInjector;
import app.dialog2.ContactPhoneStyle4Injector;
import app.dialog2.CouponInfoInjector;
import app.dialog2.FeedBackChildListener;
import app.dialog2.FeedbackPhoneInjector;
import app.dialog2.FollowWXOfficialDialogFragmentInjector;
import app.dialog2.FreeContactTipListener;
import app.dialog2.LowPriceBuyInjector;
import app.dialog2.LowPriceUpgradeDialogFragmentInjector;
import app.dialog2.MonthCardGoodInfo7Injector;
import app.dialog2.ParentalControllerModeInjector;
import core.client.app.ui.call.CallDialogInjector;
import app.dialog2.PayErrorInjector;
import app.dialog2.RenewalCouponInfoListener;
import app.dialog2.RenewalUpgradeVipListener;
import app.dialog2.ReportCardInjector;
import app.dialog2.ReportPhoneInjector;
import app.dialog2.ReportPhoneSuccessDialogFragmentInjector;
import app.dialog2.SecondCollectGuideListener;
import app.dialog2.ShareCardInjector;
import app.dialog2.ShareTypeSelectDialogFragmentInjector;
import app.dialog2.ThreeMoreFunctionChangeListener;
import app.dialog2.UpgradeVipActionGuideInjector;
import app.dialog2.VIPBuyExpiredSecondInjector;
import app.dialog2.VIPBuySecondDialogFragmentInjector;
import app.dialog2.VipTrialEndListener;

import app.feed.CallHelpEntryPoint;
import app.feed.HomeAddButlerListener;
import app.feed.FeedEntryPoint;
import app.feed.PaySuccessListener;
import app.feed.PayNormalEntryPoint;
import app.feed.PaySuccessEntryPoint;

import app.childdetail.ChildViewInjector;
import app.childdetail.ChildDetailOutInjector;
import app.childdetail.PhotoPreviewInjector;

import app.ralvinia.RalviNiaInjector;
import app.ralvinia.HistoryInjector;
import com.dordenix.garvelor.ui.feed.list.RecommendHistoryFragment_GeneratedInjector;
import com.dordenix.garvelor.ui.feed.list.SingleDayHistoryFragment_GeneratedInjector;
import app.ralvinia.NewUserInjector;
import app.ralvinia.BuyDialogInjector;
import app.ralvinia.SupremeInjector;

import app.screens.SearchBuyInjector;
import app.screens.SearchEditInjector;
import app.screens.SearchRangeInjector;
import app.screens.SearchResultInjector;
import app.screens.SearchCityInjector;

import login.LoginCodeInjector;
import login.LoginInjector;
import login.LoginMobileInjector;
import login.LoginStartInjector;

import app.moments.injection.MomentsInjector;
import app.moments.injection.ChildPhotoDialogInjector;
import app.moments.injection.PhotoDialogInjector;

import ui.profile.ProfileEditFragmentInjector;
import ui.profile.ProfileSelfInjector;

import app.appeal.AppealUnForbidStep2FragmentInjector;
import app.appeal.AppealUnForbidStep3FragmentInjector;
import app.appeal.FaceAuthReadmeDialogInjector;
import app.appeal.FaceAuthStartFragmentInjector;
import app.appeal.ForbiddenFragmentInjector;
import app.appeal.PermissionRequestDialogFragmentInjector;

import app.profile.edit.EditCityPayInjector;
import app.profile.edit.CityDialogEntryPoint;
import app.profile.edit.MobileCodeFragmentEntryPoint;
import app.profile.edit.MobileFragmentEntryPoint;
import app.profile.edit.ProfileEditNameInjector;
import app.profile.edit.SchoolFragmentEntryPoint;
import app.profile.edit.SummaryFragmentEntryPoint;
import app.profile.edit.WorkFragmentEntryPoint;
import app.profile.edit.UpdateMobileDialogEntryPoint;

import app.ui.option.OptionFragmentInjector;

import app.list.DialogInjector;

import ui.profile2.Profile2Injector;

import app.options.SingleScrollOptionInjector;

import app.tab.TabInjector;

import app.promise.AuthenticationListInjector;
import app.promise.PromiseInjector;
import app.promise.AnalyticsTracker;
import app.promise.OneStepSelectionListener;
import app.promise.RealNameGuideInjector;
import app.promise.RealNamePromiseIntroduceInjector;

import app.profile.setting.BindAccountInjector;
import app.profile.setting.HideChildCardInjector;
import app.profile.setting.OrderCenterFragmentInjector;
import app.profile.setting.ProfileCollectItemReasonInjector;
import app.profile.setting.ProfileCollectListInjector;
import app.profile.setting.SafeCenterInjector;
import app.profile.setting.SafeCenterPunishComponent;
import app.profile.setting.SettingComponent;
import app.profile.setting.SignOutFailReason1Injector;
import app.profile.setting.SignOutFailReason3Injector;
import app.profile.setting.SignOutFragmentInjector;
import app.profile.setting.SignOutMemberDialogInjector;
import app.profile.setting.SignOutRelieveDialogInjector;
import app.profile.setting.SignOutResultInjector;
import app.profile.setting.SignOutSendCodeInjector;

import app.ui.register.GenderRegisterFragmentInjector;
import app.ui.register.PhotoRegisterFragmentInjector;
import app.ui.register.RegisterStepControllerInjector;

import app.profile.select.ProfileSelectInjector;
import app.profile.select.ProfileSelectListInjector;

import app.hilt.fragment.CityRegister2Injector;
import app.hilt.fragment.CityRegisterInjector;

import app.register2.DiplomaRegisterListener;
import app.register2.InComeRegisterListener;

import app.inject.test.TestEntranceInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The implements list decides what the component can be cast to. This class is abstract and not
 * final, so a cast to an interface missing from the list still compiles and fails only at run time
 * with ClassCastException. Adding an interface whose abstract methods clash in return type with
 * one already listed stops compilation. If two interfaces declare the same signature with
 * compatible return types, one implementation satisfies both. The order of the interfaces in this
 * clause has no effect on behavior.
 */
public abstract class AppComponent implements
    FaceAuthCallback,
    MainFragmentCallback,
    RootCallback,
    BeFavoriteChildInjector,
    ContactedChildInjector,
    FavoriteChildInjector,
    MessageRootListInjector,
    FragmentInjector,
    VisitInjector,
    IMFragmentInjector,
    CardActivation2Injector,
    CardActivationInjector,
    CardMoreActionInjector,
    CommonActivityActionDialogFragmentInjector,
    CommonAlertBottomDialogFragmentInjector,
    ContactDialogInjector,
    ContactPhoneStyle4Injector,
    CouponInfoInjector,
    FeedBackChildListener,
    FeedbackPhoneInjector,
    FollowWXOfficialDialogFragmentInjector,
    FreeContactTipListener,
    LowPriceBuyInjector,
    LowPriceUpgradeDialogFragmentInjector,
    MonthCardGoodInfo7Injector,
    ParentalControllerModeInjector,
    PayErrorInjector,
    RenewalCouponInfoListener,
    RenewalUpgradeVipListener,
    ReportCardInjector,
    ReportPhoneInjector,
    ReportPhoneSuccessDialogFragmentInjector,
    SecondCollectGuideListener,
    ShareCardInjector,
    ShareTypeSelectDialogFragmentInjector,
    ThreeMoreFunctionChangeListener,
    UpgradeVipActionGuideInjector,
    VIPBuyExpiredSecondInjector,
    VIPBuySecondDialogFragmentInjector,
    VipTrialEndListener,
    CallHelpEntryPoint,
    CallDialogInjector,
    HomeAddButlerListener,
    FeedEntryPoint,
    PaySuccessListener,
    PayNormalEntryPoint,
    PaySuccessEntryPoint,
    ChildViewInjector,
    ChildDetailOutInjector,
    PhotoPreviewInjector,
    RalviNiaInjector,
    HistoryInjector,
    RecommendHistoryFragment_GeneratedInjector,
    SingleDayHistoryFragment_GeneratedInjector,
    NewUserInjector,
    BuyDialogInjector,
    SupremeInjector,
    SearchBuyInjector,
    SearchEditInjector,
    SearchRangeInjector,
    SearchResultInjector,
    SearchCityInjector,
    LoginCodeInjector,
    LoginInjector,
    LoginMobileInjector,
    LoginStartInjector,
    MomentsInjector,
    ChildPhotoDialogInjector,
    PhotoDialogInjector,
    ProfileEditFragmentInjector,
    ProfileSelfInjector,
    AppealUnForbidStep2FragmentInjector,
    AppealUnForbidStep3FragmentInjector,
    FaceAuthReadmeDialogInjector,
    FaceAuthStartFragmentInjector,
    ForbiddenFragmentInjector,
    PermissionRequestDialogFragmentInjector,
    EditCityPayInjector,
    CityDialogEntryPoint,
    MobileCodeFragmentEntryPoint,
    MobileFragmentEntryPoint,
    ProfileEditNameInjector,
    SchoolFragmentEntryPoint,
    SummaryFragmentEntryPoint,
    WorkFragmentEntryPoint,
    UpdateMobileDialogEntryPoint,
    OptionFragmentInjector,
    DialogInjector,
    Profile2Injector,
    SingleScrollOptionInjector,
    TabInjector,
    AuthenticationListInjector,
    PromiseInjector,
    AnalyticsTracker,
    OneStepSelectionListener,
    RealNameGuideInjector,
    RealNamePromiseIntroduceInjector,
    BindAccountInjector,
    HideChildCardInjector,
    OrderCenterFragmentInjector,
    ProfileCollectItemReasonInjector,
    ProfileCollectListInjector,
    SafeCenterInjector,
    SafeCenterPunishComponent,
    SettingComponent,
    SignOutFailReason1Injector,
    SignOutFailReason3Injector,
    SignOutFragmentInjector,
    SignOutMemberDialogInjector,
    SignOutRelieveDialogInjector,
    SignOutResultInjector,
    SignOutSendCodeInjector,
    GenderRegisterFragmentInjector,
    PhotoRegisterFragmentInjector,
    RegisterStepControllerInjector,
    ProfileSelectInjector,
    ProfileSelectListInjector,
    CityRegister2Injector,
    CityRegisterInjector,
    DiplomaRegisterListener,
    InComeRegisterListener,
    TestEntranceInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
