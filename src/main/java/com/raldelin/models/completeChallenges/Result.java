/*
 * Models one challenge record for Jackson data binding, with every known property held as a String
 * and bound by an explicit snake_case key on both the field and its accessors. Reading JSON fills
 * the object through the setters, and writing reads it back through the getters. Unknown keys go
 * into a side map through the any-setter and come back out through the any-getter, so reading and
 * then writing an object keeps them. Null properties are left out on output, so unset fields do
 * not appear in the JSON. Sender and receiver data are kept as parallel field sets of identical
 * shape.
 */
package com.raldelin.models.completeChallenges;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Output follows this list. Because sender_winner_id and receiver_winner_id are not in it, Jackson
 * writes them after the listed keys, and any-getter entries come last.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "challenge_end_datetime",
    "completed_by_sender",
    "completed_by_receiver",
    "option1",
    "option2",
    "is_accept",
    "comment_count",
    "challenge_id",
    "challenge_question",
    "challenge_amount",
    "sender_like_count",
    "receiver_like_count",
    "sender_pladge_amount",
    "receiver_pladge_amount",
    "sender_id",
    "sender_name",
    "sender_image",
    "sender_ngo_id",
    "sender_ngo_name",
    "receiver_id",
    "receiver_name",
    "receiver_image",
    "receiver_ngo_id",
    "receiver_ngo_name"
})
public class Result {

    // Kept as the raw text from the payload. Nothing here parses or checks it, so any date
    // arithmetic must parse it first and handle bad input.
    @JsonProperty("challenge_end_datetime")
    private String challengeEndDatetime;
    // Completion state is a String rather than a boolean, so it is compared as text, and null
    // means the key was absent or null.
    @JsonProperty("completed_by_sender")
    private String completedBySender;
    @JsonProperty("completed_by_receiver")
    private String completedByReceiver;
    // Declared here but left out of the order list, which is why it is written after the ordered
    // keys.
    @JsonProperty("sender_winner_id")
    private String senderWinnerId;
    @JsonProperty("receiver_winner_id")
    private String receiverWinnerId;
    @JsonProperty("option1")
    private String option1;
    @JsonProperty("option2")
    private String option2;
    // A String, not a boolean. Jackson's default coercion turns a JSON number or true/false into
    // its string form, so whatever the payload sends is kept as text.
    @JsonProperty("is_accept")
    private String isAccept;
    // Counts are strings, so a JSON value of 5 is stored as "5". Adding to it needs
    // Integer.parseInt or similar, which throws on empty or non-numeric text.
    @JsonProperty("comment_count")
    private String commentCount;
    @JsonProperty("challenge_id")
    private String challengeId;
    @JsonProperty("challenge_question")
    private String challengeQuestion;
    // Same as the counts: an amount of 10.5 in the JSON arrives as "10.5", and no rounding or
    // currency handling happens here.
    @JsonProperty("challenge_amount")
    private String challengeAmount;
    @JsonProperty("sender_like_count")
    private String senderLikeCount;
    @JsonProperty("receiver_like_count")
    private String receiverLikeCount;
    // The key text must match the payload exactly. Changing it in the field annotation but not in
    // the accessor annotations would split it into two properties, or send the value into the
    // additional-properties map.
    @JsonProperty("sender_pladge_amount")
    private String senderPladgeAmount;
    @JsonProperty("receiver_pladge_amount")
    private String receiverPladgeAmount;
    // The sender block mirrors the receiver block below key for key, so a change to one side
    // leaves the JSON asymmetric unless the other side is changed as well.
    @JsonProperty("sender_id")
    private String senderId;
    @JsonProperty("sender_name")
    private String senderName;
    @JsonProperty("sender_image")
    private String senderImage;
    @JsonProperty("sender_ngo_id")
    private String senderNgoId;
    @JsonProperty("sender_ngo_name")
    private String senderNgoName;
    @JsonProperty("receiver_id")
    private String receiverId;
    @JsonProperty("receiver_name")
    private String receiverName;
    @JsonProperty("receiver_image")
    private String receiverImage;
    @JsonProperty("receiver_ngo_id")
    private String receiverNgoId;
    @JsonProperty("receiver_ngo_name")
    private String receiverNgoName;
    // Initialised at construction so the any-setter never meets a null map. JsonIgnore keeps the
    // map from being treated as a regular property named additionalProperties, so its entries come
    // out flat through the any-getter instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("sender_winner_id")
    public String getSenderWinnerId() {
        return senderWinnerId;
    }

    @JsonProperty("sender_winner_id")
    public void setSenderWinnerId(String senderWinnerId) {
        this.senderWinnerId = senderWinnerId;
    }

    @JsonProperty("receiver_winner_id")
    public String getReceiverWinnerId() {
        return receiverWinnerId;
    }

    @JsonProperty("receiver_winner_id")
    public void setReceiverWinnerId(String receiverWinnerId) {
        this.receiverWinnerId = receiverWinnerId;
    }

    @JsonProperty("challenge_end_datetime")
    public String getChallengeEndDatetime() {
        return challengeEndDatetime;
    }

    @JsonProperty("challenge_end_datetime")
    public void setChallengeEndDatetime(String challengeEndDatetime) {
        this.challengeEndDatetime = challengeEndDatetime;
    }

    @JsonProperty("completed_by_sender")
    public String getCompletedBySender() {
        return completedBySender;
    }

    @JsonProperty("completed_by_sender")
    public void setCompletedBySender(String completedBySender) {
        this.completedBySender = completedBySender;
    }

