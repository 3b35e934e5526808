package com.baidu.speech;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu speech SDK's recognizer (device: no microphone or Baidu service here).
 * On "asr.start" it emits, on the main thread, "asr.ready", a final "asr.partial" result holding
 * the text of the system property baidu.speech.text, "asr.finish" and "asr.exit", as if that text
 * had been spoken. With the property unset nothing is heard: "asr.finish" carries error 7 (no
 * match). "asr.cancel" drops a recognition that has not been emitted yet; the recognition ends by
 * itself, so "asr.stop" changes nothing.
 */
public class EventManager {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> mListeners = new ArrayList<>();

    private final Runnable mRecognition = new Runnable() {
        @Override
        public void run() {
            String text = System.getProperty("baidu.speech.text");
            emit("asr.ready", "{}");
            try {
                if (TextUtils.isEmpty(text)) {
                    emit("asr.finish", new JSONObject().put("error", 7).put("sub_error", 7001)
                            .put("desc", "No recognition result match").toString());
                } else {
                    emit("asr.partial", new JSONObject().put("results_recognition", new JSONArray().put(text))
                            .put("result_type", "final_result").put("best_result", text).put("error", 0).toString());
                    emit("asr.finish", new JSONObject().put("error", 0).put("sub_error", 0)
                            .put("desc", "Speech Recognize success.").toString());
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            emit("asr.exit", "{}");
        }
    };

    EventManager() {
    }

    public void registerListener(EventListener listener) {
        mListeners.add(listener);
    }

    public void unregisterListener(EventListener listener) {
        mListeners.remove(listener);
    }

    public void send(String name, String params, byte[] data, int offset, int length) {
        if ("asr.start".equals(name)) {
            mMainHandler.post(mRecognition);
        } else if ("asr.cancel".equals(name)) {
            mMainHandler.removeCallbacks(mRecognition);
        }
    }

    private void emit(String name, String params) {
        for (EventListener listener : new ArrayList<>(mListeners)) {
            listener.onEvent(name, params, null, 0, 0);
        }
    }
}
