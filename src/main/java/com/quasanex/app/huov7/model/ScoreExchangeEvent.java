package com.quasanex.app.huov7.model;

/** Score was exchanged: reload the user centre. */
public class ScoreExchangeEvent {
}