    @JsonProperty("completed_by_receiver")
    public String getCompletedByReceiver() {
        return completedByReceiver;
    }

    @JsonProperty("completed_by_receiver")
    public void setCompletedByReceiver(String completedByReceiver) {
        this.completedByReceiver = completedByReceiver;
    }

    @JsonProperty("option1")
    public String getOption1() {
        return option1;
    }

    @JsonProperty("option1")
    public void setOption1(String option1) {
        this.option1 = option1;
    }

    @JsonProperty("option2")
    public String getOption2() {
        return option2;
    }

    @JsonProperty("option2")
    public void setOption2(String option2) {
        this.option2 = option2;
    }

    // Returns the stored text unchanged; callers that need a truth value must interpret it
    // themselves.
    @JsonProperty("is_accept")
    public String getIsAccept() {
        return isAccept;
    }

    @JsonProperty("is_accept")
    public void setIsAccept(String isAccept) {
        this.isAccept = isAccept;
    }

    @JsonProperty("comment_count")
    public String getCommentCount() {
        return commentCount;
    }

    @JsonProperty("comment_count")
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    @JsonProperty("challenge_id")
    public String getChallengeId() {
        return challengeId;
    }

    @JsonProperty("challenge_id")
    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    @JsonProperty("challenge_question")
    public String getChallengeQuestion() {
        return challengeQuestion;
    }

    @JsonProperty("challenge_question")
    public void setChallengeQuestion(String challengeQuestion) {
        this.challengeQuestion = challengeQuestion;
    }

    @JsonProperty("challenge_amount")
    public String getChallengeAmount() {
        return challengeAmount;
    }

    @JsonProperty("challenge_amount")
    public void setChallengeAmount(String challengeAmount) {
        this.challengeAmount = challengeAmount;
    }

    @JsonProperty("sender_like_count")
    public String getSenderLikeCount() {
        return senderLikeCount;
    }

    @JsonProperty("sender_like_count")
    public void setSenderLikeCount(String senderLikeCount) {
        this.senderLikeCount = senderLikeCount;
    }

    @JsonProperty("receiver_like_count")
    public String getReceiverLikeCount() {
        return receiverLikeCount;
    }

    @JsonProperty("receiver_like_count")
    public void setReceiverLikeCount(String receiverLikeCount) {
        this.receiverLikeCount = receiverLikeCount;
    }

    @JsonProperty("sender_pladge_amount")
    public String getSenderPladgeAmount() {
        return senderPladgeAmount;
    }

    @JsonProperty("sender_pladge_amount")
    public void setSenderPladgeAmount(String senderPladgeAmount) {
        this.senderPladgeAmount = senderPladgeAmount;
    }

    @JsonProperty("receiver_pladge_amount")
    public String getReceiverPladgeAmount() {
        return receiverPladgeAmount;
    }

    @JsonProperty("receiver_pladge_amount")
    public void setReceiverPladgeAmount(String receiverPladgeAmount) {
        this.receiverPladgeAmount = receiverPladgeAmount;
    }

    @JsonProperty("sender_id")
    public String getSenderId() {
        return senderId;
    }

    @JsonProperty("sender_id")
    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    @JsonProperty("sender_name")
    public String getSenderName() {
        return senderName;
    }

    @JsonProperty("sender_name")
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    @JsonProperty("sender_image")
    public String getSenderImage() {
        return senderImage;
    }

    @JsonProperty("sender_image")
    public void setSenderImage(String senderImage) {
        this.senderImage = senderImage;
    }

    @JsonProperty("sender_ngo_id")
    public String getSenderNgoId() {
        return senderNgoId;
    }

    @JsonProperty("sender_ngo_id")
    public void setSenderNgoId(String senderNgoId) {
        this.senderNgoId = senderNgoId;
    }

    @JsonProperty("sender_ngo_name")
    public String getSenderNgoName() {
        return senderNgoName;
    }

    @JsonProperty("sender_ngo_name")
    public void setSenderNgoName(String senderNgoName) {
        this.senderNgoName = senderNgoName;
    }

    @JsonProperty("receiver_id")
    public String getReceiverId() {
        return receiverId;
    }

    @JsonProperty("receiver_id")
    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    @JsonProperty("receiver_name")
    public String getReceiverName() {
        return receiverName;
    }

    @JsonProperty("receiver_name")
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    @JsonProperty("receiver_image")
    public String getReceiverImage() {
        return receiverImage;
    }

    @JsonProperty("receiver_image")
    public void setReceiverImage(String receiverImage) {
        this.receiverImage = receiverImage;
    }

    @JsonProperty("receiver_ngo_id")
    public String getReceiverNgoId() {
        return receiverNgoId;
    }

    @JsonProperty("receiver_ngo_id")
    public void setReceiverNgoId(String receiverNgoId) {
        this.receiverNgoId = receiverNgoId;
    }

    @JsonProperty("receiver_ngo_name")
    public String getReceiverNgoName() {
        return receiverNgoName;
    }

    @JsonProperty("receiver_ngo_name")
    public void setReceiverNgoName(String receiverNgoName) {
        this.receiverNgoName = receiverNgoName;
    }

    // Hands back the live HashMap, not a copy, so a caller's edits change what is later
    // serialized. Jackson writes each entry as a top-level key after the declared properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called once for each JSON key with no declared property. A key seen twice keeps only its
    // last value, and a JSON null is stored as a null map value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
