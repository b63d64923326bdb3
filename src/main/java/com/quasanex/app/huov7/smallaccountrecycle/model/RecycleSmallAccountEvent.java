package com.quasanex.app.huov7.smallaccountrecycle.model;

/** Posted when a small account was recycled. */
public class RecycleSmallAccountEvent {

}
