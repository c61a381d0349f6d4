/*
 * Holds one challenge record as a Jackson data-binding bean. Reading JSON goes through the
 * annotated setters and writing goes through the annotated getters, each mapping a snake_case key
 * to a camelCase String field. Every known value, including counts, amounts, flags and dates, is
 * kept as raw text with no parsing or validation. Keys the class does not declare are caught in a
 * side map during reading and written again at the top level during writing, so a read-then-write
 * round trip keeps them.
 */
package com.raldelin.models.mychallenge;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * A property whose value is null is left out of the written JSON rather than written as null, so a
 * field never set, or a key absent from the input, simply disappears from the output. The order
 * list fixes the sequence of the listed keys when writing. challenge_end_datetime and
 * receiver_challenge_message are not in it, so they follow all listed keys, and extras from the
 * side map come after those.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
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
    "type",
    "created_date",
    "completed_by_sender",
    "completed_by_receiver",
    "is_sender_vote",
    "is_receiver_vote",
    "total_challenge_donation",
    "sender_challenge_winner_image",
    "receiver_challenge_winner_image",
    "fbsharelink"
})
public class Result {
    // Unlike the accessors further down, this getter and its setter carry no JsonProperty of their
    // own. Jackson links them to the annotated field by the bean name receiverChallengeMessage, so
    // the key stays receiver_challenge_message. Renaming the method without the field would split
    // it into a second, separately written property.
    public String getReceiverChallengeMessage() {
		return receiverChallengeMessage;
	}

	// Stores the value as given. Passing null clears the field, which then drops out of the output
	// because of the class-wide non-null rule.
	public void setReceiverChallengeMessage(String receiverChallengeMessage) {
		this.receiverChallengeMessage = receiverChallengeMessage;
	}

	// Returns the end date and time exactly as received. The text is never parsed, so its format
	// is whatever the producing side sent, and any comparison or arithmetic has to parse it first.
	public String getChallengeEndDateTime() {
		return challengeEndDateTime;
	}

	// Accepts any text, including an empty or unparseable one. Nothing checks it against
	// createdDate or orders the two.
	public void setChallengeEndDateTime(String challengeEndDateTime) {
		this.challengeEndDateTime = challengeEndDateTime;
	}

	// This field annotation alone supplies the JSON key for the property, since its getter and
	// setter above have none.
	@JsonProperty("challenge_end_datetime")
    private String challengeEndDateTime;

	// Same arrangement as the end date: the key comes from this annotation, and the property falls
	// outside the fixed write order.
	@JsonProperty("receiver_challenge_message")
    private String receiverChallengeMessage;

