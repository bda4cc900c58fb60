/*
 * Holds a pen-path message: a type string and a value whose strokes are lists of points. Both the
 * outer bean and ValueBean parcel themselves as a 1 marker plus their whole string form, and their
 * creators rebuild them with Gson. The value, its strokes and every PsBean therefore travel inside
 * the outer bean's single string, and nothing is parcelled field by field. Fields must stay
 * Gson-serialisable for a parcel round trip to keep them.
 */
package com.dorlavio.remotecontroller.data.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorlavio.remotecontroller.data.bean.BaseModel;
import com.dorlavio.remotecontroller.util.GsonUtil;

import java.util.List;

public final class SendPenPathBean extends BaseModel implements Parcelable {

    public String type;
    public ValueBean value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This always writes 1, so a bean parcelled here never comes back as null.
        dest.writeInt(1);
        // The nested value is carried inside this string, so ValueBean.writeToParcel is not called
        // for it.
        dest.writeString(toString());
    }

    public SendPenPathBean() {
    }

    public static final Creator<SendPenPathBean> CREATOR = new Creator<SendPenPathBean>() {
        @Override
        public SendPenPathBean createFromParcel(Parcel source) {
            // A leading 0 gives null rather than an instance. writeToParcel writes 1 and then the
            // bean as JSON (see BaseModel.toString).
            return source.readInt() == 0 ? null : GsonUtil.getInstance().fromJson(source.readString(), SendPenPathBean.class);
        }

        @Override
        public SendPenPathBean[] newArray(int size) {
            return new SendPenPathBean[size];
        }
    };

    /**
     * Parcels on its own with the same marker-plus-string format, and is nested in the outer
     * bean's string.
     */
    public static final class ValueBean extends BaseModel implements Parcelable{
        /**
         * 笔迹点，按笔画分组
         */
        private List<List<PsBean>> ps;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(1);
            dest.writeString(toString());
        }

        public ValueBean() {
        }

        public static final Creator<ValueBean> CREATOR = new Creator<ValueBean>() {
            @Override
            public ValueBean createFromParcel(Parcel source) {
                // Same rule as the outer bean: 0 gives null, and any other value is followed by
                // the bean as JSON, strokes included.
                return source.readInt() == 0 ? null : GsonUtil.getInstance().fromJson(source.readString(), ValueBean.class);
            }

            @Override
            public ValueBean[] newArray(int size) {
                return new ValueBean[size];
            }
        };

        /**
         * This class is not Parcelable and crosses a Parcel only inside the JSON string of its
         * enclosing bean.
         */
        public static final class PsBean {

            private String id;
            /**
             * Boxed, so a point missing x or y in the JSON keeps null rather than 0.
             */
            private Integer x;
            private Integer y;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Integer getX() {
                return x;
            }

            public void setX(Integer x) {
                this.x = x;
            }

            public Integer getY() {
                return y;
            }

            public void setY(Integer y) {
                this.y = y;
            }
        }
    }
}
