/*
 * Wraps an error code, an error message and a DetailBean with a book's metadata, which in turn
 * holds a UrlsBean of four link strings, all behind getters and setters. Some String getters
 * return "" when their field is null, while the rest pass null through, so callers must know which
 * kind they call. Each toString prints the raw fields, so a null shows as null even where the
 * getter would return "".
 */
package com.dorlavio.core.foxitpep.model;

public class BookDetailInfoModel {

    /**
     * Kept as a String, so callers compare it as text rather than as a number.
     */
    private String errno;
    private DetailBean data;
    private String errmsg;

    public String getErrno() {
        return errno;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public DetailBean getData() {
        return data;
    }

    public void setData(DetailBean data) {
        this.data = data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    @Override
    public String toString() {
        // Nests data's own toString, which nests UrlsBean's, so the whole tree appears on one
        // line; an unset data prints as data=null.
        return "BookDetailInfoModel{" +
                "errno='" + errno + '\'' +
                ", data=" + data +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    /**
     * Each of its 32 fields has a getter and setter pair; numeric fields read 0, download reads
     * false and object fields read null until set.
     */
    public static class DetailBean {

        /**
         * The only field that the toString below leaves out, so its value never shows up in text
         * built from that method.
         */
        private int show;
        private String id;
        private UrlsBean urls;
        /**
         * size is text while book_size is an int and res_size a long, so the three size values
         * need conversion before they can be compared.
         */
        private String size;
        private String content;
        private String fascicule_name;
        private String nj_name;
        private String rkxd_name;
        private String zxxkc_name;
        private String create_time;
        private String pub_time;
        /**
         * able_times is an int but down_times is a String, so the second needs parsing before any
         * arithmetic with the first.
         */
        private int able_times;
        private String down_times;
        private int book_size;
        private String fascicule;
        private String pub_version;
        private String publisher;
        private String cover_img_url;
        private String isbn;
        private String publish_time;
        private int auth_type;
        private boolean download;
        private String nj;
        private int rkxd;
        private String zxxkc;
        /**
         * A long, so sizes above 2147483647 fit here, while book_size, an int, holds at most that
         * value.
         */
        private long res_size;
        private String res_count;
        private String name;
        private String folio;
        private int auth_rkxd;
        private String series;
        private String edition;

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public String getEdition() {
            return edition;
        }

        public void setEdition(String edition) {
            this.edition = edition;
        }

        public String getSeries() {
            return series;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public String getDown_times() {
            return down_times;
        }

        public void setDown_times(String down_times) {
            this.down_times = down_times;
        }

        public String getRkxd_name() {
            return rkxd_name;
        }

        public void setRkxd_name(String rkxd_name) {
            this.rkxd_name = rkxd_name;
        }

        public String getZxxkc_name() {
            return zxxkc_name;
        }

        public void setZxxkc_name(String zxxkc_name) {
            this.zxxkc_name = zxxkc_name;
        }

        public int getAuth_type() {
            return auth_type;
        }

        public void setAuth_type(int auth_type) {
            this.auth_type = auth_type;
        }

        public int getRkxd() {
            return rkxd;
        }

        public void setRkxd(int rkxd) {
            this.rkxd = rkxd;
        }

        public boolean isDownload() {
            return download;
        }

        public void setDownload(boolean download) {
            this.download = download;
        }

        public String getNj_name() {
            return nj_name;
        }

        public void setNj_name(String nj_name) {
            this.nj_name = nj_name;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getAble_times() {
            return able_times;
        }

        public void setAble_times(int able_times) {
            this.able_times = able_times;
        }

        public String getPub_time() {
            return pub_time;
        }

        public void setPub_time(String pub_time) {
            this.pub_time = pub_time;
        }


        /**
         * Turns null into "", so callers can call length() or equals() on the result without a
         * null check; setZxxkc(null) followed by getZxxkc() yields "".
         */
        public String getZxxkc() {
            return zxxkc == null ? "" : zxxkc;
        }

        public void setZxxkc(String zxxkc) {
            this.zxxkc = zxxkc;
        }

        public long getRes_size() {
            return res_size;
        }

        public void setRes_size(long res_size) {
            this.res_size = res_size;
        }

        /**
         * Same null-to-empty rule: an unset isbn reads as "" here but prints as isbn='null' in
         * toString.
         */
        public String getIsbn() {
            return isbn == null ? "" : isbn;
        }

        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        /**
         * Null-to-empty, so a book with no name still gives a string that string methods can be
         * called on.
         */
        public String getName() {
            return name == null ? "" : name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getBook_size() {
            return book_size;
        }

        public void setBook_size(int book_size) {
            this.book_size = book_size;
        }

        /**
         * res_count is text and a null becomes "", so any parse of the result must cope with the
         * empty string as well as digits.
         */
        public String getRes_count() {
            return res_count == null ? "" : res_count;
        }

        public void setRes_count(String res_count) {
            this.res_count = res_count;
        }

        /**
         * Unlike the null-to-empty getters, this one returns null when unset, so callers must
         * check before use.
         */
        public String getCover_img_url() {
            return cover_img_url;
        }

        public void setCover_img_url(String cover_img_url) {
            this.cover_img_url = cover_img_url;
        }

        public String getFascicule_name() {
            return fascicule_name;
        }

        public void setFascicule_name(String fascicule_name) {
            this.fascicule_name = fascicule_name;
        }

        /**
         * May return null, so a call such as getUrls().getHead() needs a null check on the first
         * result.
         */
        public UrlsBean getUrls() {
            return urls;
        }

        public void setUrls(UrlsBean urls) {
            this.urls = urls;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        /**
         * Null-to-empty, like getZxxkc.
         */
        public String getContent() {
            return content == null ? "" : content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Null-to-empty, while getCreate_time and getPub_time return null when unset.
         */
        public String getPublish_time() {
            return publish_time == null ? "" : publish_time;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        /**
         * Null-to-empty, like getIsbn.
         */
        public String getFolio() {
            return folio == null ? "" : folio;
        }

        public void setFolio(String folio) {
            this.folio = folio;
        }

        public int getAuth_rkxd() {
            return auth_rkxd;
        }

        public void setAuth_rkxd(int auth_rkxd) {
            this.auth_rkxd = auth_rkxd;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getNj() {
            return nj;
        }

        public void setNj(String nj) {
            this.nj = nj;
        }

        public String getPub_version() {
            return pub_version;
        }

        public void setPub_version(String pub_version) {
            this.pub_version = pub_version;
        }

        public String getFascicule() {
            return fascicule;
        }

        public void setFascicule(String fascicule) {
            this.fascicule = fascicule;
        }

        @Override
        public String toString() {
            // Prints fields in an order of its own rather than declaration order, and includes
            // every field except show.
            return "DetailBean{" +
                    "edition='" + edition + '\'' +
                    ", series='" + series + '\'' +
                    ", down_times='" + down_times + '\'' +
                    ", rkxd_name='" + rkxd_name + '\'' +
                    ", zxxkc_name='" + zxxkc_name + '\'' +
                    ", auth_type=" + auth_type +
                    ", rkxd=" + rkxd +
                    ", download=" + download +
                    ", nj_name='" + nj_name + '\'' +
                    ", publisher='" + publisher + '\'' +
                    ", id='" + id + '\'' +
                    ", able_times=" + able_times +
                    ", pub_time='" + pub_time + '\'' +
                    ", zxxkc='" + zxxkc + '\'' +
                    ", res_size=" + res_size +
                    ", isbn='" + isbn + '\'' +
                    ", name='" + name + '\'' +
                    ", book_size=" + book_size +
                    ", res_count='" + res_count + '\'' +
                    ", cover_img_url='" + cover_img_url + '\'' +
                    ", fascicule_name='" + fascicule_name + '\'' +
                    ", urls=" + urls +
                    ", size='" + size + '\'' +
                    ", content='" + content + '\'' +
                    ", publish_time='" + publish_time + '\'' +
                    ", folio='" + folio + '\'' +
                    ", auth_rkxd=" + auth_rkxd +
                    ", create_time='" + create_time + '\'' +
                    ", nj='" + nj + '\'' +
                    ", pub_version='" + pub_version + '\'' +
                    ", fascicule='" + fascicule + '\'' +
                    '}';
        }

        /**
         * Holds four link strings; its getters pass null through unchanged.
         */
        public static class UrlsBean {

            private String body2;
            private String body3;
            private String head;
            private String body1;

            public String getBody2() {
                return body2;
            }

            public void setBody2(String body2) {
                this.body2 = body2;
            }

            public String getBody3() {
                return body3;
            }

            public void setBody3(String body3) {
                this.body3 = body3;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getBody1() {
                return body1;
            }

            public void setBody1(String body1) {
                this.body1 = body1;
            }

            @Override
            public String toString() {
                // Prints body2, body3, head and body1 in that order, with unset values written as
                // null.
                return "UrlsBean{" +
                        "body2='" + body2 + '\'' +
                        ", body3='" + body3 + '\'' +
                        ", head='" + head + '\'' +
                        ", body1='" + body1 + '\'' +
                        '}';
            }
        }
    }
}
