/*
 * Pairs a PenStateResult with a short type code. The result has a setter, while type is a public
 * field read and written directly.
 */
package com.dorlavio.remotecontroller.data.bean.event;

import com.dorlavio.remotecontroller.data.bean.BaseModel;

public class PenStateEvent extends BaseModel {
  private PenStateResult result;
  public short type;

  public PenStateEvent(PenStateResult result, short type) {
    this.result = result;
    this.type = type;
  }

  public PenStateResult getResult() {
    return result;
  }

  public void setResult(PenStateResult result) {
    this.result = result;
  }
}
