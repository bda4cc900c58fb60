/*
 * Builds a two-page book screen: a tab bar over a view pager that holds a my-books child fragment
 * and a book-center child fragment, plus a right-hand title button in a phone variant and a tablet
 * variant. initView binds the views and registers for EventBus events. initData needs those views;
 * it styles the bar, finds or creates the two children, and wires the pager, the tabs and the
 * listeners. The title button acts on the selected tab: on tab 0 it toggles the my-books delete
 * mode, and on tab 1 it opens the center's popup. Logged-out users are pushed to tab 1, and
 * PepApp.booksPermissions follows whether the set-up fragment is shown.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.model.LoginEvent;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.libbase.PEPBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des 书籍界面
 */
public class BookFragment extends PEPBaseFragment {
    private TabLayout tabLayoutBook;
    private ViewPager viewPagerBook;
    private TextView tvRightBtn;
    private TextView tvRightBtnPad;
    private RelativeLayout rlBookTittle;
    /**
     * Both children are assigned in initData, and TabPageAdapter returns these fields for pages 0
     * and 1.
     */
    private MyBookFragment myBookFragment;
    private BookCenterFragment bookCenterFragment;

    private TabPageAdapter tabPageAdapter;
    /**
     * One shared instance. getInstance creates it on the first call and returns that same object
     * until it is destroyed, so its fields carry over between uses.
     */
    private static BookFragment bookFragment;


    /**
     * Lazily creates the shared instance on the first call and returns the same one on every later
     * call until that instance is destroyed.
     */
    public static BookFragment getInstance() {
        if (bookFragment == null)
            bookFragment = new BookFragment();
        return bookFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book;
    }

    @Override
    public void initView() {
        tabLayoutBook = findViewById(R.id.tab_layout_book);
        viewPagerBook = findViewById(R.id.view_pager_book);
        tvRightBtn = findViewById(R.id.tv_right_btn);
        tvRightBtnPad = findViewById(R.id.tv_right_btn_pad);
        rlBookTittle = findViewById(R.id.rl_book_tittle);
        // This registration is undone in onDestroy. It lets logEvent receive LoginEvent posts.
        EventBus.getDefault().register(this);

    }

