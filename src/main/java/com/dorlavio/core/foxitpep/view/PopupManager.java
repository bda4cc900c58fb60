/*
 * Shows an image popup anchored to a PDF annotation on a Foxit PDFViewCtrl, either as a small
 * arrow-tipped tip or as an enlarged view sized up to the screen. showPopupWindow saves the
 * annotation, view control, page, popup kind, layout type and image path in the shared singleton.
 * It checks that the annotation is on the shown page or pages, maps its rectangle to display
 * pixels, and hands off to showTipPopup or showDoubleSizePopup. Both of those wait for loadPic to
 * put the image in the view before they measure and place the PopupWindow. disMissPopup(true)
 * keeps mLastAnnot so showCurrentPopup or showCurrentPopupDelayed can rebuild the popup for a new
 * page index, skipping it if the annotation is now off screen; other dismissals clear it.
 */
package com.dorlavio.core.foxitpep.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.foxit.sdk.PDFException;
import com.foxit.sdk.PDFViewCtrl;
import com.foxit.sdk.common.fxcrt.RectF;
import com.foxit.sdk.pdf.annots.Annot;
import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.activity.PEPBookActivity;
import com.dorlavio.core.foxitpep.fragment.SDKPhotoPageFragment;
import com.dorlavio.core.foxitpep.util.Screenutils;
import com.dorlavio.core.foxitpep.util.filedecode.DecodeFile;
import com.dorlavio.core.foxitpep.view.photo.PhotoView;

import java.io.File;
import java.util.ArrayList;

public class PopupManager {
    /**
     * Created on first use; every field below is shared by all callers of getInstance.
     */
    private static PopupManager instance;
    /**
     * These constants play two roles: lastPopupType picks the popup (TYPE_DEFAULT for the tip,
     * TYPE_DOUBLE for the enlarged view), while type/mType gives the page layout, where
     * TYPE_FACING lets the annotation sit on pageIndex or pageIndex + 1.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_FACING = 2;
    public static final int TYPE_DOUBLE = 3;
    /**
     * Annotation whose popup is shown or waiting to be restored; a dismissal sets it to null
     * unless disMissPopup(true) asked to keep it.
     */
    public com.foxit.sdk.pdf.annots.Annot mLastAnnot;
    private Context mContext;
    public PDFViewCtrl mPDFViewCtrl;
    /**
     * Popup kind that showCurrentPopup uses to rebuild the same popup.
     */
    private int mLastPopupType;
    private int mType;
    private String commonPath;
    /**
     * Most recent PopupWindow; a new one is built each time an image finishes loading.
     */
    private PopupWindow currentPopup;
    /**
     * Read by the dismiss listener that disMissPopup installs, and reset to false after each such
     * dismissal.
     */
    private boolean restoreAnnot = false;
    /**
     * Time of the last tap on the tip image, used to detect a second tap within 300 ms.
     */
    private long clickTime = 0;


