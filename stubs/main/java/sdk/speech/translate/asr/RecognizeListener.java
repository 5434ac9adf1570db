/** Stand-in for the speech-translation SDK's listener; stage 0 is the final result. */
package sdk.speech.translate.asr;

import sdk.speech.translate.asr.result.RecognizeResult;

public interface RecognizeListener {

    void onRecognized(int stage, RecognizeResult result);
}
