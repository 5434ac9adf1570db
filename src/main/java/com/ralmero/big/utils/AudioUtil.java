package com.ralmero.big.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The system's text-to-speech engines. */
public class AudioUtil {
    /** The installed engines: each service that answers the TTS intent, with its label and package. */
    public static List<TextToSpeech.EngineInfo> getTtsList(Context context) {
        PackageManager pm = context.getPackageManager();
        List<TextToSpeech.EngineInfo> engines = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentServices(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), 0)) {
            TextToSpeech.EngineInfo engine = new TextToSpeech.EngineInfo();
            engine.name = info.serviceInfo.packageName;
            engine.label = String.valueOf(info.loadLabel(pm));
            engines.add(engine);
        }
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