	// Money values such as this amount, the two pledge amounts and the total donation are held as
	// text. By default Jackson's String handling stores a JSON number's text, so the number 25
	// becomes the String 25. Writing it back emits the quoted "25", which changes its JSON type
	// from number to string.
	@JsonProperty("challenge_amount")
    private String challengeAmount;
    // Counts are text too, so any arithmetic needs a parse. A missing count reads as null, and a
    // caller must handle that as well as an empty or non-numeric string.
    @JsonProperty("challenge_comment_count")
    private String challengeCommentCount;
    // The field annotation and both accessor annotations for a property must name the same key.
    // Changing only one of them makes Jackson see conflicting names or a second property. This key
    // is written first.
    @JsonProperty("challenge_id")
    private String challengeId;
    @JsonProperty("challenge_question")
    private String challengeQuestion;
    @JsonProperty("completed_by_receiver")
    private String completedByReceiver;
    @JsonProperty("completed_by_sender")
    private String completedBySender;
    // Stored verbatim, like challengeEndDateTime. It carries no format and no check that it comes
    // before the end date.
    @JsonProperty("created_date")
    private String createdDate;
    // The key has no underscores, unlike most others, so input must use exactly this spelling to
    // land here. Otherwise the value is caught by the side map instead. It is the last key in the
    // fixed order.
    @JsonProperty("fbsharelink")
    private String fbsharelink;
    // Flags such as this one and the draw, completion and vote flags are Strings. By default
    // Jackson stores a JSON true or false as the text true or false, and writes it back quoted.
    // Any other text is accepted as well.
    @JsonProperty("is_accept")
    private String isAccept;
    @JsonProperty("is_receiver_vote")
    private String isReceiverVote;
    @JsonProperty("is_sender_vote")
    private String isSenderVote;
    // option1 and option2 are independent texts. Nothing in this class ties the winner ids or vote
    // flags to either option.
    @JsonProperty("option1")
    private String option1;
    @JsonProperty("option2")
    private String option2;
    @JsonProperty("receiver_challenge_winner_image")
    private String receiverChallengeWinnerImage;
    @JsonProperty("receiver_id")
    private String receiverId;
    @JsonProperty("receiver_image")
    private String receiverImage;
    @JsonProperty("receiver_is_draw")
    private String receiverIsDraw;
    @JsonProperty("receiver_like_count")
    private String receiverLikeCount;
    @JsonProperty("receiver_name")
    private String receiverName;
    @JsonProperty("receiver_ngo_id")
    private String receiverNgoId;
    @JsonProperty("receiver_ngo_name")
    private String receiverNgoName;
    // The spelling pladge is part of the key and must stay as written in the field and accessor
    // annotations. Otherwise input using this key would fall into the side map.
    @JsonProperty("receiver_pladge_amount")
    private String receiverPladgeAmount;
    // The two winner ids are separate fields. Nothing here enforces that at most one is set or
    // that they agree with the draw flags.
    @JsonProperty("receiver_winner_id")
    private String receiverWinnerId;
    @JsonProperty("sender_challenge_winner_image")
    private String senderChallengeWinnerImage;
    @JsonProperty("sender_id")
    private String senderId;
    @JsonProperty("sender_image")
    private String senderImage;
    @JsonProperty("sender_is_draw")
    private String senderIsDraw;
    @JsonProperty("sender_like_count")
    private String senderLikeCount;
    @JsonProperty("sender_name")
    private String senderName;
    @JsonProperty("sender_ngo_id")
    private String senderNgoId;
    @JsonProperty("sender_ngo_name")
    private String senderNgoName;
    @JsonProperty("sender_pladge_amount")
    private String senderPladgeAmount;
    @JsonProperty("sender_winner_id")
    private String senderWinnerId;
    @JsonProperty("total_challenge_donation")
    private String totalChallengeDonation;
    // Free text; no set of allowed values is checked here.
    @JsonProperty("type")
    private String type;
    // Catch-all for keys not mapped to any field. JsonIgnore keeps the map itself from being
    // treated as an ordinary property named additionalProperties, so its entries pass only through
    // the any-getter and any-setter below. Because it is a HashMap, extras are written in no fixed
    // order among themselves.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The challengeId
     */
    @JsonProperty("challenge_id")
    public String getChallengeId() {
        return challengeId;
    }

    /**
     * 
     * @param challengeId
     *     The challenge_id
     */
    @JsonProperty("challenge_id")
    public void setChallengeId(String challengeId) {
        // Called by Jackson for the challenge_id key. A null from input or from a caller clears
        // the id, which then drops from output.
        this.challengeId = challengeId;
    }

    /**
     * 
     * @return
     *     The senderWinnerId
     */
    @JsonProperty("sender_winner_id")
    public String getSenderWinnerId() {
        return senderWinnerId;
    }

    /**
     * 
     * @param senderWinnerId
     *     The sender_winner_id
     */
    @JsonProperty("sender_winner_id")
    public void setSenderWinnerId(String senderWinnerId) {
        this.senderWinnerId = senderWinnerId;
    }

    /**
     * 
     * @return
     *     The receiverWinnerId
     */
    @JsonProperty("receiver_winner_id")
    public String getReceiverWinnerId() {
        return receiverWinnerId;
    }

    /**
     * 
     * @param receiverWinnerId
     *     The receiver_winner_id
     */
    @JsonProperty("receiver_winner_id")
    public void setReceiverWinnerId(String receiverWinnerId) {
        this.receiverWinnerId = receiverWinnerId;
    }

    /**
     * 
     * @return
     *     The senderIsDraw
     */
    @JsonProperty("sender_is_draw")
    public String getSenderIsDraw() {
        return senderIsDraw;
    }

    /**
     * 
     * @param senderIsDraw
     *     The sender_is_draw
     */
    @JsonProperty("sender_is_draw")
    public void setSenderIsDraw(String senderIsDraw) {
        this.senderIsDraw = senderIsDraw;
    }

    /**
     * 
     * @return
     *     The receiverIsDraw
     */
    @JsonProperty("receiver_is_draw")
    public String getReceiverIsDraw() {
        return receiverIsDraw;
    }

