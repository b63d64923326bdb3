package com.quasanex.app.huov7.honor_vip.model;

/** Asks the user centre to reload the user's data. */
public class UserDataUpdateEvent {

}
