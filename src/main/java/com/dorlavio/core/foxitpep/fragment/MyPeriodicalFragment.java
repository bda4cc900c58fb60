/*
 * Shows the current user's periodicals from the book database in a staggered grid, and fetches the
 * periodical catalogue from the network to pass to the adapter. At start and on each
 * pull-to-refresh, the local list is refilled in place. checkPeriodicalUpdate then resolves a
 * host, requests the catalogue with Retrofit and stops the refresh spinner. Tapping an item stores
 * its read time and opens it; long presses and the add tile go to an outer OnItemClickListener.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.activity.PEPBookActivity;
import com.dorlavio.core.foxitpep.adapter.MyPeriodicalAdapter;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.db.model.Book;
import com.dorlavio.core.foxitpep.model.CenterPeriodicalModel;
import com.dorlavio.core.foxitpep.util.ToastPEP;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.libbase.PEPBaseFragment;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPeriodicalFragment extends PEPBaseFragment {
    private MyPeriodicalAdapter myPeriodicalAdapter;
    private OnItemClickListener listener;
    private List<Book> bookList;
    private RecyclerView rvView;
    public SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_periodical_my;
    }

    @Override
    public void initView() {
        rvView = findViewById(R.id.rv_periodical_center);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // The column count depends on device class, not orientation: three on a tablet, two
        // otherwise.
        int columnCount = ScreenUtils.isTabletDevice(getActivity()) ? 3 : 2;
        // The true flag selects this screen's rows from the same DAO query that MyBookFragment
        // calls with false.
        bookList = PepApp.getBookDataBase().getBookDao().getBooks(PepApp.getCurrentUserId(), true);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);
        rvView.setLayoutManager(layoutManager);
        myPeriodicalAdapter = new MyPeriodicalAdapter(bookList, getActivity());
        rvView.setAdapter(myPeriodicalAdapter);
        // Fetched at start as well as on refresh, so the adapter receives catalogue data without a
        // pull.
        checkPeriodicalUpdate();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Cleared and refilled so that the list given to the adapter stays the same
                // object; setDelete(false) also leaves delete mode on every refresh.
                bookList.clear();
                bookList.addAll(PepApp.getBookDataBase().getBookDao().getBooks(PepApp.getCurrentUserId(), true));
                myPeriodicalAdapter.setDelete(false);
                checkPeriodicalUpdate();
            }
        });
        myPeriodicalAdapter.setOnItemClickListener(new MyPeriodicalAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // In delete mode a tap never opens an item.
                if (isDelete()) return;
                Book book = bookList.get(position);
                book.lastReadTime = System.currentTimeMillis();
                PepApp.getBookDataBase().getBookDao().updateBook(book);
                PEPBookActivity.invoke(getActivity(), bookList.get(position).bookId);

                (new Handler()).postDelayed(new Runnable() {
                    // Runs 300 ms after the reader is launched and reloads the list, which then
                    // includes the read time just saved.
                    public void run() {
                        bookList.clear();
                        bookList.addAll(PepApp.getBookDataBase().getBookDao().getBooks(PepApp.getCurrentUserId(), true));
                        myPeriodicalAdapter.setDelete(false);
                    }
                }, 300L);
            }

            @Override
            public void onLongClick() {
                if (listener != null) {
                    listener.onLongClick();
                }
            }

            @Override
            public void onAddBookClick() {
                ToastPEP.show("添加期刊");
                if (listener != null) {
                    listener.onAddBookClick();
                }
            }
        });
    }

    private void checkPeriodicalUpdate() {
        // The path is handed to HostsConfig, which supplies the full address through onUrl; the
        // request is sent only from that callback.
        HostsConfig.getHost(HostsConfig.HOST_BOOK, "/pub_cloud/100/periodical_list.json", new HostsConfig.OnHostUrlListener() {
            @Override
            public void onUrl(String host) {
                PEPHttpManager.getInstance().getService(ApiService.class).getPereriodicalList(host).enqueue(new Callback<List<CenterPeriodicalModel>>() {
                    @Override
                    public void onResponse(Call<List<CenterPeriodicalModel>> call, Response<List<CenterPeriodicalModel>> response) {
                        // The spinner is stopped on both success and failure, so a failed request
                        // still ends the refresh.
                        refreshLayout.finishRefresh();
                        // Retrofit gives a null body for an unsuccessful HTTP status, so in that
                        // case the adapter is not updated.
                        if (response != null && response.body() != null) {
                            myPeriodicalAdapter.setPeriodicalData(response.body());
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CenterPeriodicalModel>> call, Throwable t) {
                        refreshLayout.finishRefresh();
                    }
                });
            }
        });
    }

    public void autoRefresh() {
        // Acts only after initView; it scrolls to the top and triggers the OnRefreshListener set
        // in initData.
        if (refreshLayout != null) {
            rvView.scrollToPosition(0);
            refreshLayout.autoRefresh();
        }
    }

    public boolean isDelete() {
        // Answers false until initData has created the adapter.
        if (myPeriodicalAdapter != null) {
            return myPeriodicalAdapter.isDelete();
        } else {
            return false;
        }
    }

    public void setAdapterState(boolean open) {
        if (myPeriodicalAdapter != null) {
            myPeriodicalAdapter.setDelete(open);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onLongClick();

        void onAddBookClick();
    }
}
