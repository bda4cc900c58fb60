/*
 * Builds a pen toolbar from view_book_bottom_pen_writer2. The user picks one colour, one line
 * style and one stroke size, and can also press the eraser, clear and finish buttons. Each group
 * acts as a single choice: clearColor, clearLine or clearPoint deselects the group before the new
 * pick is marked. The three choices live in currentColor, currentLine and currentPoint, and any
 * change sends all three to onItemClick. Eraser, clear and finish report through onItemClickOhter,
 * with currentOther and isEraserSelect. The eraser button is visible only while the curve style is
 * chosen, and any pick in a group switches eraser mode off.
 */
package com.dorlavio.core.foxitpep.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;
import com.dorlavio.core.foxitpep.R;

public class BookBottomPenWriterView extends LinearLayout implements View.OnClickListener {

	/**
	 * Colour codes passed as currentColor to onItemClick; YELLOW is the starting value.
	 */
	public static final int YELLOW = 1;
	public static final int BULE = 2;
	public static final int RED = 3;
	public static final int BLACK = 4;

	/**
	 * Line style codes passed as the line argument of onItemClick; choosing CURVE is what makes
	 * the eraser button visible.
	 */
	public static final int LINE = 33;//直线
	public static final int CURVE = 31;//曲线
	public static final int SQULGGLY = 32;

	/**
	 * Stroke size codes passed as currentPoint; POINT_M is the starting size.
	 */
	public static final int POINT_S = 21;
	public static final int POINT_M = 22;
	public static final int POINT_L = 23;

	/**
	 * Row whose direct children all send their clicks to this view in init, and which
	 * setVisibility slides sideways.
	 */
	private LinearLayout llViewParent;

	public OnBookBottomPenWriterViewListener onBookBottomPenWriterViewListener;

	public void setOnBookBottomPenWriterViewListener(OnBookBottomPenWriterViewListener onBookBottomPenWriterViewListener) {
		this.onBookBottomPenWriterViewListener = onBookBottomPenWriterViewListener;
	}

	public BookBottomPenWriterView(Context context) {
		super(context);
		init(context);
	}

	public BookBottomPenWriterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BookBottomPenWriterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private ImageView ivPenYellow;
	private ImageView ivPenBlue;
	private ImageView ivPenRed;
	private ImageView ivPenBlack;

	private ImageView ivPenLine;
	private ImageView ivPenCurve;
	private ImageView ivPenSqulggly;

	private ImageView ivPenSmall;
	private ImageView ivPenMiddle;
	private ImageView ivPenLarge;

	private ImageView ivPenEraser;
	private ImageView ivPenClear;
	private TextView tvPenFinish;

	/**
	 * Codes stored in currentOther and passed to onItemClickOhter, saying whether eraser, clear or
	 * finish was pressed.
	 */
	public static final int CLEAR = 11;
	public static final int FINISH = 12;
	public static final int ERASER = 13;

	/**
	 * Current choice of each group. currentOther stays 0 until eraser, clear or finish is first
	 * clicked.
	 */
	public int currentColor;
	public int currentLine;
	public int currentPoint;
	public int currentOther;

	/**
	 * True while eraser mode is on. Only the eraser button sets it; clear, finish and every clear*
	 * method reset it to false.
	 */
	public boolean isEraserSelect;

	public void init(Context context) {

		inflate(context, R.layout.view_book_bottom_pen_writer2, this);

		// Registering even a null listener marks this view clickable, so taps on empty parts of
		// the bar are consumed here instead of reaching views underneath.
		setOnClickListener(null);
		llViewParent = (LinearLayout) findViewById(R.id.ll_view_parent);

		ivPenYellow = (ImageView) findViewById(R.id.iv_pen_yellow);
		ivPenBlue = (ImageView) findViewById(R.id.iv_pen_blue);
		ivPenRed = (ImageView) findViewById(R.id.iv_pen_red);
		ivPenBlack = (ImageView) findViewById(R.id.iv_pen_black);

		ivPenLine = (ImageView) findViewById(R.id.iv_pen_line);
		ivPenCurve = (ImageView) findViewById(R.id.iv_pen_curve);
		ivPenSqulggly = (ImageView) findViewById(R.id.iv_pen_squlggly);

		ivPenSmall = (ImageView) findViewById(R.id.iv_pen_small);
		ivPenMiddle = (ImageView) findViewById(R.id.iv_pen_middle);
		ivPenLarge = (ImageView) findViewById(R.id.iv_pen_large);

		ivPenEraser = (ImageView) findViewById(R.id.iv_pen_eraser);
		ivPenClear = (ImageView) findViewById(R.id.iv_pen_clear);
		tvPenFinish = (TextView) findViewById(R.id.tv_pen_finish);

		ivPenEraser.setOnClickListener(this);
		ivPenClear.setOnClickListener(this);
		tvPenFinish.setOnClickListener(this);

		// Every direct child of llViewParent reports to onClick; a child whose id matches no
		// branch there is ignored.
		for (int i = 0; i < llViewParent.getChildCount(); i++) {
			llViewParent.getChildAt(i).setOnClickListener(this);
		}

		//默认笔色选中黄色
		currentColor = YELLOW;
		//默认线选中直线
		currentLine = LINE;
		//默认笔粗选中中号
		currentPoint = POINT_M;

		// These selected states mirror the defaults above. The eraser starts hidden because the
		// default line style is LINE, not CURVE.
		ivPenYellow.setSelected(true);

		ivPenLine.setSelected(true);

		ivPenEraser.setVisibility(View.GONE);

		ivPenMiddle.setSelected(true);

		if (onBookBottomPenWriterViewListener != null) {
			onBookBottomPenWriterViewListener.onItemClick(null, currentColor, currentLine, currentPoint);
		}

	}

