/*
 * Carries the result of an upload: a success flag, plus an optional message, file name and
 * progress percentage, all read through getters only. Each constructor fills a different subset,
 * and any field it skips stays empty or 0.
 */
package com.dorlavio.remotecontroller.data.bean.event;

public class FinishUploadEvent {
  private boolean isSuccess = false;
  private String msg = "";
  private String fileName = "";
  private int percentage = 0;
  public FinishUploadEvent(Boolean isSuccess) {
    this.isSuccess = isSuccess;
  }

  public FinishUploadEvent(Boolean isSuccess, String msg) {
    this.isSuccess = isSuccess;
    this.msg = msg;
  }

  public FinishUploadEvent(Boolean isSuccess, String msg, int percentage) {
    this.isSuccess = isSuccess;
    this.msg = msg;
    this.percentage = percentage;
  }

  /**
   * The file-name form always reports 100 percent.
   */
  public FinishUploadEvent(Boolean isSuccess, String msg, String fileName) {
    this.isSuccess = isSuccess;
    this.msg = msg;
    this.fileName = fileName;
    this.percentage = 100;
  }

  public boolean isSuccess() {
    return isSuccess;
  }

  public String getMsg() {
    return msg;
  }

  public String getFileName() {
    return fileName;
  }

  public int getPercentage() {
    return percentage;
  }
}