    /**
     * The second null check inside the class lock stops a thread that waited on the lock from
     * creating another instance.
     */
    public static PopupManager getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }
        return instance;
    }

    public void showPopupWindow(Context context, Annot lastAnnot, PDFViewCtrl pdfViewCtrl, int pageIndex, int lastPopupType, int type, String commonPath) {

        this.mContext = context;
        this.mPDFViewCtrl = pdfViewCtrl;
        this.mLastPopupType = lastPopupType;
        this.mType = type;
        this.mLastAnnot = lastAnnot;
        this.commonPath = commonPath;
        // With no annotation nothing is shown, although the arguments have already replaced the
        // stored state.
        if (mLastAnnot == null) {
            return;
        }

        try {
            // In facing layout an annotation on pageIndex or the next page is accepted, e.g.
            // pageIndex 4 accepts pages 4 and 5; other layouts accept only pageIndex.
            if (type == TYPE_FACING) {
                if (mLastAnnot.getPage().getIndex() != pageIndex && mLastAnnot.getPage().getIndex() != pageIndex + 1) {
                    return;
                }
            } else {
                if (mLastAnnot.getPage().getIndex() != pageIndex) {
                    return;
                }
            }

            // The rect is in PDF space; converting it to page-view and then display-view
            // coordinates gives pixels on the view control. Both conversions use pageIndex even
            // for an annotation on pageIndex + 1, and the right-page offset is added later in
            // showPop or showDoubleSizePopup.
            RectF rectF = lastAnnot.getRect();
            android.graphics.RectF rectTemp = new android.graphics.RectF(rectF.getLeft(), rectF.getTop(), rectF.getRight(), rectF.getBottom());
            pdfViewCtrl.convertPdfRectToPageViewRect(rectTemp, rectTemp, pageIndex);
            pdfViewCtrl.convertPageViewRectToDisplayViewRect(rectTemp, rectTemp, pageIndex);
            // Any other lastPopupType, such as TYPE_SINGLE, shows nothing.
            if (lastPopupType == TYPE_DEFAULT) {
                showTipPopup(rectTemp, pageIndex, lastAnnot);
            } else if (TYPE_DOUBLE == lastPopupType) {
                showDoubleSizePopup(rectTemp, pageIndex);
            }
        } catch (PDFException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates a layout that holds the content and two SanJiaoView arrows, one above it and one
     * below. Once the image has loaded, it fixes the image view at its natural size, picks the
     * side of the annotation that has room, and places the popup through showPop.
     */
    private void showTipPopup(final android.graphics.RectF rectTemp, final int pageIndex, Annot annot) {

        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_content_top_arrow_layout, null);
        final SanJiaoView sanjiaoViewTop = (SanJiaoView) contentView.findViewById(R.id.sanjiaoView);
        final SanJiaoView sanjiaoViewBottom = (SanJiaoView) contentView.findViewById(R.id.sanjiaoView2);
        final RelativeLayout rl = contentView.findViewById(R.id.rl_tv);
        final ImageView imageView = contentView.findViewById(R.id.image_view);
        loadPic(commonPath, imageView, new LoadImageCallBack() {
            @Override
            public void loadSucess() {
                // measure(0, 0) uses UNSPECIFIED specs, so the measured size is the image's
                // natural size; it becomes a fixed width and height with zero margins.
                imageView.measure(0, 0);
                ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(imageView.getLayoutParams());
                margin.setMargins(0, 0, 0, 0);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
                layoutParams.width = imageView.getMeasuredWidth();
                layoutParams.height = imageView.getMeasuredHeight();
                imageView.setLayoutParams(layoutParams); //使设置好的布局参数应用到控件

                // The cast means mContext must be an Activity; the display size bounds the
                // placement checks below.
                Display defaultDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                final int screenHeight = point.y;
                final int screenWidth = point.x;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second tap within 300 ms of the first closes the popup (clearing
                        // mLastAnnot) and opens the full-screen SDKPhotoPageFragment with this one
                        // image, which requires mContext to be a PEPBookActivity. Taps at 1000 and
                        // 1250 ms open it; taps at 1000 and 1400 ms only reset clickTime.
                        if ((System.currentTimeMillis() - clickTime) <= 300) {
                            disMissPopup(false);
                            ArrayList<String> images = new ArrayList<>();
                            images.add(commonPath);
                            SDKPhotoPageFragment photoPageFragment = new SDKPhotoPageFragment();
                            photoPageFragment.addUrls(images);
                            photoPageFragment.show(((PEPBookActivity) mContext).getSupportFragmentManager(), "PEPPhotoPageFragment");
                        } else {
                            clickTime = System.currentTimeMillis();
                        }
                    }
                });

                // Measuring the whole content unconstrained makes the popup exactly as large as
                // the content plus both arrows.
                contentView.measure(0, 0);
                final int viewHeight = contentView.getMeasuredHeight();
                final int viewWidth = contentView.getMeasuredWidth();
                // Built non-focusable; showPop makes it touchable and focusable before showing it.
                currentPopup = new PopupWindow(contentView, viewWidth,
                        viewHeight, false);
                // Default listener; disMissPopup replaces it with one that can keep the
                // annotation.
                currentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mLastAnnot = null;
                    }
                });
                // If the annotation's top is lower than the popup is tall, the popup goes above it
                // with the down-pointing bottom arrow; e.g. viewHeight 300 and top 500 places it
                // at y 200. Otherwise it goes below if it ends above the navigation bar. If
                // neither side fits, no popup is built and the full-screen viewer opens at once.
                if (rectTemp.top > viewHeight) {
                    sanjiaoViewTop.setVisibility(View.GONE);
                    sanjiaoViewBottom.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    rl.setLayoutParams(layoutParams2);
                    showPop(screenWidth, viewHeight, viewWidth, pageIndex, rectTemp, sanjiaoViewTop, sanjiaoViewBottom, contentView);
                } else if ((rectTemp.bottom + viewHeight) < (screenHeight - Screenutils.getNavigationBarHeight(mContext))) {
                    sanjiaoViewBottom.setVisibility(View.GONE);
                    sanjiaoViewTop.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    rl.setLayoutParams(layoutParams1);
                    showPop(screenWidth, viewHeight, viewWidth, pageIndex, rectTemp, sanjiaoViewTop, sanjiaoViewBottom, contentView);
                } else {
                    // Cleared here by hand, because no popup exists whose dismissal would clear
                    // it.
                    mLastAnnot = null;
                    ArrayList<String> images = new ArrayList<>();
                    images.add(commonPath);
                    SDKPhotoPageFragment photoPageFragment = new SDKPhotoPageFragment();
                    photoPageFragment.addUrls(images);
                    photoPageFragment.show(((PEPBookActivity) mContext).getSupportFragmentManager(), "PEPPhotoPageFragment");
                }
            }

        });

    }

    /**
     * Sets touch behaviour, then computes the popup's x position and shifts the arrows
     * horizontally so they point at the annotation. The popup is shown above the annotation or
     * below it, using the same test as showTipPopup.
     */
    public void showPop(int scrernWidth, int viewHeight, int viewWidth, int pageIndex, android.graphics.RectF rectTemp, SanJiaoView sanjiaoViewTop, SanJiaoView sanjiaoViewBottom, View contentView) {
        // A non-null background together with outside-touchable lets a touch outside the popup
        // dismiss it.
        currentPopup.setBackgroundDrawable(new BitmapDrawable());
        currentPopup.setOutsideTouchable(true);
        currentPopup.setTouchable(true);
        currentPopup.setFocusable(true);
        Rect rectPage = mPDFViewCtrl.getPageViewRect(pageIndex);
        android.graphics.RectF page = new android.graphics.RectF(rectPage.left, rectPage.top, rectPage.right, rectPage.bottom);
        float pageWidth = page.right - page.left;

        //箭头点击位置
        int xOfScreen = (int) rectTemp.left - mContext.getResources().getDimensionPixelSize(R.dimen.pep_dp_15);
        // x starts 15dp left of the annotation, so the arrow, placed 10dp into the popup, falls
        // near the annotation's left edge. For the right page of a facing pair, whose rect was
        // converted with the left page's index, the page width less 10 px is added.
        try {
            if (mType == TYPE_FACING && mLastAnnot.getPage().getIndex() == pageIndex + 1) {
                xOfScreen = (int) (pageWidth - 10 + rectTemp.left - mContext.getResources().getDimensionPixelSize(R.dimen.pep_dp_15));
            }
            // Smallest gap kept between an arrow and the popup's edges.
            int marginScreen = mContext.getResources().getDimensionPixelSize(R.dimen.pep_dp_10);
            //获取箭头view的宽高信息
            sanjiaoViewTop.measure(0, 0);
            int sjWidth = sanjiaoViewTop.getMeasuredWidth();
            int sjHeight = sanjiaoViewTop.getMeasuredHeight();
            int left = 0;
            //弹窗超出屏幕右边，箭头向右偏移
            if (xOfScreen + viewWidth > scrernWidth) {
                // When the popup would pass the right screen edge, the arrow moves right by the
                // overflow so it keeps pointing at the annotation; e.g. screen 1080, x 900 and
                // width 400 give left 220.
                left = xOfScreen + viewWidth - scrernWidth;
                //箭头不能超出弹窗右边
                if (left + marginScreen + sjWidth > (viewWidth - marginScreen)) {
                    left = viewWidth - marginScreen * 2 - sjWidth;
                }
            }
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(sanjiaoViewTop.getLayoutParams());
            // The top arrow rises above the content's top by its height less 2dp, and the bottom
            // arrow sits below it pulled up by 2dp, so each overlaps the content slightly. Both
            // share one horizontal offset; only the visible one matters.
            margin.setMargins(left + marginScreen, -(sjHeight - dp2px(2)), 0, 0);
            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(margin);
            layoutParams3.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_tv);
            sanjiaoViewTop.setLayoutParams(layoutParams3);

            ViewGroup.MarginLayoutParams margin1 = new ViewGroup.MarginLayoutParams(sanjiaoViewBottom.getLayoutParams());
            margin1.setMargins(left + marginScreen, -(dp2px(2)), 0, 0);
            RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(margin1);
            layoutParams4.addRule(RelativeLayout.BELOW, R.id.rl_tv);
            sanjiaoViewBottom.setLayoutParams(layoutParams4);

            if (rectTemp.top > viewHeight) {
                currentPopup.showAtLocation(contentView, Gravity.NO_GRAVITY, xOfScreen, (int) rectTemp.top - viewHeight);
            } else {
                currentPopup.showAtLocation(contentView, Gravity.NO_GRAVITY, xOfScreen, (int) rectTemp.bottom);
            }
        } catch (PDFException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the system display density and adds 0.5 before truncating, so it rounds to the nearest
     * pixel; e.g. 2dp at density 2.75 gives 5.5 + 0.5, which becomes 6.
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Shows the loaded image in a PhotoView popup centred on the annotation, scaled down to fit
     * the screen and clamped within its edges.
     */
    public void showDoubleSizePopup(final android.graphics.RectF rectTemp, final int pageIndex) {

        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_content_doublesize_layout, null);
        final PhotoView photoView = contentView.findViewById(R.id.photo_view);

        loadPic(commonPath, photoView, new LoadImageCallBack() {
            @Override
            public void loadSucess() {
                Display defaultDisplay = ((Activity) mContext).getWindowManager().getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getSize(point);
                final int screenHeight = point.y;
                final int screenWidth = point.x;
                // The unconstrained measurement gives the image's natural size once it has been
                // set.
                photoView.measure(0, 0);
                final int viewWith = photoView.getMeasuredWidth();
                final int viewHeight = photoView.getMeasuredHeight();
                int with = viewWith, height = viewHeight;
                //view的宽高大于手机屏幕则适配成一页的宽高
                if (viewWith > screenWidth || viewHeight > screenHeight) {
                    if (((float) viewWith / screenWidth) > ((float) viewHeight / screenHeight)) {
                        with = screenWidth;
                        height = viewHeight * screenWidth / viewWith;
                    } else {
                        with = viewWith * screenHeight / viewHeight;
                        height = screenHeight;
                    }
                }
                currentPopup = new PopupWindow(contentView, with, height,
                        false);
                currentPopup.setBackgroundDrawable(new ColorDrawable());
                currentPopup.setOutsideTouchable(true);
                currentPopup.setTouchable(true);
                currentPopup.setFocusable(true);
                // Returning false lets every touch reach the popup content as usual.
                currentPopup.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
                currentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mLastAnnot = null;
                    }
                });

                // Centres the popup on the annotation's centre; each coordinate sum is cast to int
                // before halving.
                int yOfScreen = (int) (rectTemp.bottom + rectTemp.top) / 2 - height / 2;
                int xOfScreen = (int) (rectTemp.right + rectTemp.left) / 2 - with / 2;

                Rect rectPage = null;
                try {
                    rectPage = mPDFViewCtrl.getPageViewRect(pageIndex);
                    android.graphics.RectF page = new android.graphics.RectF(rectPage.left, rectPage.top, rectPage.right, rectPage.bottom);
                    float pageWidth = page.right - page.left;
                    if (mType == TYPE_FACING && mLastAnnot.getPage().getIndex() == pageIndex + 1) {
                        xOfScreen += (int) (pageWidth - 10);
                    }
                } catch (PDFException e) {
                    e.printStackTrace();
                }

                // Clamps the left and top edges first, then the right and bottom, so a popup as
                // wide as the screen ends at x 0.
                if (yOfScreen < 0) {
                    yOfScreen = 0;
                }
                if (xOfScreen < 0) {
                    xOfScreen = 0;
                }
                if (yOfScreen + height > screenHeight) {
                    yOfScreen = screenHeight - height;
                }
                if (xOfScreen + with > screenWidth) {
                    xOfScreen = screenWidth - with;
                }

                currentPopup.showAtLocation(contentView, Gravity.NO_GRAVITY, xOfScreen, yOfScreen);
            }

        });

    }

    /**
     * Dismisses while keeping the annotation, then rebuilds it 300 ms later. new Handler() binds
     * to the calling thread's Looper, so this must run on a thread that has one, such as the main
     * thread.
     */
    public void showCurrentPopupDelayed(final Context context, final int pageIndex, final int type) {
        PopupManager.getInstance().disMissPopup(true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PopupManager.getInstance().showCurrentPopup(context, pageIndex, type);
            }
        }, 300);
    }

    /**
     * Rebuilds the kept popup for a new page index and layout type, reusing the stored annotation,
     * view control and image path.
     */
    public void showCurrentPopup(Context context, int pageIndex, int type) {
        //重新显示保存的popup
        if (checkAnnotOutside(pageIndex)) {
            return;
        }
        // Only the two popup kinds that showPopupWindow can draw are restored.
        if (mLastPopupType == PopupManager.TYPE_DEFAULT) {
            showPopupWindow(context, mLastAnnot, mPDFViewCtrl, pageIndex, PopupManager.TYPE_DEFAULT, type, commonPath);
        } else if (TYPE_DOUBLE == mLastPopupType) {
            showPopupWindow(context, mLastAnnot, mPDFViewCtrl, pageIndex, PopupManager.TYPE_DOUBLE, type, commonPath);
        }
    }

    /**
     * Saves the flag and then swaps in a listener, so this dismissal clears mLastAnnot only when
     * restoreAnnot is false. With no popup yet, only the flag is stored.
     */
    public void disMissPopup(boolean restoreAnnot) {
        this.restoreAnnot = restoreAnnot;
        if (null != currentPopup) {
            currentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (!PopupManager.this.restoreAnnot) {
                        mLastAnnot = null;
                    }
                    PopupManager.this.restoreAnnot = false;
                }
            });
            currentPopup.dismiss();
        }
    }


    /**
     * Called only after an image has been set into the view; if loading fails it is never called
     * and no popup appears.
     */
    private interface LoadImageCallBack {
        void loadSucess();
    }

    /**
     * Returns true when the annotation's display rect lies wholly past one screen edge, e.g. a top
     * of 2000 on a 1920-pixel-high screen; a partly visible rect counts as inside. A PDFException
     * also returns true, so nothing is restored.
     */
    public boolean checkAnnotOutside(int pageIndex) {
        try {
            RectF rectF = mLastAnnot.getRect();
            android.graphics.RectF rectTemp = new android.graphics.RectF(rectF.getLeft(), rectF.getTop(), rectF.getRight(), rectF.getBottom());
            mPDFViewCtrl.convertPdfRectToPageViewRect(rectTemp, rectTemp, pageIndex);
            mPDFViewCtrl.convertPageViewRectToDisplayViewRect(rectTemp, rectTemp, pageIndex);
            DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
            int screenHeight = displayMetrics.heightPixels;
            int screenWidth = displayMetrics.widthPixels;
            return rectTemp.top > screenHeight || rectTemp.bottom < 0 || rectTemp.left > screenWidth || rectTemp.right < 0;
        } catch (PDFException e) {
            e.printStackTrace();
        }
        return true;
    }

    private void loadPic(String commonPath, final ImageView imageView, final LoadImageCallBack loadImageCallBack) {
        // GIFs go straight to Glide so they animate. The popup is built once the drawable is ready.
        if (commonPath.toLowerCase().endsWith(".gif")) {
            if (mContext != null) {
                Glide.with(mContext).load(commonPath).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setImageDrawable(resource);
                        if (resource instanceof Animatable) {
                            ((Animatable) resource).start();
                        }
                        loadImageCallBack.loadSucess();
                    }
                });
            }
            return;
        }
        // An empty path loads nothing. A path that lacks the app file path is treated as relative
        // to the root's resource folder. An existing local file is decoded synchronously and the
        // callback runs at once; otherwise Glide loads the original path asynchronously.
        if (!TextUtils.isEmpty(commonPath)) {
            //本地文件
            String filePath = commonPath;
            if (!commonPath.contains(PepApp.getAppFilePath())) {
                filePath = PepApp.getRootPath() + "/resource" + commonPath;
            }
            //本地文件存在才加载本地
            if (new File(filePath).exists()) {
                byte[] bytes = DecodeFile.getFileBuffer(filePath);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                imageView.setImageBitmap(bitmap);
                imageView.setTag(commonPath);
                loadImageCallBack.loadSucess();
            } else {
                if (mContext != null) {
                    Glide.with(mContext).load(commonPath).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                            loadImageCallBack.loadSucess();
                        }
                    });
                }
            }
        }
    }


}
