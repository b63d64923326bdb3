package com.quasanex.app.huov7.comment.model;

/** Asks the game detail page to add the game to the favourites. */
public class AddFavoriteEvent {

}
