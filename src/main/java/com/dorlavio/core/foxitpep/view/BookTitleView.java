/*
 * A title bar that handles its own clicks instead of reporting them. init inflates view_book_title
 * into this view, finds the back, mark, refresh and more items, and registers this view as their
 * click listener. On back, onClick finishes the hosting Activity. On mark it inserts a new Mark
 * through the app's book database. On refresh and more it shows a toast.
 */
package com.dorlavio.core.foxitpep.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.db.model.Mark;
import com.dorlavio.core.foxitpep.util.ToastPEP;

public class BookTitleView extends RelativeLayout implements View.OnClickListener {

    private LinearLayout titleBack;
    private TextView titleContent;
    private LinearLayout titleMark;
    private LinearLayout titleRefresh;
    private LinearLayout titleMore;

    public BookTitleView(Context context) {
        super(context);
        init(context);
    }

    public BookTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BookTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        // Inflating with this view as the root attaches the layout's views directly to this
        // RelativeLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_book_title, this);
        titleBack = (LinearLayout) view.findViewById(R.id.title_back);
        titleContent = (TextView) view.findViewById(R.id.title_content);
        titleMark = (LinearLayout) view.findViewById(R.id.title_mark);
        titleRefresh = (LinearLayout) view.findViewById(R.id.title_refresh);
        titleMore = (LinearLayout) view.findViewById(R.id.title_more);

        titleBack.setOnClickListener(this);
        titleMark.setOnClickListener(this);
        titleRefresh.setOnClickListener(this);
        titleMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.title_back) {
            // Back works only when the view's context is an Activity. With any other context the
            // click does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (id == R.id.title_mark) {
            // Each tap inserts another Mark built with its no-argument constructor.
            PepApp.getBookDataBase().getMarkDao().insertMarks(new Mark());
        } else if (id == R.id.title_refresh) {
            // Refresh and more only show a toast.
            ToastPEP.show("刷新");
        } else if (id == R.id.title_more) {
            ToastPEP.show("更多");
        }
    }
}
