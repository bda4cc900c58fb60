/*
 * Describes a textbook list response: errno and errmsg, then data with a total, paging info and a
 * list of books, each with id, name, cover image url and a detail record. Only DetailBean and its
 * UrlsBean implement Parcelable, so a detail can be passed through an Android Parcel while the
 * outer beans cannot. Parcel writes carry no field names, so each reader must consume values in
 * exactly the order its writer produced them.
 */
package com.dorlavio.core.foxitpep.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TextBookModel {

    /**
     * errno is text, not a number, so comparisons must be string-based or parse it first.
     */
    public String errno;
    public String errmsg;
    public DataBean data;

    public static class DataBean {

        /**
         * Counts here and in PageBean are strings, so numeric use needs parsing.
         */
        public String total;
        public PageBean page;
        public List<ListBean> list;

        public static class PageBean {

            public String total;
            public String current;
        }

        /**
         * Not Parcelable itself; only its detail field can be written to a Parcel.
         */
        public static class ListBean {

            public String id;
            public String name;
            public DetailBean detail;
            public String cover_img_url;

            public static class DetailBean implements Parcelable {

                public String series;
                public String edition;
                public String rkxd_name;
                public String down_times;
                public String zxxkc_name;
                public int auth_type;
                public String sub_heading;
                public int rkxd;
                public boolean download;
                public String nj_name;
                public String publisher;
                public String id;
                public int able_times;
                public String zxxkc;
                public String pub_time;
                public long res_size;
                public String isbn;
                public long book_size;
                /**
                 * Size of the book file for mobile devices, from "mobile_size". Not written to the Parcel.
                 */
                public long mobile_size;
                public String res_count;
                public String fascicule_name;
                public long size;
                public String content;
                public String publish_time;
                public String folio;
                public int auth_rkxd;
                public String create_time;
                public String nj;
                public String fascicule;
                public String pub_version;
                public int show;
                public UrlsBean urls;


                /**
                 * Declared because adding the Parcel constructor removes the implicit no-argument
                 * one; fields keep their defaults.
                 */
                public DetailBean() {
                }


                /**
                 * Reads values in the same order writeToParcel writes them: series, edition,
                 * rkxd_name and so on through show, then urls. Swapping two reads of the same type
                 * gives wrong values silently, and a read of the wrong type misaligns every later
                 * read. mobile_size is not read, so it is 0 in the result.
                 */
                protected DetailBean(Parcel in) {
                    series = in.readString();
                    edition = in.readString();
                    rkxd_name = in.readString();
                    down_times = in.readString();
                    zxxkc_name = in.readString();
                    auth_type = in.readInt();
                    sub_heading = in.readString();
                    rkxd = in.readInt();
                    // Written as 1 or 0; any nonzero byte reads back as true.
                    download = in.readByte() != 0;
                    nj_name = in.readString();
                    publisher = in.readString();
                    id = in.readString();
                    able_times = in.readInt();
                    zxxkc = in.readString();
                    pub_time = in.readString();
                    res_size = in.readLong();
                    isbn = in.readString();
                    book_size = in.readLong();
                    res_count = in.readString();
                    fascicule_name = in.readString();
                    size = in.readLong();
                    content = in.readString();
                    publish_time = in.readString();
                    folio = in.readString();
                    auth_rkxd = in.readInt();
                    create_time = in.readString();
                    nj = in.readString();
                    fascicule = in.readString();
                    pub_version = in.readString();
                    show = in.readInt();
                    // Uses UrlsBean's class loader to find its CREATOR; a null urls written by
                    // writeParcelable reads back as null.
                    urls = in.readParcelable(UrlsBean.class.getClassLoader());
                }
                @Override
                public int describeContents() {
                    // Returns 0 because no field holds a file descriptor.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The order here is the Parcel format; any field added, removed or moved must
                    // change the constructor above in the same way.
                    dest.writeString(series);
                    dest.writeString(edition);
                    dest.writeString(rkxd_name);
                    dest.writeString(down_times);
                    dest.writeString(zxxkc_name);
                    dest.writeInt(auth_type);
                    dest.writeString(sub_heading);
                    dest.writeInt(rkxd);
                    dest.writeByte((byte) (download ? 1 : 0));
                    dest.writeString(nj_name);
                    dest.writeString(publisher);
                    dest.writeString(id);
                    dest.writeInt(able_times);
                    dest.writeString(zxxkc);
                    dest.writeString(pub_time);
                    dest.writeLong(res_size);
                    dest.writeString(isbn);
                    dest.writeLong(book_size);
                    dest.writeString(res_count);
                    dest.writeString(fascicule_name);
                    dest.writeLong(size);
                    dest.writeString(content);
                    dest.writeString(publish_time);
                    dest.writeString(folio);
                    dest.writeInt(auth_rkxd);
                    dest.writeString(create_time);
                    dest.writeString(nj);
                    dest.writeString(fascicule);
                    dest.writeString(pub_version);
                    dest.writeInt(show);
                    // Written last with the same flags, so urls must also be read last.
                    dest.writeParcelable(urls, flags);
                }

                /**
                 * Android looks up this public static field named CREATOR to rebuild instances;
                 * createFromParcel delegates to the Parcel constructor and newArray returns an
                 * array of the requested size with all slots null.
                 */
                public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
                    @Override
                    public DetailBean createFromParcel(Parcel in) {
                        return new DetailBean(in);
                    }

                    @Override
                    public DetailBean[] newArray(int size) {
                        return new DetailBean[size];
                    }
                };

                /**
                 * Four URL strings, written and read in the order body2, body3, head, body1; both
                 * methods must keep that order.
                 */
                public static class UrlsBean implements Parcelable{

                    public String body2;
                    public String body3;
                    public String head;
                    public String body1;

                    /**
                     * Needed beside the Parcel constructor so code can create an empty instance.
                     */
                    public UrlsBean() {
                    }

                    protected UrlsBean(Parcel in) {
                        body2 = in.readString();
                        body3 = in.readString();
                        head = in.readString();
                        body1 = in.readString();
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(body2);
                        dest.writeString(body3);
                        dest.writeString(head);
                        dest.writeString(body1);
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Same pattern as DetailBean.CREATOR: createFromParcel calls the Parcel
                     * constructor, and newArray gives null-filled arrays.
                     */
                    public static final Creator<UrlsBean> CREATOR = new Creator<UrlsBean>() {
                        @Override
                        public UrlsBean createFromParcel(Parcel in) {
                            return new UrlsBean(in);
                        }

                        @Override
                        public UrlsBean[] newArray(int size) {
                            return new UrlsBean[size];
                        }
                    };
                }
            }


        }
    }
}
