package com.ralmero.big.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.List;
import java.util.Locale;

/** The system's text-to-speech engines. */
public class AudioUtil {
    public static List<TextToSpeech.EngineInfo> getTtsList(Context context) {
        TextToSpeech tts = new TextToSpeech(context, null);
        List<TextToSpeech.EngineInfo> engines = tts.getEngines();
        tts.shutdown();
        return engines;
    }

    /** A TextToSpeech on the given engine, set to Chinese once it is ready. */
    public static TextToSpeech initTTS(Context context, String engine) {
        TextToSpeech[] tts = new TextToSpeech[1];
        tts[0] = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS) {
                tts[0].setLanguage(Locale.CHINA);
            }
        }, engine);
        return tts[0];
    }
}
