/*
 * Background service that hosts the push SDK and speech synthesis and turns incoming push messages
 * into spoken announcements. On creation it registers itself on the event bus, initializes the
 * push manager with DemoPushService and sets up the speech utility. PushEvents posted by
 * PushDemoReceiver then arrive in onEventMainThread, which parses the JSON and, if the voice
 * switch preference is on, speaks its "context" field. onDestroy undoes the registration and
 * destroys any existing synthesizer.
 */
package com.velviro.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.velviro.base.ui.eventbean.PushEvent;
import com.velviro.common.util.CtJsonTool;
import com.velviro.common.util.CtUtil;
import com.velviro.common.util.LogUtils;
import com.velviro.common.util.PreferencesUtils;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.igexin.sdk.PushManager;

import org.json.JSONObject;

public class CtCoreService extends Service {
    private static final String TAG = CtCoreService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent arg0) {
        // Start-only service: returning null means no component can bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        LogUtils.d(TAG, " 云管家  CtCoreService onCreate() 已经启动");

        // This registration is what routes PushEvents to onEventMainThread; it is balanced by the
        // unregister call in onDestroy.
        CtUtil.registerEventBus(this);

        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);

        //语音合成初始化
        SpeechUtility.createUtility(CtCoreService.this, "appid=YOUR_IFLYTEK_APPID");

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d(TAG, " 云管家 onStartCommand()");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, " 云管家 CtCoreService onDestroy()");
        CtUtil.unregisterEventBus(this);
        // Guarded because no synthesizer instance may exist when the service stops.
        if (null != SpeechSynthesizer.getSynthesizer()) {
            SpeechSynthesizer.getSynthesizer().destroy();
        }
        super.onDestroy();
    }

    /**
     * Called on the main thread by the event bus for each PushEvent. The payload must be a JSON
     * object, and its "context" string is the text read aloud. Parse errors are caught and
     * printed, so one bad message does not affect later ones.
     */
    public void onEventMainThread(PushEvent event) {
        //消息提示
        if (event != null) {
            try {
                JSONObject jsonObject = new JSONObject(event.getJson_str());
                CtJsonTool.GetStringFromJSON(jsonObject, "title");
                final String context = CtJsonTool.GetStringFromJSON(jsonObject, "context");
                //get SharedPreference
                boolean voiceBtnIsOpen = PreferencesUtils.getBoolean(CtCoreService.this, "jkey_slidesSwitch_isOpen", true);

                LogUtils.d(TAG, "voiceBtnIsOpen=" + voiceBtnIsOpen);

                //语音播放
                if (voiceBtnIsOpen) {
                    CtUtil.speechSynthesizer(CtCoreService.this, context, new SynthesizerListener() {
                        @Override
                        public void onSpeakBegin() {
                        }

                        @Override
                        public void onSpeakPaused() {
                        }

                        @Override
                        public void onSpeakProgress(int percent, int beginPos, int endPos) {
                        }

                        @Override
                        public void onSpeakResumed() {
                        }

                        @Override
                        public void onBufferProgress(int percent,int beginPos,int endPos,String info) {
                        }

                        @Override
                        public void onCompleted(SpeechError error) {
                            LogUtils.d("TTS", "onCompleted" + error);
                        }

                        @Override
                        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
