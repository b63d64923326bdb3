package com.quasanex.app.huov7.model;

/** New-game info row of the discount page. */
public class NewGameInfoProviderBean {
}
