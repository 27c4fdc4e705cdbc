/*
 * Tests the random draw screen, whose Nnframent holds a pager with a number page and a name page
 * as child fragments. Settings are written either through the settings screens or straight into
 * SPUtil, and controller.pause().resume() then makes the pages read them before a button is
 * pressed. A draw keeps posting work to the main looper: drawOnce starts one, waits until the
 * shown text leaves 准备 and presses again to stop it, while drawing() reports whether work is still
 * being posted. The tests cover bad-setting toasts, draws ending when settings turn bad or the
 * screen is destroyed, name list editing and stored records, and the free-use limit for
 * non-members.
 */
package com.qualatro.moequest.module.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qualatro.moequest.module.commonality.MemberActivity;
import com.qualatro.moequest.module.user.LoginActivityTest;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zhuajiu.licc.com.zhuajiu.R;

@RunWith(RobolectricTestRunner.class)
public class RandomModeActivityTest {

    /**
     * Kept so tests can drive the lifecycle of the same activity instance.
     */
    private ActivityController<RandomModeActivity> controller;
    /**
     * The fragment placed in R.id.content, looked up once setup has settled.
     */
    private Nnframent nn;

    @Before
    public void setUp() {
        LoginActivityTest.reset();
        controller = Robolectric.buildActivity(RandomModeActivity.class).setup();
        // Idling first lets fragment transactions posted during setup complete, so
        // findFragmentById can find the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        nn = (Nnframent) controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * Finds a page by fragment type among the pager's children rather than by position; returns
     * null when no such page is attached.
     */
    private View page(Class<? extends Fragment> type, int id) {
        for (Fragment fragment : nn.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(id);
            }
        }
        return null;
    }

