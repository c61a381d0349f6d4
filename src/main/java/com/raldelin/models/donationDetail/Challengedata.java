/*
 * Holds one challenge record exchanged as JSON through Jackson, with each named key bound to a
 * String field through matching field, getter and setter annotations. On reading, Jackson fills
 * the named fields through the setters and routes every key it does not recognise into
 * setAdditionalProperty. On writing, it emits the non-null named fields in the listed order and
 * then merges the entries from getAdditionalProperties back in as top-level keys. The object does
 * no validation or conversion, so a JSON object read and written again keeps unknown keys and
 * drops null ones.
 */
package com.raldelin.models.donationDetail;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL means any field still null is left out of the output, not written as null; a record
 * read from JSON that lacked "sender_winner_id" writes back without that key. The order list fixes
 * the sequence of the named keys in the output, independent of field declaration order.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "sender_winner_id",
    "receiver_winner_id",
    "sender_is_draw",
    "receiver_is_draw",
    "option1",
    "option2",
    "type",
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
    "receiver_ngo_name",
    "completed_by_sender",
    "completed_by_receiver",
    "total_challenge_donation",
    "sender_challenge_winner_image",
    "receiver_challenge_winner_image",
    "receiver_challenge_message",
    "challenge_end_datetime"
})
public class Challengedata {

    // Each key is named on the field, the getter and the setter; keep all three in step when
    // renaming, or the JSON key and its Java accessors stop matching. Every field is a String, so
    // ids, counts and amounts stay as text: under Jackson's default scalar coercion a JSON number
    // 25 arrives as "25" and is written back as the string "25", not as a number.
    @JsonProperty("sender_winner_id")
    private String senderWinnerId;
    @JsonProperty("receiver_winner_id")
    private String receiverWinnerId;
    // The draw flags are plain text with no boolean parsing, so whatever the payload carries, such
    // as "1" or "true", is kept verbatim, and callers must compare text rather than test a
    // boolean.
    @JsonProperty("sender_is_draw")
    private String senderIsDraw;
    @JsonProperty("receiver_is_draw")
    private String receiverIsDraw;
    @JsonProperty("option1")
    private String option1;
    @JsonProperty("option2")
    private String option2;
    @JsonProperty("type")
    private String type;
    // Acceptance is likewise text; an absent key leaves it null, and NON_NULL then omits it on
    // output.
    @JsonProperty("is_accept")
    private String isAccept;
    // Counts are strings, so any arithmetic needs a parse in the caller, which throws on empty or
    // non-numeric text.
    @JsonProperty("comment_count")
    private String commentCount;
    @JsonProperty("challenge_id")
    private String challengeId;
    @JsonProperty("challenge_question")
    private String challengeQuestion;
    // The amount stays as the exact text received, so a value like "12.50" keeps its formatting
    // and is never rounded by this class.
    @JsonProperty("challenge_amount")
    private String challengeAmount;
    @JsonProperty("sender_like_count")
    private String senderLikeCount;
    @JsonProperty("receiver_like_count")
    private String receiverLikeCount;
    // The key spelling here must equal the JSON key character for character; changing it in the
    // annotation alone stops the value from binding and sends it into additionalProperties
    // instead.
    @JsonProperty("sender_pladge_amount")
    private String senderPladgeAmount;
    @JsonProperty("receiver_pladge_amount")
    private String receiverPladgeAmount;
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
    // Completion markers for each side are stored as text with no interpretation; this class does
    // not tie them to the winner or draw fields.
    @JsonProperty("completed_by_sender")
    private String completedBySender;
    @JsonProperty("completed_by_receiver")
    private String completedByReceiver;
    // The total is received as a separate value, not computed here from the two pledge amounts or
    // challenge_amount, so the fields can disagree if the payload does.
    @JsonProperty("total_challenge_donation")
    private String totalChallengeDonation;
    @JsonProperty("sender_challenge_winner_image")
    private String senderChallengeWinnerImage;
    @JsonProperty("receiver_challenge_winner_image")
    private String receiverChallengeWinnerImage;
    @JsonProperty("receiver_challenge_message")
    private String receiverChallengeMessage;
    // The end time is raw text with no date parsing or time-zone handling, so its format is
    // whatever the payload supplied and callers must parse it themselves.
    @JsonProperty("challenge_end_datetime")
    private String challengeEndDatetime;
    // Catch-all for keys that match no named property. @JsonIgnore stops the map itself from
    // appearing as a key called "additionalProperties". It is created at construction, so
    // setAdditionalProperty never meets a null map, and being a HashMap it keeps no key order.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Setters run during deserialization only for keys present in the JSON; a missing key leaves
    // its field null rather than cleared to an empty string.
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

    @JsonProperty("sender_is_draw")
    public String getSenderIsDraw() {
        return senderIsDraw;
    }

    @JsonProperty("sender_is_draw")
    public void setSenderIsDraw(String senderIsDraw) {
        this.senderIsDraw = senderIsDraw;
    }

    @JsonProperty("receiver_is_draw")
    public String getReceiverIsDraw() {
        return receiverIsDraw;
    }

    @JsonProperty("receiver_is_draw")
    public void setReceiverIsDraw(String receiverIsDraw) {
        this.receiverIsDraw = receiverIsDraw;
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

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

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

    @JsonProperty("total_challenge_donation")
    public String getTotalChallengeDonation() {
        return totalChallengeDonation;
    }

    @JsonProperty("total_challenge_donation")
    public void setTotalChallengeDonation(String totalChallengeDonation) {
        this.totalChallengeDonation = totalChallengeDonation;
    }

    @JsonProperty("sender_challenge_winner_image")
    public String getSenderChallengeWinnerImage() {
        return senderChallengeWinnerImage;
    }

    @JsonProperty("sender_challenge_winner_image")
    public void setSenderChallengeWinnerImage(String senderChallengeWinnerImage) {
        this.senderChallengeWinnerImage = senderChallengeWinnerImage;
    }

    @JsonProperty("receiver_challenge_winner_image")
    public String getReceiverChallengeWinnerImage() {
        return receiverChallengeWinnerImage;
    }

    @JsonProperty("receiver_challenge_winner_image")
    public void setReceiverChallengeWinnerImage(String receiverChallengeWinnerImage) {
        this.receiverChallengeWinnerImage = receiverChallengeWinnerImage;
    }

    @JsonProperty("receiver_challenge_message")
    public String getReceiverChallengeMessage() {
        return receiverChallengeMessage;
    }

    @JsonProperty("receiver_challenge_message")
    public void setReceiverChallengeMessage(String receiverChallengeMessage) {
        this.receiverChallengeMessage = receiverChallengeMessage;
    }

    @JsonProperty("challenge_end_datetime")
    public String getChallengeEndDatetime() {
        return challengeEndDatetime;
    }

    @JsonProperty("challenge_end_datetime")
    public void setChallengeEndDatetime(String challengeEndDatetime) {
        this.challengeEndDatetime = challengeEndDatetime;
    }

    // Returns the live map, not a copy, so entries a caller adds or removes change what the next
    // serialization writes. Jackson flattens these entries into the same JSON object as the named
    // keys, so an entry whose name matches a named key would duplicate it.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called by Jackson once per unrecognised key. The value arrives in Jackson's generic form: a
    // JSON object becomes a Map, an array a List, and scalars a String, Number or Boolean. A
    // repeated key replaces the earlier value through put.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
