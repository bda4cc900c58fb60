/*
 * Shows a dropdown with three horizontal rows for publisher, phase and subject, built from the
 * static cascade metadata that StaticCascadeConfig hands back through a callback. The constructor
 * inflates the rows and then requests the metadata. The callback fills publishList and phaseList
 * and marks the entries that match the preset publish and phaseId. It then builds subJectList for
 * the preset phase and attaches one BookFilterAdapter per row, with this popup as the click
 * listener of each. Clicks are forwarded to an outer listener, and a phase click also rebuilds the
 * subject row for that phase and may clear the chosen subjectId.
 */
package com.dorlavio.core.foxitpep.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlavio.core.foxitpep.PepApp;
import com.dorlavio.core.foxitpep.R;
import com.dorlavio.core.foxitpep.adapter.BookFilterAdapter;
import com.dorlavio.core.foxitpep.config.StaticCascadeConfig;
import com.dorlavio.core.foxitpep.model.ContentBean;
import com.dorlavio.core.foxitpep.model.StaticCascadeModel;
import com.dorlavio.core.libcommon.PEPLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选
 */
public class PopBookFilter extends PopupWindow implements BookFilterAdapter.OnBookFilterItemClickListener {

    private Context context;
    private View contentView;
    private RecyclerView rvPublish;
    private BookFilterAdapter itemAdapterPublish;
    private RecyclerView rvLevel;
    private BookFilterAdapter itemAdapterLevel;
    private RecyclerView rvSubject;
    private BookFilterAdapter itemAdapterSubject;
    private BookFilterAdapter.OnBookFilterItemClickListener onBookFilterItemClickListener;
    /**
     * Text of the leading entry, with an empty id, that each row puts first to stand for no filter
     * on that row.
     */
    private String tagAll = "全部";
    /**
     * These hold the caller's preset selections. publish and phaseId are read only in initData,
     * while subjectId also changes on subject and phase clicks.
     */
    private String publish = "";
    private String phaseId = "";
    private String subjectId = "";
    /**
     * Set by the metadata callback. ifNextXdContains and getSubjectLlist read it, so they depend
     * on that callback having run.
     */
    private StaticCascadeModel staticCascadeModelData;

    public PopBookFilter(Context context, String publish, String phaseId, String subjectId) {
        super(context);
        this.context = context;
        this.publish = publish;
        this.phaseId = phaseId;
        this.subjectId = subjectId;

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable lets a tap elsewhere dismiss the popup.
        // PopupWindow needs a background drawable for that on some platform levels, hence the
        // empty BitmapDrawable.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());

        // initView must run first, because the metadata callback sets adapters on the
        // RecyclerViews it finds.
        initView();
        initData();

    }

