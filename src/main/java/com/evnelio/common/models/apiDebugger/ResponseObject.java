/*
 * Models a fake response that the API debugger serves: its code, its format and its body. The body
 * is kept either as raw text or as an object that is turned into text on request.
 */
package com.evnelio.common.models.apiDebugger;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

import java.io.StringWriter;

/**
 * A fake HTTP response: the parsed body (or its raw text), its format and its return code.
 */
public class ResponseObject {

    public enum ResponseType {
        JSON("application/json"),
        XML("application/xml");

        private final String contentType;

        ResponseType(String contentType) {
            this.contentType = contentType;
        }

        public String getContentType() {
            return contentType;
        }
    }

    @Expose
    @SerializedName("returnCode")
    private int returnCode;

    /**
     * Defaults to JSON when the object is built through the no-argument constructor. getType
     * returns its MIME string, for example "application/xml" for XML, and throws
     * NullPointerException if type was set to null.
     */
    @Expose
    @SerializedName("type")
    private ResponseType type = ResponseType.JSON;

    @Expose
    @SerializedName("responseBody")
    private Object responseBody;

    @Expose
    @SerializedName("responseBodyString")
    private String responseBodyString;

    /**
     * Only 200 gives "OK"; any other code, even 201, gives an empty string.
     */
    public String getMessage() {
        return returnCode == 200 ? "OK" : "";
    }

    /**
     * The body text: the raw text when one was set, else the parsed body written back in its
     * format. Null when there is no body or an XML body cannot be written.
     */
    public String getResponse() throws JSONException {
        // Raw text wins over the parsed body, whatever the type.
        if (responseBodyString != null) {
            return responseBodyString;
        }
        if (responseBody == null) {
            return null;
        }
        if (type == ResponseType.XML) {
            try {
                StringWriter writer = new StringWriter();
                new Persister().write(responseBody, writer);
                return writer.toString();
            } catch (Exception e) {
                return null;
            }
        }
        // Gson writes the body as JSON and JSONObject parses it again, so a body that is not a
        // JSON object, such as a list, throws JSONException here.
        return new JSONObject(new Gson().toJson(responseBody)).toString();
    }

    public String getType() {
        return type.getContentType();
    }

    public void setResponseBody(Object responseBody) {
        this.responseBody = responseBody;
    }

    public void setResponseBodyString(String responseBodyString) {
        this.responseBodyString = responseBodyString;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setType(ResponseType type) {
        this.type = type;
    }
}
