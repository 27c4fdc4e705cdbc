/*
 * Lists the entries stored under DBManager.randomrecords. A tap returns the chosen entry to the
 * caller, and a long press deletes it after confirmation. initViews reads the table twice: once as
 * a Cursor kept open for deletion by position, and once as strings parsed into Group objects for
 * the adapter. Both reads must keep the same order, since a list position is used as a cursor
 * position. The Cursor is reopened after each delete and closed in onDestroy.
 */
package com.qualatro.moequest.module.vote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.adapter.CardRecordsAdapter;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.vote.Group;
import com.qualatro.moequest.utils.DBManager;

import java.util.ArrayList;
import java.util.List;

import zhuajiu.licc.com.zhuajiu.R;

public class RandomRecordsActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;

    ImageView leftTv;

    RecyclerView mRecyclerView;



    private CardRecordsAdapter mAdapter;

    /**
     * Index i here matches row i of cursor, and the long-press delete relies on that.
     */
    List<Group> datas = new ArrayList<>();
    Cursor cursor;
    private List<String> namelist;


    /**
     * 获取布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_card_records;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The cursor stays open for the activity's life so a row can be deleted by position.
        cursor = DBManager.getCursor(this, DBManager.randomrecords);
        namelist = DBManager.queryAll(this,DBManager.randomrecords);
        for (int i=0;i<namelist.size();i++){
            Group group = new Group();
            // The text before the first "#" becomes the group id and the text after it the name.
            // For example, "7#Team" gives id "7" and name "Team". An entry with no "#" has no
            // index 1, and split's result then throws.
            group.setGroupid(namelist.get(i).split("#")[0]);
            group.setGroupname(namelist.get(i).split("#")[1]);
            datas.add(group);
        }

        titleTv.setText(R.string.records);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        // The adapter is given datas, which the delete handler later edits before notifying the
        // adapter.
        mAdapter = new CardRecordsAdapter(mRecyclerView, datas);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new AbsRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, AbsRecyclerViewAdapter.ClickableViewHolder viewHolder) {
                Intent intent = new Intent();
                intent.putExtra("name", datas.get(position).getGroupid());
                intent.putExtra("data", datas.get(position).getGroupname());
                // Result code 1 carries the group id under "name" and the group name under "data"
                // back to the caller before the screen closes.
                setResult(1, intent);
                finish();
            }
        });

        mAdapter.setOnItemLongClickListener(new AbsRecyclerViewAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position, AbsRecyclerViewAdapter.ClickableViewHolder viewHolder) {
                new AlertDialog.Builder(RandomRecordsActivity.this).setTitle("提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The table row at the same position is deleted through the cursor,
                                // which is then closed and taken afresh so its positions keep matching
                                // the list; the list entry is removed and the whole list is redrawn.
                                DBManager.remove(RandomRecordsActivity.this, cursor, position, DBManager.randomrecords);
                                cursor.close();
                                cursor = DBManager.getCursor(RandomRecordsActivity.this, DBManager.randomrecords);
                                datas.remove(position);
                                mAdapter.notifyDataSetChanged();

                            }
                        })
                        .setNegativeButton("取消", null)
                        .setMessage("确定要删除该项吗？").show();
                // Returns true to report the long press as handled.
                return true;
            }
        });
    }


    @Override
    public void initToolBar() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes whichever cursor is current: the one opened in initViews, or the one reopened
        // after the last delete.
        cursor.close();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back icon is handled, since this activity registers itself as click
            // listener on leftTv alone.
            case R.id.ivLeftIv:
                finish();
                break;
            default:
                break;
        }
    }
}
