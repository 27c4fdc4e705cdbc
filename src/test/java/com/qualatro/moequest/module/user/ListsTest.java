/*
 * Robolectric tests of two user screens backed by the mock server on port 8089: the feed list and
 * the feedback form. userid is set to "5" after LoginActivityTest.reset, so both request bodies
 * carry it. await from LoginActivityTest polls until the asynchronous reply has been applied.
 */
package com.qualatro.moequest.module.user;

import static com.qualatro.moequest.module.user.LoginActivityTest.await;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.network.RetrofitHelper;

import java.net.URLDecoder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import zhuajiu.licc.com.zhuajiu.R;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        LoginActivityTest.reset();
        RetrofitHelper.userid = "5";
        server.start(8089);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void myFeedListsTheUsersFeed() throws Exception {
        // One feed item whose content is HTML; the list must show it with the tags stripped.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"list\":[{\"title\":\"新回复\","
                + "\"content\":\"<p>有人回复了你</p>\",\"time\":\"2026-12-02 09:00:00\"}]}"));
        MyFeedActivity feed = Robolectric.buildActivity(MyFeedActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.recycle);
        // Waits until exactly one row has been bound.
        await(() -> list.getChildCount() == 1);
        // The request is a form body naming the feed type, the user and page 1.
        assertEquals("type=feed&userid=5&page=1", server.takeRequest().getBody().readUtf8());
        assertEquals("有人回复了你", ((TextView) list.getChildAt(0).findViewById(R.id.item_essay_content)).getText().toString());
    }

    @Test
    public void feedbackNeedsTextThenSendsIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":1}"));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With empty text, a toast asks for content and no request is sent. The single enqueued
        // reply is therefore left for the real submit.
        feedback.findViewById(R.id.ivRightTv).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.multi_editext)).setText("很好用");
        feedback.findViewById(R.id.ivRightTv).performClick();
        await(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The form body is URL-encoded, so it is decoded before being compared with the non-ASCII
        // text.
        assertEquals("userid=5&content=很好用", URLDecoder.decode(server.takeRequest().getBody().readUtf8(), "UTF-8"));
    }
}
