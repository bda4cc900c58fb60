/*
 * Shows a dialog listing a book's sections so the user can pick which ones to download. initData
 * reads the book id from the arguments and calls setStaticData, which loads the sections
 * asynchronously through StaticCascadeConfig. When the load succeeds, the sections are sorted, put
 * into a new adapter and its item clicks are wired up. When it fails, the loading view shows its
 * error state, and tapping it calls setStaticData again. The select-all row and the item clicks
 * both recount the selected sections in sectionToSort and rewrite the summary text. confrom passes
 * the adapter's getSections list to BookDownLoadManager, notifies the optional
 * OnSectionListDownClick listener and closes.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.adapter.SectionListDialogAdapter;
import com.dorlavio.core.foxitpep.config.StaticCascadeConfig;
import com.dorlavio.core.foxitpep.db.model.Section;
import com.dorlavio.core.foxitpep.manager.BookDownLoadManager;
import com.dorlavio.core.foxitpep.util.DataUtils;
import com.dorlavio.core.foxitpep.util.NetworkUtils;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.libbase.PEPBaseDialogFragment;
import com.dorlavio.core.uibase.PEPLoadingView;

import java.io.File;
import java.util.List;

public class SectionListDialogFragment extends PEPBaseDialogFragment {
    public PEPLoadingView loadingView;
    public RecyclerView recyclerView;
    private TextView tvConfrom;
    public TextView tvSelectSize;
    private TextView tvDimiss;
    public SectionListDialogAdapter sectionListDialogAdapter;
    /**
     * Sorted section list, set only by a successful load and also passed to the adapter's
     * constructor; the summary counts read each Section's isSelect flag from this list.
     */
    public List<Section> sectionToSort;
    public String bookId;
    public FragmentActivity activity;
    public OnSectionListDownClick onSectionListDownClick;
    private View llAll;
    private CheckBox cbChoose;
    /**
     * Flipped only by the select-all row, so deselecting one item by hand leaves it true, and the
     * next select-all tap then clears everything.
     */
    private boolean isAll;


    public void setOnSectionListDownClick(OnSectionListDownClick onSectionListDownClick){
        this.onSectionListDownClick = onSectionListDownClick;
    }
    @Override
    public int getLayoutId() {
        // Both layouts must define every view id that initView looks up.
        if (PepApp.isPrimaryStudent()) {
            return R.layout.fragment_pupil_section_list;
        } else {
            return R.layout.fragment_section_list;
        }
    }

    @Override
    public void initView() {
        loadingView = findViewById(R.id.loading_view);
        recyclerView = findViewById(R.id.recycler_view);
        // The loading type is set to 1 here, to 3 after a successful load and to 2 on failure.
        loadingView.setLoadingType(1);
        tvDimiss = findViewById(R.id.tv_dismiss);
        tvConfrom = findViewById(R.id.tv_confrom);
        tvSelectSize = findViewById(R.id.tv_select_size);
        llAll = findViewById(R.id.ll_all);
        cbChoose = findViewById(R.id.iv_choose);
        PepApp.setPupilThemeText(getContext(), tvConfrom);
        PepApp.setPupilThemeText(getContext(), tvDimiss);
    }

    //递归删除所有文件、文件夹
    static boolean delFile(File file) {
        // A missing file returns false. Children are deleted first because a directory can only be
        // deleted once it is empty. Their results are ignored, so the return value reports only
        // the deletion of this file, which is false if any child remained.
        if (!file.exists()) return false;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                delFile(f);
            }
        }
        return file.delete();
    }



    @Override
    public void initData() {
        // Callers must put the book id under "bookId" in the arguments; it is used both to load
        // the sections and to queue downloads.
        bookId = getArguments().getString("bookId");
        activity = getActivity();
        // Being offline only warns here and loading still proceeds, whereas confrom refuses to
        // queue anything while offline.
        if (activity != null && !NetworkUtils.isConnected(activity)) {
            ToastPEP.show("当前网络未连接，请检查网络");
        }
        setStaticData();
        tvConfrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confrom();
            }
        });
        tvDimiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The summary starts at zero sections and 0.00 MB until the selection changes.
        tvSelectSize.setText(Html.fromHtml("已选<font color='#ff0000'> 0 </font>个章节,共计<font color='#333333'> 0.00 </font>MB"));
        loadingView.setOnErrorListener(new PEPLoadingView.OnLoadingErrorListener() {
            @Override
            public void onClick() {
                setStaticData();
            }
        });
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until the first successful load, because sectionToSort is assigned only
                // in setStaticData's success callback.
                if (sectionToSort == null) return;
                // If isAll was false, every section is selected; otherwise every section is
                // cleared. The checkbox then mirrors the new state.
                if (!isAll) {
                    for (int i = 0; i < sectionToSort.size(); i++) {
                        sectionToSort.get(i).isSelect = true;
                    }
                } else {
                    for (int i = 0; i < sectionToSort.size(); i++) {
                        sectionToSort.get(i).isSelect = false;
                    }
                }
                isAll = !isAll;
                cbChoose.setChecked(isAll);
                // The selection is recounted from the list so the total can sum each selected
                // section's resSize.
                int num = 0;
                long size = 0;
                if (sectionToSort != null && sectionToSort.size() > 0) {
                    for (int i = 0; i < sectionToSort.size(); i++) {
                        if (sectionToSort.get(i).isSelect) {
                            num++;
                            size += sectionToSort.get(i).resSize;
                        }
                    }
                }
                sectionListDialogAdapter.notifyDataSetChanged();
                // resSize is treated as bytes and shown in MB with two decimals; for example, a
                // total of 3,145,728 gives "3.00". The count and the size replace the placeholders
                // in the HTML string.
                String res = "已选<font color='#ff0000'> selectedNum </font>个章节,共计<font color='#333333'> selectedSize </font>MB".replace("selectedNum", num + "").replace("selectedSize", String.format("%.2f", size / (1024 * 1024.0)));
                tvSelectSize.setText(Html.fromHtml(res));
            }
        });
    }


    public void confrom() {
        if (activity != null && !NetworkUtils.isConnected(activity)) {
            ToastPEP.show("当前网络未连接，请检查网络");
            return;
        }
        // If no load has succeeded yet, nothing is queued and the dialog just closes.
        if (sectionListDialogAdapter != null) {
            List<Section> bookSections = sectionListDialogAdapter.getSections();
            if (bookSections.size() <= 0) {
                ToastPEP.show("请先选择要下载的章节");
                return;
            }
            ToastPEP.show("加入下载队列");
            BookDownLoadManager.getInstance().downLoadBookSection(bookId, bookSections);
            if (onSectionListDownClick != null)
                onSectionListDownClick.onClick();
        }
        close();
    }


    public void setStaticData() {
        // Called from initData and from the error retry. Each success replaces the list and
        // creates a new adapter, so any earlier selection is dropped.
        StaticCascadeConfig.getSections(activity, bookId, new StaticCascadeConfig.OnSectionDataListener() {
            @Override
            public void onSucess(List<Section> sections) {
                sectionToSort = DataUtils.sectionToSort(sections);
                loadingView.setLoadingType(3);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                sectionListDialogAdapter = new SectionListDialogAdapter(sectionToSort, activity);
                recyclerView.setAdapter(sectionListDialogAdapter);
                sectionListDialogAdapter.setOnSectionClick(new SectionListDialogAdapter.OnSectionClick() {
                    @Override
                    public void onClick() {
                        // Same recount as the select-all handler; keep the two in step if the
                        // summary format changes.
                        int num = 0;
                        long size = 0;
                        if (sectionToSort != null && sectionToSort.size() > 0) {
                            for (int i = 0; i < sectionToSort.size(); i++) {
                                if (sectionToSort.get(i).isSelect) {
                                    num++;
                                    size += sectionToSort.get(i).resSize;
                                }
                            }
                        }
                        String res = "已选<font color='#ff0000'> selectedNum </font>个章节,共计<font color='#333333'> selectedSize </font>MB".replace("selectedNum", num + "").replace("selectedSize", String.format("%.2f", size / (1024 * 1024.0)));
                        tvSelectSize.setText(Html.fromHtml(res));
                    }
                });
            }

            @Override
            public void onError() {
                loadingView.setLoadingType(2);
            }
        });
    }

    @Override
    protected boolean isAnimateTouch() {
        return true;
    }


    @Override
    protected int getAnimateStart() {
        return Gravity.LEFT;
    }

    /**
     * Fired by confrom after the sections are queued, and only when the adapter exists and its
     * list is not empty.
     */
    public interface OnSectionListDownClick{
        void onClick();
    }
}