    /**
     * 
     * @param receiverIsDraw
     *     The receiver_is_draw
     */
    @JsonProperty("receiver_is_draw")
    public void setReceiverIsDraw(String receiverIsDraw) {
        this.receiverIsDraw = receiverIsDraw;
    }

    /**
     * 
     * @return
     *     The option1
     */
    @JsonProperty("option1")
    public String getOption1() {
        return option1;
    }

    /**
     * 
     * @param option1
     *     The option1
     */
    @JsonProperty("option1")
    public void setOption1(String option1) {
        this.option1 = option1;
    }

    /**
     * 
     * @return
     *     The option2
     */
    @JsonProperty("option2")
    public String getOption2() {
        return option2;
    }

    /**
     * 
     * @param option2
     *     The option2
     */
    @JsonProperty("option2")
    public void setOption2(String option2) {
        this.option2 = option2;
    }

    /**
     * 
     * @return
     *     The isAccept
     */
    @JsonProperty("is_accept")
    public String getIsAccept() {
        return isAccept;
    }

    /**
     * 
     * @param isAccept
     *     The is_accept
     */
    @JsonProperty("is_accept")
    public void setIsAccept(String isAccept) {
        // Any string is stored, not only true or false. Callers comparing it must decide how to
        // treat other text and null.
        this.isAccept = isAccept;
    }

    /**
     * 
     * @return
     *     The challengeCommentCount
     */
    @JsonProperty("challenge_comment_count")
    public String getChallengeCommentCount() {
        return challengeCommentCount;
    }

    /**
     * 
     * @param challengeCommentCount
     *     The challenge_comment_count
     */
    @JsonProperty("challenge_comment_count")
    public void setChallengeCommentCount(String challengeCommentCount) {
        this.challengeCommentCount = challengeCommentCount;
    }

    /**
     * 
     * @return
     *     The challengeQuestion
     */
    @JsonProperty("challenge_question")
    public String getChallengeQuestion() {
        return challengeQuestion;
    }

    /**
     * 
     * @param challengeQuestion
     *     The challenge_question
     */
    @JsonProperty("challenge_question")
    public void setChallengeQuestion(String challengeQuestion) {
        this.challengeQuestion = challengeQuestion;
    }

    /**
     * 
     * @return
     *     The challengeAmount
     */
    @JsonProperty("challenge_amount")
    public String getChallengeAmount() {
        return challengeAmount;
    }

    /**
     * 
     * @param challengeAmount
     *     The challenge_amount
     */
    @JsonProperty("challenge_amount")
    public void setChallengeAmount(String challengeAmount) {
        this.challengeAmount = challengeAmount;
    }

    /**
     * 
     * @return
     *     The senderLikeCount
     */
    @JsonProperty("sender_like_count")
    public String getSenderLikeCount() {
        return senderLikeCount;
    }

    /**
     * 
     * @param senderLikeCount
     *     The sender_like_count
     */
    @JsonProperty("sender_like_count")
    public void setSenderLikeCount(String senderLikeCount) {
        this.senderLikeCount = senderLikeCount;
    }

    /**
     * 
     * @return
     *     The receiverLikeCount
     */
    @JsonProperty("receiver_like_count")
    public String getReceiverLikeCount() {
        return receiverLikeCount;
    }

    /**
     * 
     * @param receiverLikeCount
     *     The receiver_like_count
     */
    @JsonProperty("receiver_like_count")
    public void setReceiverLikeCount(String receiverLikeCount) {
        this.receiverLikeCount = receiverLikeCount;
    }

    /**
     * 
     * @return
     *     The senderPladgeAmount
     */
    @JsonProperty("sender_pladge_amount")
    public String getSenderPladgeAmount() {
        return senderPladgeAmount;
    }

    /**
     * 
     * @param senderPladgeAmount
     *     The sender_pladge_amount
     */
    @JsonProperty("sender_pladge_amount")
    public void setSenderPladgeAmount(String senderPladgeAmount) {
        // No relation to challengeAmount or the receiver's pledge is kept here. Each amount is set
        // on its own.
        this.senderPladgeAmount = senderPladgeAmount;
    }

    /**
     * 
     * @return
     *     The receiverPladgeAmount
     */
    @JsonProperty("receiver_pladge_amount")
    public String getReceiverPladgeAmount() {
        return receiverPladgeAmount;
    }

