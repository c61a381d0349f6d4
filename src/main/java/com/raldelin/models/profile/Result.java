/*
 * Parses one user profile. Every value, counts and flags included, is a String, so callers convert
 * them themselves, and unknown keys are kept in additionalProperties rather than breaking the
 * parse.
 */
package com.raldelin.models.profile;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * A user's profile. status "2" is blocked, "3" deleted by the admin.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user_id",
        "full_name",
        "email",
        "phone",
        "country_code",
        "image",
        "is_verified",
        "followers_count",
        "following_count",
        "is_following",
        "status"
})
public class Result {

    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("full_name")
    private String fullName;
    @JsonProperty("email")
    private String email;
    @JsonProperty("phone")
    private String phone;
    @JsonProperty("country_code")
    private String countryCode;
    @JsonProperty("image")
    private String image;
    // A flag carried as text; test it with String.equals called on the literal, which also copes
    // with a null from a missing key.
    @JsonProperty("is_verified")
    private String isVerified;
    // Text, not a number: Integer.parseInt on it throws NumberFormatException for null or
    // non-digit values, so a parse must handle that.
    @JsonProperty("followers_count")
    private String followersCount;
    // Same rules as followersCount.
    @JsonProperty("following_count")
    private String followingCount;
    @JsonProperty("is_following")
    private String isFollowing;
    // Compared as text against the codes in the class comment; null when the reply omits it.
    @JsonProperty("status")
    private String status;
    // Ignored as a normal property. setAdditionalProperty fills it, and getAdditionalProperties
    // emits it as top-level keys in no fixed order, since it is a HashMap.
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

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("phone")
    public String getPhone() {
        return phone;
    }

    @JsonProperty("country_code")
    public String getCountryCode() {
        return countryCode;
    }

    @JsonProperty("image")
    public String getImage() {
        return image;
    }

    @JsonProperty("is_verified")
    public String getIsVerified() {
        return isVerified;
    }

    @JsonProperty("followers_count")
    public String getFollowersCount() {
        return followersCount;
    }

    @JsonProperty("following_count")
    public String getFollowingCount() {
        return followingCount;
    }

    @JsonProperty("is_following")
    public String getIsFollowing() {
        return isFollowing;
    }

    @JsonProperty("status")
    public String getStatus() {
        return status;
    }

    // Returns the live map, so changes by a caller reach any later serialization.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
