/*
 * Carries a ValuationCommiteData result with a needSendCmd flag. Both fields are final and set
 * once in the constructor, so the event cannot change after it is built.
 */
package com.dorlavio.remotecontroller.data.bean.event;

import com.dorlavio.remotecontroller.data.bean.ValuationCommiteData;

public class SuccessCommitEvaEvent {
  private final ValuationCommiteData result;
  private final boolean needSendCmd;

  public SuccessCommitEvaEvent(ValuationCommiteData result, boolean needSendCmd) {
    this.result = result;
    this.needSendCmd = needSendCmd;
  }

  public boolean isNeedSendCmd() {
    return needSendCmd;
  }

  public ValuationCommiteData getResult() {
    return result;
  }
}
