// Stand-in for the iFlytek MSC SpeechSynthesizer (cloud text-to-speech service): speaks the text through the
// platform's speech engine (android.speech.tts) and reports begin, buffer/speak progress and completion to the
// listener on the main thread, as the service does.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    public static final int SUCCESS = 0;
    public static final int ERROR_EMPTY_UTTERANCE = 20009;
    private static SpeechSynthesizer synthesizer;
    private final Map<String, String> params = new HashMap<String, String>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final TextToSpeech tts;

    private SpeechSynthesizer(Context context) {
        this.context = context;
        tts = new TextToSpeech(context, null);
    }

    /** The one synthesizer of the app (a new one when the app process has started anew). */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (synthesizer == null || synthesizer.context != context.getApplicationContext()) {
            synthesizer = new SpeechSynthesizer(context.getApplicationContext());
        }
        if (listener != null) {
            listener.onInit(SUCCESS);
        }
        return synthesizer;
    }

    public static SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        if (text == null || text.length() == 0) {
            if (listener != null) {
                listener.onCompleted(new SpeechError(ERROR_EMPTY_UTTERANCE, "empty text"));
            }
            return ERROR_EMPTY_UTTERANCE;
        }
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSpeakBegin();
                    listener.onBufferProgress(100, 0, text.length(), params.get("voice_name"));
                    listener.onSpeakProgress(100, 0, text.length());
                    listener.onCompleted(null);
                }
            });
        }
        return SUCCESS;
    }

    public boolean destroy() {
        synchronized (SpeechSynthesizer.class) {
            synthesizer = null;
        }
        tts.shutdown();
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
