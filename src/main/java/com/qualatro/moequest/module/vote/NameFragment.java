/*
 * Runs a random draw over the stored name list. While a draw runs, a Timer fires every 50 ms and
 * posts rnb to the handler created in initViews, which writes one name, or num names, into
 * mainText on that handler's thread. onResume reloads the list, theme, count and repeat setting
 * each time the fragment resumes. The start button passes a usage gate and then calls play(),
 * which toggles the draw; a non-null timer marks a running draw, so one button both starts and
 * stops it.
 */
package com.qualatro.moequest.module.vote;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import zhuajiu.licc.com.zhuajiu.R;

public class NameFragment extends RxBaseFragment
{

	TextView mainText;
	Button startButton;
	TextView random_theme_tv;
	private ImageView backIv;
	private ImageView settingIv;
	private ImageView random_mode_iv;
	private boolean isrepeat;

	private int option;
	private int font_size;
	private int min_num;
	private int max_num;
	private int mode;
	private int num = 1;
	private Timer timer = null;
	private Handler handler = null;
	private TimerTask task = null;
	private String theme;
	private List<String> list = null;

	public static NameFragment newInstance()
	{
		return new NameFragment();
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.frament_number;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		if (timer != null)
		{
			timer.cancel();
		}
	}


	@Override
	public void onResume()
	{
		super.onResume();
		mode = (int) SPUtil.get(getActivity(), RandomSettingActivity.RANDOM_MODE, 0);
		list = DBManager.queryAll(getActivity(), DBManager.dbnamelist);
		theme = (String) SPUtil.get(getActivity(), "sp_random_theme", "");
		random_theme_tv.setText(theme);
		isrepeat = (boolean) SPUtil.get(getActivity(), NameListActivity.RANDOM_NAME_REPEAT_VALUE, false);
		num = (int) SPUtil.get(getActivity(), NameListActivity.RANDOM_NAME_NUM_VALUE, 1);
		mainText.setTextSize(50);
		mainText.setText("准备");
	}

	@Override
	public void initViews()
	{
		handler = new Handler();
		timer = null;
		task = null;
		list = new ArrayList<String>();
		startButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// When isshowad is non-zero, member types "1" to "3" play freely, and every other
				// press is counted in sp_use_num, stop presses included. Stored counts 0 to 20
				// play and are incremented, so 21 presses pass; after that Utils.remaind is shown
				// instead.
				if (AppSplashActivity.isshowad != 0)
				{
					int times = (int) SPUtil.get(getActivity(), "sp_use_num", 0);
					if (RetrofitHelper.membertype.equals("1") || RetrofitHelper.membertype.equals("2")
							|| RetrofitHelper.membertype.equals("3"))
					{
						play();
					} else
					{
						if (times > 20)
						{
							Utils.remaind(getActivity());
						} else
						{
							times++;
							SPUtil.put(getActivity(), "sp_use_num", times);
							play();
						}
					}
				} else
				{
					play();
				}
			}
		});

	}

	Runnable rnb = new Runnable()
	{

		@Override
		public void run()
		{
			try
			{
				// A count of 1 shows a single name at size 50, and larger counts show a bracketed
				// list at size 25. Exceptions are caught, so one failed tick leaves the run going
				// and the next tick tries again.
				if (num == 1)
				{
					mainText.setTextSize(50);
					mainText.setText(list.get(new Random().nextInt(list.size())));
				} else
				{
					mainText.setTextSize(25);
					mainText.setText(randomNameCommon(list, num, isrepeat));
				}
			} catch (Exception e)
			{
			}
		}

	};


	public void play()
	{

		// A running draw can always be stopped, whatever the settings became meanwhile.
		if (timer == null && theme.equals(""))
		{
			Toast.makeText(getActivity(), "您的主题名称为空，请先设置", Toast.LENGTH_SHORT).show();
			return;
		}
		if (timer == null && list.size() == 0)
		{
			Toast.makeText(getActivity(), "您的名单为空，请先设置", Toast.LENGTH_SHORT).show();
			return;
		}
		// Without repeats, randomNameCommon needs num distinct indices and would never finish if
		// num exceeded the list size, for example 4 from 3 names; the check applies with repeats
		// too.
		if (timer == null && num > list.size())
		{
			Toast.makeText(getActivity(), "随机数个数错误，请重新设置", Toast.LENGTH_SHORT).show();
			return;
		}
		if (timer == null)
		{
			String string = new Gson().toJson(list);
			// The record key is the trimmed theme, then "#", then the list as JSON, e.g.
			// T#["A","B"]; it is inserted only when the query finds no existing match.
			String temp = random_theme_tv.getText().toString().trim() + "#" + string;
			//保存记录
			List<String> record = DBManager.query(getActivity(), temp, DBManager.randomrecords);
			if (record.size() < 1)
			{
				DBManager.insert(getActivity(), temp, DBManager.randomrecords);
			}
			timer = new Timer();
			startButton.setBackgroundResource(R.drawable.stop_btn);

			task = new TimerTask()
			{
				@Override
				public void run()
				{
					handler.post(rnb);
				}
			};
			timer.schedule(task, 0, 50);
		} else
		{
			// A cancelled Timer cannot be scheduled again, so both objects are nulled and the next
			// start builds new ones.
			timer.cancel();
			task.cancel();
			startButton.setBackgroundResource(R.drawable.content_start_btn_on);
			task = null;
			timer = null;

		}
	}


	/**
	 * With replace, each slot draws independently and may repeat. Otherwise an index is redrawn
	 * until no earlier slot has used it, so the indices are distinct, not necessarily the strings.
	 * Output comes from Arrays.toString, e.g. "[B, A]".
	 */
	private String randomNameCommon(List<String> list, int t, boolean replace)
	{
		String[] string = new String[t];

		if (replace)
		{
			for (int i = 0; i < t; i++)
			{
				{
					string[i] = list.get(new Random().nextInt(list.size()));
				}
			}
		} else
		{
			int[] ints = new int[t];
			for (int i = 0; i < t; i++)
			{
				int temp;
				while (true)
				{
					temp = new Random().nextInt(list.size());
					boolean isSame = true;
					for (int j = 0; j < i; j++)
					{
						if (temp == ints[j])
						{
							isSame = false;
							break;
						}
					}
					if (isSame)
					{
						ints[i] = temp;
						string[i] = list.get(ints[i]);
						break;
					}
				}
			}
		}
		return Arrays.toString(string);
	}

}
