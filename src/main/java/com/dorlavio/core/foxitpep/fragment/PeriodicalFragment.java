/*
 * Hosts two tabs in a ViewPager, the user's own periodicals and the periodical centre, and drives
 * both from one right-hand button shown in a phone or tablet variant. On tab 0 the button toggles
 * the child's delete mode and reads 编辑 or 取消; on tab 1 it opens the centre's year filter. Tab
 * changes relabel the button, refresh the own list on entry and leave delete mode on exit. A
 * static instance gives callers one shared fragment, and a LoginEvent over EventBus refreshes the
 * own list.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.model.LoginEvent;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.libbase.PEPBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:期刊界面
 */
public class PeriodicalFragment extends PEPBaseFragment {

    private ViewPager viewPagerBook;
    private TabLayout tabLayoutBook;

    private MyPeriodicalFragment myPeriodicalFragment;
    private PeriodicalCenterFragment periodicalCenterFragment;

    private TabPageAdapter tabPageAdapter;
    /**
     * Static, so getInstance returns the same fragment on every call after the first, until it
     * is destroyed.
     */
    private static PeriodicalFragment periodicalFragment;

    private TextView tvRightBtn;
    private TextView tvRightBtnPad;

    /**
     * Lazily creates the shared instance; once onDestroy clears it, the next call builds a new
     * one.
     */
    public static PeriodicalFragment getInstance() {
        if (null == periodicalFragment) {
            periodicalFragment = new PeriodicalFragment();
        }
        return periodicalFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book;
    }

    @Override
    public void initView() {
        tabLayoutBook = (TabLayout) findViewById(R.id.tab_layout_book);
        viewPagerBook = (ViewPager) findViewById(R.id.view_pager_book);
        tvRightBtn = (TextView) findViewById(R.id.tv_right_btn);
        tvRightBtnPad = (TextView) findViewById(R.id.tv_right_btn_pad);
    }

