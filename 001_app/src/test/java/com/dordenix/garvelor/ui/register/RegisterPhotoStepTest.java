package com.dordenix.garvelor.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.data.repository.LoginRegisterRepository;
import app.register.RegisterInfo;
import com.dordenix.garvelor.R;
import com.dordenix.garvelor.ui.MainActivity;
import com.dordenix.garvelor.ui.MainFragment;
import com.dordenix.garvelor.ui.register.single.InComeRegisterFragment;
import com.google.gson.JsonObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import testsupport.AppTestSupport;

/**
 * The register after its income step, when the server asks new children for a photo: a new
 * account whose earlier answers (gender to diploma) are kept resumes at the income step; its
 * answer stores the child on the server and opens the photo step, which refuses "next" without
 * a photo and, skipped, gives way to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterPhotoStepTest {

  private static final String MOBILE = "13800004444";

  @BeforeClass
  public static void startBackend() throws Exception {
    AppTestSupport.startBackend();
  }

  @AfterClass
  public static void stopBackend() {
    AppTestSupport.stopBackend();
  }

  @Test
  public void incomeOpensThePhotoStepThenTheMainScreen() throws Exception {
    AppTestSupport.store.map("settings").addProperty("registerUploadPhotos", true);
    LoginRegisterRepository login = (LoginRegisterRepository) AppTestSupport.singleton("loginRegisterRepository");
    AppTestSupport.call((s, c) -> login.sendVerifyCode(MOBILE, 1, c));
    String code = AppTestSupport.store.first("smsCodes", x -> MOBILE.equals(x.get("mobile").getAsString())).get("code").getAsString();
    LoginRegisterRepository.AuthResult result = AppTestSupport.call((s, c) -> login.loginByCode(MOBILE, code, c));
    assertEquals(LoginRegisterRepository.AuthResult.AuthStatus.UPDATE_INFO, AppTestSupport.call((s, c) -> login.handleAuthResult(result, c)));
    RegisterInfo answered = RegisterInfo.getDefaultInstance().toBuilder().setGender(2).setPresentProvinceId(11).setPresentCityId(1101)
        .setBirthday(631152000000L).setHeight(165).setDiploma(3).build();
    AppTestSupport.call((s, c) -> login.saveUserInfo(answered, c));

    ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = started.get();
    InComeRegisterFragment[] income = new InComeRegisterFragment[1];
    AppTestSupport.waitFor("the income step", () -> (income[0] = AppTestSupport.fragment(main.getSupportFragmentManager(), InComeRegisterFragment.class)) != null
        && firstRow(income[0].requireView()) != null);
    firstRow(income[0].requireView()).performClick();

    PhotoRegisterFragment[] photo = new PhotoRegisterFragment[1];
    AppTestSupport.waitFor("the photo step", () -> (photo[0] = AppTestSupport.fragment(main.getSupportFragmentManager(), PhotoRegisterFragment.class)) != null);
    JsonObject user = AppTestSupport.store.first("users", u -> MOBILE.equals(u.get("mobile").getAsString()));
    JsonObject child = AppTestSupport.store.first("children", ch -> ch.get("parentId").getAsLong() == user.get("id").getAsLong());
    assertNotNull("the child is stored on the server", child);
    assertEquals(2, child.get("gender").getAsInt());
    assertEquals(1101, child.get("presentCity").getAsInt());
    assertTrue(child.has("income"));

    // "Next" wants the child's photo: without one the step stays.
    photo[0].requireView().findViewById(R.id.cancelButton).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(photo[0].isResumed());
    photo[0].requireView().findViewById(R.id.confirm_button).performClick();
    AppTestSupport.waitFor("the main screen", () -> {
      MainFragment shown = AppTestSupport.fragment(main.getSupportFragmentManager(), MainFragment.class);
      return shown != null && shown.getBinding() != null && shown.getBinding().tabLayout.getTabCount() == 4;
    });
    started.pause().stop().destroy();
  }

  /** The step list's first row that answers a tap. */
  private static View firstRow(View view) {
    if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
      RecyclerView list = (RecyclerView) view;
      for (int i = 0; i < list.getChildCount(); i++) {
        if (list.getChildAt(i).hasOnClickListeners()) {
          return list.getChildAt(i);
        }
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = firstRow(((ViewGroup) view).getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
