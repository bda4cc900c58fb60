/*
 * Holds a result code and message plus a list of book ids, each with a renew flag.
 */
package com.dorlavio.core.foxitpep.model;

import java.util.List;

public class CheckTbNewModel {

    public int _APP_RESULT_OPT_CODE;
    public String _APP_RESULT_OPT_INFO;
    public List<TbListBean> tb_list;

    public static class TbListBean {

        public boolean renew;
        public String tb_id;
    }
}