    /**
     * The right icon opens the settings screen for the current tab: tab 0 gives
     * RandomSettingActivity, tab 1 gives NameListActivity. The class is asserted before the screen
     * is built from the started intent.
     */
    private <T extends Activity> T openSettings(int tab, Class<T> type) {
        nn.mViewPager.setCurrentItem(tab);
        nn.getView().findViewById(R.id.ivRightIv).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Up to 100 waits of 20 ms, about two seconds, for the first drawn value to replace 准备; the
     * second press stops the draw, and the text left then is the result.
     */
    private String drawOnce(Class<? extends Fragment> type) throws InterruptedException {
        TextView shown = (TextView) page(type, R.id.textView);
        page(type, R.id.button).performClick();
        for (int i = 0; i < 100 && shown.getText().toString().equals("准备"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        page(type, R.id.button).performClick();
        return shown.getText().toString();
    }

    /**
     * Runs everything due, waits 150 ms, then reports true if the main looper has work pending
     * again, which the tests read as a draw still running.
     */
    private static boolean drawing() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(150);
        return !shadowOf(Looper.getMainLooper()).isIdle();
    }

    /**
     * Types into the latest dialog and confirms: multi-line text goes to multi_editext,
     * single-line text to editText1, and null confirms without typing, as for the delete prompt.
     */
    private void confirm(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(text.contains("\n") ? R.id.multi_editext : R.id.editText1)).setText(text);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void numberDrawUsesTheSettingsScreen() throws Exception {
        RandomSettingActivity settings = openSettings(0, RandomSettingActivity.class);
        // The maximum field shows 100 before any change.
        assertEquals("100", ((EditText) settings.findViewById(R.id.random_max_et)).getText().toString());
        ((EditText) settings.findViewById(R.id.random_min_et)).setText("3");
        ((EditText) settings.findViewById(R.id.random_max_et)).setText("5");
        // Pausing and resuming the host makes the number page read the new range.
        controller.pause().resume();

        int drawn = Integer.parseInt(drawOnce(NumberFragment.class));
        // Both ends of the range 3 to 5 are allowed.
        assertTrue(drawn >= 3 && drawn <= 5);
    }

    @Test
    public void nameDrawUsesTheNameListAndStoresItsRecord() throws Exception {
        NameListActivity names = openSettings(1, NameListActivity.class);
        ((EditText) names.findViewById(R.id.random_theme_et)).setText("班级");
        names.findViewById(R.id.add_btn).performClick();
        confirm("张三");
        names.findViewById(R.id.add_more_btn).performClick();
        // The bulk add includes 张三 again; the count below shows it was not added twice.
        confirm("张三\n李四");
        ListView list = names.findViewById(R.id.namelist);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // Confirms deleting row 0: from [张三, 李四] only 李四 remains.
        confirm(null);
        assertEquals(1, list.getAdapter().getCount());
        controller.pause().resume();

        // With a single name left, every draw must give 李四.
        assertEquals("李四", drawOnce(NameFragment.class));
        // The draw stores a record made of the theme and a JSON array of the drawn names.
        assertEquals(Arrays.asList("班级#[\"李四\"]"), DBManager.queryAll(names, DBManager.randomrecords));
    }

    @Test
    public void badSettingsGiveTheirToasts() {
        SPUtil.put(nn.getActivity(), RandomSettingActivity.RANDOM_MAX_VALUE, 1);
        // Maximum 1 is refused as a bad range; the later maximum of 2 passes that check but fails
        // on the requested count of 3.
        SPUtil.put(nn.getActivity(), RandomSettingActivity.RANDOM_NUM_VALUE, 3);
        controller.pause().resume();
        page(NumberFragment.class, R.id.button).performClick();
        assertEquals("最大或者最小值错误，请重新设置", ShadowToast.getTextOfLatestToast());
        page(NameFragment.class, R.id.button).performClick();
        // The name page checks the theme first, then the list.
        assertEquals("您的主题名称为空，请先设置", ShadowToast.getTextOfLatestToast());

        SPUtil.put(nn.getActivity(), RandomSettingActivity.RANDOM_MAX_VALUE, 2);
        SPUtil.put(nn.getActivity(), "sp_random_theme", "班级");
        controller.pause().resume();
        page(NumberFragment.class, R.id.button).performClick();
        assertEquals("随机数个数错误，请重新设置", ShadowToast.getTextOfLatestToast());
        page(NameFragment.class, R.id.button).performClick();
        assertEquals("您的名单为空，请先设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRunningDrawStopsAfterItsSettingsTurnBadAndEndsWithTheScreen() throws Exception {
        SPUtil.put(nn.getActivity(), "sp_random_theme", "班级");
        DBManager.insert(nn.getActivity(), "张三", DBManager.dbnamelist);
        controller.pause().resume();
        page(NumberFragment.class, R.id.button).performClick();
        // Both draws start: the number page with its stored defaults, the name page with the theme
        // and the one name set above.
        page(NameFragment.class, R.id.button).performClick();
        assertTrue(drawing());
        SPUtil.put(nn.getActivity(), RandomSettingActivity.RANDOM_MAX_VALUE, 1);
        SPUtil.put(nn.getActivity(), "sp_random_theme", "");
        controller.pause().resume();
        page(NumberFragment.class, R.id.button).performClick();
        page(NameFragment.class, R.id.button).performClick();
        // After the settings turn bad, pressing both buttons again leaves no draw posting work.
        assertFalse(drawing());

        SPUtil.put(nn.getActivity(), RandomSettingActivity.RANDOM_MAX_VALUE, 100);
        SPUtil.put(nn.getActivity(), "sp_random_theme", "班级");
        controller.pause().resume();
        page(NumberFragment.class, R.id.button).performClick();
        page(NameFragment.class, R.id.button).performClick();
        // Destroying the host must also end the draws just started.
        controller.pause().stop().destroy();
        assertFalse(drawing());
    }

    @Test
    public void randomActivityRefusesAMaximumBelowTheMinimumAndStopsWithTheScreen() throws Exception {
        // A maximum of 0 lies below the minimum, so RandomActivity must refuse to start.
        SPUtil.put(nn.getActivity(), RandomSettingActivity.RANDOM_MAX_VALUE, 0);
        ActivityController<RandomActivity> random = Robolectric.buildActivity(RandomActivity.class).setup();
        random.get().findViewById(R.id.button).performClick();
        assertFalse(drawing());
        SPUtil.put(nn.getActivity(), RandomSettingActivity.RANDOM_MAX_VALUE, 5);
        // Pausing and resuming makes RandomActivity read the new maximum of 5.
        random.pause().resume();
        random.get().findViewById(R.id.button).performClick();
        assertTrue(drawing());
        // Destroying RandomActivity must end its draw.
        random.pause().stop().destroy();
        assertFalse(drawing());
    }

    @Test
    public void aNonMemberGets21PressesThenTheMemberDialog() {
        SPUtil.put(nn.getActivity(), RandomSettingActivity.RANDOM_MAX_VALUE, 1);
        controller.pause().resume();
        View start = page(NumberFragment.class, R.id.button);
        RetrofitHelper.membertype = "3";
        start.performClick();
        // With member type 3 a press is not counted, so the use counter stays 0.
        assertEquals(0, SPUtil.get(nn.getActivity(), "sp_use_num", 0));

        RetrofitHelper.membertype = "";
        // Each of these 21 non-member presses is counted and allowed without the dialog.
        for (int i = 0; i < 21; i++) {
            start.performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        start.performClick();
        // The 22nd press finds the counter at 21, shows the member dialog and does not raise the
        // count further.
        assertEquals(21, SPUtil.get(nn.getActivity(), "sp_use_num", 0));
        // The dialog's next button must lead to MemberActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_next_tv).performClick();
        assertEquals(MemberActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
