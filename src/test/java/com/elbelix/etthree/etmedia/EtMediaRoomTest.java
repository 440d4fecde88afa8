package com.elbelix.etthree.etmedia;

import static com.galdetec.welvitra.StandInAccount.nextStarted;
import static com.galdetec.welvitra.StandInAccount.shown;
import static com.galdetec.welvitra.StandInAccount.text;
import static com.galdetec.welvitra.StandInAccount.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elbelix.etthree.R;
import com.elbelix.etthree.audio.AudioInterfaceParameter;
import com.elbelix.etthree.audio.AudioOutputInterface;
import com.elbelix.etthree.base.EtFactory;
import com.elbelix.etthree.bean.ClassInfo;
import com.elbelix.etthree.etmedia.fragment.EtChatFragment;
import com.elbelix.etthree.etmedia.fragment.EtChildVideoFragment;
import com.elbelix.etthree.etmedia.fragment.EtMaterialFragment;
import com.elbelix.etthree.etmedia.fragment.EtRemoteVideoFragment;
import com.elbelix.etthree.etmedia.fragment.EtTabFragment;
import com.elbelix.etthree.fragments.EtDialogFragment;
import com.elbelix.etthree.fragments.SettingDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The classroom opened from the Intent each caller builds, with the native stand-in behind
 * EtMediajni: createETCore (course id other than 0) has the room show its tab, material and chat
 * fragments.
 */
@RunWith(RobolectricTestRunner.class)
public class EtMediaRoomTest {

    static EtMediaRoom open(Intent intent) {
        EtMediaRoom room = Robolectric.buildActivity(EtMediaRoom.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    /** As main/FirstFragment.enterClassRoom builds it. */
    static Intent liveLesson(long lessonId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EtMediaRoom.class);
        intent.putExtra("course_id", lessonId);
        intent.putExtra("room_type", 0);
        return intent;
    }

    /** The overlay bar (a child of the room's root) that holds view. */
    private static View barOf(View root, View view) {
        while (view.getParent() != root) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static void assertClassShown(EtMediaRoom room) {
        EtTabFragment tab = shown(room, EtTabFragment.class);
        EtChatFragment chat = shown(room, EtChatFragment.class);
        EtMaterialFragment material = shown(room, EtMaterialFragment.class);
        assertNotNull(tab);
        assertNotNull(chat);
        assertNotNull(material);
        assertTrue(tab.isVisible());
        assertTrue(material.isVisible());
        assertTrue(chat.isAdded() && chat.isHidden());
    }

    @Test
    public void liveLessonShowsTheClassAndAsksTheCallerToReenterOnRestart() throws Exception {
        EtMediaRoom room = open(liveLesson(31415L));

        assertClassShown(room);
        assertEquals("31415", text(room, R.id.courseId));
        // material, wrong-word book and "more" tabs
        android.support.design.widget.TabLayout tabs = room.findViewById(R.id.tablayout);
        assertEquals(3, tabs.getTabCount());

        // FirstFragment enters the room again on RESULT_OK, which the core's restart sets
        Method restart = EtMediaRoom.class.getDeclaredMethod("ET_Restart");
        restart.setAccessible(true);
        restart.invoke(room);
        assertEquals(Activity.RESULT_OK, shadowOf(room).getResultCode());
        assertTrue(room.isFinishing());
    }

    @Test
    public void recordingShowsThePlaybackBarsOnATap() {
        // home/course/CourseDetailsFragment, the recorded lesson
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EtMediaRoom.class);
        intent.putExtra("course_id", Long.parseLong("2718"));
        intent.putExtra("room_type", 1);
        intent.putExtra("record_path", "/sdcard/etone/record/tea_2019-01-01 10.00.00_2718.rec");
        EtMediaRoom room = open(intent);

        assertClassShown(room);
        assertEquals(View.INVISIBLE, room.findViewById(R.id.et_back_layout).getVisibility());
        View root = room.findViewById(R.id.root);
        View playbackTop = barOf(root, room.findViewById(R.id.et_back_recorder_layout));
        View playbackBottom = barOf(root, room.findViewById(R.id.seekBarRecorder));
        assertEquals(View.GONE, playbackTop.getVisibility());

        // the content swallows the tap and brings up the player controls
        root.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, playbackTop.getVisibility());
        assertEquals(View.VISIBLE, playbackBottom.getVisibility());
    }

    @Test
    public void chatAndMaterialButtonsDoNothingInARoomWithoutACore() {
        // no course id: the core is not created, so it adds no tab or chat fragment
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EtMediaRoom.class);
        intent.putExtra("room_type", 0);
        EtMediaRoom room = open(intent);

