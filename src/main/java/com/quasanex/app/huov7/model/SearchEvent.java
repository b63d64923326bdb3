package com.quasanex.app.huov7.model;

/** Search for a word. */
public class SearchEvent {
    public String word;

    public SearchEvent(String word) {
        this.word = word;
    }
}
