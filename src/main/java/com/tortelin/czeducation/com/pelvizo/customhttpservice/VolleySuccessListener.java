/*
 * Volley Response.Listener declared without a type argument, so onResponse receives an Object.
 */
package com.tortelin.czeducation.com.pelvizo.customhttpservice;

import com.android.volley.Response;

public class VolleySuccessListener implements Response.Listener {

    @Override
    public void onResponse(Object response) {
    }

}
