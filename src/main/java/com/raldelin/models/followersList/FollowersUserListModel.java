/*
 * Holds one decoded page of users from the followers or followings call: code and msg, the paging
 * value nextCount, and a list of Result entries from this package. Jackson fills the private
 * fields directly as no setters exist, and unrecognised keys collect in additionalProperties.
 */
package com.raldelin.models.followersList;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reply of follwoerfollowinglist: one page of followers or followings.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "code",
        "msg",
        "next_count",
        "result"
})
public class FollowersUserListModel {

    @JsonProperty("code")
    private Integer code;
    @JsonProperty("msg")
    private String msg;
    @JsonProperty("next_count")
    private Integer nextCount;
    // Each entry's isFollowing can be changed in place through its setter, so edits made on a list
    // item stay in this page object for as long as it is held.
    @JsonProperty("result")
    private List<Result> result;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("code")
    public Integer getCode() {
        return code;
    }

    @JsonProperty("msg")
    public String getMsg() {
        return msg;
    }

    @JsonProperty("next_count")
    public Integer getNextCount() {
        return nextCount;
    }

    @JsonProperty("result")
    public List<Result> getResult() {
        return result;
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
