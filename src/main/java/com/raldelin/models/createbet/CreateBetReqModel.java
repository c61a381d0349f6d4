/*
 * Holds a challenge's fields as plain Java properties with no JSON annotations, each set through
 * its setter and read back through its getter. Because it is Serializable and has only String and
 * int fields, a filled instance can be passed whole in an Intent extra or Bundle and rebuilt with
 * the same values on the next screen.
 */
package com.raldelin.models.createbet;

import java.io.Serializable;

/**
 * A challenge being written, filled step by step and sent by ChallengeStep3Fragment. isFrom 1
 * edits the challenge challengeId.
 */
public class CreateBetReqModel implements Serializable {

    /**
     * Every String field is null until its setter runs, so reading a value that was never filled
     * gives null.
     */
    private String ques;
    private String option1;
    private String option2;
    /**
     * The amount is held as entered text; nothing here checks that it is numeric or positive.
     */
    private String amount;
    private String user;
    private String userId;
    private String email;
    private String ngoId;
    private String ngoName;
    /**
     * End date and end time are kept as two separate strings; combining them into one moment is
     * left to the caller.
     */
    private String betEndDate;
    private String betEndTime;
    private String senderMsg;
    private String challengeId;
    /**
     * An int, so it is 0 until setIsFrom runs and, unlike the String fields, can never be null.
     */
    private int isFrom;

    public String getQues() {
        return ques;
    }

    public void setQues(String ques) {
        this.ques = ques;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNgoId() {
        return ngoId;
    }

    public void setNgoId(String ngoId) {
        this.ngoId = ngoId;
    }

    public String getNgoName() {
        return ngoName;
    }

    public void setNgoName(String ngoName) {
        this.ngoName = ngoName;
    }

    public String getBetEndDate() {
        return betEndDate;
    }

    public void setBetEndDate(String betEndDate) {
        this.betEndDate = betEndDate;
    }

    public String getBetEndTime() {
        return betEndTime;
    }

    public void setBetEndTime(String betEndTime) {
        this.betEndTime = betEndTime;
    }

    public String getSenderMsg() {
        return senderMsg;
    }

    public void setSenderMsg(String senderMsg) {
        this.senderMsg = senderMsg;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public int getIsFrom() {
        return isFrom;
    }

    public void setIsFrom(int isFrom) {
        this.isFrom = isFrom;
    }
}
