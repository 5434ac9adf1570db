package com.ralmero.big.common;

import com.viterbi.common.base.VTBApplication;

/** The application: the channel name and privacy address handed to the privacy screens. */
public class App extends VTBApplication {
    public static String channel = "official";
    public static String privacyUrl = "https://resource.example/privacy.html";
}
