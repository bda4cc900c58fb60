/*
 * Shows the periodical catalogue as a staggered grid and lets the user narrow it to one
 * publication year. A request fetches the list, sorts it newest year first and keeps it in
 * totalList. filterData copies either all of it or one year's entries into periodicalList, the
 * list given to the adapter, and getYears rebuilds the year choices. showPop, called by the parent
 * tab screen, opens the year popup; a pick updates yearStr and reruns filterData. Pull-to-refresh
 * repeats the request.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.adapter.PeriodicalCenterAdapter;
import com.dorlavio.core.foxitpep.adapter.PeriodicalFilterAdapter;
import com.dorlavio.core.foxitpep.api.ApiService;
import com.dorlavio.core.foxitpep.config.HostsConfig;
import com.dorlavio.core.foxitpep.model.CenterPeriodicalModel;
import com.dorlavio.core.foxitpep.view.PopPeriodicalFilter;
import com.dorlavio.core.foxitpep.view.ScreenUtils;
import com.dorlavio.core.libbase.PEPBaseFragment;
import com.dorlavio.core.libnet.PEPHttpManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:期刊中心
 */
public class PeriodicalCenterFragment extends PEPBaseFragment {

    private View viewTopPeriodical;
    private RecyclerView rvPeriodicalCenter;
    private SmartRefreshLayout refreshLayout;

    private PeriodicalCenterAdapter periodicalCenterAdapter;

    /**
     * Items currently displayed, a subset of totalList that filterData refills in place.
     */
    private List<CenterPeriodicalModel> periodicalList = new ArrayList<>();
    /**
     * Full sorted result of the last non-empty fetch, kept so that changing the year filter needs
     * no new request.
     */
    private List<CenterPeriodicalModel> totalList = new ArrayList<>();

    /**
     * Selected year filter; 全部 means no filter and is also the first entry of yearList.
     */
    private String yearStr = "全部";
    private List<String> yearList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_periodical_center;
    }

    @Override
    public void initView() {
        rvPeriodicalCenter = (RecyclerView) findViewById(R.id.rv_periodical_center);
        viewTopPeriodical = (View) findViewById(R.id.view_top_periodical);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
    }

    @Override
    public void initData() {
        // Two columns on phones, three when ScreenUtils reports a tablet.
        int spanCount = 2;
        if (ScreenUtils.isTabletDevice(getActivity())) {
            spanCount = 3;
        }
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        rvPeriodicalCenter.setLayoutManager(layoutManager);
        periodicalCenterAdapter = new PeriodicalCenterAdapter(getActivity(), periodicalList);
        rvPeriodicalCenter.setAdapter(periodicalCenterAdapter);
        requestDate();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestDate();
            }
        });
    }

    /**
     * Resolves the book host for the periodical list path, then fetches the list asynchronously;
     * the same call serves the first load and every pull-to-refresh.
     */
    private void requestDate() {
        HostsConfig.getHost(HostsConfig.HOST_BOOK, "/pub_cloud/100/periodical_list.json", new HostsConfig.OnHostUrlListener() {
            @Override
            public void onUrl(String url) {
                PEPHttpManager.getInstance().getService(ApiService.class).getPereriodicalList(url).enqueue(new Callback<List<CenterPeriodicalModel>>() {
                    @Override
                    public void onResponse(Call<List<CenterPeriodicalModel>> call, Response<List<CenterPeriodicalModel>> response) {
                        // The refresh spinner is ended here and in onFailure, whatever the body
                        // holds.
                        refreshLayout.finishRefresh();
                        if (null != response && null != response.body()) {
                            List<CenterPeriodicalModel> list = response.body();
                            // An empty list only resets the year choices to 全部; totalList and the
                            // displayed items keep their previous contents.
                            if (list.size() == 0) {
                                yearList.clear();
                                yearList.add("全部");
                            } else {
                                Collections.sort(list, new Comparator<CenterPeriodicalModel>() {
                                    @Override
                                    public int compare(CenterPeriodicalModel o1, CenterPeriodicalModel o2) {
                                        // Descending by numeric year: perYear 2021 against 2019
                                        // gives a negative diff, so 2021 sorts first.
                                        // Integer.parseInt throws NumberFormatException on a
                                        // non-numeric year.
                                        int diff = Integer.parseInt(o2.perYear) - Integer.parseInt(o1.perYear);
                                        if (diff == 0) {
                                            diff = Integer.parseInt(o2.perYear) - Integer.parseInt(o1.perYear);
                                        }
                                        return diff;
                                    }
                                });
                                totalList.clear();
                                totalList.addAll(list);
                                // filterData runs with the current yearStr, so a year chosen
                                // before the refresh stays applied; if that year is absent from
                                // the new data the grid ends up empty.
                                filterData();
                                getYears(totalList);
                            }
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

    /**
     * 获取期刊所有的年份
     */
    private void getYears(List<CenterPeriodicalModel> centerBooks) {
        // Collects the distinct years, orders them ascending in a TreeSet, appends 全部 and
        // reverses. Example: years 2021, 2019, 2021 give the set {2019, 2021}, then [2019, 2021,
        // 全部], then [全部, 2021, 2019], so the popup lists no filter first and the newest year next.
        yearList.clear();
        int[] copyNum = new int[centerBooks.size()];
        for (int i = 0; i < centerBooks.size(); i++) {
            copyNum[i] = Integer.valueOf(centerBooks.get(i).perYear);
        }
        int num = copyNum.length;
        HashSet set = new HashSet();
        for (int i = 0; i < num; i++) {
            set.add(copyNum[i]);
        }
        Integer[] sortedYears = new TreeSet<Integer>(set).toArray(new Integer[0]);
        int[] uniqueYears = new int[sortedYears.length];
        for (int i = 0; i < sortedYears.length; i++) {
            uniqueYears[i] = sortedYears[i];
        }
        for (int year : uniqueYears) {
            yearList.add(String.valueOf(year));
        }
        yearList.add("全部");
        Collections.reverse(yearList);
    }

    /**
     * Opens the year popup below the top view with the current choice passed in; picking an entry
     * stores it, closes the popup and refilters the grid.
     */
    public void showPop() {
        PopPeriodicalFilter popBookFilter = new PopPeriodicalFilter(getActivity(), yearList, yearStr);
        popBookFilter.showAsDropDown(viewTopPeriodical);
        popBookFilter.setOnBookFilterItemClickListener(new PeriodicalFilterAdapter.OnBookFilterItemClickListener() {
            @Override
            public void onItemClick(String name) {
                yearStr = name;
                popBookFilter.dismiss();
                filterData();
            }
        });


    }

    private void filterData() {
        try {
            // While totalList is still empty there is nothing to filter, so periodicalList is left
            // untouched.
            if (totalList == null || totalList.size() <= 0) {
                return;
            }
            periodicalList.clear();
            if ("全部".equals(yearStr)) {
                periodicalList.addAll(totalList);
                periodicalCenterAdapter.notifyDataSetChanged();
                return;
            }

            for (int i = 0; i < totalList.size(); i++) {
                // Matches the selected text against perYear as strings, so entries keep their
                // sorted order within the chosen year.
                if (yearStr.equals(totalList.get(i).perYear)) {
                    periodicalList.add(totalList.get(i));
                }
            }
            periodicalCenterAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
