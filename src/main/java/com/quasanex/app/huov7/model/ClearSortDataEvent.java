package com.quasanex.app.huov7.model;

/** Leaving the category tab: clear the game-list sort choice. */
public class ClearSortDataEvent {
}
