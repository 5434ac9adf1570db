package com.ralmero.big.entitys;

/** One text-translation result: source and translation. */
public class TransResultDTO {
    private String src;
    private String dst;

    public String getSrc() {
        return src;
    }

    public String getDst() {
        return dst;
    }
}
