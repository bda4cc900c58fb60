/*
 * Pairs an NbPageResult with a short type code. The result can be replaced through its setter,
 * while type is a public field.
 */
package com.dorlavio.remotecontroller.data.bean.event;

import com.dorlavio.remotecontroller.data.bean.BaseModel;

public class SendNbPageEvent extends BaseModel {
  private NbPageResult result;
  public short type;

  public SendNbPageEvent(NbPageResult result, short type) {
    this.result = result;
    this.type = type;
  }

  public NbPageResult getResult() {
    return result;
  }

  public void setResult(NbPageResult result) {
    this.result = result;
  }
}
