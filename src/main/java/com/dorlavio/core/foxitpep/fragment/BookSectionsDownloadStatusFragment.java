/*
 * A right-side dialog that holds three tabbed lists, each a BookSectionDownloadFrag for the
 * current user and the optional book id from the arguments. getLayoutId registers the dialog on
 * EventBus, and each tab's initData posts its item count. onMyResourceSizeEevnt stores the counts
 * and rewrites all tab titles once every tab has reported, and onDestroy unregisters. The content
 * width is half the raw screen width on tablets and four fifths elsewhere.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.foxit.uiextensions.utils.AppDisplay;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.model.MyResourcesSizeEvent;
import com.dorlavio.core.foxitpep.util.Helper;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.foxitpep.view.mytablayout.Tab;
import com.dorlavio.core.foxitpep.view.mytablayout.TabLayout;
import com.dorlavio.core.libbase.PEPBaseDialogFragment;
import com.dorlavio.core.libcommon.PEPLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BookSectionsDownloadStatusFragment extends PEPBaseDialogFragment {

    @Override
    public int getLayoutId() {
        // Registration happens here, before the child tabs are created, so their first count
        // events are not missed. The isRegistered check keeps a second call from registering
        // twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return (PepApp.isPrimaryStudent()) ? R.layout.fragment_sections_down_status_pupil : R.layout.fragment_sections_down_status;
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops events from reaching the dialog after it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private TabLayout tabLayout = null;
    private List<BookSectionDownloadFrag> tabFragments = new ArrayList<>();

    @Override
    public void initView() {
        LinearLayout llContent = Helper.$(contentView, R.id.content);
        if (getActivity() != null) {
            ViewGroup.LayoutParams params = llContent.getLayoutParams();
            // The cast assumes the content view sits in a RelativeLayout, otherwise it throws a
            // ClassCastException.
            RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) params;
            int width = AppDisplay.getInstance(getContext()).getRawScreenWidth();
            // For example, with a raw width of 1080 px, a phone gets 864 px and a tablet gets 540
            // px.
            rParams.width = ScreenUtils.isTabletDevice(getActivity().getApplicationContext()) ? width / 2 : 4 * width / 5;
            llContent.setLayoutParams(rParams);
        }

        tabLayout = Helper.$(contentView, R.id.tab_layout);
        tabLayout.setIndicatorWidthPercent(0.5f);

        final String currentUserId = getCurrentUserId();
        Bundle args = getArguments();
        if (args != null) {
            // A missing key gives "". With no arguments at all, bookId stays null, and the tabs
            // treat that as all books. This must run before getItemInstance, which reads the
            // field.
            this.bookId = args.getString(PARAM_BOOK_ID, "");
        }
        String bookId = this.bookId;
        PEPLog.d(BookSectionsDownloadStatusFragment.class, "currentUserId : " + currentUserId + ", bookId : " + bookId);
        // Tabs are created only once per instance. A repeated initView reuses the existing three
        // fragments.
        if (null == tabFragments || tabFragments.size() == 0) {
            this.tabFragments.add(getItemInstance(currentUserId, 0));
            this.tabFragments.add(getItemInstance(currentUserId, 1));
            this.tabFragments.add(getItemInstance(currentUserId, 2));
        }
        contentPagerAdapter = new ContentPagerAdapter(getChildFragmentManager());
        ViewPager viewPager = Helper.$(contentView, R.id.view_pager);
        viewPager.setAdapter(contentPagerAdapter);
        // A limit of 2 with three pages makes every page load up front, so all three tabs run
        // initData and post their counts. The titles depend on that.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);

        // Tapping outside the panel closes it with the right-side animation, while the back text
        // dismisses it directly.
        Helper.$(contentView, R.id.rl_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close(Gravity.RIGHT);
            }
        });
        Helper.$(contentView, R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Dialog dialog = getDialog();
        if (dialog != null) {
            PEPLog.d(BookSectionsDownloadStatusFragment.class, "dialog is not null.");
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                    // Back is consumed and routed to close(Gravity.RIGHT) instead of the default dismiss.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {// 这里是监听Fragment中的返回事件
                        PEPLog.d(BookSectionsDownloadStatusFragment.class, "OnKeyListener() BACK..");
                        close(Gravity.RIGHT);
                        return true;
                    }
                    return false;
                }
            });
            // Touches outside the window cancel the dialog.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void initData() {
    }


    @Override
    protected int getAnimateStart() {
        return Gravity.RIGHT;
    }

    @Override
    protected boolean isAnimateTouch() {
        return false;
    }

    public static final String PARAM_BOOK_ID = "bookId";

    public String bookId;


    /**
     * The book id comes from the field, not a parameter, so it must already be read from the
     * arguments.
     */
    public BookSectionDownloadFrag getItemInstance(String userId, int index) {
        BookSectionDownloadFrag fragment = BookSectionDownloadFrag.getInstance(userId, bookId, index);
        return fragment;
    }

    public String getCurrentUserId() {
        return PepApp.getCurrentUserId();
    }

    private String[] tabIndicatorTitles = new String[]{
            "正在上传(%d)", "正在下载(%d)", "已完成(%d)"
    };
    private ContentPagerAdapter contentPagerAdapter;
    /**
     * -1 marks a tab that has not reported yet. After sizes 3 and 0 arrive for tabs 0 and 1, nums
     * is {3, 0, -1} and the titles stay unchanged. When tab 2 reports 5, all three titles are
     * rewritten. Later delete events update the titles at once, since no -1 remains.
     */
    private int[] nums = new int[]{-1, -1, -1};

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyResourceSizeEevnt(MyResourcesSizeEvent event) {
        PEPLog.d(BookSectionsDownloadStatusFragment.class, event.toString());
        // An out-of-range index is not stored, but it still triggers the completeness check below.
        if (event.index >= 0 && event.index <= 2) {
            nums[event.index] = event.size;
        }
        // 所有标签页的数量都已上报后才刷新标题
        boolean flag = true;
        for (int n : nums) {
            if (n < 0) {
                flag = false;
                break;
            }
        }
        if (flag) {
            for (int i = 0; i < nums.length; i++) {
                if (null != tabLayout) {
                    Tab tab = tabLayout.getTabAt(i);
                    if (null != tab) {
                        tab.setText(contentPagerAdapter.getPageTitle(i));
                    }
                }
            }
        }
    }

    public class ContentPagerAdapter extends FragmentPagerAdapter {

        ContentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances kept in tabFragments. FragmentPagerAdapter asks for one only
            // when the child fragment manager has none for that position.
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Fills the tab's title template with its stored count. Positions outside 0..2 get an
            // empty title.
            if (position >= 0 && position < 3)
                return String.format(tabIndicatorTitles[position], nums[position]);
            return "";
        }
    }
}
