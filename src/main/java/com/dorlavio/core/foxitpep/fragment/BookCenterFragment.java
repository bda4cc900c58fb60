/*
 * Shows a paged grid of textbooks fetched through ApiService.getBookList, with pull-to-refresh,
 * load-more and a filter popup that narrows the list by publisher, phase and subject. The fields
 * page, publish, phase and subject are shared state. Load-more requests the current page through
 * textBookModelCallback, which appends results and advances page. Refresh and filter changes go
 * through netFirstBookList, which resets page to 1 and replaces the list. When PepApp.isGuangDong
 * is set, a second request fetches a list of ids, and checkDataGuangdong marks matching books
 * before the adapter refreshes. EventBus events, registered in initData and unregistered in
 * onDestroy, update activation state and download marks.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.adapter.BookCenterAdapter;
import com.dorlavio.core.foxitpep.adapter.BookFilterAdapter;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.model.ActivationBookEvent;
import com.dorlavio.core.foxitpep.model.GuangDongDownloadEvent;
import com.dorlavio.core.foxitpep.model.TextBookModel;
import com.dorlavio.core.foxitpep.model.UserBookListBean;
import com.dorlavio.core.foxitpep.util.NetworkUtils;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.foxitpep.view.PopBookFilter;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.libbase.PEPBaseFragment;
import com.dorlavio.core.libcommon.PEPLog;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookCenterFragment extends PEPBaseFragment {
    private static final String TAG = BookCenterFragment.class.getSimpleName();

    private RecyclerView rvView;
    private SmartRefreshLayout refreshLayout;
    private View viewTop;

    private BookCenterAdapter bookCenterAdapter;

    /**
     * Next page number to request, starting at 1. It advances only after a response that brings a
     * non-empty list, and netFirstBookList resets it.
     */
    private int page = 1;
    /**
     * Backing list shared with BookCenterAdapter. It is mutated in place rather than reassigned,
     * since the adapter was built on this same instance.
     */
    private List<TextBookModel.DataBean.ListBean> bookList = new ArrayList<>();

    /**
     * Current filter values, sent as publisher, rkxd and zxxkc; empty strings are sent while no
     * filter is chosen.
     */
    private String publish = "";
    private String phase = "";
    private String subject = "";

    private TextView tvEmpty;
    /**
     * Ids from the last download-list response. It is null until that response arrives, and
     * checkDataGuangdong marks nothing while it is null.
     */
    private List<String> dataList;

    /**
     * Kept so onConfigurationChanged can change the span count.
     */
    private GridLayoutManager layoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_center;
    }

    @Override
    public void initView() {
        rvView = (RecyclerView) findViewById(R.id.rv_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        viewTop = findViewById(R.id.view_top);
        tvEmpty = (TextView) findViewById(R.id.tv_empty);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // Two columns in portrait and three otherwise; onConfigurationChanged applies the same
        // rule on rotation.
        int count = 2;

        if (!ScreenUtils.isPortrait(getActivity())) {
            //如果是land的
            count = 3;
        }

        // Anonymous subclass that logs and swallows an IndexOutOfBoundsException from a layout
        // pass instead of letting it propagate.
        layoutManager = new GridLayoutManager(getActivity(), count) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    PEPLog.d(TAG, e.getMessage());
                }
            }
        };
        rvView.setLayoutManager(layoutManager);

        bookCenterAdapter = new BookCenterAdapter(bookList, getActivity());
        rvView.setAdapter(bookCenterAdapter);
        // The download-list request and the first page request run in parallel. Both paths call
        // checkDataGuangdong, so the marks are applied by whichever finishes last: if the books
        // arrive first, dataList is still null and the later id response marks them.
        if (PepApp.isGuangDong) {
            getDownloadList();
        }
        // The initial load passes the field page, which is 1, so textBookModelCallback clears the
        // list before appending.
        netBookList(page, publish, phase, subject, textBookModelCallback);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests the current page; the callback appends the results and
                // increments page.
                netBookList(page, publish, phase, subject, textBookModelCallback);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (PepApp.isGuangDong) {
                    getDownloadList();
                }
                // Refresh goes through netFirstBookList, which resets page and replaces the list
                // only when data arrives.
                netFirstBookList();
            }
        });
    }

    /**
     * Stores the returned ids in dataList and reapplies the marks. Failures, null bodies and
     * exceptions leave dataList and the grid as they were.
     */
    private void getDownloadList() {
        PEPHttpManager.getInstance().getService(ApiService.class).getDownloadList().enqueue(new Callback<UserBookListBean>() {
            @Override
            public void onResponse(Call<UserBookListBean> call, Response<UserBookListBean> response) {
                try {
                    UserBookListBean bean = response.body();
                    if (bean != null) {
                        dataList = bean.getDataList();
                        checkDataGuangdong();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<UserBookListBean> call, Throwable t) {

            }
        });
    }

    /**
     * Sets detail.download on every book whose id equals any id in dataList, comparing each book
     * with each id. It only ever sets the flag, never clears it, and notifies the adapter even
     * when nothing matched. Example: books [a, b, c] with ids [b] marks only b.
     */
    private void checkDataGuangdong() {
        if (dataList != null && bookList.size() > 0 && bookList != null && bookList.size() > 0) {
            for (int i = 0; i < bookList.size(); i++) {
                for (int j = 0; j < dataList.size(); j++) {
                    if (bookList.get(i).id.equals(dataList.get(j))) {
                        bookList.get(i).detail.download = true;
                    }
                }
            }
        }
        if (bookCenterAdapter != null) {
            bookCenterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the query map with a fixed page size of 24 and enqueues it with the given callback.
     * When offline, it shows a toast and calls callback.onFailure(null, null) directly so the
     * refresh and load-more indicators stop; textBookModelCallback's onFailure ignores both
     * arguments.
     */
    private void netBookList(int page, String publish, String phase, String subject, Callback<TextBookModel> callback) {

        if (!NetworkUtils.isConnected(getActivity())) {
            ToastPEP.show("当前网络未连接，请检查网络");
            callback.onFailure(null, null);
            return;
        }
        HashMap<String, Object> data = new HashMap<String, Object>(6);
        data.put("pagesize", "24");
        // The page parameter shadows the field; initData and onLoadMore both pass the field's
        // current value.
        data.put("pageno", page);
        data.put("detail", "1");
        data.put("publisher", publish);
        data.put("rkxd", phase);
        data.put("zxxkc", subject);

        PEPHttpManager.getInstance().getService(ApiService.class).getBookList(data)
                .enqueue(callback);
    }


    /**
     * Shared by the initial load and load-more: it appends one page to bookList and advances page.
     */
    Callback<TextBookModel> textBookModelCallback = new Callback<TextBookModel>() {
        @Override
        public void onResponse(Call<TextBookModel> call, Response<TextBookModel> response) {

            try {
                // Both indicators are finished first, so they stop even when the body is null or
                // the page is empty.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (response.body() == null) {
                    return;
                }
                TextBookModel.DataBean data = response.body().data;
                // On page 1 the list is cleared before data is checked, so a page-1 response
                // without a list shows the empty view.
                if (page == 1) {
                    bookList.clear();
                }
                if (data == null || data.list == null) {
                    tvEmpty.setVisibility(bookList.isEmpty() ? View.VISIBLE : View.GONE);
                    bookCenterAdapter.notifyDataSetChanged();
                    return;
                }
                bookList.addAll(data.list);
                if (bookList != null && bookList.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                }

                // An empty page marks load-more as having no more data and leaves page unchanged.
                // Load-more stays off until resetNoMoreData is called in the filter callback.
                if (data.list.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    bookCenterAdapter.notifyDataSetChanged();
                    return;
                }

                if (PepApp.isGuangDong) {
                    checkDataGuangdong();
                } else {
                    bookCenterAdapter.notifyDataSetChanged();
                }

                // Example: after page 1 returns 24 books, page becomes 2 and the next load-more
                // asks for pageno 2.
                page++;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(Call<TextBookModel> call, Throwable t) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
    };

    /**
     * 重新查询第一页的书
     */
    public void netFirstBookList() {
        // page is reset even when offline, so a later load-more asks for page 1, and
        // textBookModelCallback then clears the list before appending.
        this.page = 1;

        if (!NetworkUtils.isConnected(getActivity())) {
            ToastPEP.show("当前网络未连接，请检查网络");
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            return;
        }
        HashMap<String, Object> data = new HashMap<String, Object>(6);
        data.put("pagesize", "24");
        // pageno is always 1 here, rather than read from the field.
        data.put("pageno", 1);
        data.put("detail", "1");
        data.put("publisher", publish);
        data.put("rkxd", phase);
        data.put("zxxkc", subject);

        PEPHttpManager.getInstance().getService(ApiService.class).getBookList(data)
                .enqueue(new Callback<TextBookModel>() {
                    @Override
                    public void onResponse(Call<TextBookModel> call, Response<TextBookModel> response) {

                        try {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            if (response.body() == null) {
                                return;
                            }
                            TextBookModel.DataBean data = response.body().data;

                            // Unlike textBookModelCallback, a null data or list leaves the current
                            // books on screen, because the list is cleared only after this check.
                            if (data == null || data.list == null) {
                                return;
                            }

                            // Replaces the whole list, so books from earlier load-more pages are
                            // dropped.
                            bookList.clear();

                            bookList.addAll(data.list);

                            if (bookList != null && bookList.size() > 0) {
                                tvEmpty.setVisibility(View.GONE);
                            } else {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }

                            if (data.list.size() == 0) {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                                bookCenterAdapter.notifyDataSetChanged();
                                return;
                            }
                            if (PepApp.isGuangDong) {
                                checkDataGuangdong();
                            } else {
                                bookCenterAdapter.notifyDataSetChanged();
                            }

                            // page becomes 2, so the next load-more continues after this first
                            // page.
                            page++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<TextBookModel> call, Throwable t) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Opens the filter popup below viewTop, seeded with the current filters. Each item click
     * updates one filter field and reloads page 1.
     */
    public void showPop() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        PopBookFilter popBookFilter = new PopBookFilter(getActivity(), publish, phase, subject);
        popBookFilter.showAsDropDown(viewTop);

        popBookFilter.setOnBookFilterItemClickListener(new BookFilterAdapter.OnBookFilterItemClickListener() {
            @Override
            public void onItemClick(int dicCenterId, String tagid, boolean selected) {
                // Group id 1012 sets publish, 1007 sets phase and 1009 sets subject; any other id
                // changes nothing but still triggers a reload.
                switch (dicCenterId) {
                    case 1012:
                        publish = tagid;
                        break;
                    case 1007:
                        // Deselecting a phase entry also clears subject; phase is then set to
                        // whatever tagid the popup reports.
                        if (!selected) {
                            subject = "";
                        }
                        phase = tagid;
                        break;
                    case 1009:
                        subject = tagid;
                        break;
                }
                // Re-enables load-more, which an earlier empty page may have turned off.
                refreshLayout.resetNoMoreData();
                netFirstBookList();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //河北激活相关的
    @Subscribe
    public void hebeiActivation(ActivationBookEvent activationBookEvent) {
        // Forwards to the adapter every event whose code is anything other than "activation",
        // including a null code; events carrying exactly that code are ignored here.
        if (!"activation".equals(activationBookEvent.code)) {
            if (bookCenterAdapter != null) {
                bookCenterAdapter.activation(activationBookEvent);
            }
        }
    }

    /**
     * Sets two columns in portrait and three for any other orientation, matching initData, then
     * redraws the grid.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (layoutManager != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutManager.setSpanCount(2);
                if (bookCenterAdapter != null) {
                    bookCenterAdapter.notifyDataSetChanged();
                }
            } else {
                layoutManager.setSpanCount(3);
                if (bookCenterAdapter != null) {
                    bookCenterAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Marks the book whose id equals the event's bookId as downloaded and notifies the adapter
     * once for each match. The comparison calls bookId.equals, so the event must carry a non-null
     * bookId.
     */
    @Subscribe
    public void guangDongDownload(GuangDongDownloadEvent event) {
        String bookId = event.bookId;
        if (bookList != null && bookList.size() > 0) {
            for (int i = 0; i < bookList.size(); i++) {
                if (bookId.equals(bookList.get(i).id)) {
                    bookList.get(i).detail.download = true;
                    if (bookCenterAdapter != null) {
                        bookCenterAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
