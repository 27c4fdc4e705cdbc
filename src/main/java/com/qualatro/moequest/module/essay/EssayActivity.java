/*
 * Builds a list screen whose server query is chosen by the type and title fields: initViews sets
 * the title, attaches an EssayAdapter over essayList and starts loadData. loadData fetches page
 * "1" for that type, parses the JSON reply on the main thread, appends one Essay per item to
 * essayList and refreshes the adapter. Subclasses change only type and title in their
 * constructors, which run before onCreate reads them.
 */
package com.qualatro.moequest.module.essay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.adapter.EssayAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.Essay.Essay;
import com.qualatro.moequest.network.RetrofitHelper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import zhuajiu.licc.com.zhuajiu.R;

/**
 * The server's items of one type ("essay" here; MyFeedActivity, MyCollectActivity and
 * MyMessageActivity set theirs) in a list.
 */
public class EssayActivity extends RxBaseActivity {

    /**
     * Protected so subclass constructors can set them before initViews reads them; changing them
     * after onCreate has no effect on what is shown.
     */
    protected String type = "essay";
    protected String title = "文章";

    TextView titleTv;
    ImageView leftTv;
    RecyclerView mRecyclerView;
    private EssayAdapter mAdapter;
    private List<Essay> essayList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_essay;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText(title);
        leftTv = findViewById(R.id.ivLeftIv);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView = findViewById(R.id.recycle);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EssayAdapter(mRecyclerView, essayList);
        mRecyclerView.setAdapter(mAdapter);
        loadData();
    }

    @Override
    public void initToolBar() {
    }

    private void loadData() {
        // Sends the user id from RetrofitHelper; the request runs on the IO scheduler and both
        // callbacks on the main thread, where touching the adapter and showing toasts is allowed.
        RetrofitHelper.getEssayApi().getEssayList(type, RetrofitHelper.userid, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // Expects an object with a list array whose items each carry title,
                            // content and time; a missing key or bad JSON throws into the toast,
                            // and items added before the throw stay in essayList without a
                            // refresh.
                            JSONArray list = new JSONObject(responseBody.string()).getJSONArray("list");
                            for (int i = 0; i < list.length(); i++) {
                                JSONObject item = list.getJSONObject(i);
                                Essay essay = new Essay();
                                essay.essayTitle = item.getString("title");
                                essay.essayContent = item.getString("content");
                                essay.essayTime = item.getString("time");
                                essayList.add(essay);
                            }
                            mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Toast.makeText(EssayActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the request itself land here and show the same message as a
                        // parse failure.
                        Toast.makeText(EssayActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
