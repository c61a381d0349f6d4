/*
 * Maps one feed entry of a JSON response to a plain Jackson data object, and holds a few extra
 * view-side values. A single class covers challenge rows (sender and receiver, options, votes,
 * pledges, winners) and donation rows (donation, organisation and user data), so for any one entry
 * many fields stay null. Jackson fills the fields from matching snake_case keys through the
 * annotated setters, and sends keys the class does not name to the any-setter map. Writing the
 * object back out uses the same names plus that map. Instances are mutable and carry no
 * synchronisation, so callers must not update one from several threads at once.
 */
package com.raldelin.models.feed;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Serialization drops properties whose value is null, so absent challenge or donation fields are
 * omitted rather than written as null. Primitive booleans and ints are never null, so they are
 * always written. Jackson passes unknown keys to the any-setter below instead of discarding them.
 * The order list only fixes the order of output keys; properties not named in it are written after
 * the listed ones.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "challenge_id",
        "sender_winner_id",
        "receiver_winner_id",
        "sender_is_draw",
        "receiver_is_draw",
        "option1",
        "option2",
        "is_accept",
        "challenge_comment_count",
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
        "donation_id",
        "ngo_id",
        "donation_image",
        "image",
        "ngo_name",
        "full_name",
        "user_id",
        "donation_amount",
        "donation_comment_count",
        "type",
        "created_date",
        "completed_by_sender",
        "completed_by_receiver",
        "total_donation_amount",
        "is_sender_vote",
        "is_receiver_vote",
        "total_challenge_donation",
        "sender_challenge_winner_image",
        "receiver_challenge_winner_image",
        "is_draw",
        "donation_amount_privacy",
        "challenge_end_datetime",
        "donation_message",
        "donation_privacy",
        "to_user_id",
        "is_sender_winner",
        "receiver_challenge_message",
        "donation_challenge_id",
        "donation_challenge_question",
        "parent_donation_privacy"
})
public class Result {

    // Identifiers, counts and amounts are held as String even when the server sends numbers,
    // because Jackson converts a JSON scalar into a String field. A value of 12 arrives as "12",
    // so callers must parse before doing arithmetic.
    @JsonProperty("challenge_id")
    private String challengeId;
    @JsonProperty("sender_winner_id")
    private String senderWinnerId;
    @JsonProperty("receiver_winner_id")
    private String receiverWinnerId;
    @JsonProperty("sender_is_draw")
    private String senderIsDraw;
    @JsonProperty("receiver_is_draw")
    private String receiverIsDraw;
    @JsonProperty("option1")
    private String option1;
    @JsonProperty("option2")
    private String option2;
    @JsonProperty("is_accept")
    private String isAccept;
    @JsonProperty("challenge_comment_count")
    private String challengeCommentCount;
    @JsonProperty("challenge_question")
    private String challengeQuestion;
    // The amount keeps the server's own text, with no rounding or currency handling here. A value
    // of 10.5 is stored as "10.5" and compared as text unless the caller converts it.
    @JsonProperty("challenge_amount")
    private String challengeAmount;
    @JsonProperty("sender_like_count")
    private String senderLikeCount;
    @JsonProperty("receiver_like_count")
    private String receiverLikeCount;
    // The key spelling "pladge" must match the payload exactly, because Jackson binds by the
    // literal name in the annotation.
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
    // These donation-side fields are typed Object, so Jackson stores whatever JSON type arrives: a
    // String, an Integer or Long, a Boolean, a Map for an object or a List for an array. Readers
    // must check the runtime type before casting; for example, a donation_id of 7 comes back as an
    // Integer, not "7".
    @JsonProperty("donation_id")
    private Object donationId;
    @JsonProperty("ngo_id")
    private Object ngoId;
    @JsonProperty("donation_image")
    private Object donationImage;
    @JsonProperty("image")
    private Object image;
    @JsonProperty("ngo_name")
    private Object ngoName;
    @JsonProperty("full_name")
    private Object fullName;
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("donation_amount")
    private Object donationAmount;
    @JsonProperty("donation_comment_count")
    private Object donationCommentCount;
    // Holds the raw entry type string from the payload; this class applies no check on which
    // values are allowed.
    @JsonProperty("type")
    private String type;
    @JsonProperty("created_date")
    private String createdDate;
    @JsonProperty("completed_by_sender")
    private String completedBySender;
    @JsonProperty("completed_by_receiver")
    private String completedByReceiver;
    @JsonProperty("total_donation_amount")
    private String totalDonationAmount;
    // These two vote fields are public as well as having accessors, so other code can change them
    // directly without going through the setter. Jackson still treats each as one property because
    // the field and its accessors carry the same JSON name.
    @JsonProperty("is_sender_vote")
    public String isSenderVote;
    @JsonProperty("is_receiver_vote")
    public String isReceiverVote;
    @JsonProperty("total_challenge_donation")
    private String totalChallengeDonation;
    @JsonProperty("sender_challenge_winner_image")
    private String senderChallengeWinnerImage;
    @JsonProperty("receiver_challenge_winner_image")
    private String receiverChallengeWinnerImage;
    // The primitive stays false when the key is missing from the payload, so "not a draw" and "no
    // data" look the same to readers.
    @JsonProperty("is_draw")
    private boolean isDraw;
    @JsonProperty("donation_amount_privacy")
    private String donationAmountPrivacy;

