package com.galdetec.welvitra.activities.login;

import static com.galdetec.welvitra.StandInAccount.nextStarted;
import static com.galdetec.welvitra.StandInAccount.servers;
import static com.galdetec.welvitra.StandInAccount.shown;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.activities.guide.SelectGradeActivity;
import com.galdetec.welvitra.contant.Constants;
import com.galdetec.welvitra.data.source.httpremote.PersonRemoteDataSource;
import com.galdetec.welvitra.fragments.ThirdPartLoginFragment;
import com.galdetec.welvitra.main.MainActivity;
import com.galdetec.welvitra.utils.PreferenceHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Logging in on the login guide and registering from it. */
@RunWith(RobolectricTestRunner.class)
public class LoginGuideActivityTest {

    @Rule
    public final TestRule freshProcess = StandInAccount.freshProcessRule();

    private static void logIn(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login).performClick();
    }

    @Test
    public void registerThenLogInGoesToTheGuideOrTheMainScreenByGuideDone() {
        final String phone = StandInAccount.newPhone();
        LoginGuideActivity guide = Robolectric.buildActivity(LoginGuideActivity.class).setup().get();
        guide.findViewById(R.id.register).performClick();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                nextStarted(RegisterActivity.class)).setup().get();

        ((EditText) register.findViewById(R.id.sphone)).setText(phone);
        register.findViewById(R.id.get_sms).performClick();
        waitFor("the SMS code", () -> servers().lastVerificationCode(phone) != null);
        ((EditText) register.findViewById(R.id.sms)).setText(servers().lastVerificationCode(phone));
        register.findViewById(R.id.registerDone).performClick();
        waitFor("the registration", () -> !"".equals(PreferenceHelper.getPersonToken(register)));
        assertEquals(phone, PreferenceHelper.getLoginName(register));

        // a new account logs in to the first-run guide
        LoginGuideActivity login = Robolectric.buildActivity(LoginGuideActivity.class).setup().get();
        logIn(login, phone, servers().registeredPassword(phone));
        waitFor("the login", () -> "0".equals(PreferenceHelper.getValue(login, "guide_done")));
        nextStarted(SelectGradeActivity.class);
        assertEquals("", PreferenceHelper.getLoginPw(login));

        // once the guide has saved a textbook, the same login goes to the main screen
        Long personId = PreferenceHelper.getPersonId(login);
        PersonRemoteDataSource.getInstance().saveDemoTextbooks(String.valueOf(personId), "101", "1", 1)
                .toBlocking().first();
        LoginGuideActivity again = Robolectric.buildActivity(LoginGuideActivity.class).setup().get();
        logIn(again, phone, servers().registeredPassword(phone));
        waitFor("the second login", () -> "1".equals(PreferenceHelper.getValue(again, "guide_done")));
        Intent main = nextStarted(MainActivity.class);
        assertTrue(main.getBooleanExtra("isLogined", false));
    }

    @Test
    public void wrongPasswordShowsTheCodesMessage() {
        String phone = StandInAccount.newPhone();
        StandInAccount.register(phone);
        LoginGuideActivity login = Robolectric.buildActivity(LoginGuideActivity.class).setup().get();

        logIn(login, phone, "not-" + servers().registeredPassword(phone));
        waitFor("the error toast", () -> ShadowToast.getLatestToast() != null);

        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast.getView().findViewById(R.id.toast_text);
        assertEquals(Constants.codeMap.get("1003") + "(1003)", text.getText().toString());
        assertEquals("", PreferenceHelper.getPersonToken(login));
    }

    @Test
    public void theThirdPartyLoginDialogIsClosedWhenTheScreenIsRecreated() {
        ActivityController<LoginGuideActivity> controller = Robolectric.buildActivity(LoginGuideActivity.class).setup();
        // a QQ sign-in the server does not know opens the registration for QQ, where a number
        // that is registered already offers to sign in with that number's password
        shown(controller.get(), LoginGuideFragment.class).showMessage("1040");
        StandInAccount.idle();
        shown(controller.get(), RegisterFragment.class).showMessage("1037");
        StandInAccount.idle();
        assertNotNull(shown(controller.get(), ThirdPartLoginFragment.class));

        // rebuilt without the presenter and number it was opened with
        controller.recreate();
        StandInAccount.idle();
        assertNull(shown(controller.get(), ThirdPartLoginFragment.class));
    }
}
