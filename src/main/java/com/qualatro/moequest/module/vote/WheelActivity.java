/*
 * Runs a spinning-wheel picker whose segment labels come from the DBManager wheellist table. On
 * the first launch it seeds six default entries. After that it reloads whatever is stored. The
 * add, bulk-edit and clear dialogs change the table, then re-query it. Typing a comma-separated
 * list only changes the labels held in memory. Every path sets strs and num together, hands them
 * to RotatePan.checkPanState, then calls luckPanLayout.initPan so the wheel redraws. rotation may
 * count spins in preferences before play starts the spin.
 */
package com.qualatro.moequest.module.vote;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.Utils;
import com.qualatro.moequest.view.LuckPanLayout;
import com.qualatro.moequest.view.RotatePan;

import java.util.ArrayList;
import java.util.List;

import zhuajiu.licc.com.zhuajiu.R;

public class WheelActivity extends AppCompatActivity implements LuckPanLayout.AnimationEndListener {

  private LuckPanLayout luckPanLayout;
  private ImageView goBtn;
  /**
   * Labels currently drawn on the wheel, in order; num is kept equal to its length before each
   * checkPanState call.
   */
  private String[] strs;
  int num = 0;
  private String WHEELCONTENT = "wheelcontent";
  private ImageView yunIv;
  private List<String> wheellist; // 保存滚盘的内容
  Button clearBtn; // 清空名单按钮
  private EditText content_et; // 滚盘名单内容
  private RotatePan rotatePan; // 滚盘图片
    private String firstopen;

  // 广告
  FrameLayout mExpressContainer; // 广告容器

	

  // 控件
  TextView titleTv; // 标题
  ImageView backIv;// 返回键
  Button addMoreBtn; // 添加名单按钮
  Button addBtn; // 添加名单按钮
  Button sure_btn; // 确认按钮

  @Override
  protected void onCreate(Bundle savedInstanceState) {
		
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_wheel);
    wheellist = new ArrayList<String>();

    mExpressContainer = this.findViewById(R.id.banner_container);

