/*
 * Runs the phone or tablet remote control for one classroom session. initView reads the PC's IP
 * and port from the launching intent and asks ClassRoomService to connect. The AgreeConEvent
 * handler stores the class result, loads the courseware player into a WebView and calls initData
 * to wire up the pad menus or the phone button pager. User actions become ClassRoomService actions
 * through sendAction2Service, and service results and results from other screens come back as
 * EventBus events on the main thread. Flags such as showNotebook, showHighlight, isShowLaserPen,
 * isShowMouse, isLandscape and currentPage are shared by the click handlers, the orientation code
 * and the event handlers. Closing the class may first submit pending evaluation data through the
 * presenter, and finish runs only after the SuccessCommitEvaEvent arrives.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.example.remotecontroller.R;
import com.orhanobut.logger.Logger;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.dorlavio.remotecontroller.base.BaseModelActivity;
import com.dorlavio.remotecontroller.base.MyItemClickListener;
import com.dorlavio.remotecontroller.data.RCServiceApi;
import com.dorlavio.remotecontroller.data.bean.ConnectEvent;
import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo;
import com.dorlavio.remotecontroller.data.bean.GroupUsersBean;
import com.dorlavio.remotecontroller.data.bean.HighlightRectangleBean;
import com.dorlavio.remotecontroller.data.bean.QrIpPortBean;
import com.dorlavio.remotecontroller.data.bean.RayPenUploadData;
import com.dorlavio.remotecontroller.data.bean.ValuationCommiteData;
import com.dorlavio.remotecontroller.data.bean.event.AgreeConEvent;
import com.dorlavio.remotecontroller.data.bean.event.CloseOnlineEvent;
import com.dorlavio.remotecontroller.data.bean.event.CloseTeachingEvent;
import com.dorlavio.remotecontroller.data.bean.event.FinishUploadEvent;
import com.dorlavio.remotecontroller.data.bean.event.MorePicsEvent;
import com.dorlavio.remotecontroller.data.bean.event.PenStateEvent;
import com.dorlavio.remotecontroller.data.bean.event.QrClassResult;
import com.dorlavio.remotecontroller.data.bean.event.ReDoodlePicEvent;
import com.dorlavio.remotecontroller.data.bean.event.RefreshEvaluationEvent;
import com.dorlavio.remotecontroller.data.bean.event.SendErrorEvent;
import com.dorlavio.remotecontroller.data.bean.event.SendNbPageEvent;
import com.dorlavio.remotecontroller.data.bean.event.SendPenPathBean;
import com.dorlavio.remotecontroller.data.bean.event.SuccessCommitEvaEvent;
import com.dorlavio.remotecontroller.data.bean.event.WebPageLoadEvent;
import com.dorlavio.remotecontroller.data.socket.ClassRoomService;
import com.dorlavio.remotecontroller.data.socket.socket.ActionConfig;
import com.dorlavio.remotecontroller.mouse.MouseAction;
import com.dorlavio.remotecontroller.mouse.MouseActionListener;
import com.dorlavio.remotecontroller.mouse.SendMouseActionUtils;
import com.dorlavio.remotecontroller.ui.capture.MultiPicsCompareActivityNew;
import com.dorlavio.remotecontroller.ui.evaluation.EvaluationActivity;
import com.dorlavio.remotecontroller.ui.live.LivePushActivity;
import com.dorlavio.remotecontroller.util.AppUtils;
import com.dorlavio.remotecontroller.util.BarUtils;
import com.dorlavio.remotecontroller.util.DateUtils;
import com.dorlavio.remotecontroller.util.GsonUtil;
import com.dorlavio.remotecontroller.util.OnlineConfig;
import com.dorlavio.remotecontroller.util.PEPToast;
import com.dorlavio.remotecontroller.util.PrefUtils;
import com.dorlavio.remotecontroller.util.RCAppPref;
import com.dorlavio.remotecontroller.util.ScreenUtils;
import com.dorlavio.remotecontroller.util.StrUtil;
import com.dorlavio.remotecontroller.util.webviews.WebviewManager;
import com.dorlavio.remotecontroller.view.ControlView;
import com.dorlavio.remotecontroller.view.FixNPopWindow;
import com.dorlavio.remotecontroller.view.HighlightView;
import com.dorlavio.remotecontroller.view.MyLinearLayoutManager;
import com.dorlavio.remotecontroller.view.MyLinearSnapHelper;
import com.dorlavio.remotecontroller.view.TouchPadView;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The presenter is reached through the inherited present field. It supplies the showLoading
 * LiveData observed at the end of initData and the reqData call used to upload evaluations before
 * closing.
 */
public class TeachingActivity extends BaseModelActivity<TeachingPresenter> implements View.OnClickListener {

    /**
     * logmark
     */
    public static final String TAG = TeachingActivity.class.getSimpleName();
    private long LAST_CLICK_TIME;
    /**
     * Preference keys for the two "don't show again" checkboxes in the tip dialog, one for the
     * highlight tip and one for the laser pen tip. showShowHighLightTipDialog reads and writes
     * them.
     */
    private static final String NEVER_AGAIN_SHOW_LASER_PEN_TIPS = "neverShowLaserPenTips"; // neverShowTips
    private static final String NEVER_AGAIN_SHOW_HIGH_LIGHT_TIPS = "neverShowHighlightTips"; // neverShowTips
    /**
     * top level title
     */

    TextView tvTitle;
    Button btnTeachingTools;
    ImageButton ibnClose;
    FrameLayout flContainer;
    LinearLayout llBack;
    RecyclerView recyclerView;
    View vtitle;
    private RadioGroup rgDots;
    /**
     * Holds one label per courseware page, built in initData from the class result's page count.
     * It stays null until then, and showPPTPagesPopup refuses to open while it is null or empty.
     */
    private ArrayList itemsOfPPTPage;

    private IndexOfPPTAdatper indexOfPPTAdatper;

    private BtnItemAdapter btnItemAdapter;
    private MyLinearLayoutManager linearLayoutManager;
    private MyLinearSnapHelper linearSnapHelper;
    private WebView webView;
    private View vContentBg;
    private View vPptContoller;
    private ImageButton closeMouse;
    private int dps;
    private View flHighLight;

    /**
     * One-shot measurement guard. Views have no size until they are laid out, so
     * onWindowFocusChanged keeps trying until it reads a positive size and then sets
     * getRecyclerViewHeight to true.
     */
    private int recyclerViewHeight = 0;
    private boolean getRecyclerViewHeight = false;
    /**
     * Null until the first AgreeConEvent. checkConWithClass, navigateToEvaluation and loadWebView
     * all guard on it, and initData returns early while it is null in offline mode.
     */
    private QrClassResult qrClassResult;
    /**
     * Replaced by each RefreshEvaluationEvent. It is passed to EvaluationActivity, and when it is
     * non-empty handleDestroy uploads it before the activity finishes.
     */
    private ArrayList<EvaluationStudentInfo> evaList = new ArrayList<>();
    private List<GroupUsersBean.UsersBean> allList;
    private QrIpPortBean qrIpPortBean;
    /**
     * The menu animators use four states. -2 means collapsed and idle, 1 means expanding, 2 means
     * expanded and -1 means collapsing. Callers set 1 or -1 when they start or reverse an
     * animator, and onAnimationEnd moves the state to 2 or -2.
     */
    private short btnToggleStatus = -2;
    private short btnTeachingToolsStatus = -2;
    private short btnTeachingResourceStatus = -2;

    private boolean show = true;
    private ValueAnimator showTipAnim = null;
    AlertDialog closeClassDialog = null;

    private TextView tvSubtitle;
    /**
     * ppt current pages
     */
    private int currentPage = 0;
    /**
     * used to check if showing notebook
     */
    private boolean showNotebook = false;
    private FixNPopWindow pptPagesPopup;
    private RecyclerView rvPptPages;
    private FixNPopWindow faqPopup;
    /**
     * Elapsed timer seconds. The Timer thread writes it with postValue, and the observer added in
     * showTimerPopup renders it on the UI thread.
     */
    private MutableLiveData<Long> seconds = new MutableLiveData<>();
    /**
     * timerMode is set when the web page opens the timer and cleared when the popup closes.
     * startTimeMode tracks whether the counter is running and decides which PC action the start
     * button sends.
     */
    private boolean timerMode = false;
    private boolean startTimeMode = false;
    private FixNPopWindow timerPopup;
    /**
     * btn use to toggle timer timing.
     */
    private Button btnStartTimer;
    private TextView timerSeconds;
    /**
     * A cancelled java.util.Timer cannot be scheduled again, so every pause, close or destroy
     * cancels this timer and sets it to null, and the next start creates a new one.
     */
    private Timer timer;
    private ImageButton ibnHightLight;
    /**
     * Chooses which overlay configChange shows after the phone rotates to landscape. Callers set
     * it before they request landscape. Pen/eraser mode hides every overlay and leaves the
     * courseware visible.
     */
    private String landscapeEditMode = LANDSCAPE_PEN_ERASER_MODE;
    private boolean isLandscape = false;
    /**
     * The first playerCurrentPage callback from the player is treated as a "page ready" signal and
     * does not update currentPage.
     */
    private boolean isFirstCallPlayerCurrentPage = true;
    private boolean isShowLaserPen = false;

    /**
     * Collects JavaScript statements for one pen stroke until pushPenData sees POINTER_UP. The
     * whole batch is then sent as one service action.
     */
    String dragString = "";
    private boolean isShowMouse = false;
    private boolean showHighlight = false;
    /**
     * Makes sure only the first AgreeConEvent loads the WebView and runs initData. Later events
     * are ignored.
     */
    private boolean isLoadUrl = true;
    public static final String LANDSCAPE_PEN_ERASER_MODE = "landscape_pen_eraser_mode";
    public static final String LANDSCAPE_HIGH_LIGHT_MODE = "landscape_high_light_mode";
    public static final String LANDSCAPE_LASER_PEN_MODE = "landscape_laser_pen_mode";
    public static final String LANDSCAPE_MOUSE_MODE = "landscape_mouse_mode";
    public static final String IP1 = "192.168.186.70";
    public static final String IP2 = "192.168.186.60";
    public static final String URL1 = "service1.example";
    public static final String URL2 = "service2.example";
    /**
     * Matched with contains in loadWebView. The substring offsets 7 and 8 there are the lengths of
     * these two prefixes.
     */
    private static final String[] SCHEMES = {"http://", "https://"};
    /**
     * Help text for the FAQ popup. This version is shown unless RemoteFrom is "2" or "3", and
     * FAQ_INFO_2 is shown in those two cases.
     */
    private static final String FAQ_INFO = "1.直播工具\n" +
            "“直播”是将课堂活动以视频直播的形式投影到大屏幕上。\n" +
            "2. 图片工具\n" +
            "“图片”是用拍照片或调取相册图片的形式将图片投影到大屏幕上，支持单图、多图对比，并提供画笔和橡皮的功能。\n" +
            "3.\u00a0橡皮画笔\n" +
            "“橡皮画笔”用于对当前演示内容的书写及擦除相关笔记。\n" +
            "4.\u00a0课堂资源\n" +
            "保存用户在课堂上拍摄的图片资源。\n" +
            "5.\u00a0课件/教材\n" +
            "用于切换课件、教材内容展示页面。\n";

    private static final String FAQ_INFO_2 = "1.图片工具\n" +
            "“图片”支持用拍照或调取手机相册图片的形式将图片投影到大屏幕上，支持单图呈现和多图对比，并提供画笔、橡皮等功能。\n" +
            "2. 激光笔\n" +
            "单指滑动手机屏幕可以移动激光笔，用以在课堂上为学生指示重点内容。\n" +
            "3.\u00a0虚拟鼠标\n" +
            "通过单个手指在手机屏幕上滑动，控制电脑端文件的操作。\n";

