// Stand-in for the real-time video cloud SDK's callback class; every callback is empty by default.
package com.tencent.trtc;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * Declares only a subset of the SDK's callbacks, each doing nothing by default.
 */
public abstract class TRTCCloudListener {
    public void onEnterRoom(long result) {}
    public void onExitRoom(int reason) {}
    public void onError(int errCode, String errMsg, Bundle extraInfo) {}
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {}
    public void onRemoteUserEnterRoom(String userId) {}
    public void onRemoteUserLeaveRoom(String userId, int reason) {}
    public void onUserVideoAvailable(String userId, boolean available) {}
    public void onLocalRecordBegin(int errCode, String storagePath) {}
    public void onLocalRecording(long duration, String storagePath) {}
    public void onLocalRecordComplete(int errCode, String storagePath) {}

    public interface TRTCSnapshotListener {
        void onSnapshotComplete(Bitmap bmp);
    }
}
