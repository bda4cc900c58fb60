/*
 * Inflates view_book_bottom and registers this view as click listener on six menu entries. onClick
 * forwards only a click on the text entry, to onTestClick on the listener given through
 * setOnBottomViewClickListener.
 */
package com.dorlavio.core.foxitpep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dorlavio.core.foxitpep.R;

public class BookBottomView extends LinearLayout implements View.OnClickListener {

	private LinearLayout bottomList;

	private LinearLayout bottomReslist;

	private LinearLayout bottomText;

	private LinearLayout bottomPen;

	private LinearLayout bottomPencil;

	private LinearLayout bottomHot;


	private OnBottomViewClickListener onBottomViewClickListener;

	public BookBottomView(Context context) {
		super(context);
		init(context);
	}

	public BookBottomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BookBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public void init(Context context) {
		inflate(context, R.layout.view_book_bottom, this);
		bottomList = (LinearLayout) findViewById(R.id.bottom_list);
		bottomReslist = (LinearLayout) findViewById(R.id.bottom_reslist);
		bottomText = (LinearLayout) findViewById(R.id.bottom_text);
		bottomPen = (LinearLayout) findViewById(R.id.bottom_pen);
		bottomPencil = (LinearLayout) findViewById(R.id.bottom_pencil);
		bottomHot = (LinearLayout) findViewById(R.id.bottom_hot);

		bottomList.setOnClickListener(this);
		bottomReslist.setOnClickListener(this);
		bottomText.setOnClickListener(this);
		bottomPen.setOnClickListener(this);
		bottomPencil.setOnClickListener(this);
		bottomHot.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// The listener has to be set before the text entry is clicked, because it is called here
		// without a null check.
		if (v.getId() == R.id.bottom_text) {
			onBottomViewClickListener.onTestClick();
		}

	}

	public void setOnBottomViewClickListener(OnBottomViewClickListener onBottomViewClickListener) {
		this.onBottomViewClickListener = onBottomViewClickListener;
	}

	/**
	 * Single callback with no arguments, so the receiver learns only that the text entry was
	 * pressed.
	 */
	public interface OnBottomViewClickListener {
		void onTestClick();
	}
}
