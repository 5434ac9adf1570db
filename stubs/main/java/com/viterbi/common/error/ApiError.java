package com.viterbi.common.error;

/** Stand-in for the common library's request error. */
public class ApiError extends Exception {
    public ApiError(String message, Throwable cause) {
        super(message, cause);
    }
}
