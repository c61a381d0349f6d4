/*
 * Jackson-mapped activity log entry, holding every value as a raw string: receiver, follow and
 * donation details plus a type and a creation date. Jackson fills it through the setters, falling
 * back to the annotated fields. JSON keys with no matching property are collected in
 * additionalProperties instead of failing, and they are written back as top-level keys. Nothing
 * here parses dates or amounts, or checks that the fields fit the type value.
 */
package com.raldelin.models.activitylog;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL drops null fields from output. The order list fixes key order for the keys it names;
 * the two sender-image keys are not in it, so they follow the listed keys.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "challenge_receiver_name",
        "challenge_receiver_image",
        "challenge_receiver_id",
        "created_date",
        "type",
        "is_accept",
        "subject_id",
        "challenge_question",
        "challenge_accept_question",
        "challenge_reject_question",
        "following_name",
        "following_id",
        "following_image",
        "donation_ngo_id",
        "donation_ngo_name",
        "donation_amount",
        "donation_image"
})
public class Result implements Serializable {

    // Each key is declared on both the field and its accessors, so reading and writing use the
    // same snake_case name.
    @JsonProperty("challenge_receiver_name")
    private String challengeReceiverName;
    @JsonProperty("challenge_receiver_image")
    private String challengeReceiverImage;
    @JsonProperty("challenge_receiver_id")
    private String challengeReceiverId;
    // Kept exactly as sent; no date format is assumed or checked.
    @JsonProperty("created_date")
    private String createdDate;
    // Stored as free text; no value set is enforced here.
    @JsonProperty("type")
    private String type;
    @JsonProperty("subject_id")
    private String subjectId;
    @JsonProperty("challenge_question")
    private String challengeQuestion;
    @JsonProperty("challenge_accept_question")
    private String challengeAcceptQuestion;
    // This and the reject image below are the only keys missing from the order list, so they come
    // after all the listed keys.
    @JsonProperty("challenge_accept_sender_image")
    private String challengeAcceptSenderImage;
    @JsonProperty("challenge_reject_sender_image")
    private String challengeRejectSenderImage;
    @JsonProperty("challenge_reject_question")
    private String challengeRejectQuestion;
    @JsonProperty("following_name")
    private String followingName;
    @JsonProperty("following_image")
    private String followingImage;
    @JsonProperty("donation_ngo_name")
    private String donationNgoName;
    // A String, so a numeric JSON value is taken as its text and no arithmetic happens here.
    @JsonProperty("donation_amount")
    private String donationAmount;
    @JsonProperty("donation_image")
    private String donationImage;
    // A string rather than a boolean, so callers must compare its text.
    @JsonProperty("is_accept")
    private String isAccept;
    @JsonProperty("following_id")
    private String followingId;

    @JsonProperty("donation_ngo_id")
    private String donationNgoId;
    // Catch-all for unmapped keys; JsonIgnore keeps the map itself from being treated as a
    // property named additionalProperties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("challenge_receiver_name")
    public String getChallengeReceiverName() {
        return challengeReceiverName;
    }

    @JsonProperty("challenge_receiver_name")
    public void setChallengeReceiverName(String challengeReceiverName) {
        this.challengeReceiverName = challengeReceiverName;
    }

    @JsonProperty("challenge_receiver_image")
    public String getChallengeReceiverImage() {
        return challengeReceiverImage;
    }

    @JsonProperty("challenge_receiver_image")
    public void setChallengeReceiverImage(String challengeReceiverImage) {
        this.challengeReceiverImage = challengeReceiverImage;
    }

    @JsonProperty("challenge_receiver_id")
    public String getChallengeReceiverId() {
        return challengeReceiverId;
    }

    @JsonProperty("challenge_receiver_id")
    public void setChallengeReceiverId(String challengeReceiverId) {
        this.challengeReceiverId = challengeReceiverId;
    }

    @JsonProperty("created_date")
    public String getCreatedDate() {
        return createdDate;
    }

    @JsonProperty("created_date")
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("subject_id")
    public String getSubjectId() {
        return subjectId;
    }

    @JsonProperty("subject_id")
    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    @JsonProperty("challenge_question")
    public String getChallengeQuestion() {
        return challengeQuestion;
    }

    @JsonProperty("challenge_question")
    public void setChallengeQuestion(String challengeQuestion) {
        this.challengeQuestion = challengeQuestion;
    }

    @JsonProperty("challenge_accept_question")
    public String getChallengeAcceptQuestion() {
        return challengeAcceptQuestion;
    }

    @JsonProperty("challenge_accept_question")
    public void setChallengeAcceptQuestion(String challengeAcceptQuestion) {
        this.challengeAcceptQuestion = challengeAcceptQuestion;
    }

    @JsonProperty("challenge_reject_question")
    public String getChallengeRejectQuestion() {
        return challengeRejectQuestion;
    }

    @JsonProperty("challenge_reject_question")
    public void setChallengeRejectQuestion(String challengeRejectQuestion) {
        this.challengeRejectQuestion = challengeRejectQuestion;
    }

    @JsonProperty("following_name")
    public String getFollowingName() {
        return followingName;
    }

    @JsonProperty("following_name")
    public void setFollowingName(String followingName) {
        this.followingName = followingName;
    }

    @JsonProperty("following_image")
    public String getFollowingImage() {
        return followingImage;
    }

    @JsonProperty("following_image")
    public void setFollowingImage(String followingImage) {
        this.followingImage = followingImage;
    }

    @JsonProperty("donation_ngo_name")
    public String getDonationNgoName() {
        return donationNgoName;
    }

    @JsonProperty("donation_ngo_name")
    public void setDonationNgoName(String donationNgoName) {
        this.donationNgoName = donationNgoName;
    }

    @JsonProperty("donation_amount")
    public String getDonationAmount() {
        return donationAmount;
    }

    @JsonProperty("donation_amount")
    public void setDonationAmount(String donationAmount) {
        this.donationAmount = donationAmount;
    }

    @JsonProperty("donation_image")
    public String getDonationImage() {
        return donationImage;
    }

    @JsonProperty("donation_image")
    public void setDonationImage(String donationImage) {
        this.donationImage = donationImage;
    }

    // Returns the live map, so caller edits show up in later serialization as extra top-level
    // keys.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // HashMap.put means a repeated unknown key keeps only its last value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // No annotation here; Jackson joins this getter with the field isAccept and uses its key
    // is_accept, as it does for the accessors below.
    public String getIsAccept() {
        return isAccept;
    }

    public void setIsAccept(String isAccept) {
        this.isAccept = isAccept;
    }

    public String getFollowingId() {
        return followingId;
    }

    public void setFollowingId(String followingId) {
        this.followingId = followingId;
    }

    public String getDonationNgoId() {
        return donationNgoId;
    }

    public void setDonationNgoId(String donationNgoId) {
        this.donationNgoId = donationNgoId;
    }

    public String getChallengeAcceptSenderImage() {
        return challengeAcceptSenderImage;
    }

    public void setChallengeAcceptSenderImage(String challengeAcceptSenderImage) {
        this.challengeAcceptSenderImage = challengeAcceptSenderImage;
    }

    public String getChallengeRejectSenderImage() {
        return challengeRejectSenderImage;
    }

    public void setChallengeRejectSenderImage(String challengeRejectSenderImage) {
        this.challengeRejectSenderImage = challengeRejectSenderImage;
    }
}
