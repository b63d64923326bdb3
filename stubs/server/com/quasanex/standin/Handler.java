package com.quasanex.standin;

import com.google.gson.JsonObject;

/** Answers one endpoint with an envelope made by Call.ok / Call.fail. */
public interface Handler {
    JsonObject handle(Call call);
}
