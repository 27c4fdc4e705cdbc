/*
 * Edits the name list kept in the dbnamelist table, along with the settings for drawing names. The
 * ListView shows a live cursor from DBManager. Each change to the list writes to the table and
 * then calls refresh, which swaps in a fresh cursor. A change can be a single add, a bulk replace,
 * a long-press delete, or a list picked from RandomRecordsActivity. The theme, count and repeat
 * fields save themselves through RandomSettingActivity.saveOnChange.
 */
package com.qualatro.moequest.module.vote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.DBManager;

import java.util.List;

import zhuajiu.licc.com.zhuajiu.R;

public class NameListActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * Preference keys written by the repeat checkbox and the count field of this screen.
     */
    public static final String RANDOM_NAME_REPEAT_VALUE = "random_name_repeat_value";
    public static final String RANDOM_NAME_NUM_VALUE = "random_name_num_value";

    TextView titleTv;
    TextView ivRightTv;
    ListView listView;
    EditText themeEt;
    /**
     * Holds the current cursor; refresh replaces it through changeCursor, which closes the old
     * one, and onDestroy closes the last one.
     */
    private SimpleCursorAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_name_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv = findViewById(R.id.tool_title_tv);
        titleTv.setText("名单设置");
        findViewById(R.id.ivLeftIv).setBackgroundResource(R.mipmap.icon_back);
        findViewById(R.id.ivLeftIv).setOnClickListener(this);
        findViewById(R.id.add_btn).setOnClickListener(this);
        findViewById(R.id.add_more_btn).setOnClickListener(this);
        ivRightTv = findViewById(R.id.ivRightTv);
        ivRightTv.setText(R.string.records);
        ivRightTv.setOnClickListener(this);
        themeEt = findViewById(R.id.random_theme_et);

        // The theme default is a String, so the theme is saved as text. The count default of 1
        // makes that field save ints, and the false default makes the checkbox save booleans.
        RandomSettingActivity.saveOnChange(this, R.id.random_theme_et, "sp_random_theme", "");
        RandomSettingActivity.saveOnChange(this, R.id.random_num_et, RANDOM_NAME_NUM_VALUE, 1);
        RandomSettingActivity.saveOnChange(this, R.id.random_repeat_cb, RANDOM_NAME_REPEAT_VALUE, false);

        // Maps the "string" column to text1; SimpleCursorAdapter needs the "_id" column, which
        // getCursor selects.
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
                DBManager.getCursor(this, DBManager.dbnamelist),
                new String[]{"string"}, new int[]{android.R.id.text1});
        listView = findViewById(R.id.namelist);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(NameListActivity.this).setTitle("提示")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes the row whose _id sits at position in the current
                                // cursor, then refresh reloads the list.
                                DBManager.remove(NameListActivity.this, adapter.getCursor(), position, DBManager.dbnamelist);
                                refresh();
                            }
                        }).setNegativeButton("取消", null).setMessage("确定要删除该项吗？").show();
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.add_btn:
                addName();
                break;
            case R.id.add_more_btn:
                addMoreName();
                break;
            case R.id.ivRightTv:
                // Request code 1 is matched in onActivityResult to take the chosen record.
                startActivityForResult(new Intent(this, RandomRecordsActivity.class), 1);
                break;
            default:
                break;
        }
    }

    private void refresh() {
        adapter.changeCursor(DBManager.getCursor(this, DBManager.dbnamelist));
    }

    public void addName() {
        View view = getLayoutInflater().inflate(R.layout.edit_cell, null);
        final EditText editText = view.findViewById(R.id.editText1);
        new AlertDialog.Builder(this).setTitle("添加名单").setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Empty input is refused with a toast; text made only of spaces passes
                        // this check and is stored.
                        if (editText.getText().length() != 0) {
                            DBManager.insert(NameListActivity.this, editText.getText().toString(), DBManager.dbnamelist);
                            refresh();
                        } else {
                            Toast.makeText(NameListActivity.this, "文本为空，请重新输入", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }

    public void addMoreName() {
        View view = getLayoutInflater().inflate(R.layout.multi_edit_cell, null);
        final EditText editText = view.findViewById(R.id.multi_editext);
        // Joins the current names with newlines and no leading separator, so ["A","B"] shows as
        // "A\nB", one name per line.
        StringBuilder text = new StringBuilder();
        for (String name : DBManager.queryAll(this, DBManager.dbnamelist)) {
            text.append(text.length() == 0 ? "" : "\n").append(name);
        }
        editText.setText(text);
        new AlertDialog.Builder(this).setTitle(R.string.addmoretips).setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Limit -1 keeps trailing empty strings, so blank lines become empty rows;
                        // "A\n" gives ["A", ""].
                        replaceNames(editText.getText().toString().split("\n", -1));
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Replaces the whole table: every row is deleted first, then each name is inserted in order,
     * so the new _ids follow the given order and duplicates stay.
     */
    private void replaceNames(String[] names) {
        DBManager.removeAll(this, DBManager.dbnamelist);
        for (String name : names) {
            DBManager.insert(this, name, DBManager.dbnamelist);
        }
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request 1 counts. Setting themeEt also saves the theme through
        // the watcher that saveOnChange attached. "data" must be a JSON array of strings.
        if (requestCode == 1 && resultCode == 1) {
            themeEt.setText(data.getStringExtra("name"));
            List<String> names = new Gson().fromJson(data.getStringExtra("data"), new TypeToken<List<String>>() {
            }.getType());
            replaceNames(names.toArray(new String[0]));
        }
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the cursor the adapter still holds; earlier cursors were closed by changeCursor.
        adapter.getCursor().close();
    }
}
