/** Stand-in for the speech-translation SDK's result: error code 0 means success. */
package sdk.speech.translate.asr.result;

public class RecognizeResult {

    private final int errorCode;
    private final String errorMessage;
    private final String sourceText;
    private final String translation;

    public RecognizeResult(int errorCode, String errorMessage, String sourceText, String translation) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.sourceText = sourceText;
        this.translation = translation;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getSourceText() {
        return sourceText;
    }

    public String getTranslation() {
        return translation;
    }
}