    private LinearLayout llMenuBtns;
    private Button btnToggle;
    private Button btnClassResource;
    private LinearLayout llToolsDetails;
    /**
     * The measured height of one pad menu button. The outer menu animates from one to three of
     * these heights.
     */
    private int btnToggleHeight;
    private ValueAnimator toggleMenuButtonsAnim;
    private LinearLayout llMenuTakeMultiPics;
    private LinearLayout llMenuTeachingLive;
    private LinearLayout llMenuTimer;
    private LinearLayout llMenuEvaluation;
    private LinearLayout llMenuHighlight;
    private ValueAnimator toggleTeachingToolMenuAnim;
    /**
     * 50dp converted to pixels. It is the width of one item in the pad tools strip, and the
     * strip's target width is a multiple of it.
     */
    private int tvMenuEvaluationWidth;
    private LinearLayout llMenuLaserPen;
    private LinearLayout llMenuToggleNotebook;
    private LinearLayout llMenuMouse;
    private int llResourceDetailsWidth;
    private ValueAnimator toggleTeachingResourceMenuAnim;
    private int llToolDetailsWidth;
    private Button btnTakeResourcePics;
    private AlertDialog disconnectDialog;
    private AlertDialog dialog;
    private RelativeLayout controlView;
    private TransitionDrawable transitionToolsDrawable;
    private HighlightView highlightView;
    private TouchPadView touchPadView;
    /**
     * Delay before the outer pad menu collapses, so that open sub-menus start shrinking first. It
     * matches the 150 ms duration of both menu animators.
     */
    private static final int ANIM_DELAY = 150;
    /**
     * Picture paths gathered from MorePicsEvent and updated by ReDoodlePicEvent. The whole list is
     * handed to PicShowActivity.
     */
    private ArrayList<String> allPics = new ArrayList<>();
    private String setPenData = "";

    /**
     * Picks the landscape pad layout or the phone layout. findView and most handlers branch on the
     * same isPadMode flag, because each layout contains only its own view ids.
     */
    @Override
    public int getLayoutId() {

        if (RCAppPref.getInstance().isPadMode()) {
            return R.layout.rc_acitivity_teaching_landscape;
        } else {
            return R.layout.rc_acitivity_teaching2;
        }
    }