    backIv = findViewById(R.id.ivLeftIv);
    backIv.setBackgroundResource(R.mipmap.icon_back);
    backIv.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        finish();
      }
    });

    titleTv = findViewById(R.id.tool_title_tv);
    titleTv.setText("大转盘");

    addBtn = findViewById(R.id.add_btn);
    addBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        addGroup();
      }
    });

    addMoreBtn = findViewById(R.id.add_more_btn);
    addMoreBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        addMoreGroup();
      }
    });

    content_et = findViewById(R.id.content_et);
    luckPanLayout = findViewById(R.id.luckpan_layout);
    luckPanLayout.setAnimationEndListener(this);
    goBtn = findViewById(R.id.go);
    yunIv = findViewById(R.id.yun);
	try{
		// The flag defaults to "0", so the seeding branch runs until "1" is written. That write
		// comes only after all six inserts and the first query, so later launches just read the
		// table.
		firstopen = (String) SPUtil.get(WheelActivity.this, "sp_wheel_first_open", "0");
		if ("0".equals(firstopen)) {
		  // 批量添加自定义滚盘初次设定的数据
		  DBManager.insert(WheelActivity.this, "看电影", DBManager.wheellist);
		  DBManager.insert(WheelActivity.this, "玩游戏", DBManager.wheellist);
		  DBManager.insert(WheelActivity.this, "睡 觉", DBManager.wheellist);
		  DBManager.insert(WheelActivity.this, "聚 餐", DBManager.wheellist);
		  DBManager.insert(WheelActivity.this, "旅 游", DBManager.wheellist);
		  DBManager.insert(WheelActivity.this, "其 他", DBManager.wheellist);
		  // Re-reads from the table so strs matches stored contents and order rather than the
		  // literals above.
		  wheellist = DBManager.queryAll(WheelActivity.this, DBManager.wheellist);
		  strs = wheellist.toArray(new String[wheellist.size()]);
		  num = wheellist.size();
		  RotatePan.checkPanState(WheelActivity.this, num, strs);
	
		  SPUtil.put(WheelActivity.this, "sp_wheel_first_open", "1");
		  
		} else {
		  wheellist = DBManager.queryAll(WheelActivity.this, DBManager.wheellist);
		  strs = wheellist.toArray(new String[wheellist.size()]);
		  num = wheellist.size();
		  RotatePan.checkPanState(WheelActivity.this, num, strs);
		}
	}catch(Exception e){
		
	}

    clearBtn = findViewById(R.id.clear_all_btn);
    clearBtn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        new AlertDialog.Builder(WheelActivity.this)
            .setTitle(R.string.tips)
            .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Clears the table and re-queries it, so strs becomes empty and num 0; a later
                // play call then shows the empty-list toast instead of spinning.
                DBManager.removeAll(WheelActivity.this, DBManager.wheellist);
                wheellist = DBManager.queryAll(WheelActivity.this, DBManager.wheellist);
                strs = wheellist.toArray(new String[wheellist.size()]);
                num = wheellist.size();
                RotatePan.checkPanState(WheelActivity.this, num, strs);
                // 一定要在这里重绘一下，方便显示
                luckPanLayout.initPan();
              }
            }).setNegativeButton(R.string.cancel, null)
            .setMessage(R.string.clear_all_tips).show();

      }
    });

    sure_btn = findViewById(R.id.sure_btn);
    sure_btn.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View arg0) {
        // Replaces the wheel from this text box in memory only; the table is untouched, so a later
        // add, bulk edit or relaunch reloads the stored list. Only one comma style is accepted,
        // and text with no comma at all is rejected even if it names a single entry.
        if (content_et.getText().toString().equals("")) {
          Toast.makeText(WheelActivity.this, "转盘名单不能为空", Toast.LENGTH_SHORT).show();
        } else {
          String s = content_et.getText().toString();
          if (s.contains("，") && s.contains(",")) {
            Toast.makeText(WheelActivity.this, "请检查逗号只能用一种，中文逗号或者英文逗号",
                Toast.LENGTH_LONG).show();
          } else if (s.contains("，")) {
            // Example: "看电影，聚 餐，其 他" splits into 3 labels and num becomes 3; String.split drops
            // trailing empty pieces, so a final comma adds no empty segment.
            strs = s.split("，");
            num = strs.length;
            RotatePan.checkPanState(WheelActivity.this, num, strs);
            // 一定要在这里重绘一下，方便显示
            luckPanLayout.initPan();
            Toast.makeText(WheelActivity.this, "保存成功，转起来看下效果",
                Toast.LENGTH_LONG).show();
          } else if (s.contains(",")) {
            strs = s.split(",");
            num = strs.length;
            RotatePan.checkPanState(WheelActivity.this, num, strs);
            // 一定要在这里重绘一下，方便显示
            luckPanLayout.initPan();
            Toast.makeText(WheelActivity.this, "保存成功，转起来看下效果",
                Toast.LENGTH_LONG).show();
          } else {
            Toast.makeText(WheelActivity.this, "转盘名单有误，请注意检查",
                Toast.LENGTH_LONG).show();
          }
        }
      }
    });

    rotatePan = findViewById(R.id.rotatePan);
	if (!RetrofitHelper.membertype.equals("1")
				&& !RetrofitHelper.membertype.equals("2")&&!RetrofitHelper.membertype.equals("3")) {
			int isshowad=AppSplashActivity.isshowad;
		}

  }

  /**
   * When AppSplashActivity.isshowad is 0, it spins with no counting. Otherwise membertype "1", "2"
   * or "3" spins freely, while any other type reads sp_use_num before incrementing it. Stored
   * counts 0 through 20 each allow a spin and save the count plus one, giving 21 spins. At a
   * stored 21, Utils.remaind is called instead and the counter stops changing.
   */
  public void rotation(View view) {
	int isshowad=AppSplashActivity.isshowad;
	if(isshowad!=0){
	  int use_num = (Integer) SPUtil.get(this, "sp_use_num", 0);
	  if (RetrofitHelper.membertype.equals("1")
				|| RetrofitHelper.membertype.equals("2")||RetrofitHelper.membertype.equals("3")) {
			play();
		} else {
		  // 非会员超过使用次数后提示
		  if(use_num >20) {
			Utils.remaind(this);
		} else {
		  use_num = use_num+1;
		  SPUtil.put(this, "sp_use_num", use_num);
		  play();
		}
		}
	}else{
		play();
	}
	
  }

  /**
   * 执行转盘
   */
  public void play() {
    // Guards the empty list left by clearing. num and the pan state are refreshed from strs just
    // before rotating, so the spin always uses the latest labels.
    if (strs.length < 1) {
      Toast.makeText(this, "转盘名单不能为空", Toast.LENGTH_SHORT).show();
    } else {
      num = strs.length;
      RotatePan.checkPanState(WheelActivity.this, num, strs);
      luckPanLayout.rotate(-1, 100);
    }
  }

  /**
   * Shows a one-line input dialog. On confirm, empty text only shows a toast. Any other text,
   * including spaces alone, is stored as one new entry, and the wheel is rebuilt from the
   * re-queried table.
   */
  public void addGroup() {

    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("添加名单");
    final LinearLayout linearLayout = (LinearLayout) LayoutInflater
        .from(this).inflate(R.layout.edit_cell, null);
    builder.setView(linearLayout);
    final EditText editText = linearLayout
        .findViewById(R.id.editText1);
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {// "Yes"

          @Override
          public void onClick(DialogInterface dialog, int which) {
            System.out.println(editText.getText().toString());
            if (editText.getText().length() != 0) {
              DBManager.insert(WheelActivity.this, editText.getText().toString(),
                  DBManager.wheellist);
              wheellist = DBManager
                  .queryAll(WheelActivity.this, DBManager.wheellist);
              strs = wheellist.toArray(new String[wheellist.size()]);
              num = wheellist.size();
              RotatePan.checkPanState(WheelActivity.this, num, strs);
              // 一定要在这里重绘一下，方便显示
              luckPanLayout.initPan();
            } else {
              Toast.makeText(WheelActivity.this, "文本为空，请重新输入",
                  Toast.LENGTH_SHORT).show();
            }
          }
        });

    builder.setNegativeButton("取消", null);

    builder.show();

  }

  public void addMoreGroup() {

    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(R.string.addmoretips);
    final LinearLayout linearLayout = (LinearLayout) LayoutInflater
        .from(this).inflate(R.layout.multi_edit_cell, null);
    builder.setView(linearLayout);
    final EditText editText = linearLayout
        .findViewById(R.id.multi_editext);
    List<String> list = DBManager.queryAll(WheelActivity.this,
        DBManager.wheellist);
    // Writes every entry but the last with a trailing newline, so the box holds one entry per
    // line; the confirm handler later splits on these same newlines.
    for (int i = 0; i < list.size() - 1; i++) {
      editText.setText(editText.getText().toString() + list.get(i) + "\n");
    }
    // Appends the last entry without a newline; for an empty table list.get(-1) throws and the
    // catch leaves the box empty.
    try {
      editText.setText(editText.getText().toString()
          + list.get(list.size() - 1));
    } catch (Exception e) {
    }

    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {// "Yes"

          @Override
          public void onClick(DialogInterface dialog, int which) {
            String temp = "";
            System.out.println(editText.getText().toString());
            // Confirm replaces the whole table with the edited lines: it clears first, then walks
            // the text one character at a time, inserting each run of characters ending at '\n'.
            DBManager.removeAll(WheelActivity.this, DBManager.wheellist);
            for (int i = 0; i < editText.getText().length(); i++) {
              String s = editText.getText().toString();
              if (s.charAt(i) != '\n') {
                temp += s.charAt(i);
              } else {
                DBManager.insert(WheelActivity.this, temp, DBManager.wheellist);
                temp = "";
              }
            }
            // Inserts the text after the last newline even when it is empty. Example: "a\nb"
            // stores "a" and "b", while "a\n" stores "a" and "". A blank line in the middle also
            // becomes an empty entry.
            DBManager.insert(WheelActivity.this, temp, DBManager.wheellist);
            // Re-queries so strs reflects exactly what was stored, then redraws.
            wheellist = DBManager
                .queryAll(WheelActivity.this, DBManager.wheellist);
            strs = wheellist.toArray(new String[wheellist.size()]);
            num = wheellist.size();
            RotatePan.checkPanState(WheelActivity.this, num, strs);
            // 一定要在这里重绘一下，方便显示
            luckPanLayout.initPan();
          }
        });

    builder.setNegativeButton("取消", null);

    builder.show();

  }
	
  /**
   * Called by LuckPanLayout through the listener registered in onCreate; nothing is done with the
   * position here.
   */
  @Override
  public void endAnimation(int position) {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
	try{
	  super.onDestroy();
	}catch(Exception e){
		
	}
    
  }

}
