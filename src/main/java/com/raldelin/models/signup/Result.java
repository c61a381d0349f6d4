package com.raldelin.models.signup;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * The new user with the session data the app keeps.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "user_id",
        "access_token",
        "full_name",
        "email",
        "notification_status",
        "followers_count",
        "following_count",
        "phone",
        "country_code",
        "image",
        "is_verified"
})
public class Result {

    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("access_token")
    private String accessToken;
    @JsonProperty("full_name")
    private String fullName;
    @JsonProperty("email")
    private String email;
    @JsonProperty("notification_status")
    private String notificationStatus;
    @JsonProperty("followers_count")
    private String followersCount;
    @JsonProperty("following_count")
    private String followingCount;
    @JsonProperty("phone")
    private String phone;
    @JsonProperty("country_code")
    private String countryCode;
    @JsonProperty("image")
    private String image;
    @JsonProperty("is_verified")
    private String isVerified;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("user_id")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("access_token")
    public String getAccessToken() {
        return accessToken;
    }

    @JsonProperty("full_name")
    public String getFullName() {
        return fullName;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("notification_status")
    public String getNotificationStatus() {
        return notificationStatus;
    }

    @JsonProperty("followers_count")
    public String getFollowersCount() {
        return followersCount;
    }

    @JsonProperty("following_count")
    public String getFollowingCount() {
        return followingCount;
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

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
