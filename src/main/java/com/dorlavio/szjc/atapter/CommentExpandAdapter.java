/*
 * Displays top-level comments as the groups of an expandable list and each comment's replies as
 * its children, all read from one list that the caller passes in. The adapter changes that list in
 * place. getGroupView fills in a comment row and wires its delete and like taps. Those taps change
 * the list and the row at once, then report to the OnCommentListener. getChildView fills in a
 * reply row and can show a "view more" link that calls back with the group position. The add
 * methods insert entries at the front and then call notifyDataSetChanged. While
 * CommentUtils.readOnly is set, delete and like taps do nothing.
 */
package com.dorlavio.szjc.atapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorlavio.szjc.R;
import com.dorlavio.szjc.WisdomApp;
import com.dorlavio.szjc.model.CommentBean;
import com.dorlavio.szjc.util.CommentUtils;
import com.dorlavio.szjc.views.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentExpandAdapter extends BaseExpandableListAdapter {

    private static final String TAG = CommentExpandAdapter.class.getSimpleName();

    private Context context;
    /**
     * The caller's list, kept by reference and changed in place by deletes, likes and the add
     * methods. Each entry is one group, and its reply list holds that group's children.
     */
    private List<CommentBean.RESULTBean.CommentListBean> commentBeanList;

    public CommentExpandAdapter(Context context, List<CommentBean.RESULTBean.CommentListBean> commentBeanList) {
        this.context = context;
        this.commentBeanList = commentBeanList;
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A comment whose reply list is null counts as having no children, so it does not fail on
        // the missing list. Otherwise the result is simply the list's size.
        if (commentBeanList.get(groupPosition).getReplyCommentList() == null){
            return 0;
        }
        return (commentBeanList.get(groupPosition).getReplyCommentList().size() > 0 ? commentBeanList.get(groupPosition).getReplyCommentList().size() : 0);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentBeanList.get(groupPosition).getReplyCommentList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group and child ids into one long, so a child's id stays
        // distinct from any group's id.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, and they shift when comments are inserted at the front or
        // deleted, so they cannot be stable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        final GroupHolder groupHolder;
        // A new row is inflated once and its view lookups are cached in the tag, while recycled
        // rows reuse that cache. For this reason every field below must be set again on each bind,
        // or the previous comment's data would show.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_item_layout,parent,false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        }else{
            groupHolder= (GroupHolder) convertView.getTag();
        }
        //设置数据
        Glide.with(context).load(commentBeanList.get(groupPosition).getPhoto()).skipMemoryCache(true).error(R.drawable.ic_default_user_head).centerCrop().into(groupHolder.logo);
        groupHolder.tv_name.setText(commentBeanList.get(groupPosition).getName());
        groupHolder.tv_time.setText(commentBeanList.get(groupPosition).getS_create_time());
        groupHolder.tv_content.setText(commentBeanList.get(groupPosition).getContent());
        // Adding the number to an empty string turns it into text, because passing an int to
        // setText would treat it as a string resource id.
        groupHolder.comment_like_count.setText("" + commentBeanList.get(groupPosition).getLike_num());

        // isPraise 1 means the current user has liked this comment, which gives a red tint; any
        // other value gives grey.
        if (commentBeanList.get(groupPosition).getIsPraise() == 1) {
            groupHolder.iv_like.setColorFilter(Color.parseColor("#FF5C5C"));
        } else {
            groupHolder.iv_like.setColorFilter(Color.parseColor("#aaaaaa"));
        }

        //删除
        if (WisdomApp.Companion.get().getLoginModel().getUser_id().equals(commentBeanList.get(groupPosition).getUser_id())) {
            // The delete button is visible only when the comment's user id equals the logged-in
            // user's id.
            groupHolder.comment_delete.setVisibility(View.VISIBLE);
        } else {
            groupHolder.comment_delete.setVisibility(View.GONE);
        }
        groupHolder.comment_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the id and position before the row is removed from the
                // list. The captured groupPosition still matches, because notifyDataSetChanged
                // rebinds every row after a removal. If there is no listener, or read-only mode is
                // on, nothing is deleted.
                if (onCommentListener != null && !CommentUtils.readOnly) {
                    onCommentListener.delete(commentBeanList.get(groupPosition).getId(), groupPosition);
                    commentBeanList.remove(groupPosition);
                    notifyDataSetChanged();
                }
            }
        });
        //点赞
        groupHolder.iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the like locally without waiting for a reply. For example, with like_num
                // 4 and isPraise 0, a tap sends "+1" and shows 5 in red. A second tap sends "-1"
                // and shows 4 in grey. The local state changes even when no listener is set.
                if (commentBeanList.get(groupPosition).getIsPraise() == 0 && !CommentUtils.readOnly) {
                    //进行点赞
                    if (onCommentListener != null){
                        onCommentListener.sendLike(commentBeanList.get(groupPosition).getId(),"+1");
                    }
                    groupHolder.iv_like.setColorFilter(Color.parseColor("#FF5C5C"));
                    commentBeanList.get(groupPosition).setIsPraise(1);
                    commentBeanList.get(groupPosition).setLike_num(commentBeanList.get(groupPosition).getLike_num()+1);
                    groupHolder.comment_like_count.setText("" + commentBeanList.get(groupPosition).getLike_num());
                    commentBeanList.get(groupPosition).setIsPraise(1);

                } else {
                    //取消点赞
                    if (!CommentUtils.readOnly) {
                        if (onCommentListener != null){
                            onCommentListener.sendLike(commentBeanList.get(groupPosition).getId(), "-1");
                        }
                        groupHolder.iv_like.setColorFilter(Color.parseColor("#aaaaaa"));
                        commentBeanList.get(groupPosition).setIsPraise(0);
                        commentBeanList.get(groupPosition).setLike_num(commentBeanList.get(groupPosition).getLike_num()-1);
                        groupHolder.comment_like_count.setText("" + commentBeanList.get(groupPosition).getLike_num());
                    }
                }
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final ChildHolder childHolder;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_reply_item_layout,parent,false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        }else{
            childHolder = (ChildHolder) convertView.getTag();
        }
        //判断是不显示查看更多
        if (childPosition == commentBeanList.get(groupPosition).getReplyCommentList().size() - 1 && commentBeanList.get(groupPosition).getReplyCommentList().size() > 1) {
            childHolder.reply_more.setVisibility(View.VISIBLE);
        } else {
            childHolder.reply_more.setVisibility(View.GONE);
        }

        //设置回复人名字和内容
        String name = commentBeanList.get(groupPosition).getReplyCommentList().get(childPosition).getName();
        // A null or empty name falls back to a placeholder label, so the name still ends with a
        // colon.
        if (!TextUtils.isEmpty(name)){
            childHolder.tv_name.setText(name + ":");
        }else{
            childHolder.tv_name.setText("无名:");
        }
        childHolder.tv_content.setText(commentBeanList.get(groupPosition).getReplyCommentList().get(childPosition).getContent());

        childHolder.reply_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentListener != null){
                    onCommentListener.openMore(groupPosition);
                }
            }
        });

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //添加一个评论
    public void addTheCommentData(CommentBean.RESULTBean.CommentListBean commentBean) {
        // A null comment is rejected here; if added, it would make getGroupView fail for that row.
        if (commentBean == null){
            throw new IllegalArgumentException("评论数据为空!");
        }
        // Inserting at index 0 puts the newest comment at the top.
        commentBeanList.add(0,commentBean);
        notifyDataSetChanged();
    }

    //添加一个回复
    public void addTheReplyData(CommentBean.RESULTBean.CommentListBean.ReplyCommentListBean replyCommentListBean, int groupPosition) {
        if (replyCommentListBean == null){
            throw new IllegalArgumentException("回复数据为空!");
        }
        Log.e(TAG, "addTheReplyData: >>>>该刷新回复列表了:"+replyCommentListBean.toString());
        //先添加到当前对象
        if (commentBeanList.get(groupPosition).getReplyCommentList() != null){
            commentBeanList.get(groupPosition).getReplyCommentList().add(0,replyCommentListBean);
        }else {
            List<CommentBean.RESULTBean.CommentListBean.ReplyCommentListBean> replyList = new ArrayList<>();
            replyList.add(replyCommentListBean);
            commentBeanList.get(groupPosition).setReplyCommentList(replyList);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加新的回复列表
     * @param replyCommentList
     * @param groupPosition
     */
    private void addReplyList(List<CommentBean.RESULTBean.CommentListBean.ReplyCommentListBean> replyCommentList, int groupPosition){
        // If a list already exists, its contents are replaced in place, so the comment keeps the
        // same list object. Otherwise the list passed in is used directly.
        if (commentBeanList.get(groupPosition).getReplyCommentList() != null){
            commentBeanList.get(groupPosition).getReplyCommentList().clear();
            commentBeanList.get(groupPosition).getReplyCommentList().addAll(replyCommentList);
        }else{
            commentBeanList.get(groupPosition).setReplyCommentList(replyCommentList);
        }
        notifyDataSetChanged();
    }

    /**
     * Holds the looked-up views of one comment row; it is stored as the row's tag.
     */
    private class GroupHolder{
        private CircleImageView logo;
        private TextView tv_content;
        private TextView tv_name;
        private TextView tv_time;
        private TextView comment_delete;
        private ImageView iv_like;
        private TextView comment_like_count;

        public GroupHolder(View view) {
            this.logo = view.findViewById(R.id.comment_item_logo);
            this.tv_content = view.findViewById(R.id.comment_item_content);
            this.tv_name = view.findViewById(R.id.comment_item_userName);
            this.tv_time = view.findViewById(R.id.comment_item_time);
            this.comment_delete = view.findViewById(R.id.comment_delete);
            this.comment_like_count = view.findViewById(R.id.comment_like_num);
            this.iv_like = view.findViewById(R.id.comment_item_like);
            this.comment_delete = view.findViewById(R.id.comment_delete);
        }
    }

    private class ChildHolder{
        private TextView tv_name;
        private TextView reply_more;
        private TextView tv_content;

        public ChildHolder(View view) {
            this.tv_name = view.findViewById(R.id.reply_item_user);
            this.reply_more = view.findViewById(R.id.reply_more);
            this.tv_content = view.findViewById(R.id.reply_item_content);
        }
    }

    /**
     * delete receives the comment id and its position before the local removal. sendLike receives
     * the id and either "+1" or "-1". openMore receives the group position.
     */
    public interface OnCommentListener{
        void delete(String id, int position);//删除
        void sendLike(String id, String like);//发送点赞数
        void openMore(int position);//查看更多
    }

    /**
     * This stays null until setOnCommentListener is called, and each click handler checks for null
     * before using it.
     */
    private CommentExpandAdapter.OnCommentListener onCommentListener;
    public void setOnCommentListener(CommentExpandAdapter.OnCommentListener onCommentListener){
        this.onCommentListener = onCommentListener;
    }
    boolean isLike = false;

}
