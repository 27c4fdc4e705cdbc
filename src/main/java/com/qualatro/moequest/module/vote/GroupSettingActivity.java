/*
 * Edits a list of entries stored in the DBManager.dbgrouplist table, plus a group title and count
 * that SPUtil saves as the user types. A SimpleCursorAdapter over a DBManager cursor shows the
 * list. Four paths change it: single add, bulk edit, long-press delete and a record chosen in
 * RandomRecordsActivity. Each writes to the table first and then hands the adapter a fresh cursor,
 * so the list is refreshed after every write. initViews dereferences the bound view fields, so
 * they must be bound before it runs, and onDestroy closes the adapter's last cursor.
 */
package com.qualatro.moequest.module.vote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import zhuajiu.licc.com.zhuajiu.R;

public class GroupSettingActivity extends RxBaseActivity implements View.OnClickListener
{

	TextView titleTv;
	ImageView leftTv;
	Button addBtn;
	Button addMoreBtn;
	TextView ivRightTv;
	ListView listView;
	EditText groupname_value_et;
	EditText groupnum_value_et;
	/**
	 * Adapter over the current dbgrouplist cursor; each edit swaps in a new cursor with
	 * changeCursor, which closes the previous one.
	 */
	private SimpleCursorAdapter adapter;
	private List<String> labels;


