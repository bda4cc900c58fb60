/*
 * Holds a result code and a time as long and text; DataResult is non-static, so building one needs
 * an enclosing ServerTimeModel.
 */
package com.dorlavio.core.foxitpep.model;

public class ServerTimeModel {

    public int _APP_RESULT_OPT_CODE;
    public DataResult data;

    public class DataResult{

        public long timeStamp ;
        public String timeString;
    }
}