	/**
	 * Sends the current colour, line and size with a null view, so a listener set after
	 * construction can be handed the selection without a click.
	 */
	public void resetInit() {

		if (onBookBottomPenWriterViewListener != null) {
			onBookBottomPenWriterViewListener.onItemClick(null, currentColor, currentLine, currentPoint);
		}

	}

	@Override
	public void onClick(View v) {

		// Each group branch below resets its group, stores the new code, marks the pressed view
		// and sends all three choices, so the listener always gets a full pen setting rather than
		// only the value that changed.
		if (v.getId() == R.id.iv_pen_yellow) {
			clearColor();
			currentColor = YELLOW;
			ivPenYellow.setSelected(true);
			if (onBookBottomPenWriterViewListener != null) {
				onBookBottomPenWriterViewListener.onItemClick(v, currentColor, currentLine, currentPoint);
			}
		}

		if (v.getId() == R.id.iv_pen_blue) {
			clearColor();
			currentColor = BULE;
			ivPenBlue.setSelected(true);
			if (onBookBottomPenWriterViewListener != null) {
				onBookBottomPenWriterViewListener.onItemClick(v, currentColor, currentLine, currentPoint);
			}
		}

		if (v.getId() == R.id.iv_pen_red) {
			clearColor();
			currentColor = RED;
			ivPenRed.setSelected(true);
			if (onBookBottomPenWriterViewListener != null) {
				onBookBottomPenWriterViewListener.onItemClick(v, currentColor, currentLine, currentPoint);
			}
		}

		if (v.getId() == R.id.iv_pen_black) {
			clearColor();
			currentColor = BLACK;
			ivPenBlack.setSelected(true);
			if (onBookBottomPenWriterViewListener != null) {
				onBookBottomPenWriterViewListener.onItemClick(v, currentColor, currentLine, currentPoint);
			}
		}

		if (v.getId() == R.id.iv_pen_line) {
			clearLine();
			currentLine = LINE;
			ivPenLine.setSelected(true);
			// Only CURVE offers the eraser; LINE and SQULGGLY hide it again.
			ivPenEraser.setVisibility(View.GONE);
			if (onBookBottomPenWriterViewListener != null) {
				onBookBottomPenWriterViewListener.onItemClick(v, currentColor, currentLine, currentPoint);
			}
		}

		if (v.getId() == R.id.iv_pen_curve) {
			clearLine();
			currentLine = CURVE;
			ivPenCurve.setSelected(true);
			ivPenEraser.setVisibility(View.VISIBLE);
			if (onBookBottomPenWriterViewListener != null) {
				onBookBottomPenWriterViewListener.onItemClick(v, currentColor, currentLine, currentPoint);
			}
		}

		if (v.getId() == R.id.iv_pen_squlggly) {
			clearLine();
			currentLine = SQULGGLY;
			ivPenSqulggly.setSelected(true);
			ivPenEraser.setVisibility(View.GONE);
			if (onBookBottomPenWriterViewListener != null) {
				onBookBottomPenWriterViewListener.onItemClick(v, currentColor, currentLine, currentPoint);
			}
		}

		if (v.getId() == R.id.iv_pen_small) {
			clearPoint();
			currentPoint = POINT_S;
			ivPenSmall.setSelected(true);
			if (onBookBottomPenWriterViewListener != null) {
				onBookBottomPenWriterViewListener.onItemClick(v, currentColor, currentLine, currentPoint);
			}
		}

		if (v.getId() == R.id.iv_pen_middle) {
			clearPoint();
			currentPoint = POINT_M;
			ivPenMiddle.setSelected(true);
			if (onBookBottomPenWriterViewListener != null) {
				onBookBottomPenWriterViewListener.onItemClick(v, currentColor, currentLine, currentPoint);
			}
		}

		if (v.getId() == R.id.iv_pen_large) {
			clearPoint();
			currentPoint = POINT_L;
			ivPenLarge.setSelected(true);
			if (onBookBottomPenWriterViewListener != null) {
				onBookBottomPenWriterViewListener.onItemClick(v, currentColor, currentLine, currentPoint);
			}
		}

		// Toggle trace: with isEraserSelect false, a click selects the icon, sets the flag to true
		// and sends onItemClickOhter(v, ERASER, true). A second click sends onItemClickOhter(v,
		// ERASER, false) and then onItemClick, so drawing resumes with the stored pen setting.
		if (v.getId() == R.id.iv_pen_eraser) {
			currentOther = ERASER;
			if (isEraserSelect) {
				ivPenEraser.setSelected(false);
			} else {
				ivPenEraser.setSelected(true);
			}
			isEraserSelect = !isEraserSelect;

			if (onBookBottomPenWriterViewListener != null) {
				onBookBottomPenWriterViewListener.onItemClickOhter(v, currentOther, isEraserSelect);
				if (!isEraserSelect) {
					onBookBottomPenWriterViewListener.onItemClick(v, currentColor, currentLine, currentPoint);
				}
			}
		}

		// When the eraser was on, it is switched off first, and the listener gets
		// onItemClickOhter(CLEAR, false) followed by onItemClick. The final onItemClickOhter with
		// CLEAR is sent in either case.
		if (v.getId() == R.id.iv_pen_clear) {
			currentOther = CLEAR;//啥也不用选中

			if (isEraserSelect) {
				ivPenEraser.setSelected(false);
				isEraserSelect = !isEraserSelect;
				if (onBookBottomPenWriterViewListener != null) {
					onBookBottomPenWriterViewListener.onItemClickOhter(v, currentOther, isEraserSelect);
					if (!isEraserSelect) {
						onBookBottomPenWriterViewListener.onItemClick(v, currentColor, currentLine, currentPoint);
					}
				}
			}

			if (onBookBottomPenWriterViewListener != null) {
				onBookBottomPenWriterViewListener.onItemClickOhter(v, currentOther, isEraserSelect);
			}
		}

		// Finish drops eraser mode without sending onItemClick, and reports FINISH with
		// isEraserSelect false.
		if (v.getId() == R.id.tv_pen_finish) {
			currentOther = FINISH;
			ivPenEraser.setSelected(false);
			isEraserSelect = false;
			if (onBookBottomPenWriterViewListener != null) {
				onBookBottomPenWriterViewListener.onItemClickOhter(v, currentOther, isEraserSelect);
			}
		}


	}

