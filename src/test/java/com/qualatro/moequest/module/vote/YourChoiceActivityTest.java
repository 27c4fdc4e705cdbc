package com.qualatro.moequest.module.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qualatro.moequest.module.user.LoginActivityTest;
import com.qualatro.moequest.utils.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import zhuajiu.licc.com.zhuajiu.R;

@RunWith(RobolectricTestRunner.class)
public class YourChoiceActivityTest {

    private static final String ITEMS = "{\"reportlist\":["
            + "{\"id\":\"1\",\"text\":\"去看海\",\"headimage\":\"https://127.0.0.1:9/a.png\",\"createTime\":\"2024-01-01\"},"
            + "{\"id\":\"2\",\"text\":\"去爬山\",\"headimage\":\"\",\"createTime\":\"2024-01-01\"}]}";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        LoginActivityTest.reset();
        server.start(8089);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private YourChoiceActivity open() throws Exception {
        server.enqueue(new MockResponse().setBody(ITEMS));
        YourChoiceActivity activity = Robolectric.buildActivity(YourChoiceActivity.class).setup().get();
        for (int i = 0; i < 250 && activity.list.size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @Test
    public void tappedPanelFlipsToItsItemAndTodaysChoiceHolds() throws Exception {
        YourChoiceActivity activity = open();
        assertTrue(server.takeRequest().getBody().readUtf8().contains("type=2"));
        assertEquals("https://127.0.0.1:9/a.png", activity.list.get(0).getImageurl());

        activity.findViewById(R.id.choice_rl1).performClick();
        activity.findViewById(R.id.choice_rl2).performClick();
        assertEquals("选择了另一条路，就不会再知道这条路上的风景", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1", SPUtil.get(activity, activity.getNowDate(), "0"));
        assertEquals("去看海", ((TextView) activity.findViewById(R.id.choice_iv3)).getText().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.choice_iv1).getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.choice_iv4)).getText().toString());

        YourChoiceActivity reopened = open();
        assertEquals("去看海", ((TextView) reopened.findViewById(R.id.choice_iv3)).getText().toString());
        reopened.findViewById(R.id.choice_rl1).performClick();
        assertEquals("你已选择", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedLoadStillReplaysTodaysChoice() throws Exception {
        SPUtil.put(RuntimeEnvironment.getApplication(), new SimpleDateFormat("yyyy-MM-dd").format(new Date()), "2");
        server.enqueue(new MockResponse().setResponseCode(500));
        View panel = Robolectric.buildActivity(YourChoiceActivity.class).setup().get().findViewById(R.id.choice_rl2);
        LoginActivityTest.await(() -> panel.getAnimation() != null);
    }
}