    /**
     * 
     * @param receiverPladgeAmount
     *     The receiver_pladge_amount
     */
    @JsonProperty("receiver_pladge_amount")
    public void setReceiverPladgeAmount(String receiverPladgeAmount) {
        this.receiverPladgeAmount = receiverPladgeAmount;
    }

    /**
     * 
     * @return
     *     The senderId
     */
    @JsonProperty("sender_id")
    public String getSenderId() {
        return senderId;
    }

    /**
     * 
     * @param senderId
     *     The sender_id
     */
    @JsonProperty("sender_id")
    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    /**
     * 
     * @return
     *     The senderName
     */
    @JsonProperty("sender_name")
    public String getSenderName() {
        return senderName;
    }

    /**
     * 
     * @param senderName
     *     The sender_name
     */
    @JsonProperty("sender_name")
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * 
     * @return
     *     The senderImage
     */
    @JsonProperty("sender_image")
    public String getSenderImage() {
        return senderImage;
    }

    /**
     * 
     * @param senderImage
     *     The sender_image
     */
    @JsonProperty("sender_image")
    public void setSenderImage(String senderImage) {
        this.senderImage = senderImage;
    }

    /**
     * 
     * @return
     *     The senderNgoId
     */
    @JsonProperty("sender_ngo_id")
    public String getSenderNgoId() {
        return senderNgoId;
    }

    /**
     * 
     * @param senderNgoId
     *     The sender_ngo_id
     */
    @JsonProperty("sender_ngo_id")
    public void setSenderNgoId(String senderNgoId) {
        this.senderNgoId = senderNgoId;
    }

    /**
     * 
     * @return
     *     The senderNgoName
     */
    @JsonProperty("sender_ngo_name")
    public String getSenderNgoName() {
        return senderNgoName;
    }

    /**
     * 
     * @param senderNgoName
     *     The sender_ngo_name
     */
    @JsonProperty("sender_ngo_name")
    public void setSenderNgoName(String senderNgoName) {
        this.senderNgoName = senderNgoName;
    }

    /**
     * 
     * @return
     *     The receiverId
     */
    @JsonProperty("receiver_id")
    public String getReceiverId() {
        return receiverId;
    }

    /**
     * 
     * @param receiverId
     *     The receiver_id
     */
    @JsonProperty("receiver_id")
    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * 
     * @return
     *     The receiverName
     */
    @JsonProperty("receiver_name")
    public String getReceiverName() {
        return receiverName;
    }

    /**
     * 
     * @param receiverName
     *     The receiver_name
     */
    @JsonProperty("receiver_name")
    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    /**
     * 
     * @return
     *     The receiverImage
     */
    @JsonProperty("receiver_image")
    public String getReceiverImage() {
        return receiverImage;
    }

    /**
     * 
     * @param receiverImage
     *     The receiver_image
     */
    @JsonProperty("receiver_image")
    public void setReceiverImage(String receiverImage) {
        this.receiverImage = receiverImage;
    }

    /**
     * 
     * @return
     *     The receiverNgoId
     */
    @JsonProperty("receiver_ngo_id")
    public String getReceiverNgoId() {
        return receiverNgoId;
    }

    /**
     * 
     * @param receiverNgoId
     *     The receiver_ngo_id
     */
    @JsonProperty("receiver_ngo_id")
    public void setReceiverNgoId(String receiverNgoId) {
        this.receiverNgoId = receiverNgoId;
    }

    /**
     * 
     * @return
     *     The receiverNgoName
     */
    @JsonProperty("receiver_ngo_name")
    public String getReceiverNgoName() {
        return receiverNgoName;
    }

    /**
     * 
     * @param receiverNgoName
     *     The receiver_ngo_name
     */
    @JsonProperty("receiver_ngo_name")
    public void setReceiverNgoName(String receiverNgoName) {
        this.receiverNgoName = receiverNgoName;
    }

    /**
     * 
     * @return
     *     The type
     */
    @JsonProperty("type")
    public String getType() {
        return type;
    }

    /**
     * 
     * @param type
     *     The type
     */
    @JsonProperty("type")
    public void setType(String type) {
        // Stored as given. Input with an unexpected type value is not rejected.
        this.type = type;
    }

    /**
     * 
     * @return
     *     The createdDate
     */
    @JsonProperty("created_date")
    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * 
     * @param createdDate
     *     The created_date
     */
    @JsonProperty("created_date")
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    /**
     * 
     * @return
     *     The completedBySender
     */
    @JsonProperty("completed_by_sender")
    public String getCompletedBySender() {
        return completedBySender;
    }

