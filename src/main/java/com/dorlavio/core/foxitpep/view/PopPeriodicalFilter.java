/*
 * Shows a dropdown with one horizontal row of years, handing yearList and the preselected yearStr
 * to a PeriodicalFilterAdapter. The constructor sets up the window, inflates the row and attaches
 * the adapter. A year tapped in the adapter is passed on to the listener given through
 * setOnBookFilterItemClickListener.
 */
package com.dorlavio.core.foxitpep.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.adapter.PeriodicalFilterAdapter;
import com.dorlavio.core.foxitpep.model.ContentBean;

import java.util.List;

/**
 * 筛选
 */
public class PopPeriodicalFilter extends PopupWindow {

    private Context context;
    private View contentView;
    private RecyclerView rvYears;
    private PeriodicalFilterAdapter periodicalFilterAdapter;
    private PeriodicalFilterAdapter.OnBookFilterItemClickListener onBookFilterItemClickListener;
    private List<String> yearList;
    private String yearStr = "";

    public PopPeriodicalFilter(Context context, List<String> yearList,String yearStr) {
        super(context);
        this.context = context;
        this.yearList = yearList;
        this.yearStr = yearStr;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);

        // PopupWindow needs a background drawable to dismiss on outside touches on some platform
        // levels.
        setBackgroundDrawable(new BitmapDrawable());

        initView();
        initData();
    }

    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.view_periodical_filter, null, false);
        setContentView(contentView);
        // The year row reuses the rv_publish id inside view_periodical_filter.
        rvYears = contentView.findViewById(R.id.rv_publish);
        rvYears.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    private void initData() {
        periodicalFilterAdapter = new PeriodicalFilterAdapter(context, yearStr, yearList);
        rvYears.setAdapter(periodicalFilterAdapter);
        // The inner callback reads the listener field at click time, so the outer listener may be
        // set after construction. Taps made before it is set are dropped.
        periodicalFilterAdapter.setOnBookFilterItemClickListener(new PeriodicalFilterAdapter.OnBookFilterItemClickListener() {
            @Override
            public void onItemClick(String year) {
                if (onBookFilterItemClickListener != null) {
                    onBookFilterItemClickListener.onItemClick(year);
                }
            }
        });
    }

    /**
     * Builds a preselected entry with an empty id and fixed text.
     */
    private ContentBean initFirstSelect() {
        ContentBean bean = new ContentBean("", "全部");
        bean.isSelect = true;
        return bean;
    }


    public void setOnBookFilterItemClickListener(PeriodicalFilterAdapter.OnBookFilterItemClickListener onBookFilterItemClickListener) {
        this.onBookFilterItemClickListener = onBookFilterItemClickListener;
    }
}
