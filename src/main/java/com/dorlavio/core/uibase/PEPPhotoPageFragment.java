/*
 * Full-screen dialog that pages through image urls or local paths in a ViewPager, shows the
 * position as "n/total", and closes when an image is tapped. Callers append urls with addUrls
 * before show(). onCreate sets a fullscreen style and restores the list after recreation, and
 * onSaveInstanceState stores it. onCreateView builds the pager and counter in code, and onStart
 * stretches the dialog window. The adapter, the page listener and the saved state all read the one
 * urls list.
 */
package com.dorlavio.core.uibase;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorlavio.core.libimage.PEPImageManager;

import java.util.ArrayList;

/**
 * Full-screen image gallery dialog, built in code: swipe between the images added with addUrls
 * (urls or local paths), with "n/total" at the bottom; tapping an image closes it.
 */
public class PEPPhotoPageFragment extends DialogFragment {
    /**
     * Bundle key under which the url list is saved and restored.
     */
    private static final String ARG_URLS = "urls";

    /**
     * Filled in place, so two addUrls calls with 2 and 3 urls give 5 pages.
     */
    private final ArrayList<String> urls = new ArrayList<>();

    /**
     * Appends images to show; call before show().
     */
    public void addUrls(ArrayList<String> urls) {
        // A null list is ignored.
        if (urls != null) {
            this.urls.addAll(urls);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Keeps the list when the screen is recreated.
        if (savedInstanceState != null && urls.isEmpty()) {
            // Restored only when the list is empty, so urls already added to this instance are not
            // doubled.
            ArrayList<String> saved = savedInstanceState.getStringArrayList(ARG_URLS);
            if (saved != null) {
                urls.addAll(saved);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(ARG_URLS, urls);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);

        ViewPager viewPager = new ViewPager(inflater.getContext());
        root.addView(viewPager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView tvIndex = new TextView(inflater.getContext());
        tvIndex.setTextColor(Color.WHITE);
        tvIndex.setTextSize(16);
        // 16 dp in pixels: on a density 2.0 screen the padding is 32 px.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        tvIndex.setPadding(padding, padding, padding, padding);
        root.addView(tvIndex, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page object, so an identity
                // check is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismissAllowingStateLoss does not throw if the tap comes after the state
                        // was saved.
                        dismissAllowingStateLoss();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Each page loads its image when the pager creates it, and destroyItem removes
                // pages the pager drops.
                PEPImageManager.getInstance().load(container.getContext(), imageView, urls.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the third of 5 pages shows "3/5".
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        // The counter starts at page 1 here, and an empty list leaves it blank.
        tvIndex.setText(urls.isEmpty() ? "" : "1/" + urls.size());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Stretches the window once the dialog exists; getDialog() is null when the fragment
            // is not shown as a dialog.
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
