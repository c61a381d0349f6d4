/*
 * Maps one challenge object into String fields, read only through getters, with Jackson filling
 * the private fields from their keys. The fields fall into groups: the question with its two
 * options and amount, the end time and is_accept value, a sender block and a receiver block each
 * with an id, name, image and ngo id and name, and then per-side winner, completion and draw
 * values. Keys not listed go to additionalProperties, and nulls are left out when the object is
 * written.
 */
package com.raldelin.models.challengedetail;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * One challenge as challengedetail returns it. Keys are those of the feed rows.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "challenge_id",
        "challenge_question",
        "option1",
        "option2",
        "challenge_amount",
        "challenge_end_datetime",
        "is_accept",
        "sender_id",
        "sender_name",
        "sender_image",
        "sender_ngo_id",
        "sender_ngo_name",
        "receiver_id",
        "receiver_name",
        "receiver_image",
        "receiver_ngo_id",
        "receiver_ngo_name",
        "receiver_challenge_message",
        "sender_winner_id",
        "receiver_winner_id",
        "completed_by_sender",
        "completed_by_receiver",
        "sender_is_draw",
        "receiver_is_draw"
})
public class Result {

    // A text id; compare ids with equals, because two equal ids read from separate replies are
    // separate String objects.
    @JsonProperty("challenge_id")
    private String challengeId;
    @JsonProperty("challenge_question")
    private String challengeQuestion;
    @JsonProperty("option1")
    private String option1;
    @JsonProperty("option2")
    private String option2;
    // The amount stays as the text that was sent; Double.parseDouble or new BigDecimal is needed
    // before arithmetic, and each throws NumberFormatException on text that is not a number, e.g.
    // "25" parses but "abc" throws.
    @JsonProperty("challenge_amount")
    private String challengeAmount;
    // Date and time are held in one string in whatever format the reply uses; nothing is parsed
    // here, so a caller using SimpleDateFormat must match that format or get a ParseException.
    @JsonProperty("challenge_end_datetime")
    private String challengeEndDateTime;
    // A flag kept as text, not boolean; test it with equals, because == compares references.
    @JsonProperty("is_accept")
    private String isAccept;
    // Sender block: the id, name, image and the sender's ngo id and name, each null if its key is
    // absent.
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
    // The receiver block mirrors the sender block key for key, with receiver_challenge_message
    // following it.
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
    @JsonProperty("receiver_challenge_message")
    private String receiverChallengeMessage;
    // Each side reports its winner id separately, so the two may differ or one may be null; this
    // class does not reconcile them.
    @JsonProperty("sender_winner_id")
    private String senderWinnerId;
    @JsonProperty("receiver_winner_id")
    private String receiverWinnerId;
    // Completion and draw values also come per side as text, each set independently by the reply;
    // no field here combines them into one outcome.
    @JsonProperty("completed_by_sender")
    private String completedBySender;
    @JsonProperty("completed_by_receiver")
    private String completedByReceiver;
    @JsonProperty("sender_is_draw")
    private String senderIsDraw;
    @JsonProperty("receiver_is_draw")
    private String receiverIsDraw;
    // Catches keys outside the list above, so a reply that gains a new key still parses instead of
    // failing on an unknown property.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("challenge_id")
    public String getChallengeId() {
        return challengeId;
    }

    @JsonProperty("challenge_question")
    public String getChallengeQuestion() {
        return challengeQuestion;
    }

    @JsonProperty("option1")
    public String getOption1() {
        return option1;
    }

    @JsonProperty("option2")
    public String getOption2() {
        return option2;
    }

    @JsonProperty("challenge_amount")
    public String getChallengeAmount() {
        return challengeAmount;
    }

    @JsonProperty("challenge_end_datetime")
    public String getChallengeEndDateTime() {
        return challengeEndDateTime;
    }

    @JsonProperty("is_accept")
    public String getIsAccept() {
        return isAccept;
    }

    @JsonProperty("sender_id")
    public String getSenderId() {
        return senderId;
    }

    @JsonProperty("sender_name")
    public String getSenderName() {
        return senderName;
    }

    @JsonProperty("sender_image")
    public String getSenderImage() {
        return senderImage;
    }

    @JsonProperty("sender_ngo_id")
    public String getSenderNgoId() {
        return senderNgoId;
    }

    @JsonProperty("sender_ngo_name")
    public String getSenderNgoName() {
        return senderNgoName;
    }

    @JsonProperty("receiver_id")
    public String getReceiverId() {
        return receiverId;
    }

    @JsonProperty("receiver_name")
    public String getReceiverName() {
        return receiverName;
    }

    @JsonProperty("receiver_image")
    public String getReceiverImage() {
        return receiverImage;
    }

    @JsonProperty("receiver_ngo_id")
    public String getReceiverNgoId() {
        return receiverNgoId;
    }

    @JsonProperty("receiver_ngo_name")
    public String getReceiverNgoName() {
        return receiverNgoName;
    }

    @JsonProperty("receiver_challenge_message")
    public String getReceiverChallengeMessage() {
        return receiverChallengeMessage;
    }

    @JsonProperty("sender_winner_id")
    public String getSenderWinnerId() {
        return senderWinnerId;
    }

    @JsonProperty("receiver_winner_id")
    public String getReceiverWinnerId() {
        return receiverWinnerId;
    }

    @JsonProperty("completed_by_sender")
    public String getCompletedBySender() {
        return completedBySender;
    }

    @JsonProperty("completed_by_receiver")
    public String getCompletedByReceiver() {
        return completedByReceiver;
    }

    @JsonProperty("sender_is_draw")
    public String getSenderIsDraw() {
        return senderIsDraw;
    }

    @JsonProperty("receiver_is_draw")
    public String getReceiverIsDraw() {
        return receiverIsDraw;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once for each unmapped key; for these Object values, nested JSON objects
    // arrive as Maps and arrays as Lists.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
