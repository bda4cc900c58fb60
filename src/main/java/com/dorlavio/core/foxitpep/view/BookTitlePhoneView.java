/*
 * A phone title bar built on RelativeLayout. init reads the booktitle styleable attributes,
 * inflates one of two layouts depending on PepApp.isPrimaryStudent(), finds the back, title,
 * refresh and more items, and applies the visibility flags and the title text. Clicks on the three
 * items come back to onClick, which maps the view id to a VIEW_TYPE_* code and passes it to the
 * registered OnTopViewClickListener. toggleOfPrimaryTheme decides whether pupil title styling is
 * applied, in init and in later setTitle calls.
 */
package com.dorlavio.core.foxitpep.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;

/**
 * 功能描述: 头部控件，只适用于phone版本
 * 采用RelativeLayout包装，items包含:返回、内容、刷新和更多
 */
public class BookTitlePhoneView extends RelativeLayout implements View.OnClickListener {


    /**
     * Codes passed to OnTopViewClickListener.onItemClick, one for each clickable item handled in
     * onClick.
     */
    public static final int VIEW_TYPE_BACK = 100;
    public static final int VIEW_TYPE_REFRESH = 101;
    public static final int VIEW_TYPE_MORE = 102;

    private LinearLayout titleBack;
    private TextView titleContent;
    private LinearLayout titleRefresh;
    private LinearLayout titleMore;
    private ImageView ivBack;
    private RelativeLayout rlTitleBg;

    /**
     * Starts true and is overwritten in init by the bt_toggleprimary attribute. setTitle reads it
     * when the pupil theme is active.
     */
    private boolean toggleOfPrimaryTheme = true;

    /**
     * Callback for the three clickable items. It receives VIEW_TYPE_BACK, VIEW_TYPE_REFRESH or
     * VIEW_TYPE_MORE.
     */
    public interface OnTopViewClickListener {
        void onItemClick(int viewType);
    }

    /**
     * With null attributes every flag keeps its default of true and no title text is set.
     */
    public BookTitlePhoneView(Context context) {
        super(context);
        init(context, null);
    }

    public BookTitlePhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BookTitlePhoneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {

        // Every boolean attribute defaults to true, so back, refresh and more are shown unless the
        // XML turns them off. The array is recycled before the layout is inflated.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.booktitle);
        String title = typedArray.getString(R.styleable.booktitle_bt_title);
        boolean showback = typedArray.getBoolean(R.styleable.booktitle_bt_showback, true);
        boolean isShowRefresh = typedArray.getBoolean(R.styleable.booktitle_bt_showrefresh, true);
        boolean isShowMore = typedArray.getBoolean(R.styleable.booktitle_bt_showmore, true);
        toggleOfPrimaryTheme = typedArray.getBoolean(R.styleable.booktitle_bt_toggleprimary, true);
        typedArray.recycle();
        View view;
        // Primary-student mode uses the child-theme layout. Both layouts must provide every id
        // looked up below, because the results are cast and used without null checks.
        if (PepApp.isPrimaryStudent()) {
            view = inflate(context, R.layout.view_book_title_phone_child_theme, this);
        } else {
            view = inflate(context, R.layout.view_book_title_phone, this);
        }
        titleBack = (LinearLayout) view.findViewById(R.id.title_back);
        titleContent = (TextView) view.findViewById(R.id.title_content);
        titleRefresh = (LinearLayout) view.findViewById(R.id.title_refresh);
        titleMore = (LinearLayout) view.findViewById(R.id.title_more);
        ivBack = view.findViewById(R.id.iv_back);
        rlTitleBg = view.findViewById(R.id.rl_title_bg);
        titleBack.setVisibility(showback ? VISIBLE : GONE);

        titleRefresh.setVisibility(isShowRefresh ? VISIBLE : GONE);         // title refresh 显示
        titleMore.setVisibility(isShowMore ? VISIBLE : GONE);               // title more 显示

        // A missing bt_title leaves the layout's own text in place. Pupil styling is applied only
        // together with a title.
        if (title != null) {
            if (PepApp.isPrimaryStudent() && toggleOfPrimaryTheme) {
                PepApp.setPupilThemeText(context, titleContent);
            }
            titleContent.setText(title);
        }

        titleBack.setOnClickListener(this);
        titleRefresh.setOnClickListener(this);
        titleMore.setOnClickListener(this);
    }


    /**
     * 小学端标题主题样式开关
     */
    public void setToggleOfPrimaryTheme(boolean toggleOfPrimaryTheme) {
        // Only setTitle reads this flag, so a title already shown keeps the styling it was given.
        this.toggleOfPrimaryTheme = toggleOfPrimaryTheme;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // With the pupil theme on, the styling is applied again before each non-null title. A null
        // title is still passed to setText.
        if (PepApp.isPrimaryStudent() && toggleOfPrimaryTheme) {
            Context c = titleContent.getContext();
            if (title != null) {
                PepApp.setPupilThemeText(c, titleContent);
            }
        }
        titleContent.setText(title);
    }

    /**
     * 设置标题对齐方式
     *
     * @param context
     * @param gravity 只支持Gravity中的LEFT, CENTER
     */
    public void setTitleGravity(Context context, int gravity) {
        // Only LEFT and CENTER are accepted, and any other value throws. LEFT puts the text 45dp
        // from the left edge, converted through ScreenUtils.dip2px. CENTER clears all four
        // margins.
        if (context == null) return;
        if (gravity == Gravity.LEFT) {
            titleContent.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // The cast to RelativeLayout.LayoutParams depends on titleContent sitting inside a
            // RelativeLayout in the inflated layout.
            LayoutParams layoutParams = (LayoutParams) titleContent.getLayoutParams();
            layoutParams.leftMargin = ScreenUtils.dip2px(context, 45);
            titleContent.setLayoutParams(layoutParams);
        } else if (gravity == Gravity.CENTER) {
            titleContent.setGravity(Gravity.CENTER);
            LayoutParams layoutParams = (LayoutParams) titleContent.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            titleContent.setLayoutParams(layoutParams);
        } else {
            throw new RuntimeException("call setTitleGravity fail, because gravity is not Gravity.LEFT or Gravity.CENTER, check it!");
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set. The listener can be set or replaced at any
        // time after construction.
        if (null == onTopViewClickListener) return;
        int id = v.getId();

        if (id == R.id.title_back) {
            onTopViewClickListener.onItemClick(VIEW_TYPE_BACK);

        } else if (id == R.id.title_refresh) {
            onTopViewClickListener.onItemClick(VIEW_TYPE_REFRESH);

        } else if (id == R.id.title_more) {
            onTopViewClickListener.onItemClick(VIEW_TYPE_MORE);

        }
    }

    /**
     * Public field, null until setOnTopViewClickListener is called.
     */
    public OnTopViewClickListener onTopViewClickListener;

    public void setOnTopViewClickListener(OnTopViewClickListener listener) {
        this.onTopViewClickListener = listener;
    }

    /**
     * 通用设置，可以灵活使用
     */
    public void onlyShowBack() {
        // Overrides whatever visibility the XML attributes chose.
        titleMore.setVisibility(GONE);
        titleRefresh.setVisibility(GONE);
        titleBack.setVisibility(VISIBLE);
    }

    /**
     * Hides all three items, leaving only the title text.
     */
    public void onlyShowTitle() {
        titleMore.setVisibility(GONE);
        titleRefresh.setVisibility(GONE);
        titleBack.setVisibility(GONE);

    }
}
