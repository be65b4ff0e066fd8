/*
 * A press-and-hold voice button: holding it records through the shared AudioRecordManager, sliding
 * off marks the take for cancel, and releasing stops recording. init must run first. It creates an
 * audio_cache folder in the external cache dir, checks or requests the microphone permission, and
 * registers a listener whose callbacks drive a lazily created RecordVoicePopWindow and store the
 * finished file. Once a file is stored, touches no longer record until resetAudioFile clears it,
 * and startPlayRecord toggles playback of that file through AudioPlayManager. The host forwards
 * permission results here and calls destroy when finished.
 */
package com.example.administrator.shawbeframe.audio.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.example.administrator.shawbeframe.audio.AudioPlayManager;
import com.example.administrator.shawbeframe.audio.AudioRecordManager;
import com.example.administrator.shawbeframe.audio.IAudioPlayListener;
import com.example.administrator.shawbeframe.audio.IAudioRecordListener;
import com.example.administrator.shawbeframe.util.ToastUtil;

import java.io.File;

public class RecordAudioView extends AppCompatImageView {

    /**
     * Handed to the recorder in initAudioManager as its maximum voice duration.
     */
    private static final int MAX_VOICE_TIME = 60;//语音最大录制时长
    private static final String AUDIO_DIR_NAME = "audio_cache";

    private File mAudioDir;
    private File mAudioFile;

    private boolean isPlaying;
    private Context mContext;
    private Fragment fragment;
    private RecordVoicePopWindow mRecordVoicePopWindow;

    /**
     * askedPermission keeps checkPermission from requesting more than once per view; hasPermission
     * gates all recording in onTouchEvent.
     */
    private boolean askedPermission = false;
    private boolean hasPermission = false;
    /**
     * onRequestPermissionsResult compares this code with the one the fragment's request used.
     */
    private static int audioPermissionReqCode=250;       //请求码

    public RecordAudioView(Context context) {
        super(context);
    }

