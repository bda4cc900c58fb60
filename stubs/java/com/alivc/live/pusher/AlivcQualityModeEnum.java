/*
 * Stand-in for the Aliyun live push SDK (com.alivc.live.pusher), a native AAR no registry serves.
 * Plain stand-in: the quality mode the callers pick.
 */
package com.alivc.live.pusher;

public enum AlivcQualityModeEnum {
    QM_FLUENCY_FIRST
}
