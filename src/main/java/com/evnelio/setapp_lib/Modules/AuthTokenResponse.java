/*
 * Gson fills the jwt and public_signature fields of a JSON auth-token reply into this object; the
 * getters return them unchanged, null if absent.
 */
package com.evnelio.setapp_lib.Modules;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthTokenResponse {

    @SerializedName("jwt")
    @Expose
    private String jwt;
    @SerializedName("public_signature")
    @Expose
    private String publicSignature;

    public final String getJwt() {
        return jwt;
    }

    public final String getPublicSignature() {
        return publicSignature;
    }

}
