package com.quasanex.app.huov7.model;

/** The Douyin account was bound (true) or the binding failed. */
public class TikTokBindingEvent {
    private boolean binding;

    public boolean isBinding() {
        return binding;
    }

    public void setBinding(boolean binding) {
        this.binding = binding;
    }
}
