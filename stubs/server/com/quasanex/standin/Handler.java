/* Part of the backend stand-in (stubs/server), the local replacement of the app's backend: what answers one endpoint. */
package com.quasanex.standin;

import com.google.gson.JsonObject;

/** Answers one endpoint with an envelope made by Call.ok / Call.fail. */
public interface Handler {
    JsonObject handle(Call call);
}
