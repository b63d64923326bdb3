package com.quasanex.app.huov7.smallaccountrecycle.model;

public class RecycleSmallAccountEvent {

}
