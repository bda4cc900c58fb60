/*
 * Holds an integer result code and an integer return flag, each read and written through a getter
 * and setter; both start at 0.
 */
package com.dorlavio.core.foxitpep.model;

public class QueryBookInfoModel {

    private int _APP_RESULT_OPT_CODE;
    private int returnFlag;

    public int get_APP_RESULT_OPT_CODE() {
        return _APP_RESULT_OPT_CODE;
    }

    public void set_APP_RESULT_OPT_CODE(int _APP_RESULT_OPT_CODE) {
        this._APP_RESULT_OPT_CODE = _APP_RESULT_OPT_CODE;
    }

    public int getReturnFlag() {
        return returnFlag;
    }

    public void setReturnFlag(int returnFlag) {
        this.returnFlag = returnFlag;
    }
}
