/*
 * Two server answer shapes are read into one RESULTBean. Talk-tool keys fill commentCount and
 * commentList, resource-tool keys fill total_page and comment_list, and the pair from the other
 * shape keeps its default: null, or 0 for total_page. Callers must therefore read the pair that
 * matches the source. Every nested class is Serializable, so a CommentListBean can travel in an
 * Intent extra together with its replies.
 */
package com.dorlavio.szjc.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a comment list or comment reply. The talk tool answers under the key "RESULT"
 * (commentCount, commentList), the resource tool under "result" (total_page, comment_list); both
 * land in RESULT.
 */
public class CommentBean implements Serializable {

    /**
     * "110" success, "70" refused (msg says why).
     */
    private String _APP_RESULT_OPT_CODE;
    /**
     * Read together with the result code; per the field's note, it carries the reason when the
     * code is "70".
     */
    private String msg;
    /**
     * Gson accepts either key spelling for this field; if one object held both, the value parsed
     * last would be kept.
     */
    @SerializedName(value = "RESULT", alternate = {"result"})
    public RESULTBean RESULT;

    public String get_APP_RESULT_OPT_CODE() {
        return _APP_RESULT_OPT_CODE;
    }

    public void set_APP_RESULT_OPT_CODE(String _APP_RESULT_OPT_CODE) {
        this._APP_RESULT_OPT_CODE = _APP_RESULT_OPT_CODE;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public RESULTBean getRESULT() {
        return RESULT;
    }

    public void setRESULT(RESULTBean RESULT) {
        this.RESULT = RESULT;
    }

    public static class RESULTBean implements Serializable {
        /**
         * An Integer, so a resource-tool answer leaves it null rather than 0. Example:
         * {"RESULT":{"commentCount":3,"commentList":[…]}} gives commentCount 3, total_page 0 and
         * comment_list null.
         */
        private Integer commentCount;
        private List<CommentListBean> commentList;
        /**
         * Only the resource-tool shape sets this; a talk-tool answer leaves it at 0, which cannot
         * be told apart from a real zero.
         */
        private int total_page;
        private List<CommentListBean> comment_list;

        public Integer getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(Integer commentCount) {
            this.commentCount = commentCount;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public List<CommentListBean> getComment_list() {
            return comment_list;
        }

        public void setComment_list(List<CommentListBean> comment_list) {
            this.comment_list = comment_list;
        }

        /**
         * One comment; passed between screens as the Serializable extra "comment_bean".
         */
        public static class CommentListBean implements Serializable {
            private String id;
            private String user_id;
            private String name;
            private String photo;
            private String content;
            private String s_create_time;
            /**
             * A primitive, so a missing like_num reads as 0.
             */
            private int like_num;
            /**
             * 1 when the current user has liked it, 0 otherwise.
             */
            private int isPraise;
            /**
             * Null when the answer has no replyCommentList key, so callers must check it before
             * iterating.
             */
            private List<ReplyCommentListBean> replyCommentList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getS_create_time() {
                return s_create_time;
            }

            public void setS_create_time(String s_create_time) {
                this.s_create_time = s_create_time;
            }

            public int getLike_num() {
                return like_num;
            }

            public void setLike_num(int like_num) {
                this.like_num = like_num;
            }

            public int getIsPraise() {
                return isPraise;
            }

            public void setIsPraise(int isPraise) {
                this.isPraise = isPraise;
            }

            public List<ReplyCommentListBean> getReplyCommentList() {
                return replyCommentList;
            }

            public void setReplyCommentList(List<ReplyCommentListBean> replyCommentList) {
                this.replyCommentList = replyCommentList;
            }

            /**
             * Holds only the display fields of a reply: name, content, photo and time, with no id.
             */
            public static class ReplyCommentListBean implements Serializable {
                private String name;
                private String content;
                private String photo;
                private String s_create_time;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public String getS_create_time() {
                    return s_create_time;
                }

                public void setS_create_time(String s_create_time) {
                    this.s_create_time = s_create_time;
                }
            }
        }
    }
}