    /**
     * 
     * @param completedBySender
     *     The completed_by_sender
     */
    @JsonProperty("completed_by_sender")
    public void setCompletedBySender(String completedBySender) {
        this.completedBySender = completedBySender;
    }

    /**
     * 
     * @return
     *     The completedByReceiver
     */
    @JsonProperty("completed_by_receiver")
    public String getCompletedByReceiver() {
        return completedByReceiver;
    }

    /**
     * 
     * @param completedByReceiver
     *     The completed_by_receiver
     */
    @JsonProperty("completed_by_receiver")
    public void setCompletedByReceiver(String completedByReceiver) {
        this.completedByReceiver = completedByReceiver;
    }

    /**
     * 
     * @return
     *     The isSenderVote
     */
    @JsonProperty("is_sender_vote")
    public String getIsSenderVote() {
        return isSenderVote;
    }

    /**
     * 
     * @param isSenderVote
     *     The is_sender_vote
     */
    @JsonProperty("is_sender_vote")
    public void setIsSenderVote(String isSenderVote) {
        this.isSenderVote = isSenderVote;
    }

    /**
     * 
     * @return
     *     The isReceiverVote
     */
    @JsonProperty("is_receiver_vote")
    public String getIsReceiverVote() {
        return isReceiverVote;
    }

    /**
     * 
     * @param isReceiverVote
     *     The is_receiver_vote
     */
    @JsonProperty("is_receiver_vote")
    public void setIsReceiverVote(String isReceiverVote) {
        this.isReceiverVote = isReceiverVote;
    }

    /**
     * 
     * @return
     *     The totalChallengeDonation
     */
    @JsonProperty("total_challenge_donation")
    public String getTotalChallengeDonation() {
        return totalChallengeDonation;
    }

    /**
     * 
     * @param totalChallengeDonation
     *     The total_challenge_donation
     */
    @JsonProperty("total_challenge_donation")
    public void setTotalChallengeDonation(String totalChallengeDonation) {
        // Set independently of the two pledge amounts. No sum is computed or checked in this
        // class, so the three can disagree.
        this.totalChallengeDonation = totalChallengeDonation;
    }

    /**
     * 
     * @return
     *     The senderChallengeWinnerImage
     */
    @JsonProperty("sender_challenge_winner_image")
    public String getSenderChallengeWinnerImage() {
        return senderChallengeWinnerImage;
    }

    /**
     * 
     * @param senderChallengeWinnerImage
     *     The sender_challenge_winner_image
     */
    @JsonProperty("sender_challenge_winner_image")
    public void setSenderChallengeWinnerImage(String senderChallengeWinnerImage) {
        this.senderChallengeWinnerImage = senderChallengeWinnerImage;
    }

    /**
     * 
     * @return
     *     The receiverChallengeWinnerImage
     */
    @JsonProperty("receiver_challenge_winner_image")
    public String getReceiverChallengeWinnerImage() {
        return receiverChallengeWinnerImage;
    }

    /**
     * 
     * @param receiverChallengeWinnerImage
     *     The receiver_challenge_winner_image
     */
    @JsonProperty("receiver_challenge_winner_image")
    public void setReceiverChallengeWinnerImage(String receiverChallengeWinnerImage) {
        this.receiverChallengeWinnerImage = receiverChallengeWinnerImage;
    }

    /**
     * 
     * @return
     *     The fbsharelink
     */
    @JsonProperty("fbsharelink")
    public String getFbsharelink() {
        return fbsharelink;
    }

    /**
     * 
     * @param fbsharelink
     *     The fbsharelink
     */
    @JsonProperty("fbsharelink")
    public void setFbsharelink(String fbsharelink) {
        // Any text is stored. Nothing checks that it is a well-formed link.
        this.fbsharelink = fbsharelink;
    }

    // Jackson calls this while writing and emits each map entry as a top-level key after all
    // declared properties. The live map is returned, not a copy, so entries a caller adds through
    // it are written too.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Jackson calls this while reading for each key with no matching property, so unknown input
    // keys are kept instead of failing the read. A repeated key replaces the earlier value, since
    // put overwrites. Values arrive as generic objects such as maps, lists, strings, numbers or
    // booleans.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