    // Only the field carries the JSON name here; the unannotated accessors share the field's bean
    // name, so Jackson merges them into the same renamed property.
    @JsonProperty("parent_donation_privacy")
    private String parentDonationPrivacy;

    @JsonProperty("challenge_end_datetime")
    private String challengeEndDateTime;


    @JsonProperty("donation_message")
    private String donationMessage;

    @JsonProperty("donation_privacy")
    private String donationPrivacy;

    @JsonProperty("to_user_id")
    private String toUserId;

    // Like is_draw, a missing key leaves this false, and serialization always writes it because
    // primitives are never null.
    @JsonProperty("is_sender_winner")
    private boolean isSenderWinner;

    // The key is mapped here but left out of the order list, so on output it follows the ordered
    // properties.
    @JsonProperty("supported_donation_user_name")
    private String supportedDonationUserName;

    @JsonProperty("receiver_challenge_message")
    private String receiverChallenegeMessage;

    // Has no JSON annotation. Jackson finds it through the is-getter and setter below under the
    // bean name halfPayment, so it takes part in binding under that name rather than a snake_case
    // key.
    private boolean isHalfPayment;

    // Starts at -1, not Java's default 0, so a fresh instance can be told apart from one where a
    // caller has stored 0 or a positive value. It is exposed by its accessors under the bean name
    // isAction and is always written on output.
    private int isAction = -1;

    // Held as a String, not a boolean, so whatever text or number the server sends is kept as is.
    @JsonProperty("is_challenge_donate")
    private String isChallengeDonate;

    @JsonProperty("donation_challenge_id")
    private String donationChallengeId;

    @JsonProperty("donation_challenge_question")
    private String donationChallengeQuestion;

    // Both counters have no JSON name, default to 0, and are read and written only through their
    // plain accessors. Jackson still detects them from those accessors as lineCount1 and
    // lineCount2.
    private int lineCount1;
    private int lineCount2;

    // Returns the stored count unchanged; this class never computes it.
    public int getLineCount1() {
        return lineCount1;
    }

    public void setLineCount1(int lineCount1) {
        this.lineCount1 = lineCount1;
    }

    public int getLineCount2() {
        return lineCount2;
    }

    public void setLineCount2(int lineCount2) {
        this.lineCount2 = lineCount2;
    }

    // The explicit name is needed because Jackson would otherwise infer "draw" from the
    // is-prefixed getter. That name would not match the field's is_draw, and the entry would be
    // split into two properties.
    @JsonProperty("is_draw")

    public boolean isDraw() {
        return isDraw;
    }

    // Carries the same name as the getter so that reading JSON and writing JSON use one property.
    @JsonProperty("is_draw")
    public void setDraw(boolean draw) {
        isDraw = draw;
    }


    // Renamed for the same reason as isDraw(): without the annotation the getter would expose a
    // separate "senderWinner" property.
    @JsonProperty("is_sender_winner")
    public boolean isSenderWinner() {
        return isSenderWinner;
    }

    @JsonProperty("is_sender_winner")
    public void setSenderWinner(boolean senderWinner) {
        isSenderWinner = senderWinner;
    }

    // The accessors repeat the field's JSON name. This keeps field, getter and setter tied to one
    // property even if a field or method is later renamed on its own.
    @JsonProperty("challenge_id")
    public String getChallengeId() {
        return challengeId;
    }

    @JsonProperty("challenge_id")
    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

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

