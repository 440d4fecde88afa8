package com.galdetec.welvitra.my.personal;

import static com.galdetec.welvitra.StandInAccount.dialogWith;
import static com.galdetec.welvitra.StandInAccount.finalValue;
import static com.galdetec.welvitra.StandInAccount.idle;
import static com.galdetec.welvitra.StandInAccount.latestToast;
import static com.galdetec.welvitra.StandInAccount.open;
import static com.galdetec.welvitra.StandInAccount.text;
import static com.galdetec.welvitra.StandInAccount.topFragment;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.galdetec.welvitra.Injection;
import com.galdetec.welvitra.R;
import com.galdetec.welvitra.StandInAccount;
import com.galdetec.welvitra.data.bean.Person;
import com.galdetec.welvitra.data.model.Resource;
import com.galdetec.welvitra.utils.PreferenceHelper;
import com.kevin.crop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Personal info, opened as the home and "my" pages open it, and the screens it starts: QQ,
 * referee, class preference and the head picture (crop, upload, stored address).
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static PersonalInfoActivity openProfile(StandInAccount account) {
        PersonalInfoActivity activity = open(PersonalInfoActivity.class);
        waitFor("the profile", () -> account.phone.equals(text(activity, R.id.phone)));
        return activity;
    }

    /** A view of the fragment on top (the pages below keep their own headers). */
    private static View onTop(PersonalInfoActivity activity, int id) {
        return topFragment(activity).getView().findViewById(id);
    }

    /** Opens the profile row's page, types the text into its field and saves it (the right button). */
    private static void saveOnItsPage(PersonalInfoActivity activity, int rowId, int fieldId, String text) {
        activity.findViewById(rowId).performClick();
        idle();
        ((EditText) onTop(activity, fieldId)).setText(text);
        onTop(activity, R.id.right_Layout).performClick();
        idle();
    }

    @Test
    public void qqIsChangedAndShownOnTheProfile() throws Exception {
        StandInAccount account = StandInAccount.signIn();
        PersonalInfoActivity activity = openProfile(account);

        saveOnItsPage(activity, R.id.layout_qq, R.id.et_qq, "12345678");
        assertTrue(topFragment(activity) instanceof ChangeQQFragment);
        dialogWith(activity, R.id.content).findViewById(R.id.confirm).performClick();

        waitFor("the profile again", () -> topFragment(activity) instanceof PersonalInfoFragment);
        waitFor("the new QQ on the profile", () -> "12345678".equals(text(activity, R.id.qq)));
        // the server has it too
        Injection.providePersonRepository(app).resetPersonRateLimit(account.token);
        Resource<Person> person = finalValue(Injection.providePersonRepository(app)
                .getPersonInfo2(account.personId, account.token));
        assertEquals("12345678", person.data.getQq());
    }

    @Test
    public void englishNameIsChangedOnTheServerAndShownWhenTheProfileReopens() throws Exception {
        StandInAccount account = StandInAccount.signIn();
        PersonalInfoActivity activity = openProfile(account);

        saveOnItsPage(activity, R.id.layout_nickname, R.id.et_nickname, " ");
        assertTrue(topFragment(activity) instanceof ChangeNicknameFragment);
        assertEquals("请输入英文名", latestToast());

        ((EditText) onTop(activity, R.id.et_nickname)).setText("Alice");
        onTop(activity, R.id.right_Layout).performClick();
        waitFor("the name screen to close", activity::isFinishing);
        // the name screen saves the name in the preferences only; the profile shows the person it
        // fetched for ten minutes, then asks the server again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));
        PersonalInfoActivity reopened = open(PersonalInfoActivity.class);
        // app_getUserInfo's answer, which the profile stores and shows
        waitFor("the new name on the profile", () -> "Alice".equals(text(reopened, R.id.nickname)));
    }

    @Test
    public void refereeIsSavedAndCanNoLongerBeChanged() throws Exception {
        StandInAccount account = StandInAccount.signIn();
        PersonalInfoActivity activity = openProfile(account);

        saveOnItsPage(activity, R.id.referee, R.id.et_referee, "13800000001");
        dialogWith(activity, R.id.referee_confirm).findViewById(R.id.referee_confirm).performClick();

        waitFor("the profile with the referee", () -> topFragment(activity) instanceof PersonalInfoFragment
                && "13800000001".equals(text(activity, R.id.refereeTxt)));
        // once set, the row no longer opens the referee page
        activity.findViewById(R.id.referee).performClick();
        idle();
        assertTrue(topFragment(activity) instanceof PersonalInfoFragment);
    }

    @Test
    public void classPreferenceIsKeptOnTheDevice() throws Exception {
        StandInAccount account = StandInAccount.signIn();
        PersonalInfoActivity activity = openProfile(account);

        activity.findViewById(R.id.classPreference).performClick();
        idle();
        assertTrue(topFragment(activity) instanceof ClassPreferenceFragment);
        assertTrue(((RadioButton) activity.findViewById(R.id.radio51)).isChecked());
        activity.findViewById(R.id.radio53).performClick();
        activity.findViewById(R.id.radio22).performClick();

        assertEquals(2, PreferenceHelper.getValue(app, "class_preference_5", 0));
        assertEquals(1, PreferenceHelper.getValue(app, "class_preference_2", 0));
        activity.onBackPressed();
        idle();
        activity.findViewById(R.id.classPreference).performClick();
        idle();
        assertTrue(((RadioButton) activity.findViewById(R.id.radio53)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.radio22)).isChecked());
    }

    @Test
    public void headPictureIsCroppedUploadedAndStored() throws Exception {
        StandInAccount account = StandInAccount.signIn();
        PersonalInfoActivity activity = openProfile(account);
        PersonalInfoFragment fragment = (PersonalInfoFragment) topFragment(activity);

        // a wide picture from the album
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap wide = Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        fragment.startCropActivity(Uri.fromFile(picked));

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropActivity.class.getName(), request.intent.getComponent().getClassName());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, request.intent).setup().get();
        crop.findViewById(R.id.crop_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        Bitmap square = BitmapFactory.decodeFile(UCrop.getOutput(result).getPath());
        assertEquals(400, square.getWidth());
        assertEquals(400, square.getHeight());

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);

        String key = "public/img/head/" + account.phone + "_" + account.personId + ".jpg";
        waitFor("the upload", () -> StandInAccount.servers().ossObject("web-resources-sz", key) != null
                && key.equals(PreferenceHelper.readPerson(app, "person.pictures")));
        waitFor("the stored address", () -> {
            Injection.providePersonRepository(app).resetPersonRateLimit(account.token);
            Resource<Person> person = finalValue(Injection.providePersonRepository(app)
                    .getPersonInfo2(account.personId, account.token));
            return key.equals(person.data.getPictures());
        });
    }
}
