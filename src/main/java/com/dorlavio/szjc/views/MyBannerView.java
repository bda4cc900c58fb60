/*
 * Shows a looping, self-advancing image banner. setPages copies the URLs, tells the adapter,
 * builds one dot per image, jumps to the middle of the repeated range and starts auto-play. The
 * adapter maps any pager position to an image with position % size. Auto-play is one autoPlay
 * runnable that re-posts itself; startPlayIfShown and stopPlay guard it with the playing flag and
 * are driven by attaching, window visibility and touch. Page changes recolour the dots through
 * selectDot.
 */
package com.dorlavio.szjc.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dorlavio.szjc.R;
import com.dorlavio.szjc.views.hodler.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner of the phone home page (layouts mz_banner_normal_layout and wisdom_banner_item).
 * It shows one image per URL, turns round endlessly, moves to the next image every few seconds
 * while it is on screen and not touched, and marks the current image in a row of dots.
 */
public class MyBannerView extends RelativeLayout {

    /**
     * Milliseconds between automatic page turns, as postDelayed takes them.
     */
    private static final long AUTO_PLAY_DELAY = 3000;
    // The adapter repeats the images this many times so the user can keep swiping either way.
    private static final int LOOP_FACTOR = 500;

    private final CustomViewPager viewPager;
    private final LinearLayout indicatorContainer;
    private final List<String> imageUrls = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();
    /**
     * True while an autoPlay chain is posted; it keeps startPlayIfShown from posting a second
     * chain.
     */
    private boolean playing = false;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                // The adapter wraps positions by modulo, so one page forward is the next image.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, AUTO_PLAY_DELAY);
            }
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            int size = imageUrls.size();
            // Example: 4 URLs give 2000 pages; one URL gives a single page with no repetition, and
            // none gives an empty pager.
            return size > 1 ? size * LOOP_FACTOR : size;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.wisdom_banner_item, container, false);
            ImageView imageView = page.findViewById(R.id.remote_item_image);
            // Example: with 4 images, page 1001 shows image 1.
            Glide.with(imageView).load(imageUrls.get(position % imageUrls.size())).into(imageView);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // New image lists rebuild every page.
            return POSITION_NONE;
        }
    };

    public MyBannerView(Context context) {
        this(context, null);
    }

    public MyBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot the layout is added to this view, so content is this view itself.
        View content = LayoutInflater.from(context).inflate(R.layout.mz_banner_normal_layout, this, true);
        viewPager = content.findViewById(R.id.mzbanner_vp);
        indicatorContainer = content.findViewById(R.id.banner_indicator_container);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Shows these images (URLs), starting with the first. An empty list leaves the banner blank.
     */
    public void setPages(List<String> urls) {
        // Stopping first means no pending turn runs against the old list.
        stopPlay();
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        // The pager must learn the new count before setCurrentItem is called below.
        adapter.notifyDataSetChanged();
        buildDots();
        int size = imageUrls.size();
        if (size > 1) {
            // Start in the middle of the repeated range, on a copy of the first image.
            int middle = adapter.getCount() / 2;
            // Example: 3 images give 1500 pages, middle 750, and 750 - 750 % 3 = 750, a copy of
            // image 0.
            viewPager.setCurrentItem(middle - middle % size, false);
        } else {
            viewPager.setCurrentItem(0, false);
        }
        // Called directly because onPageSelected is not fired when the current position does not
        // change.
        selectDot(viewPager.getCurrentItem());
        startPlayIfShown();
    }

    private void buildDots() {
        indicatorContainer.removeAllViews();
        dots.clear();
        // A single image needs no dots.
        if (imageUrls.size() < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // 6 dp dots with 3 dp on each side; at density 2 that is a 12-pixel dot in a 24-pixel
        // slot.
        int size = (int) (6 * density);
        int margin = (int) (3 * density);
        for (int i = 0; i < imageUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            dot.setLayoutParams(params);
            // Each dot gets its own drawable so selectDot can colour them one by one.
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            indicatorContainer.addView(dot);
            dots.add(dot);
        }
    }

    private void selectDot(int position) {
        if (dots.isEmpty()) {
            return;
        }
        // dots and imageUrls have the same size here, both built from the list in buildDots, so
        // current is a valid dot index.
        int current = position % imageUrls.size();
        for (int i = 0; i < dots.size(); i++) {
            ((GradientDrawable) dots.get(i).getBackground())
                    .setColor(i == current ? Color.WHITE : Color.parseColor("#80FFFFFF"));
        }
    }

    private void startPlayIfShown() {
        // All must hold: not already playing, something to turn to, and the view attached and in a
        // visible window.
        if (!playing && imageUrls.size() > 1 && isAttachedToWindow() && getWindowVisibility() == VISIBLE) {
            playing = true;
            postDelayed(autoPlay, AUTO_PLAY_DELAY);
        }
    }

    private void stopPlay() {
        playing = false;
        removeCallbacks(autoPlay);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No automatic turning while a finger is on the banner.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // dispatchTouchEvent sees the touch before the inner pager handles it, so play pauses
            // for any touch on the banner.
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlayIfShown();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlayIfShown();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending turn so no callback stays queued for a detached view.
        stopPlay();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            startPlayIfShown();
        } else {
            stopPlay();
        }
    }
}
