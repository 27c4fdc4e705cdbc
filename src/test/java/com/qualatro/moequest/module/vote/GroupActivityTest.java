/*
 * Walks the group split screen and its settings screen, both kept open in one test. With no names
 * a press toasts; with seven names and a group count of 9 it toasts again; with a count of 3 the
 * names are split into three groups. The settings screen is edited while the group screen stays
 * open, and the group screen's next press uses the changed count. The test also checks that each
 * name lands in exactly one group, that two presses leave a single stored record and that the
 * settings list's cursor is closed when its screen is destroyed.
 */
package com.qualatro.moequest.module.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.qualatro.moequest.module.user.LoginActivityTest;
import com.qualatro.moequest.utils.DBManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import zhuajiu.licc.com.zhuajiu.R;

@RunWith(RobolectricTestRunner.class)
public class GroupActivityTest {

    @Before
    public void setUp() {
        LoginActivityTest.reset();
    }

    @Test
    public void settingsFeedTheSplitAndEachRunIsKeptOnce() {
        GroupActivity activity = Robolectric.buildActivity(GroupActivity.class).setup().get();
        activity.findViewById(R.id.group_btn).performClick();
        assertEquals("分组名单不能为空，请在设置中添加", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ivRightIv).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupSettingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<GroupSettingActivity> setting = Robolectric.buildActivity(GroupSettingActivity.class, intent).setup();
        GroupSettingActivity settings = setting.get();
        ((EditText) settings.findViewById(R.id.groupname_value_et)).setText("三班");
        ((EditText) settings.findViewById(R.id.groupnum_value_et)).setText("9");
        // The add-more dialog takes one name per line, here seven names a to g.
        settings.findViewById(R.id.add_more_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.multi_editext)).setText("a\nb\nc\nd\ne\nf\ng");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's additions finish before the group button is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.group_btn).performClick();
        // Nine groups for seven names is refused.
        assertEquals("分组数量有误，请在设置中修改", ShadowToast.getTextOfLatestToast());

        ((EditText) settings.findViewById(R.id.groupnum_value_et)).setText("3");
        activity.findViewById(R.id.group_btn).performClick();
        // Pressed twice; the record check below shows the two runs are stored only once.
        activity.findViewById(R.id.group_btn).performClick();

        // The text is the theme, then one block per group, with blocks separated by blank lines.
        String[] blocks = ((TextView) activity.findViewById(R.id.group_tv)).getText().toString().split("\n\n");
        assertEquals("三班", blocks[0]);
        assertEquals(4, blocks.length);
        List<String> dealt = new ArrayList<>();
        for (int g = 1; g <= 3; g++) {
            // Strips the 第g组： heading of block g; the names in a group are joined with 、.
            String[] names = blocks[g].substring(("第" + g + "组：").length()).split("、");
            // Seven names over three groups give 3, 2, 2: the first group takes the remainder.
            assertEquals(blocks[g], g == 1 ? 3 : 2, names.length);
            dealt.addAll(Arrays.asList(names));
        }
        // Sorting makes the check independent of the random order of the split.
        Collections.sort(dealt);
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f", "g"), dealt);
        // The stored record is the theme, #, and a JSON array of the names in entered order, not
        // the split.
        assertEquals(Collections.singletonList("三班#[\"a\",\"b\",\"c\",\"d\",\"e\",\"f\",\"g\"]"),
                DBManager.queryAll(activity, DBManager.randomrecords));

        // The cursor is taken before the settings screen is destroyed so it can be checked
        // afterwards.
        Cursor cursor = ((SimpleCursorAdapter) ((ListView) settings.findViewById(R.id.groupsetlist)).getAdapter()).getCursor();
        setting.pause().stop().destroy();
        assertTrue(cursor.isClosed());
    }
}
