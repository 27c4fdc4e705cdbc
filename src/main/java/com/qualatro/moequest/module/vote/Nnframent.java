/*
 * Hosts two tabs, numbers and names, in a ViewPager bound to a SlidingTabLayout. RandomPageAdapter
 * builds each page on demand. It takes its titles from the same list that sets the page count. The
 * right toolbar icon opens the settings screen for whichever tab is showing.
 */
package com.qualatro.moequest.module.vote;

import android.content.Intent;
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

public class Nnframent extends RxBaseFragment {

    SlidingTabLayout mSlidingTabLayout;
    ViewPager mViewPager;
    ImageView backIv;
    ImageView settingIv;

    /**
     * Order matters: index 0 is the number page and index 1 the name page, matching getItem and
     * the settings click.
     */
    private List<String> titles = Arrays.asList("数字", "名单");

    public static Nnframent newInstance() {
        return new Nnframent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nnframent;
    }

    @Override
    public void initViews() {
        mSlidingTabLayout = getView().findViewById(R.id.sliding_tabs);
        mViewPager = getView().findViewById(R.id.view_pager);
        backIv = getView().findViewById(R.id.ivLeftIv);
        settingIv = getView().findViewById(R.id.ivRightIv);

        // Uses the child fragment manager because the pages live inside this fragment. The adapter
        // is set before setViewPager because the tab layout reads titles from it.
        mViewPager.setAdapter(new RandomPageAdapter(getChildFragmentManager()));
        mSlidingTabLayout.setViewPager(mViewPager);
        backIv.setBackgroundResource(R.mipmap.icon_back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        settingIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 0 opens the number settings; any other page opens the name list.
                if (mViewPager.getCurrentItem() == 0) {
                    startActivity(new Intent(getActivity(), RandomSettingActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), NameListActivity.class));
                }
            }
        });
    }

    /**
     * FragmentStatePagerAdapter may drop pages and create them again, so getItem returns a new
     * instance on each call.
     */
    public class RandomPageAdapter extends FragmentStatePagerAdapter {

        public RandomPageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the name page; getCount limits positions to 0 and 1.
            if (position == 0) {
                return NumberFragment.newInstance();
            }
            return NameFragment.newInstance();
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }
}