    private void initView() {
        // Either layout has to contain rv_publish, rv_level and rv_subject, or findViewById
        // returns null and setLayoutManager below throws.
        if(PepApp.isPrimaryStudent()){
            contentView = LayoutInflater.from(context).inflate(R.layout.view_pupil_book_filter, null, false);
        }else{
            contentView = LayoutInflater.from(context).inflate(R.layout.view_book_filter, null, false);
        }
        setContentView(contentView);

        rvPublish = contentView.findViewById(R.id.rv_publish);
        rvLevel = contentView.findViewById(R.id.rv_level);
        rvSubject = contentView.findViewById(R.id.rv_subject);
        rvPublish.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvLevel.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rvSubject.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

    }
    /**
     * These lists are cleared and refilled but never reassigned, so subJectList stays the same
     * object that initData hands to the subject adapter.
     */
    List<ContentBean>subJectList = new ArrayList();
    List<ContentBean>publishList = new ArrayList();
    List<ContentBean>phaseList = new ArrayList();
    private void initData() {
        StaticCascadeConfig.getStaticMetadataBean(new StaticCascadeConfig.OnStaticCascadeListener() {
            @Override
            public void onData(StaticCascadeModel metadada) {
                staticCascadeModelData = metadada;
                try {
                    publishList.clear();
                    phaseList.clear();
                    // These entries are the metadata's own objects, so resetting isSelect here
                    // changes them in place before their references are added to publishList.
                    List<ContentBean>publisher = metadada.static_metadata.publisher.content;
                    for (int i = 0; i < publisher.size(); i++) {
                        publisher.get(i).isSelect = false;
                    }
                    publishList.addAll(publisher);

                    List<ContentBean>phase = metadada.static_metadata.phase.content;
                    for (int i = 0; i < phase.size(); i++) {
                        phase.get(i).isSelect = false;
                    }
                    phaseList.addAll(phase);

                    // Prepends a selected tagAll entry unless the source list already starts with
                    // one. An empty list makes get(0) throw, and the catch below swallows it,
                    // leaving the rows without adapters.
                    if (!tagAll.equals(publishList.get(0).value)) {
                        publishList.add(0, initFirstSelect());
                    }
                    if (!tagAll.equals(phaseList.get(0).value)) {
                        phaseList.add(0, initFirstSelect());
                    }
                    // With a preset, selection moves to the matching id. For example, publish "5"
                    // deselects the tagAll entry, whose id is empty, and selects only the entry
                    // with id "5". If no id matches, nothing in the row is selected.
                    if (!TextUtils.isEmpty(publish)) {
                        for (int i = 0; i < publishList.size(); i++) {
                            publishList.get(i).isSelect = false;
                            if (publishList.get(i).id.equals(publish))
                                publishList.get(i).isSelect = true;
                        }
                    }
                    if (!TextUtils.isEmpty(phaseId)) {
                        for (int i = 0; i < phaseList.size(); i++) {
                            phaseList.get(i).isSelect = false;
                            if (phaseList.get(i).id.equals(phaseId))
                                phaseList.get(i).isSelect = true;
                        }
                    }
                    itemAdapterPublish = new BookFilterAdapter(context, metadada.static_metadata.publisher.id, publishList);
                    itemAdapterLevel = new BookFilterAdapter(context, metadada.static_metadata.phase.id, phaseList);
                    // Must run before the subject adapter is built, since it fills subJectList for
                    // the preset phase.
                    getSubjectLlist(phaseId);
                    itemAdapterSubject = new BookFilterAdapter(context, metadada.static_metadata.subject.id, subJectList);

                    itemAdapterPublish.setOnBookFilterItemClickListener(PopBookFilter.this);
                    itemAdapterLevel.setOnBookFilterItemClickListener(PopBookFilter.this);
                    itemAdapterSubject.setOnBookFilterItemClickListener(PopBookFilter.this);

                    rvPublish.setAdapter(itemAdapterPublish);
                    rvLevel.setAdapter(itemAdapterLevel);
                    rvSubject.setAdapter(itemAdapterSubject);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Returns a fresh, already selected tagAll entry with an empty id.
     */
    private ContentBean initFirstSelect() {
        ContentBean bean = new ContentBean("", tagAll);
        bean.isSelect = true;
        return bean;
    }


    public void setOnBookFilterItemClickListener(BookFilterAdapter.OnBookFilterItemClickListener onBookFilterItemClickListener) {
        this.onBookFilterItemClickListener = onBookFilterItemClickListener;
    }

    @Override
    public void onItemClick(int typeid, String id, boolean isSelect) {
        PEPLog.d(PopBookFilter.class,"typeid = "+typeid+"###### bookId = "+id);
        // Without an outer listener nothing happens here: subjectId is not updated and the subject
        // row is not rebuilt.
        if (onBookFilterItemClickListener != null) {
            // 1007: phase row, 1009: subject row
            if(typeid == 1007){
                 // The adapter's isSelect is replaced by whether the current subjectId exists
                 // under the clicked phase. For example, with subjectId "X" and a click on phase
                 // "3" where "X" is missing from the junior list, the result is false. subjectId
                 // is then cleared, and the rebuilt subject row selects its tagAll entry as long
                 // as no entry id is empty.
                 isSelect =  ifNextXdContains(id);
                 if(!isSelect){
                     subjectId = "";
                 }
                onBookFilterItemClickListener.onItemClick(typeid, id, isSelect);
                // Rebuilds subJectList in place for the clicked phase and refreshes the subject
                // row. The phaseId field itself is not updated.
                getSubjectLlist(id);
                itemAdapterSubject.notifyDataSetChanged();
            }else if(typeid == 1009 ){
                subjectId = id;
                onBookFilterItemClickListener.onItemClick(typeid, id, true);
            }else {
                onBookFilterItemClickListener.onItemClick(typeid, id, true);
            }
        }
    }
    /**
     * Returns true for an empty phase id and for any id other than "2", "3" and "4". For those
     * three it searches the primary, junior or senior cascade list respectively for subjectId. The
     * parameter shadows the phaseId field.
     */
    private boolean ifNextXdContains(String phaseId){
        if(TextUtils.isEmpty(phaseId)){
            return true;
        }else{
           if("2".equals(phaseId)){
               boolean ifContains = false;
               List<StaticCascadeModel.CascadeMetadada.CascadeBean.ContentBean>contentBeans = staticCascadeModelData.cascade_metadata.primary.content;
                for (int i = 0; i < contentBeans.size(); i++) {
                    if(contentBeans.get(i).id.equals(subjectId)){
                        ifContains = true;
                        break;
                    }
                }
                return ifContains;
           }
           if("3".equals(phaseId)){
                boolean ifContains = false;
               List<StaticCascadeModel.CascadeMetadada.CascadeBean.ContentBean>contentBeans = staticCascadeModelData.cascade_metadata.junior.content;
                for (int i = 0; i < contentBeans.size(); i++) {
                    if(contentBeans.get(i).id.equals(subjectId)){
                        ifContains = true;
                        break;
                    }
                }
                return ifContains;
           }
           if("4".equals(phaseId)){
                boolean ifContains = false;
               List<StaticCascadeModel.CascadeMetadada.CascadeBean.ContentBean>contentBeans = staticCascadeModelData.cascade_metadata.senior.content;
                for (int i = 0; i < contentBeans.size(); i++) {
                    if(contentBeans.get(i).id.equals(subjectId)){
                        ifContains = true;
                        break;
                    }
                }
                return ifContains;
           }
        }
        return true;
    }
 /**
  * Refills subJectList for a phase. Empty or unrecognised ids take the full static subject list,
  * while "2", "3" and "4" take the matching cascade list. In every branch the entry whose id
  * equals subjectId is selected, and a tagAll entry goes first, selected only when nothing
  * matched.
  */
 private  void getSubjectLlist(String phaseId){
        subJectList.clear();
    try {
        if(TextUtils.isEmpty(phaseId)){
            // These static entries are shared objects whose isSelect is overwritten here, whereas
            // buildSubjectData makes new ContentBean copies.
            List<ContentBean>subject = staticCascadeModelData.static_metadata.subject.content;
            boolean cheack = true;
            for (int i = 0; i < subject.size(); i++) {
                ContentBean contentBean = subject.get(i);
                if(contentBean.id.equals(subjectId)){
                    contentBean.isSelect = true;
                    cheack = false;
                }else{
                    contentBean.isSelect = false;
                }
                subJectList.add(contentBean);
            }
            ContentBean contentBean = new ContentBean("", tagAll);
            contentBean.isSelect = cheack;
            subJectList.add(0,contentBean);
        }else{

            if("2".equals(phaseId)){
                buildSubjectData(staticCascadeModelData.cascade_metadata.primary.content);
            } else if("3".equals(phaseId)){
                buildSubjectData(staticCascadeModelData.cascade_metadata.junior.content);
            }else if("4".equals(phaseId)){
                buildSubjectData(staticCascadeModelData.cascade_metadata.senior.content);
            }else{
                List<ContentBean>subject = staticCascadeModelData.static_metadata.subject.content;
                boolean cheack = true;
                for (int i = 0; i < subject.size(); i++) {
                    ContentBean contentBean = subject.get(i);
                    if(contentBean.id.equals(subjectId)){
                        contentBean.isSelect = true;
                        cheack = false;
                    }else{
                        contentBean.isSelect = false;
                    }
                    subJectList.add(contentBean);
                }
                ContentBean contentBean = new ContentBean("", tagAll);
                contentBean.isSelect = cheack;
                subJectList.add(0,contentBean);
            }

        }
    }catch (Exception e){
        e.printStackTrace();
    }


 }
 /**
  * Converts cascade entries into new ContentBean objects in list order. cheack stays true only
  * when no id equals subjectId.
  */
 private void buildSubjectData(List<StaticCascadeModel.CascadeMetadada.CascadeBean.ContentBean> list){
     boolean cheack = true;
     for (int i = 0; i < list.size(); i++) {
         StaticCascadeModel.CascadeMetadada.CascadeBean.ContentBean bean = list.get(i);
         ContentBean contentBean = new ContentBean(bean.id,bean.name);

         if(subjectId.equals(bean.id)){
             contentBean.isSelect = true;
             cheack = false;
         }else{
             contentBean.isSelect = false;
         }
         subJectList.add(contentBean);
     }
     ContentBean contentBean = new ContentBean("", tagAll);
     contentBean.isSelect = cheack;
     subJectList.add(0,contentBean);
 }
}
