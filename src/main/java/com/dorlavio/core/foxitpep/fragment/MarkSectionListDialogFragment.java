/*
 * Shows a dialog that slides in from the left, with two pager tabs for one book: a section list
 * and a bookmark list. Item taps from either page go to one OnMarkSectionItemClickListener.
 * initData reads the book id from the arguments, reuses or creates the two page fragments, and
 * gives each the same id. It then installs them in a FragmentPagerAdapter on the child fragment
 * manager. The tab headers switch pages, and page changes move the underline between line1 and
 * line2.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.db.model.Mark;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.libbase.PEPBaseDialogFragment;
import com.dorlavio.core.libbase.PEPBaseFragment;

import java.util.ArrayList;

public class MarkSectionListDialogFragment extends PEPBaseDialogFragment {
    private ViewPager viewPager;
    /**
     * Page list shared with MarkSectionAdatper: index 0 is the section list and index 1 the
     * bookmarks, an order that the tab clicks and the underline logic rely on.
     */
    private ArrayList<PEPBaseFragment> fragments;
    private OnMarkSectionItemClickListener onMarkSectionItemClickListener;
    private LinearLayout llSection, llMark;
    private View line1, line2, rlDismiss;
    private TextView tvBack;
    private String bookId;

    public MarkSectionListDialogFragment() {
        fragments = new ArrayList<>();
    }

    public void setOnMarkSectionItemClickListener(OnMarkSectionItemClickListener onMarkSectionItemClickListener) {
        this.onMarkSectionItemClickListener = onMarkSectionItemClickListener;
    }

    @Override
    public int getLayoutId() {
        // Primary-student mode picks a different layout; both layouts are expected to contain
        // every id bound in initView.
        if (PepApp.isPrimaryStudent()) {return R.layout.fragment_mark_section_list_pupil; }
        return R.layout.fragment_mark_section_list;
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.view_pager);
        rlDismiss = findViewById(R.id.rl_dismiss);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        llSection = findViewById(R.id.ll_section);
        llMark = findViewById(R.id.ll_mark);
        tvBack = findViewById(R.id.tv_back);
    }

    @Override
    public void initData() {
        // Requires arguments carrying bookId; the value is passed on to both pages through
        // setFragmentBundler.
        bookId = getArguments().getString("bookId");
        // Pages already restored by the child manager are reused, so the listeners below reach the
        // instances the adapter shows.
        Fragment restoredSection = findRestoredPage(0);
        Fragment restoredMark = findRestoredPage(1);
        // instanceof also rejects null, so a missing or unexpected fragment under the tag falls
        // back to a new instance from the getter.
        BookSectionListFragment bookSectionListFragment = restoredSection instanceof BookSectionListFragment
                ? (BookSectionListFragment) restoredSection : getBookSectionListFragment();
        BookMarkFragment bookMarkFragment = restoredMark instanceof BookMarkFragment
                ? (BookMarkFragment) restoredMark : getBookMarkFragment();
        // Each page gets its own Bundle holding the same bookId, replacing any arguments a
        // restored page had.
        setFragmentBundler(bookSectionListFragment);
        setFragmentBundler(bookMarkFragment);
        fragments.add(bookSectionListFragment);
        fragments.add(bookMarkFragment);
        viewPager.setAdapter(new MarkSectionAdatper(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only two pages exist, so any position other than 0 is the bookmark page.
                if (position == 0) {
                    line1.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.INVISIBLE);
                } else {
                    line1.setVisibility(View.INVISIBLE);
                    line2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        rlDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping here closes with the left animation, matching getAnimateStart; tvBack
                // instead calls dismiss directly.
                close(Gravity.LEFT);
            }
        });

        bookSectionListFragment.setOnBookSectionListItemListener(new BookSectionListFragment.OnBookSectionListItemListener() {
            @Override
            public void onItem(Section section) {
                // The outer listener is read at tap time, so setting it after initData still takes
                // effect; with none set, taps are ignored.
                if (onMarkSectionItemClickListener != null) {
                    onMarkSectionItemClickListener.onSectionItem(section);
                }
            }
        });
        bookMarkFragment.setOnBookMarkListItemListener(new BookMarkFragment.OnBookMarkListItemListener() {
            @Override
            public void onItem(Mark mark) {
                if (onMarkSectionItemClickListener != null) {
                    onMarkSectionItemClickListener.onMarkItem(mark);
                }
            }
        });
        llSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        llMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Public factory for the bookmark page, called only when no restored page exists; being public
     * and non-final, a subclass can override it to supply another BookMarkFragment.
     */
    public BookMarkFragment getBookMarkFragment() {
        return new BookMarkFragment();
    }

    public BookSectionListFragment getBookSectionListFragment() {
        return new BookSectionListFragment();
    }

    /**
     * Returns the page the child manager holds under the pager's tag for this position, or null.
     */
    private Fragment findRestoredPage(int position) {
        // FragmentPagerAdapter tags its pages "android:switcher:" + pager view id + ":" + item id,
        // and the item id defaults to the position, so this rebuilds that tag for positions 0 and
        // 1.
        return getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    private void setFragmentBundler(PEPBaseFragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putString("bookId", bookId);
        fragment.setArguments(bundle);
    }

    @Override
    protected boolean isAnimateTouch() {
        return false;
    }

    @Override
    protected int getAnimateStart() {
        return Gravity.LEFT;
    }

    public interface OnMarkSectionItemClickListener {
        void onMarkItem(Mark mark);

        void onSectionItem(Section section);
    }

    public class MarkSectionAdatper extends FragmentPagerAdapter {

        public MarkSectionAdatper(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the shared instances rather than new ones; on a rebuild, the manager
            // finds existing pages by tag and does not call this for them.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
