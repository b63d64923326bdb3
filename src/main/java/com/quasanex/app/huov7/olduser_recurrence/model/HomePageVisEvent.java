package com.quasanex.app.huov7.olduser_recurrence.model;

public class HomePageVisEvent {

}
