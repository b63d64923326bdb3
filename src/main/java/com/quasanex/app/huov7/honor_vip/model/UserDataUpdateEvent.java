package com.quasanex.app.huov7.honor_vip.model;

public class UserDataUpdateEvent {

}