    public RecordAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordAudioView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Passing a fragment lets checkPermission ask the user for the microphone; init(Context) alone
     * only reads the current grant.
     */
    public void init(Context context, Fragment fragment) {
        this.fragment = fragment;
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        // Recordings land in this folder because initAudioManager gives its path to the recorder.
        mAudioDir = new File(mContext.getExternalCacheDir(), AUDIO_DIR_NAME);
        if (!mAudioDir.exists()) {
            mAudioDir.mkdirs();
        }
        // Both calls depend on mContext, which must be assigned first.
        checkPermission();
        initAudioManager();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without the permission, every touch shows a toast and falls back to default image-view
        // handling, so no recording starts.
        if(!hasPermission){
            ToastUtil.showShort(mContext, "没有使用麦克风的权限，请在权限管理中开启");
            return super.onTouchEvent(event);
        }
        // A stored recording blocks new ones until resetAudioFile is called.
        if(mAudioFile != null) {
            return super.onTouchEvent(event);
        }
        // Returning true from DOWN keeps the gesture, so the later MOVE, UP and CANCEL events
        // reach this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(mOnVoiceButtonCallBack != null) {
                    mAudioFile = null;
                    mOnVoiceButtonCallBack.onStartRecord();
                }
                AudioRecordManager.getInstance(mContext).startRecord();
                return true;
            // Release and a cancelled gesture both call stopRecord; the intent to cancel reaches
            // the recorder only through the willCancelRecord or continueRecord calls made during
            // moves.
            case MotionEvent.ACTION_UP:
                if(mOnVoiceButtonCallBack != null) {
                    mOnVoiceButtonCallBack.onStopRecord();
                }
                AudioRecordManager.getInstance(mContext).stopRecord();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Each move is checked again, so sliding back inside switches to continueRecord.
                if (isCancelled(this, event)) {
                    if(mOnVoiceButtonCallBack != null) {
                        mOnVoiceButtonCallBack.onWillCancelRecord();
                    }
                    AudioRecordManager.getInstance(mContext).willCancelRecord();
                } else {
                    if(mOnVoiceButtonCallBack != null) {
                        mOnVoiceButtonCallBack.onContinueRecord();
                    }
                    AudioRecordManager.getInstance(mContext).continueRecord();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if(mOnVoiceButtonCallBack != null) {
                    mOnVoiceButtonCallBack.onStopRecord();
                }
                AudioRecordManager.getInstance(mContext).stopRecord();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 检测是否要取消语音
     *
     * @param view  视图
     * @param event event
     * @return 是是否取消
     */
    private boolean isCancelled(View view, MotionEvent event) {
        // Cancel zone: left or right of the view, or more than 40 px above its top; moving below
        // the view never cancels. Example: a view at screen (100, 500) with width 200 cancels for
        // rawX 90 or 310, or for rawY 450, but not for rawY 470 or 900.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return event.getRawX() < location[0] ||
                event.getRawX() > location[0] + view.getWidth() ||
                event.getRawY() < location[1] - 40;
    }

    /**
     * Works as a toggle: calling again while playing stops playback. isPlaying turns true only
     * when the player reports onStart, and turns false on stop or completion.
     */
    public void startPlayRecord() {
        if(mAudioFile == null) {
            return;
        }
        if(isPlaying) {
            AudioPlayManager.getInstance().stopPlay();
            isPlaying = false;
        }else {
            Uri uri = Uri.fromFile(mAudioFile);
            AudioPlayManager.getInstance().startPlay(mContext, uri,
                    new IAudioPlayListener() {
                        @Override
                        public void onStart(Uri playUri) {
                            isPlaying = true;
                        }
                        @Override
                        public void onStop(Uri playUri) {
                            isPlaying = false;
                        }
                        @Override
                        public void onComplete(Uri playUri) {
                            isPlaying = false;
                        }
                    });
        }
    }

    private void initAudioManager() {
        AudioRecordManager.getInstance(mContext).setAudioSavePath(mAudioDir.getAbsolutePath());
        AudioRecordManager.getInstance(mContext).setMaxVoiceDuration(MAX_VOICE_TIME);
        // Recorder events are routed to the popup methods further down this class.
        AudioRecordManager.getInstance(mContext).setAudioRecordListener(new IAudioRecordListener() {

            @Override
            public void initTipView() {
                showNormalTipView();
            }

            @Override
            public void setTimeoutTipView(int counter) {
                showTimeOutTipView(counter);
            }

            @Override
            public void onStartRecord() {

            }

            @Override
            public void onFinish(Uri audioPath, int duration) {
                // mAudioFile is set even when the file is missing, which still blocks touch
                // recording; the callback is told only when the file exists.
                mAudioFile = new File(audioPath.getPath());
                if(mAudioFile.exists()) {
                    if(mOnVoiceButtonCallBack != null) {
                        mOnVoiceButtonCallBack.onRecordSuccess(mAudioFile, duration);
                    }
                }
            }

            @Override
            public void onAudioDBChanged(int db) {
                updateCurrentVolume(db);
            }

            @Override
            public void setRecordingTipView() {
                showRecordingTipView();
            }

            @Override
            public void setAudioShortTipView() {
                showRecordTooShortTipView();
            }

            @Override
            public void setCancelTipView() {
                showCancelTipView();
            }

            @Override
            public void destroyTipView() {
                hideTipView();
            }

        });
    }

    /**
     * Stops playback and releases the recorder held by the shared managers.
     */
    public void destroy() {
        AudioPlayManager.getInstance().stopPlay();
        AudioRecordManager.getInstance(mContext).destroyRecord();
    }

    public void resetAudioFile() {
        mAudioFile = null;
    }

    public File getAudioFile() { return this.mAudioFile; }

    public void showNormalTipView() {
        // The popup is created on the first normal tip request; the other tip methods do nothing
        // before that, because they check for null.
        if(mRecordVoicePopWindow == null) {
            mRecordVoicePopWindow = new RecordVoicePopWindow(mContext);
        }
        mRecordVoicePopWindow.showAsDropDown(getRootView());
    }

    public void showTimeOutTipView(int counter) {
        if(mRecordVoicePopWindow != null) {
            mRecordVoicePopWindow.showTimeOutTipView(counter);
        }
    }

    public void showRecordingTipView() {
        if(mRecordVoicePopWindow != null) {
            mRecordVoicePopWindow.showRecordingTipView();
        }
    }

    public void showRecordTooShortTipView() {
        if(mRecordVoicePopWindow != null) {
            mRecordVoicePopWindow.showRecordTooShortTipView();
        }
    }

    public void showCancelTipView() {
        if(mRecordVoicePopWindow != null) {
            mRecordVoicePopWindow.showCancelTipView();
        }
    }

    public void hideTipView() {
        if(mRecordVoicePopWindow != null) {
            mRecordVoicePopWindow.dismiss();
        }
    }

    public void updateCurrentVolume(int db) {
        if(mRecordVoicePopWindow != null) {
            mRecordVoicePopWindow.updateCurrentVolume(db);
        }
    }

    @TargetApi(23)
    private void checkPermission() {
        // If permission is already granted, no request is made. Otherwise a request is sent at
        // most once, and only when a fragment was supplied.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        } else if (!askedPermission && fragment != null) {
            // 申请录音权限
            fragment.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, audioPermissionReqCode);
            askedPermission = true;
        }
    }

    /**
     * The host fragment must forward its result here. Only a grant for the first entry sets
     * hasPermission; a denial leaves it unchanged.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults){
        if (requestCode == audioPermissionReqCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许权限
                hasPermission = true;
            }
        }
    }

    /**
     * Optional: every call site checks for null, so recording works without a callback.
     */
    private OnVoiceButtonCallBack mOnVoiceButtonCallBack;

    public interface OnVoiceButtonCallBack {
        void onStartRecord();
        void onContinueRecord();
        void onWillCancelRecord();
        void onStopRecord();
        /**
         * durationSecond is the duration passed to the recorder listener's onFinish.
         */
        void onRecordSuccess(File audioFile, int durationSecond);
    }

    public void setOnVoiceButtonCallBack(OnVoiceButtonCallBack mOnVoiceButtonCallBack) {
        this.mOnVoiceButtonCallBack = mOnVoiceButtonCallBack;
    }
}