    @Override
    public void initData() {
        // Only one of the two title buttons is visible, chosen by device type. Every text change
        // below is applied to both, so whichever is showing stays in step.
        boolean isTabletDevice = ScreenUtils.isTabletDevice(getActivity());
        if (isTabletDevice) {
            tvRightBtn.setVisibility(View.GONE);
            tvRightBtnPad.setVisibility(View.VISIBLE);
        } else {
            tvRightBtn.setVisibility(View.VISIBLE);
            tvRightBtnPad.setVisibility(View.GONE);
        }

        if (PepApp.isPrimaryStudent()) {
            tvRightBtn.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            tvRightBtnPad.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            rlBookTittle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.titlebar_bg_color));
            tvRightBtnPad.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_btn_filter));
            tvRightBtn.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.selector_child_btn_orange));

            PepApp.setPupilThemeText(getActivity(), tvRightBtn);
            PepApp.setPupilThemeText(getActivity(), tvRightBtnPad);

            // A zero-height indicator hides the underline. The custom tab views built by
            // getCustomView carry the selected look through their selector backgrounds instead.
            tabLayoutBook.setSelectedTabIndicatorHeight(0);
            tabLayoutBook.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            tabLayoutBook.setTabRippleColor(null);

        }

        // Fresh instances are made first and then replaced by any children the child fragment
        // manager already holds, as after a state restore. FragmentPagerAdapter reattaches such
        // existing fragments instead of calling getItem, so this keeps the fields pointing at the
        // fragments actually on screen.
        myBookFragment = new MyBookFragment();
        bookCenterFragment = new BookCenterFragment();
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (f instanceof MyBookFragment) myBookFragment = (MyBookFragment) f;
            if (f instanceof BookCenterFragment) bookCenterFragment = (BookCenterFragment) f;
        }

        tabPageAdapter = new TabPageAdapter(getChildFragmentManager(), getActivity());
        viewPagerBook.setAdapter(tabPageAdapter);
        // The limit of 3 exceeds the 2 pages, so neither page is ever dropped while the other is
        // shown.
        viewPagerBook.setOffscreenPageLimit(3);
        tabLayoutBook.setupWithViewPager(viewPagerBook);
        // The bound of 2 matches getCount, so getTabAt returns a tab for each index after
        // setupWithViewPager.
        for (int i = 0; i < 2; i++) {
            TabLayout.Tab tab = tabLayoutBook.getTabAt(i);
            tab.setCustomView(tabPageAdapter.getCustomView(i));
            // Marks the first tab's title as selected from the start, since page 0 is the initial
            // page.
            if (i == 0) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_tittle);
                textView.setSelected(true);
            }

        }

        // A logged-out user starts on the book center. A logged-in user stays on page 0, and the
        // button keeps its layout text until a tab changes.
        if (!PepApp.isLogin()) {
            viewPagerBook.setCurrentItem(1);
            tvRightBtn.setText("筛选");
            tvRightBtnPad.setText("筛选");
        }


        viewPagerBook.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {


                // Swiping back to page 0 while logged out bounces the pager to page 1, so my-books
                // is never left on screen without a login.
                if (position == 0) {
                    if (!PepApp.isLogin()) {
                        viewPagerBook.setCurrentItem(1);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayoutBook.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // On page 0, a logged-in user gets the edit label and a list refresh. A logged-out
                // user gets PepApp.needLogin, and onPageSelected moves the pager away again.
                if (position == 0) {
                    if (PepApp.isLogin()) {
                        tvRightBtn.setText("编辑");
                        tvRightBtnPad.setText("编辑");
                        if (myBookFragment != null) {
                            myBookFragment.autoRefresh();
                        }
                    } else {
                        PepApp.needLogin();

                    }


                } else if (1 == position) {
                    tvRightBtn.setText("筛选");
                    tvRightBtnPad.setText("筛选");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Leaving page 0 while delete mode is on switches it off, so the mode never
                // persists behind the book center.
                if (tab.getPosition() == 0) {
                    if (myBookFragment.isDelete()) {
                        myBookFragment.setAdapterState(false);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tvRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 0 each tap flips delete mode: the button reads the cancel label while
                // the mode is on and the edit label while it is off. Only this phone button's own
                // text changes here.
                int tabPosition = tabLayoutBook.getSelectedTabPosition();
                if (tabPosition == 0) {
                    if (myBookFragment.isDelete()) {
                        tvRightBtn.setText("编辑");
                        myBookFragment.setAdapterState(false);
                    } else {
                        tvRightBtn.setText("取消");
                        myBookFragment.setAdapterState(true);
                    }

                } else if (1 == tabPosition) {
                    bookCenterFragment.showPop();
                }

            }
        });

        // Same toggle as the phone button, applied to the tablet button's text.
        tvRightBtnPad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tabPosition = tabLayoutBook.getSelectedTabPosition();
                if (tabPosition == 0) {
                    if (myBookFragment.isDelete()) {
                        tvRightBtnPad.setText("编辑");
                        myBookFragment.setAdapterState(false);
                    } else {
                        tvRightBtnPad.setText("取消");
                        myBookFragment.setAdapterState(true);
                    }

                } else if (1 == tabPosition) {
                    bookCenterFragment.showPop();
                }
            }
        });

        // Adding a book jumps to the center page. A long press enters delete mode only when it is
        // off and sets both buttons to the cancel label, matching the toggle state the buttons
        // expect.
        myBookFragment.setOnItemClickListener(new MyBookFragment.OnItemClickListener() {
            @Override
            public void onAddBookClick() {
                viewPagerBook.setCurrentItem(1);
            }

            @Override
            public void onLongClick() {
                if (!myBookFragment.isDelete()) {
                    tvRightBtn.setText("取消");
                    tvRightBtnPad.setText("取消");
                    myBookFragment.setAdapterState(true);
                }
            }
        });

        // The flag is set once setup finishes. onHiddenChanged then mirrors visibility, and
        // onDestroy clears it.
        PepApp.booksPermissions = true;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            PepApp.booksPermissions = false;
        } else {
            PepApp.booksPermissions = true;
        }

    }

    /**
     * Does nothing until initData has created the my-books child.
     */
    public void autoRefresh(){
        if(myBookFragment != null){
            myBookFragment.autoRefresh();
        }
    }

    /**
     * Runs on the main thread for each posted LoginEvent. It refreshes both pages, and the null
     * checks cover an event that arrives before initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logEvent(LoginEvent loginEvent) {
        if (myBookFragment != null) {
            myBookFragment.autoRefresh();
        }

        if (bookCenterFragment != null) {
            bookCenterFragment.netFirstBookList();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PepApp.booksPermissions = false;
        // Clears the shared instance only when this object is that instance, so the next
        // getInstance builds a new one. Destroying any other instance leaves it alone.
        if (bookFragment == this) bookFragment = null;
    }

    /**
     * This is an inner class, so getItem reads the outer fragment's current child fields.
     */
    public class TabPageAdapter extends FragmentPagerAdapter {
        private Context context;

        public TabPageAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 1 falls back to the my-books fragment.
            switch (position) {
                case 0:
                    return myBookFragment;
                case 1:
                    return bookCenterFragment;
                default:
                    return myBookFragment;

            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        public View getCustomView(int position) {
            // Each call inflates a new tab view without a parent. Primary students get a color
            // state list and a left or right selector background. A position other than 0 or 1
            // gets no title text.
            View view = LayoutInflater.from(context).inflate(R.layout.item_tablayout_res, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_tab_tittle);
            if (PepApp.isPrimaryStudent()) {
                tvTitle.setTextColor(ContextCompat.getColorStateList(context, R.color.select_text_white_black));
                PepApp.setPupilThemeText(context, tvTitle);
            }
            switch (position) {
                case 0:
                    tvTitle.setText("我的教材");
                    if (PepApp.isPrimaryStudent()) {
                        tvTitle.setBackgroundResource(R.drawable.selector_child_left_tab);
                    }
                    break;
                case 1:
                    tvTitle.setText("教材中心");
                    if (PepApp.isPrimaryStudent()) {
                        tvTitle.setBackgroundResource(R.drawable.selector_child_right_tab);
                    }
                    break;
            }
            return view;
        }
    }

}
