package com.evnelio.common.models.apiDebugger;

import com.google.gson.JsonObject;

/**
 * A test response saved in the debugger's database: its name, its group, the endpoint path it
 * answers and its JSON data.
 */
public class FirebaseSavedResponse {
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

    public String getGroupName() {
        return groupName;
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    public String getName() {
        return name;
    }
}
