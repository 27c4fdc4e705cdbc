/*
 * Shows two pages in a ViewPager with tabs from a SlidingTabLayout, plus a back icon that finishes
 * the hosting activity. Tab titles and page count both come from titles, while getItem picks the
 * page class by position, so adding a title needs a matching case there.
 */
package com.qualatro.moequest.module.vote;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qualatro.moequest.base.RxBaseFragment;

import java.util.Arrays;
import java.util.List;

import zhuajiu.licc.com.zhuajiu.R;

public class LoveFragment extends RxBaseFragment
{

	/**
	 * Index of the currently selected page, updated by the page listener.
	 */
	private int mode = 0;
	SlidingTabLayout mSlidingTabLayout;
	ViewPager mViewPager;
	ImageView ivLeftIv;

	private List<String> titles = Arrays.asList("微信赞赏", "支付宝赞赏");


	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_love;
	}


	@Override
	public void initViews()
	{
		mViewPager.setAdapter(new RandomPageAdapter(getChildFragmentManager()));
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int index)
			{
				mode = index;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{
			}
		});
		// The tab layout builds its tabs from the pager's adapter, so the adapter is set before
		// this call.
		mSlidingTabLayout.setViewPager(mViewPager);
		ivLeftIv.setBackgroundResource(R.mipmap.icon_back);
		ivLeftIv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				getActivity().finish();
			}
		});
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try
		{
			super.onDestroy();
		} catch (Exception e)
		{

		}
	}

	public class RandomPageAdapter extends FragmentStatePagerAdapter
	{

		public RandomPageAdapter(FragmentManager fragmentManager)
		{
			super(fragmentManager);
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return titles.get(position);
		}

		@Override
		public Fragment getItem(int position)
		{
			// Position 0 gets LoveWxFragment; every other position, including any beyond the two
			// titles, gets LoveAliFragment.
			switch (position)
			{
				case 0:
					return LoveWxFragment.newInstance();
				case 1:
					return LoveAliFragment.newInstance();
				default:
					return LoveAliFragment.newInstance();
			}
		}

		@Override
		public int getCount()
		{
			return titles.size();
		}
	}


	public static LoveFragment newInstance()
	{
		return new LoveFragment();
	}

}
