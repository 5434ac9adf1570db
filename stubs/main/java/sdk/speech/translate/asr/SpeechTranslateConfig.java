/** Stand-in for the speech-translation SDK's config: the translation account's key and secret. */
package sdk.speech.translate.asr;

public class SpeechTranslateConfig {

    final String key;
    final String secret;

    public SpeechTranslateConfig(String key, String secret) {
        this.key = key == null ? "" : key;
        this.secret = secret == null ? "" : secret;
    }
}
