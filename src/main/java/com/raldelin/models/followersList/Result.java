/*
 * Holds one user row from a followers or followings page, with every value, flags and status
 * included, kept as the raw String from the JSON. Only isFollowing has a setter, so after decoding
 * it is the one field Java code can change in place.
 */
package com.raldelin.models.followersList;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * One follower or followed user. status "2" is blocked, "3" deleted by the admin.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user_id",
        "full_name",
        "image",
        "is_following",
        "is_reported",
        "status"
})
public class Result {

    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("full_name")
    private String fullName;
    @JsonProperty("image")
    private String image;
    // A String, not a boolean, so callers must match the exact text the server sends.
    @JsonProperty("is_following")
    private String isFollowing;
    @JsonProperty("is_reported")
    private String isReported;
    // Any value other than those in the class comment passes through unchanged; nothing here
    // checks or maps it.
    @JsonProperty("status")
    private String status;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("user_id")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("full_name")
    public String getFullName() {
        return fullName;
    }

    @JsonProperty("image")
    public String getImage() {
        return image;
    }

    @JsonProperty("is_following")
    public String getIsFollowing() {
        return isFollowing;
    }

    @JsonProperty("is_following")
    public void setIsFollowing(String isFollowing) {
        this.isFollowing = isFollowing;
    }

    @JsonProperty("is_reported")
    public String getIsReported() {
        return isReported;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this for each undeclared key; a later duplicate key replaces the earlier
    // value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
