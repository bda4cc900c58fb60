/*
 * Stand-in for the Aliyun live push SDK (com.alivc.live.pusher), a native AAR no registry serves.
 * Plain stand-in: the resolution the callers pick.
 */
package com.alivc.live.pusher;

public enum AlivcResolutionEnum {
    RESOLUTION_540P
}
