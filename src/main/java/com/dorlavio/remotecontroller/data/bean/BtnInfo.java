package com.dorlavio.remotecontroller.data.bean;

/**
 * A toolbar button: its drawable (also its identity), its label(s) and whether it is enabled.
 */
public class BtnInfo {
    public int resId;
    public String[] txt;
    public boolean enable;

    public BtnInfo(int resId, String[] txt, boolean enable) {
        this.resId = resId;
        this.txt = txt;
        this.enable = enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
