/*
 * Checks the saved draw records screen, seeded in setup with three records of the form theme, #,
 * JSON array of names. One test opens it for a result from the name list and checks that a tapped
 * record hands back its theme and names. The other deletes two records by long press and checks
 * that the cursors the screen held are closed once it is destroyed.
 */
package com.qualatro.moequest.module.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.module.user.LoginActivityTest;
import com.qualatro.moequest.utils.DBManager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import zhuajiu.licc.com.zhuajiu.R;

@RunWith(RobolectricTestRunner.class)
public class RandomRecordsActivityTest {

    /**
     * The application context lets database calls run without any activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LoginActivityTest.reset();
        // Seeds A, B and C; B is the only record with two names, and the tests rely on list
        // position following this order.
        for (String record : new String[]{"A#[\"1\"]", "B#[\"张三\",\"李四\"]", "C#[\"3\"]"}) {
            DBManager.insert(context, record, DBManager.randomrecords);
        }
    }

    /**
     * Idling after setup binds the list's rows, so view holders can then be looked up by position;
     * a null intent opens the screen as if started directly.
     */
    private RecyclerView open(Intent intent) {
        RandomRecordsActivity activity = Robolectric.buildActivity(RandomRecordsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return (RecyclerView) activity.findViewById(R.id.recordslist);
    }

    @Test
    public void aTappedRecordGivesTheNameListItsThemeAndNames() {
        NameListActivity names = Robolectric.buildActivity(NameListActivity.class).setup().get();
        names.findViewById(R.id.ivRightTv).performClick();
        ShadowActivity.IntentForResult request = shadowOf(names).getNextStartedActivityForResult();
        // The name list starts the records screen for a result with request code 1.
        assertEquals(1, request.requestCode);

        RecyclerView list = open(request.intent);
        // Position 1 is record B.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity records = shadowOf((RandomRecordsActivity) list.getContext());
        assertEquals(1, records.getResultCode());
        // The two activities are built separately, so the records screen's result is handed to the
        // name list by hand.
        shadowOf(names).receiveResult(request.intent, 1, records.getResultIntent());

        assertEquals("B", ((EditText) names.findViewById(R.id.random_theme_et)).getText().toString());
        // The stored name list now holds exactly B's names.
        assertEquals(Arrays.asList("张三", "李四"), DBManager.queryAll(context, DBManager.dbnamelist));
    }

    @Test
    public void twoDeletesInARowRemoveTheTwoRecordsPressedAndCloseTheirCursors() {
        ActivityController<RandomRecordsActivity> records = Robolectric.buildActivity(RandomRecordsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = records.get().findViewById(R.id.recordslist);
        // The screen's cursor before any delete; last below is the one left after both deletes.
        Cursor first = records.get().cursor;
        for (int i = 0; i < 2; i++) {
            // Row 0 each time: deleting A moves B to row 0, so the two deletes remove A and then
            // B.
            list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Cursor last = records.get().cursor;
        records.pause().stop().destroy();
        // Both the first and the last cursor must be closed by destroy.
        assertTrue(first.isClosed());
        assertTrue(last.isClosed());

        list = open(null);
        // Reopening shows only C, matching the stored table.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("C#[\"3\"]"), DBManager.queryAll(context, DBManager.randomrecords));
    }
}
