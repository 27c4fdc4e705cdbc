/*
 * Opens the small tools from FirstActivity's entry views and checks each: lots and straws, which
 * share SetContentActivity and differ only by entry, coin, dice, rock-paper-scissors, a hidden
 * vote and a letter. open() presses an entry, asserts the class of the screen started and builds
 * it from that intent, so each tool gets whatever FirstActivity put in it. Random tools are
 * pressed repeatedly and every result must be one of the allowed outcomes.
 */
package com.qualatro.moequest.module.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qualatro.moequest.module.commonality.FirstActivity;
import com.qualatro.moequest.module.letter.LetterActivity;
import com.qualatro.moequest.module.user.LoginActivityTest;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zhuajiu.licc.com.zhuajiu.R;

@RunWith(RobolectricTestRunner.class)
public class SmallToolsTest {

    /**
     * A fresh FirstActivity per test, built after the static state is reset.
     */
    private FirstActivity first;

    @Before
    public void setUp() {
        LoginActivityTest.reset();
        first = Robolectric.buildActivity(FirstActivity.class).setup().get();
    }

    /**
     * Returns the controller rather than the activity so a test can drive the lifecycle, as the
     * letter check does.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> screen, int entry) {
        first.findViewById(entry).performClick();
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void setContentDrawsTypedChoicesKeptPerFlag() {
        SetContentActivity lots = open(SetContentActivity.class, R.id.item_ll1).get();
        assertEquals("抽签", text(lots, R.id.tool_title_tv));
        lots.findViewById(R.id.draw_btn).performClick();
        // Drawing with no text is refused with a toast.
        assertEquals("请先输入内容，每行一个", ShadowToast.getTextOfLatestToast());

        ((EditText) lots.findViewById(R.id.multi_editext)).setText("甲\n\n 乙 \n");
        lots.findViewById(R.id.draw_btn).performClick();
        assertTrue(Arrays.asList("甲", "乙").contains(text(lots, R.id.result_tv)));

        // Reopening lots shows the raw text as typed, while straws starts empty, so the text is
        // kept separately for each entry.
        assertEquals("甲\n\n 乙 \n", text(open(SetContentActivity.class, R.id.item_ll1).get(), R.id.multi_editext));
        SetContentActivity straws = open(SetContentActivity.class, R.id.item_ll2).get();
        assertEquals("抓阄", text(straws, R.id.tool_title_tv));
        assertEquals("", text(straws, R.id.multi_editext));
    }

    @Test
    public void coinDiceAndRockGiveOnlyTheirOutcomes() {
        check(open(CoinActivity.class, R.id.item8_iv).get(), "正面", "反面");
        check(open(DiceActivity.class, R.id.item_ll8).get(), "1", "2", "3", "4", "5", "6");
        check(open(RockActivity.class, R.id.item_ll5).get(), "石头", "剪刀", "布");
    }

    private void check(Activity tool, String... outcomes) {
        List<String> allowed = Arrays.asList(outcomes);
        // Twenty presses only show that no outcome falls outside the allowed set, not that every
        // outcome appears.
        for (int i = 0; i < 20; i++) {
            tool.findViewById(R.id.draw_btn).performClick();
            assertTrue(allowed.contains(text(tool, R.id.result_tv)));
        }
    }

    @Test
    public void hiddenVoteCountsTapsAndLetterIsKept() {
        VoteActivity vote = open(VoteActivity.class, R.id.feed_tv).get();
        ((EditText) vote.findViewById(R.id.multi_editext)).setText("火锅\n烧烤");
        vote.findViewById(R.id.vote_btn).performClick();
        ListView options = vote.findViewById(R.id.vote_lv);
        // Two taps on position 1, 烧烤, give it two votes while 火锅 stays at zero; items read
        // name：N票.
        options.performItemClick(null, 1, 1);
        options.performItemClick(null, 1, 1);
        assertEquals("火锅：0票", options.getAdapter().getItem(0));
        assertEquals("烧烤：2票", options.getAdapter().getItem(1));

        ActivityController<LetterActivity> letter = open(LetterActivity.class, R.id.ship_iv);
        ((EditText) letter.get().findViewById(R.id.multi_editext)).setText("一年后的我");
        // The typed letter must survive the screen's destruction and show again when the letter is
        // reopened.
        letter.pause().stop().destroy();
        assertEquals("一年后的我", text(open(LetterActivity.class, R.id.ship_iv).get(), R.id.multi_editext));
    }
}
