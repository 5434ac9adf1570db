/*
 * Wraps the list of source and translated text pairs from a text translation.
 */
package com.ralmero.big.entitys;

import java.util.List;

/** Text-translation answer. */
public class InputResult {
    private List<TransResultDTO> trans_result;

    public List<TransResultDTO> getTrans_result() {
        return trans_result;
    }
}