	/**
	 * Besides changing visibility, each call, whatever the value, slides llViewParent 300 px left
	 * over 800 ms. When that ends, it slides back to 0 over another 800 ms.
	 */
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(llViewParent, "translationX", new float[]{0.0F, -300});
		translationXAnimator.setDuration(800);
		translationXAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				ObjectAnimator translationXAnimator1 = ObjectAnimator.ofFloat(llViewParent, "translationX", new float[]{-300, 0.0F});
				translationXAnimator1.setDuration(800);
				translationXAnimator1.start();

			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
		translationXAnimator.start();
	}

	/**
	 * Deselects the four colours and also resets the eraser, clear and finish states; clearLine
	 * and clearPoint do the same for their groups, which is why any group pick ends eraser mode.
	 * None of them notifies the listener.
	 */
	public void clearColor() {
		ivPenYellow.setSelected(false);
		ivPenBlue.setSelected(false);
		ivPenRed.setSelected(false);
		ivPenBlack.setSelected(false);
		ivPenEraser.setSelected(false);
		isEraserSelect = false;
		ivPenClear.setSelected(false);
		tvPenFinish.setSelected(false);
	}

	public void clearLine() {
		ivPenLine.setSelected(false);
		ivPenCurve.setSelected(false);
		ivPenSqulggly.setSelected(false);
		ivPenEraser.setSelected(false);
		isEraserSelect = false;
		ivPenClear.setSelected(false);
		tvPenFinish.setSelected(false);
	}

	public void clearPoint() {
		ivPenSmall.setSelected(false);
		ivPenMiddle.setSelected(false);
		ivPenLarge.setSelected(false);
		ivPenEraser.setSelected(false);
		isEraserSelect = false;
		ivPenClear.setSelected(false);
		tvPenFinish.setSelected(false);

	}

	/**
	 * onItemClick carries the full pen setting with the clicked view, or a null view from init and
	 * resetInit. onItemClickOhter carries an ERASER, CLEAR or FINISH code together with the eraser
	 * state after the click.
	 */
	public interface OnBookBottomPenWriterViewListener {
		void onItemClick(View view, int currentColor, int line, int currentPoint);

		void onItemClickOhter(View view, int currentOhter, boolean isEraserSelect);
	}

}
