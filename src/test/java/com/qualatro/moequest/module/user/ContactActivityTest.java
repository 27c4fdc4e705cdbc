/*
 * Robolectric tests that open ContactActivity from two places: the contact row in UserActivity and
 * the custom entry in FirstActivity. The first path shows a contact block. The second shows a
 * fragment with two tabbed donation pages and a back button that closes the activity.
 */
package com.qualatro.moequest.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qualatro.moequest.module.commonality.FirstActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import zhuajiu.licc.com.zhuajiu.R;

@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Before
    public void setUp() {
        // Clears the static login state left by other tests.
        LoginActivityTest.reset();
    }

    /**
     * Clicks the view, takes the intent it started and builds ContactActivity from it. Whatever
     * the caller put in that intent therefore decides what the screen shows.
     */
    private ContactActivity open(Activity from, int id) {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(ContactActivity.class, intent).setup().get();
    }

    @Test
    public void contactRowShowsContactText() {
        ContactActivity contact = open(Robolectric.buildActivity(UserActivity.class).setup().get(),
                R.id.relative_contact);

        ViewGroup contactLl = contact.findViewById(R.id.contact_ll);
        assertTrue(contactLl.isShown());
        // The second child of contact_ll holds the contact text, and only its example.com domain
        // is checked.
        assertTrue(((TextView) contactLl.getChildAt(1)).getText().toString().contains("@example.com"));
    }

    @Test
    public void aboutEntryShowsLovePagesAndItsBackCloses() {
        ContactActivity about = open(Robolectric.buildActivity(FirstActivity.class).setup().get(),
                R.id.custom_ll);
        // Idling runs the pending fragment transaction, so the fragment's view exists before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment placed in contact_fl holds the tabs, the pager and the back button.
        View love = about.getSupportFragmentManager().findFragmentById(R.id.contact_fl).getView();
        SlidingTabLayout tabs = love.findViewById(R.id.sliding_tabs);
        assertEquals("微信赞赏", tabs.getTitleView(0).getText().toString());
        assertEquals("支付宝赞赏", tabs.getTitleView(1).getText().toString());
        ViewPager pager = love.findViewById(R.id.view_pager);
        assertEquals("微信扫一扫，赞赏作者", pageText(pager, 0));
        assertEquals("支付宝扫一扫，赞赏作者", pageText(pager, 1));

        love.findViewById(R.id.ivLeftIv).performClick();
        assertTrue(about.isFinishing());
    }

    /**
     * Reads love_tv from the pager's child at that index. This relies on both pages having been
     * created, in page order.
     */
    private String pageText(ViewPager pager, int page) {
        return ((TextView) pager.getChildAt(page).findViewById(R.id.love_tv)).getText().toString();
    }
}
