/*
 * Stand-in for the yuyh ImageSelector library (com.yuyh.library.imgsel), whose AAR no registry
 * serves. The picture list: every picture file (jpg, jpeg, png, webp, bmp, gif) found under the
 * external storage directory, newest first, in a three-column grid drawn with the ImageLoader given
 * to ISNav.init. A tap selects or unselects a picture (at most maxNum); "确定" returns RESULT_OK
 * with the chosen paths in the extra "result". With multiSelect off a tap returns at once. Back
 * returns RESULT_CANCELED without data.
 */
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Builds its title bar and three-column grid in code from the ISListConfig in the Intent, or from
 * Builder defaults when none is there, then scans storage off the UI thread and fills the grid
 * once the scan ends. The selected list drives both the check marks ImageAdapter draws and the
 * count on the confirm button; a tap past maxNum only shows a toast, and confirm with nothing
 * chosen does nothing.
 */
public class ISListActivity extends Activity {
    public static final String EXTRA_CONFIG = "config";
    private static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".webp", ".bmp", ".gif"};

    private ISListConfig config;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private Button btnConfirm;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new ISListConfig.Builder().build();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(config.statusBarColor);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(config.titleBgColor);
        int padding = dp(8);
        titleBar.setPadding(padding, padding, padding, padding);
        View back;
        if (config.backResId != 0) {
            ImageView ivBack = new ImageView(this);
            ivBack.setImageResource(config.backResId);
            back = ivBack;
        } else {
            TextView tvBack = new TextView(this);
            tvBack.setText("返回");
            tvBack.setTextColor(config.titleColor);
            back = tvBack;
        }
        back.setOnClickListener(v -> onBackPressed());
        titleBar.addView(back, new LinearLayout.LayoutParams(dp(40), dp(40)));
        TextView tvTitle = new TextView(this);
        tvTitle.setText(config.title);
        tvTitle.setTextColor(config.titleColor);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        titleBar.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        btnConfirm = new Button(this);
        btnConfirm.setBackgroundColor(config.btnBgColor);
        btnConfirm.setTextColor(config.btnTextColor);
        btnConfirm.setOnClickListener(v -> {
            if (!selected.isEmpty()) {
                returnResult();
            }
        });
        btnConfirm.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        titleBar.addView(btnConfirm, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(dp(2));
        gridView.setVerticalSpacing(dp(2));
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onImageClick(images.get(position)));
        root.addView(gridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();

        // The scan runs once per onCreate and its whole list replaces images on the UI thread, so
        // the grid stays empty until the entire tree has been walked.
        new Thread(() -> {
            List<String> found = findImages(Environment.getExternalStorageDirectory());
            runOnUiThread(() -> {
                images.clear();
                images.addAll(found);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private void onImageClick(String path) {
        if (!config.multiSelect) {
            selected.clear();
            selected.add(path);
            returnResult();
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= config.maxNum) {
            Toast.makeText(this, "最多选择" + config.maxNum + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        updateConfirm();
        adapter.notifyDataSetChanged();
    }

    private void updateConfirm() {
        btnConfirm.setText("确定(" + selected.size() + "/" + config.maxNum + ")");
    }

    private void returnResult() {
        Intent data = new Intent();
        data.putStringArrayListExtra("result", new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Picture files below dir, hidden folders skipped, newest first.
     */
    private static List<String> findImages(File dir) {
        List<File> files = new ArrayList<>();
        collect(dir, files);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static void collect(File dir, List<File> out) {
        // A folder that can't be read gives null from listFiles and adds nothing, so without
        // storage access the list simply stays empty.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, out);
            } else if (isImage(child.getName())) {
                out.add(child);
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : IMAGE_SUFFIXES) {
            if (lower.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            ImageView imageView;
            TextView mark;
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            if (cell == null) {
                cell = new FrameLayout(ISListActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                imageView = new ImageView(ISListActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(imageView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mark = new TextView(ISListActivity.this);
                mark.setText("✓");
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0x803F51B5);
                mark.setGravity(Gravity.CENTER);
                cell.addView(mark, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.END));
            } else {
                imageView = (ImageView) cell.getChildAt(0);
                mark = (TextView) cell.getChildAt(1);
            }
            String path = images.get(position);
            if (ISNav.getInstance().getImageLoader() != null) {
                ISNav.getInstance().getImageLoader().displayImage(ISListActivity.this, path, imageView);
            }
            mark.setVisibility(selected.contains(path) ? View.VISIBLE : View.INVISIBLE);
            return cell;
        }
    }
}
