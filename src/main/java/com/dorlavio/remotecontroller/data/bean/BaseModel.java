package com.dorlavio.remotecontroller.data.bean;

import com.dorlavio.remotecontroller.util.GsonUtil;

/**
 * Base of the message beans. toString gives the bean as JSON, which is how beans are embedded in
 * packets and JavaScript calls.
 */
public class BaseModel implements Model {

    public BaseModel() {
    }

    @Override
    public String toString() {
        return GsonUtil.getInstance().toJson(this);
    }
}
