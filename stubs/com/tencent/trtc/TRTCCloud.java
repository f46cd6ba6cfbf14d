// Stand-in for the real-time video cloud SDK (native in reality): an in-process "cloud" where
// rooms are a static map roomId -> members; each party (camera phone or viewer) is one TRTCCloud.
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import com.tencent.liteav.device.TXDeviceManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public class TRTCCloud {
    private static final Map<Integer, List<TRTCCloud>> ROOMS = new LinkedHashMap<>();
    private static TRTCCloud shared;

    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;
    private String userId;
    private Integer roomId;               // null while outside any room
    private boolean preview;              // local camera on; published while in a room
    private View previewView;
    private boolean audio;
    private boolean remoteAudioMuted;
    private TRTCCloudDef.TRTCVideoEncParam encParam;
    private TRTCCloudDef.TRTCRenderParams localRender;
    private final Map<String, TRTCCloudDef.TRTCRenderParams> remoteRender = new HashMap<>();
    private final Map<String, View> remoteViews = new HashMap<>();
    private int cmdSeq;
    private String recordPath;
    private long recordStart;

    public TRTCCloud(Context context) {
    }

    public static TRTCCloud sharedInstance(Context context) {
        if (shared == null) shared = new TRTCCloud(context);
        return shared;
    }

    public static void destroySharedInstance() {
        if (shared != null) {
            shared.exitRoom();
            shared = null;
        }
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    /**
     * Unlike the SDK, sdkAppId and userSig are never checked, so entering never fails and
     * onEnterRoom always gets the elapsed milliseconds.
     */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = SystemClock.uptimeMillis();
        if (roomId != null && (roomId != params.roomId || !Objects.equals(params.userId, userId))) {
            exitRoom();
        }
        if (roomId != null) {               // already in this room as this user
            post(l -> l.onEnterRoom(SystemClock.uptimeMillis() - start));
            return;
        }
        List<TRTCCloud> members = ROOMS.computeIfAbsent(params.roomId, k -> new ArrayList<>());
        userId = params.userId;
        roomId = params.roomId;
        cmdSeq = 0;
        post(l -> l.onEnterRoom(SystemClock.uptimeMillis() - start));
        for (TRTCCloud m : members) {
            String uid = m.userId;
            post(l -> l.onRemoteUserEnterRoom(uid));
            if (m.preview) post(l -> l.onUserVideoAvailable(uid, true));
            String me = userId;
            m.post(l -> l.onRemoteUserEnterRoom(me));
            if (preview) m.post(l -> l.onUserVideoAvailable(me, true));
        }
        members.add(this);
    }

    public void exitRoom() {
        if (roomId == null) return;
        if (recordPath != null) stopLocalRecording();
        List<TRTCCloud> members = ROOMS.get(roomId);
        members.remove(this);
        if (members.isEmpty()) ROOMS.remove(roomId);
        String me = userId;
        for (TRTCCloud m : members) {
            if (preview) m.post(l -> l.onUserVideoAvailable(me, false));
            m.post(l -> l.onRemoteUserLeaveRoom(me, 0));
        }
        roomId = null;
        remoteViews.clear();
        post(l -> l.onExitRoom(0));
    }

    /**
     * Draws nothing into the view; only the preview flag changes and room members get
     * video-available callbacks.
     */
    public void startLocalPreview(boolean frontCamera, View view) {
        deviceManager.switchCamera(frontCamera);
        previewView = view;
        if (preview) return;
        preview = true;
        String me = userId;
        for (TRTCCloud m : others()) m.post(l -> l.onUserVideoAvailable(me, true));
    }

    public void stopLocalPreview() {
        previewView = null;
        if (!preview) return;
        preview = false;
        String me = userId;
        for (TRTCCloud m : others()) m.post(l -> l.onUserVideoAvailable(me, false));
    }

    /**
     * Captures and sends no audio; only a flag is set.
     */
    public void startLocalAudio(int quality) {
        audio = true;
    }

    public void stopLocalAudio() {
        audio = false;
    }

    /**
     * These settings are stored only; with no real video they have no effect.
     */
    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encParam = param;
    }

    public void setLocalRenderParams(TRTCCloudDef.TRTCRenderParams params) {
        localRender = params;
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
        remoteRender.put(userId, params);
    }

    public void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    /**
     * Renders nothing into the view; the view is only remembered per user.
     */
    public void startRemoteView(String userId, int streamType, View view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId, int streamType) {
        remoteViews.remove(userId);
    }

    public boolean sendCustomCmdMsg(int cmdID, byte[] data, boolean reliable, boolean ordered) {
        if (roomId == null) return false;
        int seq = ++cmdSeq;
        String me = userId;
        for (TRTCCloud m : others()) {
            byte[] copy = data == null ? null : data.clone();
            m.post(l -> l.onRecvCustomCmdMsg(me, cmdID, seq, copy));
        }
        return true;
    }

    /**
     * Records no video: the file is created empty and, on stop, filled with one line of text, and
     * onLocalRecording progress is never sent.
     */
    public void startLocalRecording(TRTCCloudDef.TRTCLocalRecordingParams params) {
        String path = params.filePath;
        if (roomId == null || !preview || recordPath != null) {
            post(l -> l.onLocalRecordBegin(-1, path));
            return;
        }
        File file = new File(path);
        try {
            File dir = file.getParentFile();
            if (dir != null) dir.mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            post(l -> l.onLocalRecordBegin(-1, path));
            return;
        }
        recordPath = path;
        recordStart = SystemClock.uptimeMillis();
        post(l -> l.onLocalRecordBegin(0, path));
    }

    public void stopLocalRecording() {
        if (recordPath == null) return;
        String path = recordPath;
        long ms = SystemClock.uptimeMillis() - recordStart;
        recordPath = null;
        File file = new File(path);
        int code = ms < 1000 ? -3 : 0;
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("room=" + roomId + " user=" + userId + " ms=" + ms + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            code = -1;
        }
        if (code != 0) file.delete();
        int result = code;
        post(l -> l.onLocalRecordComplete(result, path));
    }

    /**
     * Returns a plain dark-gray 320x240 bitmap instead of a real frame, or null when that user is
     * not publishing in this room; streamType and sourceType are ignored.
     */
    public void snapshotVideo(String userId, int streamType, int sourceType, TRTCCloudListener.TRTCSnapshotListener cb) {
        boolean publishing = false;
        if (roomId != null) {
            for (TRTCCloud m : ROOMS.get(roomId)) publishing |= m.preview && Objects.equals(m.userId, userId);
        }
        Bitmap bmp = null;
        if (publishing) {
            bmp = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(Color.DKGRAY);
        }
        Bitmap answer = bmp;
        new Handler(Looper.getMainLooper()).post(() -> cb.onSnapshotComplete(answer));
    }

    // The other members of the room this instance is in (none when outside a room).
    private List<TRTCCloud> others() {
        List<TRTCCloud> list = new ArrayList<>();
        if (roomId != null) for (TRTCCloud m : ROOMS.get(roomId)) if (m != this) list.add(m);
        return list;
    }

    // Delivers a callback on the main thread to whichever listener is set when it runs.
    private void post(Consumer<TRTCCloudListener> call) {
        new Handler(Looper.getMainLooper()).post(() -> {
            TRTCCloudListener l = listener;
            if (l != null) call.accept(l);
        });
    }
}
