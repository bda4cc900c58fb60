/*
 * Shows one tab of a user's resources in a list, optionally limited to one book, with the tab
 * index choosing which resource status string is queried. initData reads the arguments set by
 * getInstance, loads the matching rows from the resource DAO, posts the row count on EventBus for
 * the hosting dialog, then builds the RecyclerView. The inner adapter and the click handler share
 * one copy of the rows, so a delete tap changes the database, removes the row from that copy and
 * reports the new count. The view holder hides or shows progress, delete and completion views by
 * tab. recyclerview is assigned in initView and used in initData, so initView has to have run
 * first.
 */
package com.dorlavio.core.foxitpep.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.db.BookDataBase;
import com.dorlavio.core.foxitpep.db.model.Resource;
import com.dorlavio.core.foxitpep.model.MyResourcesSizeEvent;
import com.dorlavio.core.foxitpep.util.Helper;
import com.dorlavio.core.foxitpep.util.PEPPdfUtils;
import com.dorlavio.core.foxitpep.view.ItemClickAdapter;
import com.dorlavio.core.foxitpep.view.ItemClickListener;
import com.dorlavio.core.libbase.PEPBaseFragment;
import com.dorlavio.core.libcommon.PEPLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookSectionDownloadFrag extends PEPBaseFragment {


    /**
     * Arguments go in a Bundle so Android can restore them if the fragment is re-created. index
     * selects the tab and must be 0, 1 or 2, or initData throws. A null or empty bookId means all
     * of the user's books.
     */
    public static BookSectionDownloadFrag getInstance(String userId, String bookId,int index) {
        BookSectionDownloadFrag fragment = new BookSectionDownloadFrag();
        Bundle args = new Bundle();
        args.putString(PARAM_USER_ID, userId);
        args.putString(PARAM_BOOK_ID, bookId);
        args.putInt(PARAM_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_section_download_status;
    }

    private RecyclerView recyclerview;

    @Override
    public void initView() {
        recyclerview = Helper.$(rootView, R.id.recycler_view);
    }

    public static final String PARAM_USER_ID = "user_id";
    public static final String PARAM_BOOK_ID = "book_id";
    public static final String PARAM_INDEX = "index";

    private String argUserId;
    private String argBookId;
    private int argIndex;


    @Override
    public void initData() {
        // 获取 argUserId, argBookId, argIndex 数据变量.
        Bundle bundle = getArguments();
        // Without arguments the fields stay null and 0, so tab 0 is queried with a null user id.
        if (bundle != null) {
            argUserId = bundle.getString(PARAM_USER_ID);
            argBookId = bundle.getString(PARAM_BOOK_ID);
            argIndex = bundle.getInt(PARAM_INDEX);
        }
        PEPLog.d(BookSectionDownloadFrag.class, "argUserId : " + argUserId + ", argBookId : " + argBookId + ", argIndex : " + argIndex);

        // 各标签页对应的资源状态: 0 -> "2", 1 -> "0", 2 -> "1"
        List<Resource> myResources = null;
        // An empty or null book id switches to the all-books query. For example, index 1 with
        // bookId "" calls getMyResourceListOfStatus(userId, "0").
        switch (this.argIndex) {
            case 0:
                if (TextUtils.isEmpty(argBookId)){
                    myResources = getBookDataBase().getResourceDao().getMyResourceListOfStatus(argUserId, "2");
                }else {
                    myResources = getBookDataBase().getResourceDao().getMyResourceListOfBookByStatus(argUserId, argBookId ,"2");
                }
                break;
            case 1:
                if (TextUtils.isEmpty(argBookId)){
                    myResources = getBookDataBase().getResourceDao().getMyResourceListOfStatus(argUserId, "0");
                }else {
                    myResources = getBookDataBase().getResourceDao().getMyResourceListOfBookByStatus(argUserId, argBookId ,"0");
                }
                break;

            case 2:
                if (TextUtils.isEmpty(argBookId)){
                    myResources = getBookDataBase().getResourceDao().getMyResourceListOfStatus(argUserId, "1");
                }else {
                    myResources = getBookDataBase().getResourceDao().getMyResourceListOfBookByStatus(argUserId, argBookId ,"1");
                }
                break;

            default:
                throw new IllegalArgumentException("argIndex is not in 0..2");
        }
        // A null DAO result becomes an empty list, so the size, the event and the adapter all work
        // and an empty tab still reports 0.
        if (null == myResources) {
            myResources = new ArrayList<>();
        }
        final int size = myResources.size();
        PEPLog.d(BookSectionDownloadFrag.class, "myResources.size() : " + size);
        // This is posted before the activity check, so the count reaches the dialog even if the
        // list is not built here. The dialog updates its titles only after all three tabs have
        // posted.
        EventBus.getDefault().post(new MyResourcesSizeEvent(argIndex, myResources.size()));
        if (null != getActivity() && null != getActivity().getApplicationContext()) {
            // Any IndexOutOfBoundsException thrown during a layout pass is logged by message only
            // and does not propagate.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext(), RecyclerView.VERTICAL, false) {
                @Override
                public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                    try {
                        super.onLayoutChildren(recycler, state);
                    } catch (IndexOutOfBoundsException e) {
                        PEPLog.d(BookSectionDownloadFrag.class, e.getMessage());
                    }
                }
            };

            recyclerview.setLayoutManager(linearLayoutManager);
            recyclerview.setItemAnimator(new DefaultItemAnimator());

            // The adapter and the delete handler hold this same list, so removing an item in
            // onClick changes what the adapter shows. The DAO's list is not modified.
            List<Resource>  datas = new ArrayList<>();
            datas.addAll(myResources);


            BookSectionDownStateAdapter adapter = new BookSectionDownStateAdapter(getActivity().getApplicationContext(),datas, argIndex);
            adapter.itemClickListener = new ItemClickAdapter() {
                @Override
                public void onClick(View v, int position, int clickTimes) {

                    // position is the value captured when the row was bound. For example, with
                    // rows A, B and C, deleting B (position 1) leaves [A, C] and posts size 2.
                    Resource resource = datas.get(position);
                    // Tab 0 keeps the row but saves its status as "3". Tab 1 deletes it from the
                    // database. Tab 2 writes nothing, and its delete button is hidden by setData.
                    if(argIndex == 0){
                        resource.resourceStatus = "3";
                        getBookDataBase().getResourceDao().updateResource(resource);
                    }
                    else if(argIndex == 1){
                        getBookDataBase().getResourceDao().deleteResource(resource);
                    }
                    datas.remove(position);
                    EventBus.getDefault().post(new MyResourcesSizeEvent(argIndex, datas.size()));
                    // A full rebind is needed because each row's listener captured its bind-time
                    // position. Rows after a removed one would otherwise pass stale positions to
                    // datas.get.
                    adapter.notifyDataSetChanged();
                }
            };
            recyclerview.setAdapter(adapter);

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                    getActivity().getApplicationContext(),
                    DividerItemDecoration.VERTICAL);
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            Drawable drawable = ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.item_decoration);
            if (drawable != null) {
                dividerItemDecoration.setDrawable(drawable);
            }
            recyclerview.addItemDecoration(dividerItemDecoration);
        }
    }


    public BookDataBase getBookDataBase() {
        return PepApp.getBookDataBase();
    }

    /**
     * Shared by every view holder of this fragment to turn a resource's file format into an icon
     * bitmap.
     */
    PEPPdfUtils pepPdfUtils = new PEPPdfUtils();

    /**
     * An inner, non-static class, so its holders can reach the fragment's pepPdfUtils. type is the
     * tab index and decides which controls setData shows.
     */
    public class BookSectionDownStateAdapter extends RecyclerView.Adapter<BookSectionDownStateAdapter.VH> {

        BookSectionDownStateAdapter(@NonNull Context context, @NonNull List<Resource> resources,int index) {
            mContext = context;
            this.resources = resources;
            type = index;
        }

        private final Context mContext;
        private final List<Resource> resources;
        private final int type;

        @NonNull
        @Override
        public BookSectionDownStateAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_res_down, parent, false);
            return new BookSectionDownStateAdapter.VH(itemView);
        }

        /**
         * The fragment assigns this after construction. While it is null, delete taps do nothing.
         */
        public ItemClickListener itemClickListener;

        @Override
        public void onBindViewHolder(@NonNull BookSectionDownStateAdapter.VH holder, int position) {

            holder.setData(resources.get(position),type);
            // A new listener is set on every bind and captures this bind's position. It always
            // reports clickTimes 0.
            holder.ibnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v, position, 0);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // This tracks the shared list, which shrinks as the delete handler removes rows.
            return resources.size();
        }

        class VH extends RecyclerView.ViewHolder {
            VH(@NonNull View itemView) {
                super(itemView);
                ivIcon = Helper.$(itemView, R.id.iv_resource_icon);
                tvTitle = Helper.$(itemView, R.id.tv_myresource_title);
                progressBar = Helper.$(itemView, R.id.progress_bar);
                tv_progress = Helper.$(itemView, R.id.tv_progress);
                ivPlayOrPause = Helper.$(itemView, R.id.iv_download_pause);
                tvComplete = Helper.$(itemView, R.id.tv_complete);
                ibnDelete = Helper.$(itemView, R.id.iv_download_delete);
            }

            final ImageView ivIcon;
            final TextView tvTitle;
            final TextView tv_progress;
            final ProgressBar progressBar;
            final ImageView ivPlayOrPause;
            final TextView tvComplete;
            final ImageButton ibnDelete;


            void setData(@NonNull Resource data,int type) {
                String resourceName = data.resourceName != null?data.resourceName:"";
                PEPLog.d(BookSectionDownloadFrag.class, "data.resourceName : " + resourceName);
                tvTitle.setText(resourceName);
                // When no bitmap is returned, the image view is left unchanged.
                Bitmap bp = pepPdfUtils.getResBitmap(mContext, pepPdfUtils.getResType(data.fileFormat));
                if (null != bp) {
                    ivIcon.setImageBitmap(bp);
                }
                // Tab 2 shows only the completion text. Tabs 0 and 1 show the delete button,
                // progress text and progress bar. The play/pause icon is hidden in both cases, and
                // any other type leaves visibility as inflated.
                switch (type){
                    case 2:
                        tvComplete.setVisibility(View.VISIBLE);
                        ibnDelete.setVisibility(View.GONE);
                        ivPlayOrPause.setVisibility(View.GONE);
                        tv_progress.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        break;
                    case 0:
                    case 1:
                        tvComplete.setVisibility(View.GONE);
                        ibnDelete.setVisibility(View.VISIBLE);
                        ivPlayOrPause.setVisibility(View.GONE);
                        tv_progress.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

}
