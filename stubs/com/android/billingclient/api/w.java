// Stand-in for Play Billing's SkuDetails (com.android.billingclient): a product's details as JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A product's details (price and the like) as the Play Store gives them. */
public final class w {
    public final JSONObject b;

    public w(String json) throws JSONException {
        this.b = new JSONObject(json);
    }
}
