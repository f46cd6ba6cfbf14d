// Stand-in for the real-time video SDK's camera device manager: keeps the camera state it is given.
package com.tencent.liteav.device;

/**
 * Records requested camera state only; touches no camera and always reports success.
 */
public class TXDeviceManager {
    private boolean front;
    private boolean torch;
    private boolean autoFocus;

    public boolean isFrontCamera() {
        return front;
    }

    public int switchCamera(boolean frontCamera) {
        front = frontCamera;
        return 0;
    }

    public boolean enableCameraTorch(boolean enable) {
        torch = enable;
        return true;
    }

    public int enableCameraAutoFocus(boolean enable) {
        autoFocus = enable;
        return 0;
    }
}
