package com.ralmero.big.entitys;

/** One line read from a picture: source and translation, as in a text-translation result. */
public class ContentDTO extends TransResultDTO {
}
