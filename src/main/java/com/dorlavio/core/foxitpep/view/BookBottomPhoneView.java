/*
 * Shows the reader's bottom menu with table-of-contents, text, bookmark and resource entries. A
 * tap on an entry becomes one of the VIEW_TYPE_* codes for OnBottomViewClickListener. init picks
 * the layout once through PepApp.isPrimaryStudent(), and both layouts must hold the same ids. The
 * bookmark entry's colour and the resource entry's visibility are driven from outside through
 * setMarkSelect, setData and setBottomResVisibility.
 */
package com.dorlavio.core.foxitpep.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.util.EmTintUtils;
import com.dorlavio.core.foxitpep.util.NoDoubleClickUtils;

public class BookBottomPhoneView extends LinearLayout implements View.OnClickListener {
	/** 目录 */
	public static final int VIEW_TYPE_LIST = 100;
	/** 文本 */
	public static final int VIEW_TYPE_TEXT = 101;
	/** 书签 */
	public static final int VIEW_TYPE_MARK = 102;
	/** 配套资源 */
	public static final int VIEW_TYPE_RES = 103;

	private LinearLayout bottomList;
	private LinearLayout bottomText;
	private LinearLayout bottomMark;
	private LinearLayout bottomRes;
	private LinearLayout llBottom;

	private ImageView ivMark;
	private TextView tvMark;

	private OnBottomViewClickListener onBottomViewClickListener;

	public BookBottomPhoneView(Context context) {
		super(context);
		init(context);
	}

	public BookBottomPhoneView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BookBottomPhoneView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public void init(Context context) {
		if(PepApp.isPrimaryStudent()){
			inflate(context, R.layout.view_book_bottom_pad, this);
		}else{
			inflate(context, R.layout.view_book_bottom_phone, this);
		}

		bottomList = (LinearLayout) findViewById(R.id.bottom_list);
		bottomText = (LinearLayout) findViewById(R.id.bottom_text);
		bottomMark = (LinearLayout) findViewById(R.id.bottom_mark);
		bottomRes = (LinearLayout) findViewById(R.id.bottom_res);
		llBottom = (LinearLayout) findViewById(R.id.ll_bottom);

		bottomList.setOnClickListener(this);
		bottomText.setOnClickListener(this);
		bottomMark.setOnClickListener(this);
		bottomRes.setOnClickListener(this);
		llBottom.setOnClickListener(this);

		ivMark = (ImageView) findViewById(R.id.iv_mark);
		tvMark = (TextView) findViewById(R.id.tv_mark);

	}

	@Override
	public void onClick(View v) {
		// Taps are dropped when no listener is set, or when NoDoubleClickUtils.isDoubleClick()
		// reports true, so repeated taps it flags send nothing.
		if (onBottomViewClickListener == null) {
			return;
		}

		if (NoDoubleClickUtils.isDoubleClick()) {
			return;
		}

		if (v.getId() == R.id.bottom_list) {
			onBottomViewClickListener.onItemClick(VIEW_TYPE_LIST);
		}

		if (v.getId() == R.id.bottom_text) {
			onBottomViewClickListener.onItemClick(VIEW_TYPE_TEXT);
		}

		if (v.getId() == R.id.bottom_mark) {
			onBottomViewClickListener.onItemClick(VIEW_TYPE_MARK);
		}

		if (v.getId() == R.id.bottom_res) {
			onBottomViewClickListener.onItemClick(VIEW_TYPE_RES);
		}

		if (v.getId() == R.id.ll_bottom) {

		}
	}

	/**
	 * Green 0xFF29a37e shows the bookmarked state and grey 0xFF585858 the unmarked one. The icon
	 * tint and the label text use the same colour value.
	 */
	public void setMarkSelect(boolean isMark) {
		if (isMark) {
			EmTintUtils.setTint(ivMark, 0XFF29a37e);
			tvMark.setTextColor(Color.parseColor("#29a37e"));
		} else {
			EmTintUtils.setTint(ivMark, 0XFF585858);
			tvMark.setTextColor(Color.parseColor("#585858"));
		}
	}

	/**
	 * Only hides the resource entry for a periodical and never shows it again, so a later
	 * non-periodical book needs setBottomResVisibility(true) to bring it back.
	 */
	public void setData(Book book) {
		if(book.isPeriodical){//是期刊隐藏辅助材料
			this.bottomRes.setVisibility(View.GONE);
		}
	}
	/**
	 * Unlike setData, this sets the resource entry either way: GONE for false, VISIBLE for true.
	 */
	public void setBottomResVisibility(boolean open) {
		if (!open) {
			bottomRes.setVisibility(View.GONE);
		}else{
			bottomRes.setVisibility(View.VISIBLE);
		}
	}

	public void setOnBottomViewClickListener(OnBottomViewClickListener onBottomViewClickListener) {
		this.onBottomViewClickListener = onBottomViewClickListener;
	}

	public interface OnBottomViewClickListener {
		void onItemClick(int viewType);
	}

}
