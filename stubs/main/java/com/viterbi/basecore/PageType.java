package com.viterbi.basecore;

/** Stand-in for the ad service's page names. */
public enum PageType {
    HOME, MINE
}
