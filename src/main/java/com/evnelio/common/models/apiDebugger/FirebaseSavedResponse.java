/*
 * Carries a saved test response between Android components by flattening it into a Parcel. The
 * JSON data is sent as text and parsed again on arrival, so the receiver gets a separate
 * JsonObject equal to the sender's. All four fields are final and set only by the constructors;
 * pathName has no getter and is carried through the Parcel with the rest.
 */
package com.evnelio.common.models.apiDebugger;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A test response saved in the debugger's database: its name, its group, the endpoint path it
 * answers and its JSON data.
 */
public class FirebaseSavedResponse implements Parcelable {
    private final String name;
    private final String groupName;
    private final String pathName;
    private final JsonObject jsonObject;

    public FirebaseSavedResponse(String name, String groupName, String pathName, JsonObject jsonObject) {
        this.name = name;
        this.groupName = groupName;
        this.pathName = pathName;
        this.jsonObject = jsonObject;
    }

    /**
     * Reads name, groupName, pathName, then the JSON text, in writeToParcel's order; a null text
     * gives a null jsonObject without calling the parser.
     */
    protected FirebaseSavedResponse(Parcel in) {
        this.name = in.readString();
        this.groupName = in.readString();
        this.pathName = in.readString();
        String json = in.readString();
        this.jsonObject = json == null ? null : JsonParser.parseString(json).getAsJsonObject();
    }

    public static final Creator<FirebaseSavedResponse> CREATOR = new Creator<FirebaseSavedResponse>() {
        @Override
        public FirebaseSavedResponse createFromParcel(Parcel in) {
            return new FirebaseSavedResponse(in);
        }

        @Override
        public FirebaseSavedResponse[] newArray(int size) {
            return new FirebaseSavedResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGroupName() {
        return groupName;
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(groupName);
        dest.writeString(pathName);
        // A JsonObject is not Parcelable, so its text is written instead, for example {"a":1};
        // null stays null.
        dest.writeString(jsonObject == null ? null : jsonObject.toString());
    }
}