    @Override
    public void initData() {
        // Exactly one of the two buttons is visible; each gets its own click handler with the same
        // logic.
        if (ScreenUtils.isTabletDevice(getActivity())){
           tvRightBtn.setVisibility(View.GONE);
            tvRightBtnPad.setVisibility(View.VISIBLE);
        } else{
            tvRightBtn.setVisibility(View.VISIBLE);
            tvRightBtnPad.setVisibility(View.GONE);
        }
        // Registered here and unregistered in onDestroy; logEvent receives LoginEvent only while
        // registered.
        EventBus.getDefault().register(this);
        myPeriodicalFragment = null;
        periodicalCenterFragment = null;
        // After recreation FragmentPagerAdapter reattaches the child fragments already held by the
        // child FragmentManager and does not call getItem for them, so the fields must point at
        // those instances; new ones are created only when none are found.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof MyPeriodicalFragment) {
                myPeriodicalFragment = (MyPeriodicalFragment) child;
            } else if (child instanceof PeriodicalCenterFragment) {
                periodicalCenterFragment = (PeriodicalCenterFragment) child;
            }
        }
        if (myPeriodicalFragment == null) {
            myPeriodicalFragment = new MyPeriodicalFragment();
        }
        if (periodicalCenterFragment == null) {
            periodicalCenterFragment = new PeriodicalCenterFragment();
        }
        tabPageAdapter = new TabPageAdapter(getChildFragmentManager(),
                getActivity());
        viewPagerBook.setAdapter(tabPageAdapter);
        // With only two pages, a limit of 3 keeps both pages alive while switching.
        viewPagerBook.setOffscreenPageLimit(3);
        tabLayoutBook.setupWithViewPager(viewPagerBook);
        // Two iterations, matching getCount; each tab made by setupWithViewPager gets the inflated
        // title view, and the first title is marked selected by hand since tab 0 is already
        // selected when its custom view is attached.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tabLayoutBook.getTabAt(i);
            tab.setCustomView(tabPageAdapter.getCustomView(i));
            if (i == 0) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab_tittle);
                textView.setSelected(true);
            }
        }

        tabLayoutBook.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Entering tab 0 resets both labels to 编辑 and refreshes the own list; entering tab
                // 1 labels both 筛选.
                int position = tab.getPosition();
                if (0 == position){
                    PeriodicalFragment.this.tvRightBtn.setText("编辑");
                    PeriodicalFragment.this.tvRightBtnPad.setText("编辑");

                    if (PeriodicalFragment.this.myPeriodicalFragment != null) {
                        PeriodicalFragment.this.myPeriodicalFragment.autoRefresh();
                    }
                } else if (1 == position){
                    PeriodicalFragment.this.tvRightBtn.setText("筛选");
                    PeriodicalFragment.this.tvRightBtnPad.setText("筛选");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Leaving tab 0 while in delete mode turns delete mode off, matching the 编辑 label
                // set when tab 0 is selected again.
                if (0 == position && myPeriodicalFragment.isDelete()) {
                    myPeriodicalFragment.setAdapterState(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected tab decides the action: tab 0 flips delete mode and swaps the label
                // between 编辑 and 取消, tab 1 opens the year filter popup.
                int position = tabLayoutBook.getSelectedTabPosition();
                if (0 == position){
                    if (myPeriodicalFragment.isDelete()){
                        tvRightBtn.setText("编辑");
                        myPeriodicalFragment.setAdapterState(false);
                    }else {
                        tvRightBtn.setText("取消");
                        myPeriodicalFragment.setAdapterState(true);
                    }
                }else if (1 == position){
                    periodicalCenterFragment.showPop();
                }
            }
        });

        tvRightBtnPad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same logic as the phone button, updating only the tablet button's label.
                int position = tabLayoutBook.getSelectedTabPosition();
                if (0 == position){
                    if (myPeriodicalFragment.isDelete()){
                        tvRightBtnPad.setText("编辑");
                        myPeriodicalFragment.setAdapterState(false);
                    }else {
                        tvRightBtnPad.setText("取消");
                        myPeriodicalFragment.setAdapterState(true);
                    }
                }else if (1 == position){
                    periodicalCenterFragment.showPop();
                }
            }
        });

        // The own list's add action jumps the pager to the centre tab; a long press enters delete
        // mode and sets 取消 on both buttons unless delete mode is already on.
        myPeriodicalFragment.setOnItemClickListener(new MyPeriodicalFragment.OnItemClickListener() {
            @Override
            public void onAddBookClick() {
                viewPagerBook.setCurrentItem(1);
            }

            @Override
            public void onLongClick() {
                if (!myPeriodicalFragment.isDelete()){
                    tvRightBtn.setText("取消");
                    tvRightBtnPad.setText("取消");
                    myPeriodicalFragment.setAdapterState(true);
                }
            }
        });
    }

    /**
     * Serves the two fields as pages; any position other than 0 or 1 falls back to the own-list
     * fragment.
     */
    public class TabPageAdapter extends FragmentPagerAdapter {

        private Context context;

        public TabPageAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return myPeriodicalFragment;
                case 1:
                    return periodicalCenterFragment;
                default:
                    return myPeriodicalFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        public View getCustomView(int position) {
            // Inflated with a null parent; the title text is set for positions 0 and 1 only.
            View view = LayoutInflater.from(context).inflate(R.layout.item_tablayout_res, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_tab_tittle);
            switch (position) {
                case 0:
                    textView.setText("我的期刊");
                    break;
                case 1:
                    textView.setText("期刊中心");
                    break;
            }
            return view;
        }
    }

    /**
     * Lets outer callers reload the own list; does nothing before initData has set the child.
     */
    public void autoRefresh() {
        if (myPeriodicalFragment != null){
            myPeriodicalFragment.autoRefresh();
        }
    }

    /**
     * Delivered on the main thread, so the own list is refreshed directly after a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logEvent(LoginEvent loginEvent) {
        if (myPeriodicalFragment != null){
            myPeriodicalFragment.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the static reference only when it still points at this fragment, so a newer
        // instance stays reachable.
        if (periodicalFragment == this) periodicalFragment = null;
    }
}
