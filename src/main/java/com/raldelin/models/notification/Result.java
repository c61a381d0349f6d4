/*
 * Holds one notification item as plain strings read by Jackson. The type code and both ids stay
 * text, so callers compare them as strings, and unknown keys are collected rather than rejected.
 */
package com.raldelin.models.notification;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * One notification. notification_type "1"-"3" open the challenge subject_id, "4" the sender,
 * "5"/"6" the comments, "7" the voters.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "notification_type",
        "subject_id",
        "sender_id",
        "full_name",
        "image",
        "title",
        "challenge_question"
})
public class Result {

    // Kept as a String, so matching a type needs String.equals, not ==, and must allow null when
    // the key is missing.
    @JsonProperty("notification_type")
    private String notificationType;
    // Read as text even if the reply sends a number, since Jackson coerces JSON numbers into
    // String fields by default.
    @JsonProperty("subject_id")
    private String subjectId;
    @JsonProperty("sender_id")
    private String senderId;
    @JsonProperty("full_name")
    private String fullName;
    @JsonProperty("image")
    private String image;
    @JsonProperty("title")
    private String title;
    @JsonProperty("challenge_question")
    private String challengeQuestion;
    // Excluded from normal property handling: Jackson writes to it only through
    // setAdditionalProperty and reads it through getAdditionalProperties, which emits its entries
    // as top-level keys.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("notification_type")
    public String getNotificationType() {
        return notificationType;
    }

    @JsonProperty("subject_id")
    public String getSubjectId() {
        return subjectId;
    }

    @JsonProperty("sender_id")
    public String getSenderId() {
        return senderId;
    }

    @JsonProperty("full_name")
    public String getFullName() {
        return fullName;
    }

    @JsonProperty("image")
    public String getImage() {
        return image;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("challenge_question")
    public String getChallengeQuestion() {
        return challengeQuestion;
    }

    // Hands out the map itself, not a copy, so edits by the caller show up in later serialization.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
