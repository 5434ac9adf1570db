package com.viterbi.common.base;

/** Stand-in for the common library's presenter marker interface. */
public interface BasePresenter {
}
