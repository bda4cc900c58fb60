/*
 * Gson fills the public RESULT from the JSON key "RESULT". There is no alternate spelling, so an
 * answer under "result" leaves it null. commentRelyCount is an Integer and stays null when absent.
 * Each CommentRelyListBean holds only a name and content. Unlike CommentBean, none of these
 * classes is Serializable, so they cannot be put in an Intent extra as Serializable.
 */
package com.dorlavio.szjc.model;

import java.util.List;

/**
 * Gson model of the replies under one comment (comment.json type 3):
 * {"RESULT":{"commentRelyCount":n,"commentRelyList":[{"name","content"}]}}.
 */
public class RelyCommentBean {

    /**
     * Public and also reachable through getRESULT and setRESULT; Gson sets it by field name.
     */
    public RESULTBean RESULT;

    public RESULTBean getRESULT() {
        return RESULT;
    }

    public void setRESULT(RESULTBean RESULT) {
        this.RESULT = RESULT;
    }

    public static class RESULTBean {
        /**
         * An Integer, so a missing count is null rather than 0 and needs a null check before
         * unboxing.
         */
        private Integer commentRelyCount;
        private List<CommentRelyListBean> commentRelyList;

        public Integer getCommentRelyCount() {
            return commentRelyCount;
        }

        public void setCommentRelyCount(Integer commentRelyCount) {
            this.commentRelyCount = commentRelyCount;
        }

        public List<CommentRelyListBean> getCommentRelyList() {
            return commentRelyList;
        }

        public void setCommentRelyList(List<CommentRelyListBean> commentRelyList) {
            this.commentRelyList = commentRelyList;
        }

        public static class CommentRelyListBean {
            private String name;
            private String content;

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
        }
    }
}