    // Acceptance is kept as the server's text instead of a boolean, so callers compare strings
    // such as "1" or "0" and get no automatic conversion.
    @JsonProperty("is_accept")
    public String getIsAccept() {
        return isAccept;
    }

    @JsonProperty("is_accept")
    public void setIsAccept(String isAccept) {
        this.isAccept = isAccept;
    }

    @JsonProperty("challenge_comment_count")
    public String getChallengeCommentCount() {
        return challengeCommentCount;
    }

    @JsonProperty("challenge_comment_count")
    public void setChallengeCommentCount(String challengeCommentCount) {
        this.challengeCommentCount = challengeCommentCount;
    }

    @JsonProperty("challenge_question")
    public String getChallengeQuestion() {
        return challengeQuestion;
    }

    @JsonProperty("challenge_question")
    public void setChallengeQuestion(String challengeQuestion) {
        this.challengeQuestion = challengeQuestion;
    }

    // Plain accessors without annotations; the JSON name comes from the annotation on the field.
    public String getParentDonationPrivacy() {
        return parentDonationPrivacy;
    }

    public void setParentDonationPrivacy(String parentDonationPrivacy) {
        this.parentDonationPrivacy = parentDonationPrivacy;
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

    // Returns the raw bound object, which may be a Number, String or other JSON type, or null when
    // the key was absent.
    @JsonProperty("donation_id")
    public Object getDonationId() {
        return donationId;
    }

    @JsonProperty("donation_id")
    public void setDonationId(Object donationId) {
        this.donationId = donationId;
    }

    @JsonProperty("ngo_id")
    public Object getNgoId() {
        return ngoId;
    }

    @JsonProperty("ngo_id")
    public void setNgoId(Object ngoId) {
        this.ngoId = ngoId;
    }

    @JsonProperty("donation_image")
    public Object getDonationImage() {
        return donationImage;
    }

    @JsonProperty("donation_image")
    public void setDonationImage(Object donationImage) {
        this.donationImage = donationImage;
    }

    // Because the type is Object, a nested JSON object or an array here becomes a Map or List
    // rather than failing to bind.
    @JsonProperty("image")
    public Object getImage() {
        return image;
    }

    @JsonProperty("image")
    public void setImage(Object image) {
        this.image = image;
    }

    @JsonProperty("ngo_name")
    public Object getNgoName() {
        return ngoName;
    }

    @JsonProperty("ngo_name")
    public void setNgoName(Object ngoName) {
        this.ngoName = ngoName;
    }

    @JsonProperty("full_name")
    public Object getFullName() {
        return fullName;
    }

    @JsonProperty("full_name")
    public void setFullName(Object fullName) {
        this.fullName = fullName;
    }

    @JsonProperty("user_id")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("user_id")
    public void setUserId(String userId) {
        this.userId = userId;
    }

    // Any arithmetic on this value needs a type check first, since a numeric amount arrives as a
    // Number and a quoted one as a String.
    @JsonProperty("donation_amount")
    public Object getDonationAmount() {
        return donationAmount;
    }

    @JsonProperty("donation_amount")
    public void setDonationAmount(Object donationAmount) {
        this.donationAmount = donationAmount;
    }

    // Uses the same Object typing as the other donation fields, so a quoted and an unquoted count
    // bind to different Java types.
    @JsonProperty("donation_comment_count")
    public Object getDonationCommentCount() {
        return donationCommentCount;
    }

    @JsonProperty("donation_comment_count")
    public void setDonationCommentCount(Object donationCommentCount) {
        this.donationCommentCount = donationCommentCount;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }

    @JsonProperty("created_date")
    public String getCreatedDate() {
        return createdDate;
    }

    @JsonProperty("created_date")
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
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

    @JsonProperty("total_donation_amount")
    public String getTotalDonationAmount() {
        return totalDonationAmount;
    }

    @JsonProperty("total_donation_amount")
    public void setTotalDonationAmount(String totalDonationAmount) {
        this.totalDonationAmount = totalDonationAmount;
    }

    // Returns the same public field that other code can also write directly.
    @JsonProperty("is_sender_vote")
    public String getIsSenderVote() {
        return isSenderVote;
    }

    @JsonProperty("is_sender_vote")
    public void setIsSenderVote(String isSenderVote) {
        this.isSenderVote = isSenderVote;
    }

    @JsonProperty("is_receiver_vote")
    public String getIsReceiverVote() {
        return isReceiverVote;
    }

    @JsonProperty("is_receiver_vote")
    public void setIsReceiverVote(String isReceiverVote) {
        this.isReceiverVote = isReceiverVote;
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

    // Collects every payload key that matches no named property, in the order Jackson meets them.
    // Ignoring the map itself stops it from being written as a nested "additionalProperties"
    // object.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Returns the live map, not a copy, so changes made by a caller show up in later output. On
    // serialization Jackson writes each entry as a top-level key next to the named properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this once per unmatched key while reading. A repeated key overwrites the
    // earlier value because HashMap.put replaces it, and a JSON null is stored as a null value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Returns -1 until setIsAction is called, following the field's initial value.
    public int getIsAction() {
        return isAction;
    }

    public void setIsAction(int isAction) {
        this.isAction = isAction;
    }

    // The privacy fields are plain strings, with no parsing or check on their values.
    public String getDonationAmountPrivacy() {
        return donationAmountPrivacy;
    }

    public void setDonationAmountPrivacy(String donationAmountPrivacy) {
        this.donationAmountPrivacy = donationAmountPrivacy;
    }

    public String getDonationMessage() {
        return donationMessage;
    }

    public void setDonationMessage(String donationMessage) {
        this.donationMessage = donationMessage;
    }

    public String getDonationPrivacy() {
        return donationPrivacy;
    }

    public void setDonationPrivacy(String donationPrivacy) {
        this.donationPrivacy = donationPrivacy;
    }

    // The end time stays as unparsed text; this class does no date parsing or time-zone handling.
    public String getChallengeEndDateTime() {
        return challengeEndDateTime;
    }

    public void setChallengeEndDateTime(String challengeEndDateTime) {
        this.challengeEndDateTime = challengeEndDateTime;
    }

    // Holds the target user id as a String, whatever JSON scalar type arrives.
    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }


    public String getSupportedDonationUserName() {
        return supportedDonationUserName;
    }

    public void setSupportedDonationUserName(String supportedDonationUserName) {
        this.supportedDonationUserName = supportedDonationUserName;
    }

    // The accessor names keep the field's spelling, so Jackson links them to the
    // receiver_challenge_message property.
    public String getReceiverChallenegeMessage() {
        return receiverChallenegeMessage;
    }

    public void setReceiverChallenegeMessage(String receiverChallenegeMessage) {
        this.receiverChallenegeMessage = receiverChallenegeMessage;
    }

    // Returns false unless setHalfPayment(true) has been called, or the bean-named key was present
    // when reading.
    public boolean isHalfPayment() {
        return isHalfPayment;
    }

    public void setHalfPayment(boolean halfPayment) {
        isHalfPayment = halfPayment;
    }

    // Returns the raw text bound from is_challenge_donate, or null when the key was absent.
    public String getIsChallengeDonate() {
        return isChallengeDonate;
    }

    public void setIsChallengeDonate(String isChallengeDonate) {
        this.isChallengeDonate = isChallengeDonate;
    }

    // These accessors carry explicit names, which keep them on the donation_challenge_id and
    // donation_challenge_question keys.
    @JsonProperty("donation_challenge_id")
    public String getDonationChallengeId() {
        return donationChallengeId;
    }

    @JsonProperty("donation_challenge_id")
    public void setDonationChallengeId(String donationChallengeId) {
        this.donationChallengeId = donationChallengeId;
    }

    @JsonProperty("donation_challenge_question")
    public String getDonationChallengeQuestion() {
        return donationChallengeQuestion;
    }

    @JsonProperty("donation_challenge_question")
    public void setDonationChallengeQuestion(String donationChallengeQuestion) {
        this.donationChallengeQuestion = donationChallengeQuestion;
    }


    // These two link fields are bound by their exact lowercase keys. Neither appears in the order
    // list, so both are written last, after every ordered property.
    @JsonProperty("fbsharelinkdonation")
    private String fbsharelinkdonation;
    @JsonProperty("fbsharelinkchallenge")
    private String fbsharelinkchallenge;


    // Plain accessors whose JSON name comes from the annotated field above.
    public String getFbsharelinkdonation() {
        return fbsharelinkdonation;
    }

    public void setFbsharelinkdonation(String fbsharelinkdonation) {
        this.fbsharelinkdonation = fbsharelinkdonation;
    }

    public String getFbsharelinkchallenge() {
        return fbsharelinkchallenge;
    }

    public void setFbsharelinkchallenge(String fbsharelinkchallenge) {
        this.fbsharelinkchallenge = fbsharelinkchallenge;
    }

}
