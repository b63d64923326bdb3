package com.quasanex.app.huov7.model;

/** Switch the main screen to the video tab. */
public class SwitchVideoFragmentEvent {
}
