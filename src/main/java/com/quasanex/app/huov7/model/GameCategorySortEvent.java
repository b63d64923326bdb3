package com.quasanex.app.huov7.model;

/** The category sort changed: reload the game hall list. */
public class GameCategorySortEvent {
}