    /**
     * Validates the launch data and starts the PC connection before views are looked up. The
     * connection result arrives later as a ConnectEvent. If the intent or its extras are missing,
     * no connection is started, but the views are still bound.
     */
    @Override
    public void initView() {
        Logger.d("initView..................");
        /**
         * addView to this container
         */
        flContainer = AppUtils.$(this, R.id.fl_webview_container);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                qrIpPortBean = bundle.getParcelable("data");
                // A null bean, an empty IP or a port of 0 or below ends the activity at once, and
                // the return also skips findView.
                if (null == qrIpPortBean || TextUtils.isEmpty(qrIpPortBean.getIP()) || qrIpPortBean.getPort() <= 0) {
                    Logger.e("QrClassResult is not right.. finish TeachingActivity : " + qrIpPortBean);
                    finish();
                    return;
                }
                // Sends CONNECT with an "ip:port" string. The class result that enables most
                // features comes back as an AgreeConEvent.
                startServiceAndConnectPC();
            }
        }
        findView();
    }


    /**
     * Can run before the class result exists. In offline mode it returns early, and the
     * AgreeConEvent handler calls it again once qrClassResult is set. The null check on
     * btnItemAdapter keeps a second run from building a second adapter.
     */
    @Override
    public void initData() {

        if (!OnlineConfig.isOnline && null == qrClassResult) {
            return;
        }
        llBack.setVisibility(View.VISIBLE);
        // In pad mode, each back tap closes only one layer: first the laser pen, then the
        // highlight, and only then the close-class dialog.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RCAppPref.getInstance().isPadMode()) {
                    if (isShowLaserPen) {
                        showLaserPen(false);
                    } else if (showHighlight) {
                        showHighLight(false);
                    } else {
                        showCloseClassDialog();
                    }
                } else {
                    showCloseClassDialog();
                }
            }
        });
        // Overlays start hidden. showHighLight, showLaserPen and showMouse reveal the shared frame
        // together with one of its child views.
        flHighLight.setVisibility(View.GONE);
        highlightView.setVisibility(View.GONE);
        highlightView.setLongClickable(true);

        // Forwards highlight state to the PC. Show and dismiss become actions, and every rectangle
        // change is sent as JSON with ACTION_HIGHLIGHT_DATA.
        highlightView.setOnRectangleChangedListener(new HighlightView.OnHightLightChangedListener() {
            @Override
            public void onStatusChanged(boolean show) {
                Logger.d("onStatusChanged(" + show + ").");
                showHighlight = show;
                sendAction2Service(show ? ActionConfig.ACTION_SHOW_HIGHLIGHT : ActionConfig.ACTION_DISMISS_HIGHLIGHT);
            }

            @Override
            public void onRectangleChanged(float[] proRectangleStartPoint, float[] proRectangleEndPoint, int proRectangleWidth, int proRectangleHeight) {
                Logger.d("onRectangleChanged([" + proRectangleStartPoint[0] + ", " + proRectangleStartPoint[1] + "], [" + proRectangleEndPoint[0] + ", " + proRectangleEndPoint[1] + ")");

                // The last two constructor arguments are the y difference, then the x difference.
                // For a start point (100, 50) and an end point (300, 200), they are 150 and then
                // 200.
                HighlightRectangleBean highlightRectangleBean = new HighlightRectangleBean(
                        proRectangleWidth,
                        proRectangleHeight,
                        (int) proRectangleStartPoint[0],
                        (int) proRectangleStartPoint[1],
                        (int) (proRectangleEndPoint[1] - proRectangleStartPoint[1]),
                        (int) (proRectangleEndPoint[0] - proRectangleStartPoint[0]));
                String json = GsonUtil.getInstance().toJson(highlightRectangleBean);
                Logger.d("onRectangleChanged()  json : " + json);
                sendAction2Service(ActionConfig.ACTION_HIGHLIGHT_DATA, json);
            }

            @Override
            public boolean onLongClickListener() {
                Logger.d("highlightView - onLongClick()");
                // A long press turns off highlight drawing mode but leaves the overlay visible.
                // Back or close hides the overlay.
                highlightView.setHighlightModel(false);
                return true;
            }
        });

        touchPadView.setVisibility(View.GONE);
        // Turns laser pen touch points into a RayPenUploadData JSON message. Each batch is sent as
        // its own ACTION_EDIT_RAY_PEN service start.
        touchPadView.setOnHandlrPointsListener(new TouchPadView.OnHandlePointsListener() {
            @Override
            public void handle(List<TouchPadView.TouchPoint> tp, boolean isFinal, int width, int height, int interval) {
                RayPenUploadData rayPenUploadData = new RayPenUploadData();

                rayPenUploadData.getPoints().addAll(tp);
                // Only the final batch carries an end point, which is the last touch point, so tp
                // must not be empty when isFinal is true.
                if (isFinal) {
                    rayPenUploadData.setEndPoint(tp.get(tp.size() - 1));
                } else {
                    rayPenUploadData.setEndPoint(null);
                }

                rayPenUploadData.setWidth(width);
                rayPenUploadData.setHeight(height);

                rayPenUploadData.setInterval(interval);

                String jsonTpInfors = GsonUtil.getInstance().toJson(rayPenUploadData);
                ClassRoomService.startNewService(getApplicationContext(), ActionConfig.ACTION_EDIT_RAY_PEN, false, jsonTpInfors);
            }

            @Override
            public void longClick() {
            }
        });
        // In pad mode the title is empty online, and offline it shows the course title when there
        // is one. qrClassResult is non-null here offline because of the early return.
        if (RCAppPref.getInstance().isPadMode()) {
            if (OnlineConfig.isOnline) {
                tvTitle.setText("");
            } else if (qrClassResult.getNbAuth() != null && StrUtil.isNotEmpty(qrClassResult.getNbAuth().getCourseTitle())) {
                tvTitle.setText(qrClassResult.getNbAuth().getCourseTitle());
            } else {
                tvTitle.setText("");
            }
            // All pad menu views share onClick(View) and are told apart by view id.
            btnToggle.setOnClickListener(this);
            btnClassResource.setOnClickListener(this);
            llMenuTakeMultiPics.setOnClickListener(this);
            llMenuTeachingLive.setOnClickListener(this);
            llMenuTimer.setOnClickListener(this);
            llMenuHighlight.setOnClickListener(this);
            llMenuLaserPen.setOnClickListener(this);
            llMenuToggleNotebook.setOnClickListener(this);

            llMenuEvaluation.setOnClickListener(this);
            llMenuMouse.setOnClickListener(this);
            closeMouse.setOnClickListener(this);
            btnTakeResourcePics.setOnClickListener(this);
            btnTeachingTools.setOnClickListener(this);
        } else {
            // On phones the WebView container stays invisible in portrait, and configChange shows
            // it full-size in landscape.
            flContainer.setVisibility(View.INVISIBLE);
            vPptContoller.findViewById(R.id.ibn_previous).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RemoteFrom "2" pages the PC's PPT directly. Online mode also moves the local
                    // player with the reveal.js call, and offline mode only notifies the PC and
                    // does nothing while the notebook is open.
                    if (AppUtils.RemoteFrom.equals("2")) {
                        sendAction2Service(ActionConfig.Action_PPT_Previous);
                    } else {
                        if (OnlineConfig.isOnline) {
                            if (isFastClick()) {
                                if (null != webView) {
                                    webView.loadUrl("javascript:Reveal.prev()");
                                }
                                sendAction2Service(ActionConfig.Action_Courseware_Previous);
                            }
                        } else {
                            if (showNotebook) {
                                return;
                            }
                            if (webView != null) {
                                if (isFastClick()) {
                                    sendAction2Service(ActionConfig.Action_Courseware_Previous);
                                }
                            }
                        }
                    }
                }
            });

            vPptContoller.findViewById(R.id.ibn_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.RemoteFrom.equals("2")) {
                        sendAction2Service(ActionConfig.Action_PPT_Next);
                    } else {
                        if (OnlineConfig.isOnline) {
                            if (isFastClick()) {
                                if (null != webView) {
                                    webView.loadUrl("javascript:Reveal.next()");
                                }
                                sendAction2Service(ActionConfig.Action_Courseware_Next);
                            }
                        } else {
                            if (showNotebook) {
                                return;
                            }
                            if (webView != null) {
                                if (isFastClick()) {
                                    sendAction2Service(ActionConfig.Action_Courseware_Next);
                                }
                            }
                        }
                    }
                }
            });
            closeMouse.setOnClickListener(this);
            ibnClose.setOnClickListener(this);


            // Builds the horizontal, snapping button pager only once, because initData can run
            // more than once.
            if (null == btnItemAdapter) {
                linearLayoutManager = new MyLinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
                linearSnapHelper = new MyLinearSnapHelper();

                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                linearSnapHelper.attachToRecyclerView(recyclerView);
                // Snap page 0 checks the first dot, and every later page checks the second dot.
                linearSnapHelper.setPageChangeListener(new MyLinearSnapHelper.PageChangeListener() {
                    @Override
                    public void onPageChangeListener(int page) {
                        Logger.d("onPageChangeListener page = " + page);
                        if (page == 0) {
                            rgDots.check(R.id.rbn_page1);
                        } else if (page == 1) {
                            rgDots.check(R.id.rbn_page2);
                        } else {
                            rgDots.check(R.id.rbn_page2);
                        }
                    }
                });
                // The what argument is the drawable id of the tapped button and selects the tool.
                // Nothing happens until checkConWithClass passes, and most tools are blocked while
                // the notebook is open.
                btnItemAdapter = new BtnItemAdapter(getApplicationContext(), new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, int what) {
                        Logger.d("position : " + position + ", what : " + what);
                        //check if connect to server
                        if (!checkConWithClass()) {
                            return;
                        }
                        if (what == R.drawable.rc_selector_app_icon_to_pics) {
                            if (showNotebook) {
                                return;
                            }
                            navigateToMultiPics();
                        } else if (what == R.drawable.rc_selector_app_icon_to_live) {
                            if (showNotebook) {
                                return;
                            }
                            if (OnlineConfig.isOnline) {
                                PEPToast.INSTANCE.onShort(getApplicationContext(), "请在同一局域网内使用此功能！");
                            } else {
                                navigateToLive();
                            }
                        } else if (what == R.drawable.rc_selector_app_icon_to_pen_eraser) {
                            if (showNotebook) {
                                return;
                            }
                            UmsAgent.onEvent("jx500005", RCAppPref.getInstance().getLoginInfo().getName());
                            Logger.d("画笔/橡皮檫");
                            // The mode is set before landscape is requested so that configChange,
                            // which runs after the rotation, chooses the matching overlay. The
                            // highlight and laser pen buttons below follow the same order.
                            landscapeEditMode = LANDSCAPE_PEN_ERASER_MODE;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else if (what == R.drawable.rc_selector_app_icon_to_get_video) {
                            if (showNotebook) {
                                return;
                            }
                            naviateToPicShows();
                        } else if (what == R.drawable.rc_selector_app_icon_to_timer) {
                            if (showNotebook) {
                                return;
                            }
                            showTimerPopup();
                            sendAction2Service(ActionConfig.ACTION_SHOW_TIMER);
                        } else if (what == R.drawable.rc_selector_app_icon_to_highlight) {
                            if (showNotebook) {
                                return;
                            }
                            landscapeEditMode = LANDSCAPE_HIGH_LIGHT_MODE;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            showShowHighLightTipDialog(true);
                        } else if (what == R.drawable.rc_selector_app_icon_to_laserpen) {
                            if (showNotebook) {
                                return;
                            }
                            landscapeEditMode = LANDSCAPE_LASER_PEN_MODE;
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            showShowHighLightTipDialog(false);
                        } else if (what == R.drawable.rc_selector_app_icon_to_teachingbook) {
                            // setOtherEnable gets the value read before the flag flips. Opening
                            // the notebook stops the subtitle and pager from responding, but
                            // disables the PPT buttons only for RemoteFrom "1". Closing it
                            // re-enables them in every case.
                            btnItemAdapter.setOtherEnable(!showNotebook);
                            btnItemAdapter.notifyDataSetChanged();
                            if (!showNotebook) {
                                showNotebook = true;
                                tvSubtitle.setClickable(false);
                                linearLayoutManager.setCanScrollHorizontally(false);
                                if (AppUtils.RemoteFrom.equals("1")) {
                                    enablePptBtns(false);
                                }
                                sendAction2Service(ActionConfig.ACTION_OPEN_NOTEBOOK);
                            } else {
                                showNotebook = false;
                                tvSubtitle.setClickable(true);
                                linearLayoutManager.setCanScrollHorizontally(true);
                                enablePptBtns(true);
                                sendAction2Service(ActionConfig.ACTION_CLOSE_NOTEBOOK);
                            }

                        } else if (what == R.drawable.rc_selector_app_icon_to_pingjia) {
                            if (showNotebook) {
                                return;
                            }
                            navigateToEvaluation();
                        } else if (what == R.drawable.rc_selector_app_icon_to_mouse) {
                            showMouse(true);
                            closeMouse.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }

            recyclerView.setAdapter(btnItemAdapter);

            // Builds page labels using Chinese numerals and normalises the start page. A stored
            // page of 3 becomes 4 and shows as the fourth page, and a page of 0 or below, or above
            // the total, becomes 1.
            if (!OnlineConfig.isOnline) {
                /**
                 * check CurrentCoursePage
                 */
                if (qrClassResult.getNbAuth() != null && qrClassResult.getNbAuth().getCurrentPage() != null && qrClassResult.getNbAuth().getPages() != null) {
                    itemsOfPPTPage = new ArrayList();
                    Integer totalPages = qrClassResult.getNbAuth().getPages();
                    for (int i = 0; i < totalPages; i++) {
                        itemsOfPPTPage.add("第" + StrUtil.getChineseNumber(i + 1) + "页");
                    }

                    currentPage = qrClassResult.getNbAuth().getCurrentPage();
                    if (currentPage <= 0 || currentPage > totalPages) {
                        currentPage = 0;
                    }
                    currentPage++;

                    tvSubtitle.setText("第" + StrUtil.getChineseNumber(currentPage) + "页");
                }
            }

            // The page picker opens only when the notebook is closed, and only after the labels
            // exist.
            tvSubtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showNotebook) {
                        return;
                    }
                    showPPTPagesPopup();
                }
            });
            // Marks the phone title as connected with a reconnect icon. The right-hand title icon
            // opens the FAQ popup.
            tvTitle.setText("连接成功");
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getApplicationContext(), R.drawable.rc_reconnect), null);
            TextView tvRightTitle = (TextView) vtitle.findViewById(R.id.tv_right_title);
            tvRightTitle.setVisibility(View.VISIBLE);
            Drawable faq = ContextCompat.getDrawable(getApplicationContext(), R.drawable.rc_faq_teaching);
            tvRightTitle.setCompoundDrawablesWithIntrinsicBounds(faq, null, null, null);
            tvRightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFaqPopup();
                }
            });

            // The phone's floating highlight button shows the tip dialog, if not suppressed, and
            // turns on the highlight overlay.
            ibnHightLight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShowHighLightTipDialog(true);
                    showHighLight(true);
                }
            });
        }
        // After this point, the loading overlay follows the presenter's showLoading LiveData, for
        // example while evaluations upload before the class closes.
        hideLoadingView();

        if (null != present) {
            present.getShowLoading().observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean show) {
                    if (show) {
                        showLoadingView();
                    } else {
                        hideLoadingView();
                    }
                }
            });
        }
    }

    /**
     * Requires qrClassResult and its NbAuth. With 10 pages, page 4 gives true and page 10 gives
     * false.
     */
    private boolean isToPage() {
        return currentPage < qrClassResult.getNbAuth().getPages();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    /**
     * Click handler for the pad menus and the phone close and mouse buttons. The branch is chosen
     * by view id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_teaching_tools) {
            Logger.d("R.id.btn_teaching_tools");
            if (RCAppPref.getInstance().isPadMode()) {
                animToggleToolsMenus();
            }
        } else if (v.getId() == R.id.ibn_close) {
            // Tells the PC to drop the highlight and the ray pen before returning to portrait. The
            // portrait branch of configChange then hides the local overlays.
            sendAction2Service(ActionConfig.ACTION_DISMISS_HIGHLIGHT);
            sendAction2Service(ActionConfig.ACTION_CLOSE_RAY_PEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            showLaserPen(false);
        } else if (v.getId() == R.id.btn_toggle) {
            animToggleMenus();
        } else if (v.getId() == R.id.btn_class_resource) {
            naviateToPicShows();
        } else if (v.getId() == R.id.ll_menu_take_multi_pics) {
            navigateToMultiPics();
        } else if (v.getId() == R.id.ll_menu_teaching_live) {
            if (OnlineConfig.isOnline) {
                PEPToast.INSTANCE.onShort(this, "请在同一局域网内使用此功能！");
            } else {
                navigateToLive();
            }
        } else if (v.getId() == R.id.btn_class_resource) {
            naviateToPicShows();
        } else if (v.getId() == R.id.ll_menu_evaluation) {
            navigateToEvaluation();
        } else if (v.getId() == R.id.ll_menu_timer) {
            sendAction2Service(ActionConfig.ACTION_SHOW_TIMER);
            showTimerPopup();
        } else if (v.getId() == R.id.ll_menu_highlight) {
            showShowHighLightTipDialog(true);
            showHighLight(true);
            animToggleMenus();
        } else if (v.getId() == R.id.ll_menu_laserpen) {
            showLaserPen(true);
            showShowHighLightTipDialog(false);
            animToggleMenus();
        } else if (v.getId() == R.id.ll_menu_toggle_notebook) {
            // enablePadBtns receives the flag before it flips. Opening the notebook passes false,
            // which disables the other items and changes the label, and closing it passes true.
            enablePadBtns(showNotebook);
            if (!showNotebook) {
                showNotebook = true;
                sendAction2Service(ActionConfig.ACTION_OPEN_NOTEBOOK);
            } else {
                showNotebook = false;
                sendAction2Service(ActionConfig.ACTION_CLOSE_NOTEBOOK);
            }

        } else if (v.getId() == R.id.ll_menu_mouse) {
            showMouse(true);
            closeMouse.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.ibn_close_mouse) {
            showMouse(false);
            closeMouse.setVisibility(View.GONE);
        } else if (v.getId() == R.id.mouse_left) {
            // A mouse button click is sent as a down action and then an up action at (0, 0).
            SendMouseActionUtils.sendAction(mContext, MouseAction.LEFT_DOWN, 0, 0);
            SendMouseActionUtils.sendAction(mContext, MouseAction.LEFT_UP, 0, 0);
        } else if (v.getId() == R.id.mouse_middle) {
            SendMouseActionUtils.sendAction(mContext, MouseAction.MIDDLE_DOWN, 0, 0);
            SendMouseActionUtils.sendAction(mContext, MouseAction.MIDDLE_UP, 0, 0);
        } else if (v.getId() == R.id.mouse_right) {
            SendMouseActionUtils.sendAction(mContext, MouseAction.RIGHT_DOWN, 0, 0);
            SendMouseActionUtils.sendAction(mContext, MouseAction.RIGHT_UP, 0, 0);
        }
    }


    /**
     * Returns true for every tap, so the paging handlers that check it do not drop clicks.
     */
    private boolean isFastClick() {
        return true;
    }

    /**
     * On phones, back first returns from landscape; configChange then tears down the overlays. In
     * portrait, back dismisses the PC highlight and asks to end the class. Pad mode uses the same
     * layered order as the back button.
     */
    @Override
    public void onBackPressed() {
        Logger.d("onBackPressedSupport()");
        if (RCAppPref.getInstance().isPadMode()) {
            if (isShowLaserPen) {
                showLaserPen(false);
            } else if (showHighlight) {
                showHighLight(false);
            } else {
                showCloseClassDialog();
            }
        } else {
            if (isLandscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                sendAction2Service(ActionConfig.ACTION_DISMISS_HIGHLIGHT);
                showCloseClassDialog();
            }
        }
    }

    /**
     * Sizes are measured here because they are zero before the first layout pass. In pad mode the
     * guard flag is set only when the button height is positive, so measuring is retried on later
     * focus changes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (RCAppPref.getInstance().isPadMode()) {
            if (!getRecyclerViewHeight) {
                tvMenuEvaluationWidth = (int) ScreenUtils.dip2px(this, 50);
                btnToggleHeight = btnToggle.getHeight();

                if (btnToggleHeight > 0 && tvMenuEvaluationWidth > 0) {
                    getRecyclerViewHeight = true;
                    // Posted so that it runs after the current layout. It collapses the tools
                    // strip to 1 px and hidden, and sets the menu column to one button high, which
                    // is the collapsed starting point the animators expect.
                    llToolsDetails.post(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.resetWidth(llToolsDetails, 1, ViewGroup.LayoutParams.class);
                            llToolsDetails.setVisibility(View.GONE);
                            AppUtils.resetHeight(llMenuBtns, btnToggleHeight, ViewGroup.LayoutParams.class);
                            btnToggle.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rc_selector_circle_green_bg));
                        }
                    });
                }
                Logger.d("llToolDetailsWidth : " + llToolDetailsWidth);
            }
        } else {
            // On phones only the pager height is recorded. It is logged and not otherwise read in
            // this class.
            if (!getRecyclerViewHeight) {
                recyclerViewHeight = recyclerView.getHeight();
                if (recyclerViewHeight > 0) {
                    getRecyclerViewHeight = true;
                }
                Logger.d("recyclerViewHeight : " + recyclerViewHeight);
            }
        }
    }


    /**
     * Cancels the running animation and dismisses any open dialogs so their windows do not outlive
     * the activity. It stops the timer thread and then stops ClassRoomService.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != showTipAnim && showTipAnim.isRunning()) {
            showTipAnim.cancel();
            showTipAnim.end();
            showTipAnim = null;
        }
        if (null != closeClassDialog && closeClassDialog.isShowing()) {
            closeClassDialog.dismiss();
            closeClassDialog = null;
        }

        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        // Stopping the service here also ends the socket session, whichever close path led to
        // destroy.
        ClassRoomService.stopService(getApplicationContext());
    }

    /**
     * Enables or disables the pad tool items and their icons. The notebook container itself stays
     * enabled so it can be tapped again to close the notebook, and its label shows which content a
     * tap will switch to.
     */
    private void enablePadBtns(boolean enabled) {
        llMenuEvaluation.setEnabled(enabled);
        llMenuHighlight.setEnabled(enabled);
        llMenuLaserPen.setEnabled(enabled);
        llMenuTakeMultiPics.setEnabled(enabled);
        llMenuTeachingLive.setEnabled(enabled);
        llMenuTimer.setEnabled(enabled);
        findViewById(R.id.iv_menu_evaluation).setEnabled(enabled);
        findViewById(R.id.iv_menu_highlight).setEnabled(enabled);
        findViewById(R.id.iv_menu_laserpen).setEnabled(enabled);
        findViewById(R.id.iv_menu_take_multi_pics).setEnabled(enabled);
        findViewById(R.id.iv_menu_timer).setEnabled(enabled);
        findViewById(R.id.iv_menu_teaching_live).setEnabled(enabled);
        findViewById(R.id.iv_menu_toggle_notebook).setEnabled(enabled);
        ((TextView) findViewById(R.id.tv_menu_toggle_notebook)).setText(enabled ? "课件" : "教材");
    }

    /**
     * The picture list is attached only when it is non-empty, so PicShowActivity sees no "pics"
     * extra otherwise.
     */
    private void naviateToPicShows() {
        Intent intent = new Intent(getApplicationContext(), PicShowActivity.class);
        if (null != allPics && allPics.size() > 0) {
            intent.putStringArrayListExtra("pics", allPics);
        }
        startActivity(intent);
    }

    /**
     * Reverses only an idle animator. A collapse requested mid-animation is dropped, and the
     * status stays as it was. The -1 status tells onAnimationEnd to hide the strip.
     */
    private void shirkAnimResourceMenu() {
        if (null != toggleTeachingResourceMenuAnim && !toggleTeachingResourceMenuAnim.isRunning()) {
            toggleTeachingResourceMenuAnim.reverse();
            btnTeachingResourceStatus = -1;
        }
    }

    private void shirkAnimToolsMenu() {
        if (null != toggleTeachingToolMenuAnim && !toggleTeachingToolMenuAnim.isRunning()) {
            toggleTeachingToolMenuAnim.reverse();
            btnTeachingToolsStatus = -1;
        }
    }

    /**
     * Collapses open sub-menus first. If any was open, the outer column shrinks ANIM_DELAY later
     * so the children are not clipped mid-animation. The status becomes -1 at once, whether or not
     * the reverse was delayed.
     */
    private void shirkAllPadMenu() {
        Logger.d("shirkAllPadMenu()");
        if (null != toggleMenuButtonsAnim && !toggleMenuButtonsAnim.isRunning()) {
            boolean shirkBtnMenu = false;
            if (btnTeachingResourceStatus == 2) {
                shirkAnimResourceMenu();
                shirkBtnMenu = true;
            }

            if (btnTeachingToolsStatus == 2) {
                shirkAnimToolsMenu();
                shirkBtnMenu = true;
            }

            // The reverse is posted, so the outer animator's end listener sees -1 and restores the
            // round "tools" button.
            if (shirkBtnMenu) {
                btnToggle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleMenuButtonsAnim.reverse();
                    }
                }, ANIM_DELAY);
            } else {
                toggleMenuButtonsAnim.reverse();
            }
            btnToggleStatus = -1;
        }
    }

    /**
     * From -2 the tools strip expands and an open resource menu collapses. From 2 it collapses. A
     * tap during states 1 or -1 is ignored.
     */
    private void animToggleToolsMenus() {
        Logger.d("animToggleToolsMenus()");
        initToggleMenuToolAnim();

        if (btnTeachingToolsStatus == -2) {
            //start
            btnTeachingToolsStatus = 1;
            llToolsDetails.setVisibility(View.VISIBLE);
            if (!toggleTeachingToolMenuAnim.isRunning()) {
                toggleTeachingToolMenuAnim.start();
                if (btnTeachingResourceStatus == 2) {
                    shirkAnimResourceMenu();
                }
            }
        } else if (btnTeachingToolsStatus == 2) {
            shirkAnimToolsMenu();
        }
    }


    /**
     * Built once. It hides the timer and evaluation items, starts the strip at zero width, and
     * animates it to a width that depends on the package name and RemoteFrom.
     */
    private void initToggleMenuToolAnim() {
        if (null == toggleTeachingToolMenuAnim) {
            llToolsDetails.setVisibility(View.VISIBLE);
            llMenuTimer.setVisibility(View.GONE);
            llMenuEvaluation.setVisibility(View.GONE);
            AppUtils.resetWidth(llToolsDetails, 0, ConstraintLayout.LayoutParams.class);

            toggleTeachingToolMenuAnim = ValueAnimator.ofFloat(0f, 1f);
            toggleTeachingToolMenuAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float value = (Float) animation.getAnimatedValue();
                    int calWidth = 0;
                    // The width runs from 1 px at value 0 to units × tvMenuEvaluationWidth at
                    // value 1. With a 100 px unit and 8 units, value 0.5 gives (800 − 1) × 0.5 + 1
                    // = 400 px.
                    if (mContext.getApplicationInfo().packageName.contains("gx")) {
                        if (AppUtils.RemoteFrom.equals("3") || AppUtils.RemoteFrom.equals("2")) {
                            //cal board width
                            calWidth = (int) ((tvMenuEvaluationWidth * 3 - 1) * value + 1);
                        } else {
                            //cal board width
                            calWidth = (int) ((tvMenuEvaluationWidth * 6 - 1) * value + 1);
                        }
                    } else {
                        //cal board width
                        calWidth = (int) ((tvMenuEvaluationWidth * 8 - 1) * value + 1);
                    }

                    //calculate width by tag value
                    Logger.d("onAnimationUpdate()  calWidth =" + calWidth);
                    AppUtils.resetWidth(llToolsDetails, calWidth, ViewGroup.LayoutParams.class);
                }
            });

            // Completes the state change. An expand ends in state 2, and a collapse ends in -2
            // with the strip hidden.
            toggleTeachingToolMenuAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    Logger.d("show : " + show + ", animation done.");
                    if (btnTeachingToolsStatus == 1) {
                        btnTeachingToolsStatus = 2;
                    } else if (btnTeachingToolsStatus == -1) {
                        btnTeachingToolsStatus = -2;
                        llToolsDetails.setVisibility(View.GONE);
                    }
                }
            });
            toggleTeachingToolMenuAnim.setDuration(150);
        }
    }


    /**
     * Built once. It animates the menu column height from one button height (value 0) to three
     * (value 1).
     */
    private void initToggleMenuButtonsAnim() {
        if (null == toggleMenuButtonsAnim) {
            toggleMenuButtonsAnim = ValueAnimator.ofFloat(0f, 1f);
            toggleMenuButtonsAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // For a 120 px button, value 0.5 gives 120 × 2 × 0.5 + 120 = 240 px.
                    Float value = (Float) animation.getAnimatedValue();
                    //calculate height by tag value

                    int calHeight = (int) (btnToggleHeight * 2 * value + btnToggleHeight);
                    AppUtils.resetHeight(llMenuBtns, calHeight, ViewGroup.LayoutParams.class);
                }
            });
            // At the end of a collapse, the button gets its round background and "tools" text
            // back. The expand branch changed both before starting.
            toggleMenuButtonsAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    Logger.d("show : " + show + ", animation done.");
                    if (btnToggleStatus == 1) {
                        btnToggleStatus = 2;
                    } else if (btnToggleStatus == -1) {
                        btnToggleStatus = -2;
                        btnToggle.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rc_selector_circle_green_bg));
                        btnToggle.setText(R.string.rc_tools);
                    }
                }
            });
            toggleMenuButtonsAnim.setDuration(150);
        }
    }

    /**
     * From -2 the column expands, and the button switches to a top-half background and "collapse"
     * text. From 2 the column collapses, together with any open sub-menus. Mid-animation taps are
     * ignored.
     */
    private void animToggleMenus() {
        initToggleMenuButtonsAnim();

        if (btnToggleStatus == -2) {
            //start
            btnToggleStatus = 1;
            btnToggle.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rc_selector_top_half_green_bg));
            btnToggle.setText(R.string.rc_toggle_shrike);
            if (!toggleMenuButtonsAnim.isRunning()) {
                toggleMenuButtonsAnim.start();
            }
        } else if (btnToggleStatus == 2) {
            shirkAllPadMenu();
        }
    }

    /**
     * Releases the WebView, then finishes directly or uploads evaluations first. The upload
     * happens only when evaList has entries and the logged-in user's id appears in allList.
     * Otherwise realHandleDestroy runs at once.
     */
    private void handleDestroy(boolean needNoticePC) {
        Logger.d("handleDestroy() called at : " + System.currentTimeMillis());
        if (OnlineConfig.isOnline) {
            EventBus.getDefault().post(new CloseOnlineEvent());
        }
        /**
         * release webview
         */
        if (null != webView) {
            WebviewManager.destroyWebView(webView);
        }

        boolean isSameClassWithTeacher = false;
        // A null login, a null or empty roster, or an empty user id skip the roster check, so the
        // activity finishes without uploading.
        if (null != RCAppPref.getInstance().getLoginInfo() && allList != null && allList.size() > 0) {
            String userId = RCAppPref.getInstance().getLoginInfo().getUser_id();
            if (StrUtil.isNotEmpty(userId)) {
                for (int i = 0; i < allList.size(); i++) {
                    GroupUsersBean.UsersBean usersBean = allList.get(i);
                    if (null != usersBean) {
                        if (userId.equals(usersBean.getUser_id())) {
                            isSameClassWithTeacher = true;
                        }
                    }
                }
            }
        }
        Logger.d("isSameClassWithTeacher : " + isSameClassWithTeacher);
        // In the upload case the loading overlay stays up, and nothing finishes here. The finish
        // happens in onSuccessCommitEvent, or not at all if the presenter is null.
        if (evaList.isEmpty() || !isSameClassWithTeacher) {
            realHandleDestroy(needNoticePC);
        } else {
            /**
             * send evaluation data to server first
             */
            showLoadingView();
            if (null != present) {
                present.reqData(evaList, qrClassResult, needNoticePC);
            }
        }
    }

    /**
     * DISCONNECT is sent only for a user-initiated close. When the PC link has already dropped,
     * callers pass false.
     */
    public void realHandleDestroy(boolean needNoticePC) {
        Logger.d("realHandleDestroy() called at : " + System.currentTimeMillis());
        if (needNoticePC) {
            sendAction2Service(ActionConfig.DISCONNECT);
        }
        finish();
    }


    /**
     * Each action is a fresh start of ClassRoomService. The overload below adds a string payload
     * such as JSON or a page index.
     */
    private void sendAction2Service(int action) {
        ClassRoomService.startNewService(getApplicationContext(), action, false);
    }

    private void sendAction2Service(int action, String data) {
        ClassRoomService.startNewService(getApplicationContext(), action, false, data);
    }


    /**
     * The dialog is built once and reused. Confirming ends the class and notifies the PC.
     */
    private void showCloseClassDialog() {

        if (null == closeClassDialog) {
            closeClassDialog = new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("确定要结束授课吗?")
                    .setPositiveButton(R.string.rc_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != closeClassDialog) {
                                closeClassDialog.dismiss();
                            }
                            handleDestroy(true);
                        }
                    })
                    .setNegativeButton(R.string.rc_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != closeClassDialog) {
                                closeClassDialog.dismiss();
                            }
                        }
                    })
                    .create();
        }
        closeClassDialog.show();
        // The buttons are coloured after show, because AlertDialog creates its buttons only when
        // it is shown.
        closeClassDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.rc_text_green));
        closeClassDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.rc_text_black));
    }

    /**
     * Binds only the views of the active layout, so fields for the other layout stay null.
     * setShowType is chosen by tablet detection, and it expects that detection to match pad mode.
     */
    private void findView() {

        tvTitle = AppUtils.$(this, R.id.tv_middle_title);
        llBack = AppUtils.$(this, R.id.ll_back);
        vtitle = AppUtils.$(this, R.id.v_title);
        if (RCAppPref.getInstance().isPadMode()) {
            llToolsDetails = AppUtils.$(this, R.id.ll_tools_details);
            llMenuBtns = AppUtils.$(this, R.id.ll_menu_btns);
            btnToggle = AppUtils.$(this, R.id.btn_toggle);
            btnClassResource = AppUtils.$(this, R.id.btn_class_resource);
            llMenuTakeMultiPics = AppUtils.$(this, R.id.ll_menu_take_multi_pics);
            llMenuTeachingLive = AppUtils.$(this, R.id.ll_menu_teaching_live);
            llMenuTimer = AppUtils.$(this, R.id.ll_menu_timer);
            llMenuEvaluation = AppUtils.$(this, R.id.ll_menu_evaluation);
            llMenuHighlight = AppUtils.$(this, R.id.ll_menu_highlight);
            llMenuLaserPen = AppUtils.$(this, R.id.ll_menu_laserpen);


            llMenuToggleNotebook = AppUtils.$(this, R.id.ll_menu_toggle_notebook);
            // Uses the same view id as btnClassResource, so both fields refer to one button and
            // its click opens the picture list.
            btnTakeResourcePics = AppUtils.$(this, R.id.btn_class_resource);
            llMenuMouse = AppUtils.$(this, R.id.ll_menu_mouse);
            closeMouse = AppUtils.$(this, R.id.ibn_close_mouse);

            btnTeachingTools = AppUtils.$(this, R.id.btn_teaching_tools);


            // Pad paging follows the same rules as the phone buttons, except that the notebook
            // check here comes before the online check.
            ImageButton ibnSlideLeft = AppUtils.$(this, R.id.ibn_slide_left);
            ibnSlideLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.RemoteFrom.equals("2")) {
                        sendAction2Service(ActionConfig.Action_PPT_Previous);
                    } else {
                        if (showNotebook) {
                            return;
                        }
                        if (webView != null) {
                            if (isFastClick()) {
                                if (OnlineConfig.isOnline) {
                                    webView.loadUrl("javascript:Reveal.prev()");
                                    sendAction2Service(ActionConfig.Action_Courseware_Previous);
                                } else {
                                    sendAction2Service(ActionConfig.Action_Courseware_Previous);
                                }
                            }
                        }
                    }
                }
            });

            ImageButton ibnSlideRight = AppUtils.$(this, R.id.ibn_slide_right);
            ibnSlideRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.RemoteFrom.equals("2")) {
                        sendAction2Service(ActionConfig.Action_PPT_Next);
                    } else {
                        if (showNotebook) {
                            return;
                        }
                        if (webView != null) {
                            if (isFastClick()) {
                                if (OnlineConfig.isOnline) {
                                    webView.loadUrl("javascript:Reveal.next()");
                                    sendAction2Service(ActionConfig.Action_Courseware_Next);
                                } else {
                                    sendAction2Service(ActionConfig.Action_Courseware_Next);
                                }
                            }
                        }
                    }
                }
            });
        } else {
            ibnClose = AppUtils.$(this, R.id.ibn_close);
            recyclerView = AppUtils.$(this, R.id.recyclerview);
            rgDots = AppUtils.$(this, R.id.rg_dots);
            vPptContoller = AppUtils.$(this, R.id.v_ppt_control);
            closeMouse = AppUtils.$(this, R.id.ibn_close_mouse);
            tvSubtitle = AppUtils.$(this, R.id.tv_subtitle);

            vtitle.findViewById(R.id.iv_back_common).setVisibility(View.GONE);
            TextView tvTitleHidePad = (TextView) vtitle.findViewById(R.id.title_common);
            tvTitleHidePad.setText("退出课堂");

            ibnHightLight = AppUtils.$(this, R.id.ibn_highlight);
        }
        // Hides features that RemoteFrom "2" and "3" do not support. It must run after the fields
        // above are bound.
        setShowType(ScreenUtils.isTabletDevice(this));
        flHighLight = AppUtils.$(this, R.id.fl_hightlight);
        highlightView = AppUtils.$(this, R.id.highlightview);

        touchPadView = AppUtils.$(this, R.id.touchpadview);
        controlView = AppUtils.$(this, R.id.control_mouse);
    }

    /**
     * Enables or disables the phone paging arrows and the page subtitle together.
     * onWebviewPageFinished calls it to re-enable them after the page loads.
     */
    private void enablePptBtns(boolean enabled) {
        vPptContoller.findViewById(R.id.ibn_previous).setEnabled(enabled);
        vPptContoller.findViewById(R.id.ibn_next).setEnabled(enabled);
        tvSubtitle.setEnabled(enabled);
    }

    /**
     * On tablets, RemoteFrom "2" and "3" hide live, timer, evaluation, highlight and notebook. On
     * phones the subtitle starts invisible, the dots also hide for "2" and "3", and the PPT
     * controller visibility is set.
     */
    private void setShowType(boolean isTablet) {
        if (isTablet) {
            if (AppUtils.RemoteFrom.equals("3") || AppUtils.RemoteFrom.equals("2")) {
                llMenuTeachingLive.setVisibility(View.GONE);
                llMenuTimer.setVisibility(View.GONE);
                llMenuEvaluation.setVisibility(View.GONE);
                llMenuHighlight.setVisibility(View.GONE);
                llMenuToggleNotebook.setVisibility(View.GONE);
            }
        } else {
            if (AppUtils.RemoteFrom.equals("3") || AppUtils.RemoteFrom.equals("2")) {
                tvSubtitle.setVisibility(View.INVISIBLE);
                rgDots.setVisibility(View.INVISIBLE);
            } else {
                tvSubtitle.setVisibility(View.INVISIBLE);
            }
            setPptContollerView();
        }
    }

    /**
     * RemoteFrom "3" has no PPT paging. INVISIBLE is used so the controller keeps its layout
     * space.
     */
    private void setPptContollerView() {
        if (AppUtils.RemoteFrom.equals("3")) {
            vPptContoller.setVisibility(View.INVISIBLE);
        } else {
            vPptContoller.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Built on the first call. The help text is chosen then from RemoteFrom, and later calls reuse
     * the same popup.
     */
    public void showFaqPopup() {
        if (null == faqPopup) {

            View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rc_layout_popup_show_faq, null, false);
            contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != faqPopup) {
                        faqPopup.dismiss();
                    }
                }
            });
            if (AppUtils.RemoteFrom.equals("3") || AppUtils.RemoteFrom.equals("2")) {
                TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
                tvContent.setText(FAQ_INFO_2);
            } else {
                TextView tvContent = (TextView) contentView.findViewById(R.id.tv_content);
                tvContent.setText(FAQ_INFO);
            }

            faqPopup = new FixNPopWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            faqPopup.setBackgroundDrawable(new ColorDrawable(0));
            faqPopup.setOutsideTouchable(true);
            faqPopup.setTouchable(true);
        }

        faqPopup.showAtUp(tvTitle, getApplicationContext());
    }

    /**
     * The adapter is built from the labels the first time the popup opens.
     */
    public void showPPTPagesPopup() {

        if (null == itemsOfPPTPage || itemsOfPPTPage.size() == 0) {
            Logger.e("showPPTPagesPopup() fail because itemsOfPPTPage is null or empty...");

        } else {
            if (null == pptPagesPopup) {

                View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rc_layout_popup_show_ppt_index, null, false);

                rvPptPages = contentView.findViewById(R.id.recyclerview);

                rvPptPages.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                rvPptPages.setItemAnimator(new DefaultItemAnimator());

                indexOfPPTAdatper = new IndexOfPPTAdatper(getApplicationContext(), itemsOfPPTPage);
                indexOfPPTAdatper.setMyItemClickListener(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, int what) {
                        Logger.d("onItemClick : position : " + position + ", what : " + what);
                        // Stores the zero-based position, which is also what Reveal.slide and the
                        // PC receive. Tapping the third label sends 2.
                        currentPage = position;

                        tvSubtitle.setText(((TextView) view).getText());
                        if (null != pptPagesPopup) {
                            pptPagesPopup.dismiss();
                        }
                        webView.loadUrl("javascript:Reveal.slide(" + position + ")");
                        sendAction2Service(ActionConfig.Action_Courseware_Slide, Integer.toString(position));
                    }
                });
                rvPptPages.setAdapter(indexOfPPTAdatper);

                // Before the subtitle is measured its width is 0, so the popup falls back to
                // 200dp.
                int width = tvSubtitle.getWidth();
                if (width <= 0) {
                    width = (int) ScreenUtils.dip2px(getApplicationContext(), 200);
                }
                pptPagesPopup = new FixNPopWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);

                pptPagesPopup.setBackgroundDrawable(new ColorDrawable(0));
                pptPagesPopup.setOutsideTouchable(true);
                pptPagesPopup.setTouchable(true);
            }

            // The negative y offset of 35dp pulls the list up over the subtitle.
            pptPagesPopup.showAsDropDown(tvSubtitle, 0, -(int) ScreenUtils.dip2px(getApplicationContext(), 35));
        }
    }

    /**
     * Start schedules a tick that adds 1 to seconds every 1000 ms after a 1080 ms delay. Pause
     * cancels the timer but keeps the count, so a later start continues from it. A pause requires
     * btnStartTimer to be bound, which showTimerPopup does.
     */
    private void toggleBtnStartTimerStatus(boolean startTimeMode) {
        this.startTimeMode = startTimeMode;
        if (startTimeMode) {
            if (null != btnStartTimer) {
                btnStartTimer.setText(R.string.rc_app_pause_timer);
                btnStartTimer.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rc_app_ripple_bg_round_orange));
            }
            if (null == timer) {
                timer = new Timer();
            }
            // Ticks run on the Timer thread, so they use postValue. The LiveData observer then
            // renders the value on the main thread.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (null == seconds) {
                        seconds = new MutableLiveData<>();
                    }
                    long value = 0;
                    if (null != seconds.getValue()) {
                        value = seconds.getValue().longValue();
                    }
                    value++;
                    seconds.postValue(value);
                }
            }, 1080, 1000);
        } else {
            //pause
            btnStartTimer.setText(R.string.rc_app_start_timer);
            btnStartTimer.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.rc_app_ripple_bg_round_green));
            // The timer is set to null after cancel, so the next start creates a new Timer.
            if (null != timer) {
                timer.cancel();
            }
            timer = null;
        }
    }

    /**
     * The side margin is worked out on every call, 80dp in landscape and 20dp in portrait, and
     * applied to the reused popup. The popup, its buttons and the seconds observer are created
     * only once.
     */
    private void showTimerPopup() {
        Logger.d(" showTimerPopup() isLandScape : " + isLandscape);
        if (isLandscape) {
            dps = (int) ScreenUtils.dip2px(getApplicationContext(), 80);
        } else {
            dps = (int) ScreenUtils.dip2px(getApplicationContext(), 20);
        }

        // Observing seconds with this activity as owner ties the observer to the activity
        // lifecycle.
        if (null == timerPopup) {

            View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rc_layout_timer, null, false);
            vContentBg = contentView.findViewById(R.id.v_content_bg);

            Button btnClose = contentView.findViewById(R.id.btn_close_timer);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing stops and zeroes the count and tells the PC to dismiss its timer.
                    if (null != timerPopup) {
                        timerPopup.dismiss();
                        timerMode = false;
                        toggleBtnStartTimerStatus(false);
                        sendAction2Service(ActionConfig.ACTION_DISMISS_TIMER);
                        if (null != timer) {
                            timer.cancel();
                        }
                        seconds.postValue(0L);
                        timer = null;
                    }
                }
            });

            btnStartTimer = contentView.findViewById(R.id.btn_start_timer);
            btnStartTimer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d("btn_start_timer onClick() startTimeMode = " + startTimeMode);
                    // The PC action depends on the state before the toggle, so a stopped timer
                    // sends START and a running one sends PAUSE.
                    if (!startTimeMode) {
                        sendAction2Service(ActionConfig.ACTION_START_TIMER);
                    } else {
                        sendAction2Service(ActionConfig.ACTION_PAUSE_TIMER);
                    }
                    toggleBtnStartTimerStatus(!startTimeMode);
                }
            });

            Button btnReset = contentView.findViewById(R.id.btn_reset_timer);
            btnReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reset tells the PC, pauses locally and posts 0, so the display shows
                    // "00:00".
                    sendAction2Service(ActionConfig.ACTION_RESET_TIMER);
                    toggleBtnStartTimerStatus(false);
                    seconds.postValue(0L);

                }
            });
            timerSeconds = contentView.findViewById(R.id.tv_timer_content);

            // Values above 0 are formatted by DateUtils. A null or 0 value shows "00:00".
            seconds.observe(this, new Observer<Long>() {
                @Override
                public void onChanged(Long time) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != time && time > 0) {
                                if (null != timerSeconds) {
                                    timerSeconds.setText(DateUtils.convertToMinutesAndSeconds(time));
                                }
                            } else {
                                timerSeconds.setText("00:00");
                            }
                        }
                    });
                }
            });

            timerPopup = new FixNPopWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            timerPopup.setBackgroundDrawable(new ColorDrawable(0));
            timerPopup.setOutsideTouchable(true);
            timerPopup.setTouchable(true);
        }

        // Margins are applied through ConstraintLayout params, so the layout must keep
        // v_content_bg inside a ConstraintLayout.
        if (null != vContentBg) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vContentBg.getLayoutParams();
            layoutParams.leftMargin = dps;
            layoutParams.rightMargin = dps;
            vContentBg.setLayoutParams(layoutParams);
            vContentBg.postInvalidate();
        }

        timerPopup.showAtUp(tvTitle, getApplicationContext());
    }

    /**
     * Shares timerPopup and the timer fields with showTimerPopup. Whichever method runs first
     * builds the popup, and both then show the same timer layout.
     */
    private void showMousePopup() {
        Logger.d(" showTimerPopup() isLandScape : " + isLandscape);
        if (isLandscape) {
            dps = (int) ScreenUtils.dip2px(getApplicationContext(), 80);
        } else {
            dps = (int) ScreenUtils.dip2px(getApplicationContext(), 20);
        }

        if (null == timerPopup) {

            View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.rc_layout_timer, null, false);
            vContentBg = contentView.findViewById(R.id.v_content_bg);

            Button btnClose = contentView.findViewById(R.id.btn_close_timer);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != timerPopup) {
                        timerPopup.dismiss();
                        timerMode = false;
                        toggleBtnStartTimerStatus(false);
                        sendAction2Service(ActionConfig.ACTION_DISMISS_TIMER);
                        if (null != timer) {
                            timer.cancel();
                        }
                        seconds.postValue(0L);
                        timer = null;
                    }
                }
            });

            btnStartTimer = contentView.findViewById(R.id.btn_start_timer);
            btnStartTimer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.d("btn_start_timer onClick() startTimeMode = " + startTimeMode);
                    if (!startTimeMode) {
                        sendAction2Service(ActionConfig.ACTION_START_TIMER);
                    } else {
                        sendAction2Service(ActionConfig.ACTION_PAUSE_TIMER);
                    }
                    toggleBtnStartTimerStatus(!startTimeMode);
                }
            });

            Button btnReset = contentView.findViewById(R.id.btn_reset_timer);
            btnReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendAction2Service(ActionConfig.ACTION_RESET_TIMER);
                    toggleBtnStartTimerStatus(false);
                    seconds.postValue(0L);

                }
            });
            timerSeconds = contentView.findViewById(R.id.tv_timer_content);

            seconds.observe(this, new Observer<Long>() {
                @Override
                public void onChanged(Long time) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != time && time > 0) {
                                if (null != timerSeconds) {
                                    timerSeconds.setText(DateUtils.convertToMinutesAndSeconds(time));
                                }
                            } else {
                                timerSeconds.setText("00:00");
                            }
                        }
                    });
                }
            });

            timerPopup = new FixNPopWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            timerPopup.setBackgroundDrawable(new ColorDrawable(0));
            timerPopup.setOutsideTouchable(true);
            timerPopup.setTouchable(true);
        }

        if (null != vContentBg) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) vContentBg.getLayoutParams();
            layoutParams.leftMargin = dps;
            layoutParams.rightMargin = dps;
            vContentBg.setLayoutParams(layoutParams);
            vContentBg.postInvalidate();
        }

        timerPopup.showAtUp(tvTitle, getApplicationContext());
    }

    /**
     * Online mode always passes. Offline mode needs the class result from AgreeConEvent, and a
     * toast is shown while it is missing.
     */
    private boolean checkConWithClass() {

        if (OnlineConfig.isOnline) {
            return true;
        }

        if (qrClassResult == null) {
            PEPToast.INSTANCE.atCenter(getApplicationContext(), "还没有连接上课堂");
            return false;
        }
        return true;
    }

    /**
     * Passes the class result and the current evaluation list to EvaluationActivity. Edits come
     * back through RefreshEvaluationEvent.
     */
    private void navigateToEvaluation() {
        if (qrClassResult == null) {
            Logger.e("navigateToEvaluation() but qrClassResult is null.");
            return;
        }

        UmsAgent.onEvent("jx500006", RCAppPref.getInstance().getLoginInfo().getName());
        Logger.d("评价");
        Intent intent = new Intent(getApplicationContext(), EvaluationActivity.class);
        intent.putExtra("qrCodeInfor", (Parcelable) qrClassResult);
        intent.putParcelableArrayListExtra("qrList", evaList);
        startActivity(intent);
    }

    /**
     * Video-only, fluency-first 540p push to the PC. The preview orientation is set again below
     * for pad or phone, and that setting overrides the earlier one.
     */
    private void navigateToLive() {

        UmsAgent.onEvent("jx500004", RCAppPref.getInstance().getLoginInfo().getName());
        Logger.d("直播");
        AlivcLivePushConfig alivcLivePushConfig = new AlivcLivePushConfig();
        alivcLivePushConfig.setQualityMode(AlivcQualityModeEnum.QM_FLUENCY_FIRST);
        alivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_540P);
        alivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
        alivcLivePushConfig.setVideoOnly(true);
        alivcLivePushConfig.setAudioOnly(false);

        // The stream target is built from the scanned IP with port 18936 and the path
        // /teach/stream.
        String upStreamUrl = "rtmp://" + qrIpPortBean.getIP() + ":18936/teach/stream";
        if (TextUtils.isEmpty(upStreamUrl)) {
            Toast.makeText(getApplicationContext(), "推流url为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Logger.d("upstream url is : " + upStreamUrl);
        // Pad mode pushes with a landscape home-right preview and phone mode with a portrait
        // preview. The same orientation goes to both the config and LivePushActivity.
        if (RCAppPref.getInstance().isPadMode()) {
            alivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);
            LivePushActivity.startActivity(this, alivcLivePushConfig, upStreamUrl, true,
                    AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT, 0, false, null, null, false, false);
        } else {
            alivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
            LivePushActivity.startActivity(this, alivcLivePushConfig, upStreamUrl, true,
                    AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT, 0, false, null, null, false, false);
        }


    }

    private void navigateToMultiPics() {
        UmsAgent.onEvent("jx500002", RCAppPref.getInstance().getLoginInfo().getName());
        Logger.d("图片");
        startActivity(new Intent(getApplicationContext(), MultiPicsCompareActivityNew.class));
    }

    @Deprecated
    private void toAlbum4Video() {
    }


    /**
     * Also used by the disconnect dialog's reconnect button. The CONNECT action is the only one
     * sent with the true flag.
     */
    private void startServiceAndConnectPC() {
        ClassRoomService.startNewService(getApplicationContext(), ActionConfig.CONNECT, true, qrIpPortBean.getIP() + ":" + qrIpPortBean.getPort());
    }

    /**
     * Needs a class result with NbAuth. The WebView is created before the player URL is checked,
     * so an empty URL leaves a WebView that is never added to the layout.
     */
    private void loadWebView() {

        if (null == qrClassResult || null == qrClassResult.getNbAuth()) {
            return;
        }

        webView = WebviewManager.createWebView(getApplicationContext());

        String playerUrl = qrClassResult.getNbAuth().getPlayerUrl();

        if (StrUtil.isEmpty(playerUrl)) {
            return;
        }
        String domainPlayUrl = null;
        String httpPrefix = null;
        String url = playerUrl;

        if (url.contains(SCHEMES[0])) {
            domainPlayUrl = url.substring(7, url.length());
            httpPrefix = SCHEMES[0];
        } else if (url.contains(SCHEMES[1])) {
            domainPlayUrl = url.substring(8, url.length());
            httpPrefix = SCHEMES[1];
        } else {
            domainPlayUrl = url;
        }

        if (domainPlayUrl.contains("/")) {
            domainPlayUrl = domainPlayUrl.substring(0, domainPlayUrl.indexOf("/"));
        }

        url = httpPrefix + domainPlayUrl;

        Logger.d("Url is :" + url + ", domainUrl : " + domainPlayUrl);

        // Reports the course id taken from the full player URL, "42" in the example above. It then
        // syncs the login cookies for that domain before the page loads.
        sendActionCourseData(getCourseId(playerUrl));
        WebviewManager.syncPlayerCookie(getApplicationContext(), webView, qrClassResult.getNbAuth().getPlayerUrl(), domainPlayUrl,
                qrClassResult.getNbAuth().getLoginInfo().getUid(),
                qrClassResult.getNbAuth().getLoginInfo().getToken(),
                GsonUtil.getInstance().toJson(qrClassResult.getNbAuth().getLoginInfo()),
                GsonUtil.getInstance().toJson(qrClassResult.getChaptersInfo()));

        webView.loadUrl(qrClassResult.getNbAuth().getPlayerUrl());
        // Exposes this activity's @JavascriptInterface methods to page script under the name
        // "Cef".
        webView.addJavascriptInterface(this, "Cef");
        webView.onResume();
        // Posted so the WebView is added on the next UI loop pass, full-size in its container.
        flContainer.post(new Runnable() {
            @Override
            public void run() {
                flContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });

        // RemoteFrom "3" and "2" hide the player container. Tablets with "3" also hide the slide
        // arrows, because paging goes through the PC.
        if (AppUtils.RemoteFrom.equals("3")) {
            flContainer.setVisibility(View.GONE);
            if (ScreenUtils.isTabletDevice(this)) {
                AppUtils.$(this, R.id.ibn_slide_left).setVisibility(View.GONE);
                AppUtils.$(this, R.id.ibn_slide_right).setVisibility(View.GONE);
            }
        } else if (AppUtils.RemoteFrom.equals("2")) {
            flContainer.setVisibility(View.GONE);
        }
    }

    @JavascriptInterface
    public void startSendExercise(String params) {
        Logger.d("startSendExercise(" + params + ")");
    }

    @JavascriptInterface
    public void sendExerciseInfo(String data) {
        Logger.d("sendExerciseInfo(" + data + ")");
    }

    /**
     * Function 1 opens the highlight overlay and 2 opens the timer, marking timerMode. Other
     * values are only logged.
     */
    @JavascriptInterface
    public void showPepTools(int func) {
        Logger.d("showPepTools : msg :" + func);
        switch (func) {
            case 1:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showShowHighLightTipDialog(true);
                        showHighLight(true);

                    }
                });

                break;
            case 2:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timerMode = true;
                        showTimerPopup();
                        sendAction2Service(ActionConfig.ACTION_SHOW_TIMER);
                    }
                });
                break;
        }
    }

    /**
     * The first call only posts a WebPageLoadEvent. Later calls convert the player's zero-based
     * page, so page 0 becomes 1.
     */
    @JavascriptInterface
    public void playerCurrentPage(int page) {
        Logger.d("playerCurrentPage() : " + page);
        if (isFirstCallPlayerCurrentPage) {
            isFirstCallPlayerCurrentPage = false;
            EventBus.getDefault().post(new WebPageLoadEvent("load ready.."));
            return;
        }
        // Written from the JavaScript thread and read on the UI thread.
        currentPage = page + 1;
    }

    /**
     * Switches to pen/eraser mode, requests landscape and forwards the page's raw brush data to
     * the PC with Action_Pen_State.
     */
    @JavascriptInterface
    public void openBrush(String data) {
        Logger.d("openBrush() : " + data);
        landscapeEditMode = LANDSCAPE_PEN_ERASER_MODE;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ClassRoomService.startNewService(this, ActionConfig.Action_Pen_State, false, data);
    }

    /**
     * Collects one stroke before sending. DOWN, MOVE and MOVE add three statements, and UP adds a
     * fourth and sends all four in one Action_Pen_Locas message. type must not be null.
     */
    @JavascriptInterface
    public void pushPenData(String type, String strData) {
        if (type.equals("POINTER_UP")) {

            SendPenPathBean sendData = new SendPenPathBean();
            sendData.type = type;
            sendData.value = GsonUtil.getInstance().fromJson(strData, SendPenPathBean.ValueBean.class);

            // Each event becomes a window.winSetPenData call built from the bean's toString
            // output.
            dragString = dragString + "window.winSetPenData('" + sendData.toString() + "');";

            ClassRoomService.startNewService(this, ActionConfig.Action_Pen_Locas, false, dragString);

            //重置
            dragString = "";

        } else {
            SendPenPathBean sendData = new SendPenPathBean();
            sendData.type = type;
            sendData.value = GsonUtil.getInstance().fromJson(strData, SendPenPathBean.ValueBean.class);
            dragString = dragString + "window.winSetPenData('" + sendData.toString() + "');";
        }
    }

    @JavascriptInterface
    public void changeState(String data) {
        Logger.d("changeState(" + data + ")");
    }


    /**
     * Phone-only layout swap driven by rotation. Any exception, such as a missing view, is caught
     * and logged so that rotation does not crash the screen.
     */
    private void configChange(int ori) {
        if (RCAppPref.getInstance().isPadMode()) {
            return;
        }
        try {
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                Logger.d("landscape onConfigChanged.");

                vtitle.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                rgDots.setVisibility(View.GONE);

                ibnClose.setVisibility(View.VISIBLE);
                vPptContoller.setVisibility(View.GONE);
                BarUtils.setStatusBarVisibility(this, false);

                if (null != closeClassDialog && closeClassDialog.isShowing()) {
                    closeClassDialog.dismiss();
                }

                tvSubtitle.setVisibility(View.GONE);


                // Opens the overlay that matches landscapeEditMode. Pen/eraser mode hides every
                // overlay so the player itself takes input.
                if (LANDSCAPE_HIGH_LIGHT_MODE.equals(landscapeEditMode)) {
                    highlightView.setVisibility(View.VISIBLE);
                    showHighLight(true);

                } else if (LANDSCAPE_LASER_PEN_MODE.equals(landscapeEditMode)) {
                    showLaserPen(true);
                } else if (LANDSCAPE_MOUSE_MODE.equals(landscapeEditMode)) {
                    showMouse(true);
                } else if (LANDSCAPE_PEN_ERASER_MODE.equals(landscapeEditMode)) {
                    flHighLight.setVisibility(View.GONE);
                    highlightView.setVisibility(View.GONE);
                    touchPadView.setVisibility(View.GONE);
                }

                // Restores the container to full size, because showHighLight(false) shrinks it to
                // 1×1 in phone mode.
                flContainer.setVisibility(View.VISIBLE);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) flContainer.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                flContainer.setLayoutParams(lp);
                flContainer.postInvalidate();

                // RemoteFrom "2" and "3" hide the player and the highlight button in landscape.
                // This needs webView to be non-null, or the catch below takes over.
                if (AppUtils.RemoteFrom.equals("2")) {
                    webView.setVisibility(View.GONE);
                    ibnHightLight.setVisibility(View.GONE);
                } else if (AppUtils.RemoteFrom.equals("3")) {
                    webView.setVisibility(View.GONE);
                    ibnHightLight.setVisibility(View.GONE);
                } else {
                    ibnHightLight.setVisibility(View.VISIBLE);
                }
                isLandscape = true;
            } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                Logger.d("portrait onConfigChanged.");
                vtitle.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                if (AppUtils.RemoteFrom.equals("3") || AppUtils.RemoteFrom.equals("2")) {
                    rgDots.setVisibility(View.INVISIBLE);
                } else {
                    rgDots.setVisibility(View.VISIBLE);
                }
                if (AppUtils.RemoteFrom.equals("3")) {
                    vPptContoller.setVisibility(View.GONE);
                } else {
                    vPptContoller.setVisibility(View.VISIBLE);
                }
                setPptContollerView();

                ibnClose.setVisibility(View.GONE);
                flContainer.setVisibility(View.GONE);
                BarUtils.setStatusBarVisibility(this, true);
                tvSubtitle.setVisibility(View.INVISIBLE);
                // Calls are guarded so only active overlays are turned off. The toggles return
                // early anyway when their state already matches.
                if (showHighlight) {
                    showHighLight(false);
                }
                ibnHightLight.setVisibility(View.GONE);

                if (isShowLaserPen) {
                    showLaserPen(false);
                }
                if (isShowMouse) {
                    showMouse(false);
                }
                controlView.setVisibility(View.GONE);
                isLandscape = false;
            }
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }

    /**
     * Returns early when the state already matches, so ACTION_SHOW_RAY_PEN or ACTION_CLOSE_RAY_PEN
     * is sent only on a real change. Showing fills the shared overlay frame with the touch pad.
     */
    private void showLaserPen(boolean show) {
        if (show == isShowLaserPen) {
            return;
        }

        // The overlay frame is forced to full size, because another toggle may have left it sized
        // differently.
        if (show) {
            flHighLight.setVisibility(View.VISIBLE);
            highlightView.setVisibility(View.GONE);
            touchPadView.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) flHighLight.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            flHighLight.setLayoutParams(lp);
            flHighLight.postInvalidate();


            //exit mask draw layer, and ready to change to ray pen
            ClassRoomService.startNewService(getApplicationContext(), ActionConfig.ACTION_SHOW_RAY_PEN, false);

            if (AppUtils.RemoteFrom.equals("3")) {
                if (null != webView) {
                    webView.setVisibility(View.GONE);
                }

                if (!ScreenUtils.isTabletDevice(this)) {
                    ibnHightLight.setVisibility(View.GONE);
                } else {
                    flHighLight.setVisibility(View.VISIBLE);
                }
            } else if (AppUtils.RemoteFrom.equals("2")) {
                if (null != webView) {
                    webView.setVisibility(View.GONE);
                }

                if (!ScreenUtils.isTabletDevice(this)) {
                    ibnHightLight.setVisibility(View.GONE);
                }
            }
            isShowLaserPen = true;
        } else {
            // The tablet/phone branch runs first, and then the overlay frame is hidden in both
            // cases.
            if (!ScreenUtils.isTabletDevice(this)) {
                ibnHightLight.setVisibility(View.GONE);
            } else {
                flHighLight.setVisibility(View.GONE);
            }
            flHighLight.setVisibility(View.GONE);
            highlightView.setVisibility(View.GONE);
            touchPadView.setVisibility(View.GONE);
            ClassRoomService.startNewService(getApplicationContext(), ActionConfig.ACTION_CLOSE_RAY_PEN, false);
            isShowLaserPen = false;
        }
    }

    /**
     * Returns early when the state already matches. Showing puts the mouse pad in the overlay and
     * hides the phone pager and dots. Hiding sends ACTION_CLOSE_RAY_PEN.
     */
    private void showMouse(boolean show) {
        if (show == isShowMouse) {
            return;
        }

        if (show) {
            flHighLight.setVisibility(View.VISIBLE);
            highlightView.setVisibility(View.GONE);
            controlView.setVisibility(View.VISIBLE);

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) flHighLight.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            flHighLight.setLayoutParams(lp);
            flHighLight.postInvalidate();

            // This ControlView (control_view) is a different view from the controlView field
            // (control_mouse), which only toggles visibility. Its motion callbacks become mouse
            // actions sent to the PC.
            ControlView controlView = (ControlView) findViewById(R.id.control_view);
            findViewById(R.id.mouse_left).setOnClickListener(this);
            findViewById(R.id.mouse_middle).setOnClickListener(this);
            findViewById(R.id.mouse_right).setOnClickListener(this);
            controlView.setOnMouseActionListener(new MouseActionListener() {
                @Override
                public void sendMouseAction(MouseAction mouseAction, int x, int y) {
                    SendMouseActionUtils.sendAction(mContext, mouseAction, x, y);
                }
            });

            if (!ScreenUtils.isTabletDevice(this)) {
                recyclerView.setVisibility(View.INVISIBLE);
                rgDots.setVisibility(View.INVISIBLE);
            }
            isShowMouse = true;
        } else {

            // On hide, phones restore the pager. The dots come back only for RemoteFrom "1",
            // matching the portrait rule in configChange.
            if (!ScreenUtils.isTabletDevice(this)) {
                recyclerView.setVisibility(View.VISIBLE);
                if (AppUtils.RemoteFrom.equals("1")) {
                    rgDots.setVisibility(View.VISIBLE);
                }
            }
            flHighLight.setVisibility(View.GONE);
            highlightView.setVisibility(View.GONE);
            controlView.setVisibility(View.GONE);
            ClassRoomService.startNewService(getApplicationContext(), ActionConfig.ACTION_CLOSE_RAY_PEN, false);
            isShowMouse = false;
        }
    }

    /**
     * Returns early when the state already matches. The flag is written last, after the views have
     * changed.
     */
    private void showHighLight(boolean show) {
        if (show == showHighlight) {
            return;
        }
        if (show) {
            flHighLight.setVisibility(View.VISIBLE);
            highlightView.setVisibility(View.VISIBLE);
            touchPadView.setVisibility(View.GONE);

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) flHighLight.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            flHighLight.setLayoutParams(lp);
            flHighLight.postInvalidate();

            // Enables drawing the rectangle. The long-press callback in initData turns it off
            // again without hiding the overlay.
            highlightView.setHighlightModel(true);
        } else {
            highlightView.setVisibility(View.GONE);
            touchPadView.setVisibility(View.GONE);

            // Phones also shrink the player container to 1×1 and hide it. configChange makes it
            // full-size again when landscape returns.
            if (!RCAppPref.getInstance().isPadMode()) {
                flContainer.setVisibility(View.GONE);

                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) flContainer.getLayoutParams();
                lp.height = 1;
                lp.width = 1;
                flContainer.setLayoutParams(lp);
                flContainer.postInvalidate();
            }
            flHighLight.setVisibility(View.GONE);
            highlightView.setHighlightModel(false);
        }
        this.showHighlight = show;
    }


    /**
     * Skipped once the matching "never show" preference is true. A new dialog is built on each
     * call and replaces the reference in dialog.
     */
    private void showShowHighLightTipDialog(boolean isHightLight) {
        if (PrefUtils.getBoolean(isHightLight ? NEVER_AGAIN_SHOW_HIGH_LIGHT_TIPS : NEVER_AGAIN_SHOW_LASER_PEN_TIPS, false)) {
            return;
        }
        View view = View.inflate(this, R.layout.rc_layout_dialog_highlight, null);
        TextView tvTips = view.findViewById(R.id.tv_msg);
        tvTips.setText(isHightLight ? R.string.rc_app_tip_long_pressed_close_highlight : R.string.rc_app_tip_long_pressed_close_laserpen);
        CheckBox cbNeverShow = view.findViewById(R.id.cb_never_show_again);
        // Writes the preference on every change, so unchecking the box before dismissing turns the
        // tip back on.
        cbNeverShow.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PrefUtils.putBoolean(isHightLight ? NEVER_AGAIN_SHOW_HIGH_LIGHT_TIPS : NEVER_AGAIN_SHOW_LASER_PEN_TIPS, b);
            }
        });
        view.findViewById(R.id.button_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == dialog || !dialog.isShowing()) {
                    return;
                }
                dialog.dismiss();
            }
        });
        // Not cancelable, so only the negative button closes it. The window is set to full width
        // with a transparent background around the custom view.
        dialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .create();
        Window window = dialog.getWindow();
        if (null != window) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }

    /**
     * Runs instead of recreation only for configuration changes the manifest declares.
     * configChange then swaps the phone layout in place.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        configChange(newConfig.orientation);
    }

    /**
     * Handles only the first event. The WebView is loaded before initData, so webView exists when
     * the paging handlers and configChange need it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(AgreeConEvent event) {
        if (isLoadUrl) {
            isLoadUrl = false;
            qrClassResult = event.getResult();
            Logger.d("qrClassResult : " + qrClassResult.toString());
            //加载webView
            PEPToast.INSTANCE.atCenter(getApplicationContext(), "加载课件中...");
            loadWebView();
            initData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(SendErrorEvent event) {
        PEPToast.INSTANCE.atCenter(getApplicationContext(), event.getmMsg());
    }

    /**
     * Appends new pictures. A null or empty list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(MorePicsEvent event) {
        if (null != event.getImgs() && event.getImgs().size() > 0) {
            allPics.addAll(event.getImgs());
            Logger.d("now allPics size is " + allPics.size());
        }
    }

    /**
     * Replaces the redrawn picture at its index. Indexes outside the list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReDoodleEvent(ReDoodlePicEvent event) {
        if (event.getReDoodleIndex() >= 0 && event.getReDoodleIndex() < allPics.size()) {
            allPics.set(event.getReDoodleIndex(), event.getPicPath());
        }
    }

    /**
     * tag 1 means the connection succeeded, 0 means it failed and DISCONNECT means it dropped. The
     * loading overlay is hidden in every case, including after a reconnect attempt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(ConnectEvent event) {
        Logger.d("onMainEvent");
        hideLoadingView();
        if (event.tag == 1) {
            /**
             * connect success.
             */
            PEPToast.INSTANCE.atCenter(getApplicationContext(), "服务器连接成功");

        } else if (event.tag == 0) {
            /**
             * connect failure.
             */
            PEPToast.INSTANCE.atCenter(getApplicationContext(), "服务器连接失败");
            showDisConnectDialog();

            if (!RCAppPref.getInstance().isPadMode()) {
                if (null != tvTitle) {
                    tvTitle.setText("连接没有成功");
                }
            }
        } else if (event.tag == ActionConfig.DISCONNECT) {
            /**
             * disconnect
             */
            showDisConnectDialog();
            if (!RCAppPref.getInstance().isPadMode()) {
                if (null != tvTitle) {
                    tvTitle.setText("连接断开");
                }
            }

        }
    }

    /**
     * The PC's zero-based page string is converted, so "3" becomes 4. A non-numeric value throws
     * NumberFormatException from parseInt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEvent(SendNbPageEvent event) {
        boolean isPadMode = RCAppPref.getInstance().isPadMode();
        currentPage = Integer.parseInt(event.getResult().getPage()) + 1;
        String s = StrUtil.getChineseNumber(currentPage);
        if (!isPadMode) {
            tvSubtitle.setText("第" + s + "页");
        }
        // Restores the player state with window.initState, using the info string sent by the PC.
        webView.loadUrl("javascript:window.initState('" + event.getResult().getInfo() + "')");
    }

    /**
     * Pen state events push the pen type into the page with window.setAttrSyn. Other types load
     * the event's command string directly into the WebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPenEvent(PenStateEvent event) {
        RCAppPref.getInstance().isPadMode();
        if (event.type == ActionConfig.RomoteControl_Pen_State) {
            webView.loadUrl("javascript:window.setAttrSyn('" + event.getResult().getType().toString() + "')");
        } else {
            webView.loadUrl(event.getResult().getCmd());
        }
    }

    /**
     * Starts at -1, so the first event always passes the 10-second check below.
     */
    private long pagefinishedEventTimestamp = -1L;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebviewPageFinished(WebPageLoadEvent event) {
        if (StrUtil.isEmpty(event.getCookieStr())) {
            return;
        }


        // Throttles re-enabling to once per 10 seconds. The buttons come back 3 seconds after a
        // page load that carries a cookie string.
        if ((System.currentTimeMillis() - pagefinishedEventTimestamp) > (10 * 1000)) {
            pagefinishedEventTimestamp = System.currentTimeMillis();
            if (null != tvSubtitle) {
                // re-enable the ppt buttons a while after the page finished loading
                tvSubtitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        enablePptBtns(true);
                    }
                }, (3 * 1000));
            }
        }
    }


    /**
     * The toast shows msg, falls back to error_msg, and is empty when the result is null. The 300
     * ms delay lets the toast appear before the activity finishes. The event's flag decides
     * whether DISCONNECT is sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuccessCommitEvent(SuccessCommitEvaEvent event) {
        Logger.d("onSuccessCommitEvent() called at : " + System.currentTimeMillis() + " and data is:\n" + event.getResult());
        ValuationCommiteData result = event.getResult();
        String msg = "";
        if (null != result) {
            if (null != result.getMsg()) {
                msg = result.getMsg();
            } else {
                msg = result.getError_msg();
            }
        }
        PEPToast.INSTANCE.atCenter(getApplicationContext(), msg);
        // Posting on tvTitle ties the delayed finish to the activity's view hierarchy.
        tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                realHandleDestroy(event.isNeedSendCmd());
            }
        }, 300);
    }

    /**
     * Built once. Confirming closes without notifying the PC, because the link is already down.
     * Reconnect sends CONNECT again and shows the loading overlay, which the next ConnectEvent
     * hides.
     */
    private void showDisConnectDialog() {
        if (null == disconnectDialog) {
            disconnectDialog = new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("当前和PC端的连接已经断开,是否关闭授课?")
                    .setPositiveButton(R.string.rc_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != disconnectDialog) {
                                disconnectDialog.dismiss();
                            }
                            handleDestroy(false);
                        }
                    })
                    .setNegativeButton(R.string.rc_reconnect, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (null != disconnectDialog) {
                                disconnectDialog.dismiss();
                            }
                            startServiceAndConnectPC();
                            showLoadingView();
                        }
                    })
                    .create();
        }
        disconnectDialog.show();
        disconnectDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.rc_text_green));
        disconnectDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.rc_text_black));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("onActivityResult");
    }

    /**
     * Ends the class without sending DISCONNECT. Evaluation upload rules still apply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseTeachingEvent(CloseTeachingEvent event) {
        Logger.d("onFinishUploadEvent(CloseTeachingEvent)");
        handleDestroy(false);
    }


    /**
     * The list is replaced in place, so the reference held by this activity stays valid. allList
     * changes only when the event carries a roster, otherwise the previous one is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(RefreshEvaluationEvent event) {
        evaList.clear();
        evaList.addAll(event.getList());
        if (null != event.getAllList()) {
            allList = event.getAllList();
        }
    }

    /**
     * Returns the course id, i.e. the text between the last "/" and the "?" of the url,
     * or null if it can't be found.
     *
     * @param url
     * @return
     */
    public static String getCourseId(String url) {
        int startPoint = url.lastIndexOf("/");
        int endPoint = url.indexOf("?");
        if (startPoint >= 0 && endPoint >= 0 && endPoint > startPoint) {
            startPoint++;
            return url.substring(startPoint, endPoint);
        }

        return null;
    }

    /**
     * Reports the opened courseware to the server.
     */
    public static void sendActionCourseData(
            String courseId) {

        // A null or empty id sends nothing. Otherwise the id is posted with the login's org id and
        // wisdom id, and client "1".
        if (StrUtil.isEmpty(courseId)) {
            Logger.d("sendActionCourseData() failure because courseId is null.");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("courseware_id", courseId);
        map.put("org_id", RCAppPref.getInstance().getLoginInfo().getOrg_id());
        map.put("s_creator", RCAppPref.getInstance().getUserWisdomId());
        map.put("client", "1");


        // The URL is built from the stored base URL and sub-project. The request is
        // fire-and-forget: both callbacks are empty, so the result is not reported. requireNonNull
        // throws if the service returns no Call.
        String url = RCAppPref.getInstance().mBaseUrl + RCAppPref.getInstance().getUrlSubProject() + "/courseware/saveTeachDetail.json";
        Objects.requireNonNull(PEPHttpManager.getInstance().getService(RCServiceApi.class)
                .saveTeachDetail(
                        url, map
                ))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                    }
                });
    }

    @Deprecated
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishUploadEvent(FinishUploadEvent event) {
    }
}
