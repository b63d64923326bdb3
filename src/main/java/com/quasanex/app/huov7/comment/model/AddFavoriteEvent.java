package com.quasanex.app.huov7.comment.model;

public class AddFavoriteEvent {

}
