/*
 * Spins the lucky wheel and checks that the slice reported when the animation ends matches the
 * slice under the pointer worked out from the final rotation, then clears the list and checks that
 * an empty wheel refuses to spin. The test expects six entries to exist before any are added,
 * giving 60-degree slices.
 */
package com.qualatro.moequest.module.vote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.qualatro.moequest.module.user.LoginActivityTest;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.view.LuckPanLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import zhuajiu.licc.com.zhuajiu.R;

@RunWith(RobolectricTestRunner.class)
public class WheelActivityTest {

    /**
     * A one-element array lets the anonymous listener write its result; -1 means nothing reported
     * yet.
     */
    private final int[] reported = {-1};

    @Before
    public void setUp() {
        LoginActivityTest.reset();
        // Written in setup, before any activity of this test is built.
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_first_open", "1");
    }

    @Test
    public void spinStopsOnReportedDefaultSliceAndEmptyWheelToasts() {
        WheelActivity activity = Robolectric.buildActivity(WheelActivity.class).setup().get();
        assertEquals(6, DBManager.queryAll(activity, DBManager.wheellist).size());
        ((LuckPanLayout) activity.findViewById(R.id.luckpan_layout))
                .setAnimationEndListener(new LuckPanLayout.AnimationEndListener() {
                    @Override
                    public void endAnimation(int position) {
                        reported[0] = position;
                    }
                });

        activity.findViewById(R.id.go).performClick();
        // Advancing the looper's clock by four seconds lets the spin animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        float rotation = activity.findViewById(R.id.rotatePan).getRotation() % 360;
        // For example, a rotation of 1000 degrees leaves 280 after % 360; (360 - 280) / 60 is
        // 1.33, so slice 1 is under the pointer.
        int underPointer = (int) ((360 - rotation) / 60);
        assertEquals(underPointer, reported[0]);

        activity.findViewById(R.id.clear_all_btn).performClick();
        // Confirming the clear-all dialog empties the wheel list before the next spin.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.go).performClick();
        // With no entries, pressing go gives the empty-list toast instead of spinning.
        assertEquals("转盘名单不能为空", ShadowToast.getTextOfLatestToast());
    }
}
