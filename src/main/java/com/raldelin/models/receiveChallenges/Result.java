/*
 * Binds one challenge record from JSON that pairs a sender side with a receiver side. Each side
 * has its own id, name, image, NGO, like count, pladge amount, vote, completion and winner fields.
 * Jackson creates the object with the empty constructor, then calls the annotated setters. Unknown
 * keys go to a side map and are written back beside the declared keys. Apart from the two boolean
 * flags, every value is kept as the raw String from the JSON, so counts and amounts are never
 * parsed or checked here. Null values are left out when the object is written.
 */
package com.raldelin.models.receiveChallenges;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixes the output order of the listed keys. is_draw and is_sender_winner are listed last, so they
 * are written after all other declared keys even though their fields come first.
 */
@JsonPropertyOrder({"challenge_id","sender_winner_id","receiver_winner_id","sender_is_draw","receiver_is_draw","option1",
	"option2","is_accept","challenge_comment_count","challenge_question","challenge_amount","sender_like_count","receiver_like_count",
	"sender_pladge_amount","receiver_pladge_amount","sender_id","sender_name","sender_image","sender_ngo_id","sender_ngo_name",
	"receiver_id","receiver_name","receiver_image","receiver_ngo_id","receiver_ngo_name","type","created_date","completed_by_sender","completed_by_receiver",
	"is_sender_vote","is_receiver_vote","total_challenge_donation","sender_challenge_winner_image","receiver_challenge_winner_image","fbsharelink","is_draw","is_sender_winner"})
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Result {

	// These are primitive booleans, so a missing key leaves them false. NON_NULL applies only to
	// nulls, so both flags are always written on output.
	@JsonProperty("is_draw")
	private boolean isDraw;
	@JsonProperty("is_sender_winner")
	private boolean isSenderWinner;
	@JsonProperty("challenge_id")
	private String challengeId;
	@JsonProperty("sender_winner_id")
	private String senderWinnerId;
	@JsonProperty("receiver_winner_id")
	private String receiverWinnerId;
	// These string flags are kept apart from the boolean is_draw. Nothing in this class derives
	// one from the other, so they can disagree.
	@JsonProperty("sender_is_draw")
	private String senderIsDraw;
	@JsonProperty("receiver_is_draw")
	private String receiverIsDraw;
	@JsonProperty("option1")
	private String option1;
	@JsonProperty("option2")
	private String option2;
	// Kept as whatever string the JSON holds; nothing here maps it to a boolean.
	@JsonProperty("is_accept")
	private String isAccept;
	// Counts and amounts from here on are Strings. A JSON value of 5 or "5" is stored as the text
	// 5, and any arithmetic needs the caller to parse it.
	@JsonProperty("challenge_comment_count")
	private String challengeCommentCount;
	@JsonProperty("challenge_question")
	private String challengeQuestion;
	@JsonProperty("challenge_amount")
	private String challengeAmount;
	@JsonProperty("sender_like_count")
	private String senderLikeCount;
	@JsonProperty("receiver_like_count")
	private String receiverLikeCount;
	// The JSON must use this exact key spelling; a differently spelled key lands in the side map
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
	// Stored as sent; this class does not check it against any fixed set of values.
	@JsonProperty("type")
	private String type;
	// The date stays a string with no parsing, so its format is whatever the JSON supplies.
	@JsonProperty("created_date")
	private String createdDate;
	@JsonProperty("completed_by_sender")
	private String completedBySender;
	@JsonProperty("completed_by_receiver")
	private String completedByReceiver;
	@JsonProperty("is_sender_vote")
	private String isSenderVote;
	@JsonProperty("is_receiver_vote")
	private String isReceiverVote;
	@JsonProperty("total_challenge_donation")
	private String totalChallengeDonation;
	@JsonProperty("sender_challenge_winner_image")
	private String senderChallengeWinnerImage;
	@JsonProperty("receiver_challenge_winner_image")
	private String receiverChallengeWinnerImage;
	@JsonProperty("fbsharelink")
	private String fbsharelink;
	// Collects every JSON key not declared above. The field is excluded so Jackson does not write
	// it as a nested object.
	@JsonIgnore
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
	
	
	// Jackson requires this constructor to build the record before applying setters. Fields absent
	// from the JSON keep their defaults: null for Strings and false for booleans.
	public Result() {
		
	}
	// From the isDraw/setDraw names, Jackson would otherwise name this pair draw. The explicit
	// annotation ties both methods to the is_draw key.
	@JsonProperty("is_draw")
	public boolean isDraw() {
		return isDraw;
	}

	@JsonProperty("is_draw")
	public void setDraw(boolean isDraw) {
		this.isDraw = isDraw;
	}

	// Uses the same renaming as above, binding this pair to is_sender_winner rather than
	// senderWinner.
	@JsonProperty("is_sender_winner")
	public boolean isSenderWinner() {
		return isSenderWinner;
	}

	@JsonProperty("is_sender_winner")
	public void setSenderWinner(boolean isSenderWinner) {
		this.isSenderWinner = isSenderWinner;
	}
	// The accessors below only copy values in and out, with no checks. A setter accepts null, and
	// the getter then returns null.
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

	// Returns the raw text of sender_is_draw, independent of isDraw().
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

	// No code here relates the challenge amount to the pladge amounts or the total donation; each
	// value is set on its own.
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

	// Sender accessors, each bound to a sender_ prefixed key.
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
	// Receiver accessors match the sender ones above key for key, each bound to a receiver_
	// prefixed name.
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

	// The completion and vote markers for each side are plain strings; this class does not enforce
	// their allowed values.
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

	// Read separately from the per-side pladge amounts; no sum is computed here.
	@JsonProperty("total_challenge_donation")
	public String getTotalChallengeDonation() {
		return totalChallengeDonation;
	}

	@JsonProperty("total_challenge_donation")
	public void setTotalChallengeDonation(String totalChallengeDonation) {
		this.totalChallengeDonation = totalChallengeDonation;
	}

	// Each side's winner image is stored as its own string. Whether one is set is not tied to
	// isSenderWinner here.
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

	@JsonProperty("fbsharelink")
	public String getFbsharelink() {
		return fbsharelink;
	}

	@JsonProperty("fbsharelink")
	public void setFbsharelink(String fbsharelink) {
		this.fbsharelink = fbsharelink;
	}

	// Returns the live map, so entries a caller adds are written out as top-level keys on the next
	// serialization.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	// Called for each unknown key while reading. A repeated key overwrites the earlier value, and
	// the HashMap keeps no key order.
	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