        room.findViewById(R.id.toChat).performClick();
        room.findViewById(R.id.toMaterial).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shown(room, EtChatFragment.class));
    }

    @Test
    public void playbackProgressInALiveRoomBuildsTheBarsItMoves() throws Exception {
        EtMediaRoom room = open(liveLesson(31415L));

        // the core reports progress in a room opened as a live lesson
        Method progress = EtViewModle.class.getDeclaredMethod("ET_ShowPrograss", int.class, int.class);
        progress.setAccessible(true);
        progress.invoke(EtMediaRoom.obtainViewModle(room), 30, 600);
        shadowOf(Looper.getMainLooper()).idle();

        android.widget.SeekBar bar = room.findViewById(R.id.seekBarRecorder);
        assertEquals(600, bar.getMax());
        assertEquals(30, bar.getProgress());
    }

    @Test
    public void selfTestOpensTheClassWithTheSelfTestWindowWhichDoneCloses() {
        // my/setting/SettingFragment, "device self test"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EtMediaRoom.class);
        intent.putExtra("course_id", 2147483648L);
        intent.putExtra("room_type", 0);
        EtMediaRoom room = open(intent);

        assertClassShown(room);
        // the window instead of a course id in the header
        View panel = room.findViewById(R.id.layout_self_test);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("", text(room, R.id.courseId));
        room.findViewById(R.id.selfTestDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void pushedClassInfoLeadsToTheSameRoom() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClassInfo classInfo = new ClassInfo();
        classInfo.setCourseID(4242L);

        EtFactory.go(host, classInfo);

        Intent started = nextStarted(EtMediaRoom.class);
        EtMediaRoom room = open(started);
        assertClassShown(room);
        assertEquals("4242", text(room, R.id.courseId));
    }

    @Test
    public void settingButtonOpensTheSettingDialog() {
        EtMediaRoom room = open(liveLesson(31415L));

        room.findViewById(R.id.setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SettingDialogFragment dialog = shown(room, SettingDialogFragment.class);
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(1, dialog.getShowCount());
        // the camera is not started yet: no permission problem, so no way to the system settings
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.goToSetting).getVisibility());
        // closing it lets the room open it again
        dialog.getDialog().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, dialog.getShowCount());
    }

    @Test
    public void aDialogStillOpenWhenTheRoomClosesReleasesTheCoreThatAskedIt() throws Exception {
        ActivityController<EtMediaRoom> controller = Robolectric.buildActivity(EtMediaRoom.class,
                liveLesson(31415L)).setup();
        final EtMediaRoom room = controller.get();
        // the core asks on its own thread and waits for the answer
        FutureTask<Integer> answer = new FutureTask<>(() -> room.showDialog("network lost"));
        Thread core = new Thread(answer);
        core.setDaemon(true);
        core.start();
        waitFor("the dialog", () -> shown(room, EtDialogFragment.class) != null);

        // going to the background ends the room before a button is tapped
        controller.pause().stop().destroy();
        assertEquals(0, (int) answer.get(5, TimeUnit.SECONDS));
    }

    @Test
    public void videoWindowsShowTheStreamInPlaceOfTheirPlaceholder() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        EtRemoteVideoFragment remote = EtRemoteVideoFragment.newInstance(1);
        // the window a video window opens for one more stream
        EtChildVideoFragment child = EtChildVideoFragment.newInstance(2);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, remote).add(android.R.id.content, child).commitNow();

        remote.redraw(1);
        child.redraw(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, remote.getView().findViewById(R.id.placeHold).getVisibility());
        assertEquals(View.GONE, child.getView().findViewById(R.id.placeHold).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void soundWrittenInPiecesSmallerThanABufferIsPlayedWhole() throws Exception {
        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
            synchronized (played) {
                played.write(data, 0, data.length);
            }
        };
        ShadowAudioTrack.addAudioDataListener(listener);
        AudioOutputInterface speaker = new AudioOutputInterface();
        try {
            // as the core opens a speaker: 16 kHz mono 16-bit, 160 samples (320 bytes) a buffer
            AudioInterfaceParameter parameter = new AudioInterfaceParameter();
            parameter.setiChannelDescribe(1);
            parameter.setiBitsPerSampleDescribe(16);
            parameter.setiSamplesPerSec(16000);
            parameter.setiSampleCount(160);
            speaker.InitPlayback(parameter);
            byte[] first = new byte[32];
            byte[] second = new byte[32];
            Arrays.fill(first, (byte) 1);
            Arrays.fill(second, (byte) 2);
            speaker.Write(first, first.length);
            speaker.Write(second, second.length);
            speaker.StartPlayback();

            waitFor("both pieces played", () -> {
                synchronized (played) {
                    return played.size() >= 64;
                }
            });
        } finally {
            speaker.StopPlayback();
            ShadowAudioTrack.removeAudioDataListener(listener);
        }
        byte[] both = new byte[64];
        Arrays.fill(both, 0, 32, (byte) 1);
        Arrays.fill(both, 32, 64, (byte) 2);
        synchronized (played) {
            assertArrayEquals(both, played.toByteArray());
        }
    }
}