	@Override
	public int getLayoutId()
	{
		return R.layout.activity_group_setting;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{

		labels = new ArrayList<>();
		titleTv.setText(R.string.groupsetting);
		leftTv.setBackgroundResource(R.mipmap.icon_back);
		leftTv.setOnClickListener(this);
		addBtn.setOnClickListener(this);
		addMoreBtn.setOnClickListener(this);
		ivRightTv.setVisibility(View.VISIBLE);
		ivRightTv.setText(R.string.records);
		ivRightTv.setOnClickListener(this);
		// Each row shows the cursor's "string" column in text1; as a CursorAdapter it also needs
		// an _id column in the cursor.
		adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
				DBManager.getCursor(this, DBManager.dbgrouplist),
				new String[]{"string"}, new int[]{android.R.id.text1});

		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int postion, long arg3)
			{
				new AlertDialog.Builder(GroupSettingActivity.this).setTitle("提示")
						.setPositiveButton("确定", new DialogInterface.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								// Deletes the row at the long-pressed position of the adapter's
								// current cursor, then swaps in a fresh cursor so the list matches
								// the table.
								DBManager.remove(GroupSettingActivity.this, adapter.getCursor(), postion,
										DBManager.dbgrouplist);
								adapter.changeCursor(DBManager.getCursor(GroupSettingActivity.this,
										DBManager.dbgrouplist));
							}
						}).setNegativeButton("取消", null).setMessage("确定要删除该项吗？").show();
				// Returning true consumes the long press, so no item click follows it.
				return true;
			}
		});

		// Stored values are shown first, defaulting to an empty title and a count of 2; the
		// watchers are attached afterwards so this prefill does not trigger a save.
		groupname_value_et.setText((String) SPUtil.get(this, "sp_group_title", ""));
		groupnum_value_et.setText(SPUtil.get(this, "sp_group_num", 2).toString());
		groupname_value_et.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				try
				{
					SPUtil.put(GroupSettingActivity.this, "sp_group_title", s.toString());
				} catch (Exception e)
				{
				}
			}
		});
		groupnum_value_et.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				try
				{
					// parseInt throws on empty or non-numeric text and the exception is dropped,
					// so the last valid count stays stored: deleting "12" one digit at a time
					// saves 1, then keeps 1 when the box becomes empty.
					SPUtil.put(GroupSettingActivity.this, "sp_group_num", Integer.parseInt(s.toString()));
				} catch (Exception e)
				{
				}
			}
		});

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.ivLeftIv:
				finish();
				break;
			case R.id.add_btn:
				addGroup();
				break;
			case R.id.add_more_btn:
				addMoreGroup();
				break;
			case R.id.ivRightTv:
				// Request code 1 is the one onActivityResult checks for.
				startActivityForResult(new Intent(this, RandomRecordsActivity.class), 1);
				break;
			default:
				break;
		}
	}

	public void addGroup()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("添加名单");
		LayoutInflater factory = LayoutInflater.from(this);
		final LinearLayout myview = (LinearLayout) factory.inflate(R.layout.edit_cell, null);
		builder.setView(myview);
		final EditText editText = myview.findViewById(R.id.editText1);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				System.out.println(editText.getText().toString());
				// Only empty text is rejected; text made only of spaces has a non-zero length and
				// is inserted as is.
				if (editText.getText().length() != 0)
				{
					DBManager.insert(GroupSettingActivity.this, editText.getText().toString(),
							DBManager.dbgrouplist);
					adapter.changeCursor(DBManager.getCursor(GroupSettingActivity.this, DBManager.dbgrouplist));
				} else
				{
					Toast.makeText(GroupSettingActivity.this, "文本为空，请重新输入", Toast.LENGTH_SHORT).show();
				}
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}

	public void addMoreGroup()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.addmoretips);
		LayoutInflater factory = LayoutInflater.from(this);
		final LinearLayout myview = (LinearLayout) factory.inflate(R.layout.multi_edit_cell, null);
		builder.setView(myview);
		final EditText editText = myview.findViewById(R.id.multi_editext);
		List<String> temp = DBManager.queryAll(this, DBManager.dbgrouplist);

		// Joins all entries with newlines, the last without one, so ["A","B"] gives "A\nB"; with
		// an empty table temp.get(-1) throws and the catch leaves the box empty.
		for (int i = 0; i < temp.size() - 1; i++)
		{
			editText.setText(editText.getText().toString() + temp.get(i) + "\n");
		}
		try
		{
			editText.setText(editText.getText().toString() + temp.get(temp.size() - 1));
		} catch (Exception e)
		{
		}

		builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				System.out.println(editText.getText().toString());
				// The whole table is replaced by the edited text: characters collect into str
				// until a newline inserts it, and the tail after the last newline is inserted at
				// the end. So "A\n\nB" inserts "A", "" and "B", and an empty box inserts one empty
				// entry.
				DBManager.removeAll(GroupSettingActivity.this, DBManager.dbgrouplist);
				String str = "";
				for (int i = 0; i < editText.getText().length(); i++)
				{
					String compare = editText.getText().toString();
					if (compare.charAt(i) != '\n')
					{
						str += compare.charAt(i);
					} else
					{
						DBManager.insert(GroupSettingActivity.this, str, DBManager.dbgrouplist);
						str = "";
					}
				}
				DBManager.insert(GroupSettingActivity.this, str, DBManager.dbgrouplist);

				adapter.changeCursor(DBManager.getCursor(GroupSettingActivity.this, DBManager.dbgrouplist));
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a result code of 1 from the records screen is applied; any other result leaves the
		// table unchanged. The returned name goes into the title box, whose watcher saves it, and
		// the JSON string array in "data" replaces the table's contents.
		if (requestCode == 1 && resultCode == 1)
		{

			DBManager.removeAll(GroupSettingActivity.this, DBManager.dbgrouplist);
			// 创建解析类对象

			Gson gson = new Gson();
			String name = data.getStringExtra("name");
			groupname_value_et.setText(name);

			labels = gson.fromJson(data.getStringExtra("data"), new TypeToken<List<String>>()
			{
			}.getType());
			for (int i = 0; i < labels.size(); i++)
			{
				DBManager.insert(GroupSettingActivity.this, labels.get(i), DBManager.dbgrouplist);
			}
			adapter.changeCursor(DBManager.getCursor(GroupSettingActivity.this, DBManager.dbgrouplist));

		}
	}

	@Override
	public void initToolBar()
	{

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Closes the cursor the adapter holds last; earlier cursors were closed by changeCursor.
		adapter.getCursor().close();
	}
}
