/*
 * Shows the user's own resources for the current page in a tabbed ViewPager, and adds a
 * subscription tab only when a subscription fragment is passed in. initData picks the page count,
 * creates the resource fragment, then wires the tabs to the pages. It also links dragging: a drag
 * started in the resource list hides the list and shows the GraticuleView. A drop on that view
 * adds an annotation to the PEPFoxitView and dismisses the dialog.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.view.GraticuleView;
import com.dorlavio.core.foxitpep.view.PEPFoxitView;
import com.dorlavio.core.libbase.PEPBaseDialogFragment;

public class MyResourceAndSubscribeDialogFragment extends PEPBaseDialogFragment {
    public final String bookId;
    public final int currentPage;
    /**
     * Number of tabs and pages, where 1 is resources only and 2 adds subscriptions. getCount and
     * the tab setup loop both read it, so it must be final before the adapter is attached.
     */
    public int pageCount = 1;
    /**
     * Optional second page. When it is null the dialog shows a single tab, and getFragment maps
     * position 1 to it.
     */
    public Fragment mySubscribeFragment;

    private RelativeLayout rlBg;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout contentRes;
    private GraticuleView gvDragView;
    public MyResourceFragment myResourceFragment;
    private TabPageAdapter tabPageAdapter;
    private TextView tvBack;
    public final PEPFoxitView viewPepFoxit;

    public MyResourceAndSubscribeDialogFragment(PEPFoxitView viewPepFoxit, String bookId, int currentPage) {
        this.viewPepFoxit = viewPepFoxit;
        this.bookId = bookId;
        this.currentPage = currentPage;
    }

    public MyResourceAndSubscribeDialogFragment(PEPFoxitView viewPepFoxit, String bookId, int currentPage, Fragment mySubscribeFragment) {
        this.viewPepFoxit = viewPepFoxit;
        this.bookId = bookId;
        this.currentPage = currentPage;
        this.mySubscribeFragment = mySubscribeFragment;
    }

    @Override
    public int getLayoutId() {
        return PepApp.isPrimaryStudent() ? R.layout.fragment_myres_subscribe_list_pupil : R.layout.fragment_myres_subscribe_list;
    }

    @Override
    public void initView() {
        rlBg = findViewById(R.id.rl_bg);
        contentRes = findViewById(R.id.content_res);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager_res);
        gvDragView = findViewById(R.id.gv_drag_view);
        tvBack = findViewById(R.id.tv_back);
    }

    @Override
    public void initData() {
        // The indicator colour is set only in the single-tab case: green for primary students,
        // white otherwise. With two tabs the layout's own colour stays.
        if (mySubscribeFragment == null) {
            if (PepApp.isPrimaryStudent()&&getContext()!=null) {
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.green_pupil));
            } else {
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.white));
            }
            pageCount = 1;
        } else {
            pageCount = 2;
        }
        // Empty hook that runs after pageCount is chosen and before the adapter reads it, so a
        // subclass can change the count.
        updatePageCount();
        getResourceFragment();
        tabPageAdapter = new TabPageAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(tabPageAdapter);
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager makes one tab per adapter page, so getTabAt(i) finds a tab for each i
        // below pageCount. The first title is marked selected so the opening tab is highlighted
        // before any tab change.
        for (int i = 0; i < pageCount; i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            tabAt.setCustomView(tabPageAdapter.getCustomView(i));
            if (i == 0) {
                TextView tvTitle = tabAt.getCustomView().findViewById(R.id.tv_tab_tittle);
                tvTitle.setSelected(true);
            }
        }

        gvDragView.setView(viewPepFoxit);
        gvDragView.setOnMyDragListener(new GraticuleView.OnMyDragListener() {
            @Override
            public void onCancel() {
                gvDragView.setVisibility(View.GONE);
                dismiss();
            }

            @Override
            public void onDrag(PointF pointF, String url) {
                gvDragView.setVisibility(View.GONE);
                viewPepFoxit.addDragAnnot(pointF, url);
                dismiss();
            }
        });
        // Starting a drag in the list swaps the content: the list panel hides and the drag view
        // takes over until it reports a drop or a cancel.
        myResourceFragment.setOnDragListener(new MyResourceFragment.OnDragListener() {
            @Override
            public void onDrag() {
                gvDragView.setVisibility(View.VISIBLE);
                contentRes.setVisibility(View.GONE);
            }
        });
        rlBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(Gravity.LEFT);
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void updatePageCount(){
    }
    /**
     * initData calls this before building the adapter and before setting the drag listener,
     * because both read myResourceFragment.
     */
    public void getResourceFragment() {
        myResourceFragment = new MyResourceFragment(viewPepFoxit, bookId, currentPage);
    }


    public class TabPageAdapter extends FragmentStatePagerAdapter {
        private Context context;

        public TabPageAdapter(FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Fragment getItem(int position) {

            return getFragment(position);

        }

        /**
         * Returning null means the adapter saves no page state, so pages come back only through
         * getFragment from this dialog's fields.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        /**
         * Inflates a tab view with no parent. Position 0 gets the resource title, in white for
         * primary students, and position 1 gets the subscription title. Any other position keeps
         * the layout's default text.
         */
        public View getCustomView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_tablayout_res, null);
            TextView tvTitle = view.findViewById(R.id.tv_tab_tittle);
            switch (position) {
                case 0:
                    if (PepApp.isPrimaryStudent()){
                        tvTitle.setTextColor(getResources().getColor(R.color.white));
                    }
                    tvTitle.setText("我的资源");
                    break;
                case 1:
                    tvTitle.setText("我的订阅");
                    break;
            }
            return view;
        }


    }

    /**
     * Any position other than 1 yields the resource fragment.
     */
    public Fragment getFragment(int position) {
        Fragment fragment = myResourceFragment;
        switch (position) {
            case 0:
                fragment = myResourceFragment;
                break;
            case 1:
                fragment = mySubscribeFragment;
                break;
        }
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (myResourceFragment != null) {
            myResourceFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getAnimateStart() {
        return Gravity.LEFT;
    }

    @Override
    protected boolean isAnimateTouch() {
        return false;
    }

}
