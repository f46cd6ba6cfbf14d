// Stand-in for the real-time video cloud SDK's parameter types and constants.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_SNAPSHOT_SOURCE_TYPE_STREAM = 0;
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;

    /**
     * Carries only some of the SDK's fields; the real classes have more.
     */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public int roomId;
        public String userSig;
    }

    public static class TRTCVideoEncParam {
        public boolean enableAdjustRes;
        public int videoResolution;
        public int videoResolutionMode;
    }

    public static class TRTCRenderParams {
        public int fillMode;
    }

    public static class TRTCLocalRecordingParams {
        public String filePath;
    }
}
