/*
 * Stand-in for the Aliyun live push SDK (com.alivc.live.pusher), a native AAR no registry serves.
 * Plain stand-in: the push settings the callers make, kept as given.
 */
package com.alivc.live.pusher;

import java.io.Serializable;

public class AlivcLivePushConfig implements Serializable {
    private AlivcQualityModeEnum qualityMode = AlivcQualityModeEnum.QM_FLUENCY_FIRST;
    private AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    private AlivcPreviewOrientationEnum previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT;
    private boolean videoOnly;
    private boolean audioOnly;

    public void setQualityMode(AlivcQualityModeEnum qualityMode) {
        this.qualityMode = qualityMode;
    }

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum previewOrientation) {
        this.previewOrientation = previewOrientation;
    }

    public void setVideoOnly(boolean videoOnly) {
        this.videoOnly = videoOnly;
    }

    public void setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
    }
}
