package com.game.sdk.domain;

import java.io.Serializable;

/** Base of the JSON request bodies; HttpParamsBuild adds the common values. */
public class BaseRequestBean implements Serializable {
}
