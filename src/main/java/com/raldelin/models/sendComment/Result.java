/*
 * Parses the comment returned after posting. The comment id arrives as an Integer while every
 * other value, the date included, stays text, and unknown keys are collected in
 * additionalProperties.
 */
package com.raldelin.models.sendComment;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * The comment just posted. media_type "1" is a photo whose URL is media_url.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "donation_comment_id",
        "donation_id",
        "user_id",
        "full_name",
        "image",
        "comment_msg",
        "media_type",
        "media_url",
        "created_date"
})
public class Result {

    // The only numeric field. As an Integer it is null when absent, and Jackson fails the parse on
    // a number outside the int range.
    @JsonProperty("donation_comment_id")
    private Integer donationCommentId;
    @JsonProperty("donation_id")
    private String donationId;
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("full_name")
    private String fullName;
    @JsonProperty("image")
    private String image;
    @JsonProperty("comment_msg")
    private String commentMsg;
    // Type code as text; check it with String.equals, since a missing key leaves it null.
    @JsonProperty("media_type")
    private String mediaType;
    // Nothing here ties this field to mediaType, so it can be null or set whatever the type is.
    @JsonProperty("media_url")
    private String mediaUrl;
    // Kept as the raw string sent; no date parsing happens here, so format and time zone are
    // whatever the reply uses.
    @JsonProperty("created_date")
    private String createdDate;
    // Filled by setAdditionalProperty; a repeated key keeps its last value.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("donation_comment_id")
    public Integer getDonationCommentId() {
        return donationCommentId;
    }

    @JsonProperty("donation_id")
    public String getDonationId() {
        return donationId;
    }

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

    @JsonProperty("comment_msg")
    public String getCommentMsg() {
        return commentMsg;
    }

    @JsonProperty("media_type")
    public String getMediaType() {
        return mediaType;
    }

    @JsonProperty("media_url")
    public String getMediaUrl() {
        return mediaUrl;
    }

    @JsonProperty("created_date")
    public String getCreatedDate() {
        return createdDate;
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
