/*
 * Holds one decoded page of donation comments: Jackson fills the annotated private fields from the
 * reply's JSON keys, and callers read them back through the getters, with each list entry a Result
 * from this package. Keys the class does not declare go into additionalProperties through the
 * any-setter, and the any-getter writes them back out beside the declared keys if the object is
 * serialized.
 */
package com.raldelin.models.donationComment;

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
 * Reply of commentlist for a donation: one page of comments.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "code",
        "msg",
        "total_comment_count",
        "next_count",
        "result"
})
public class CommentDonationModel {

    @JsonProperty("code")
    private Integer code;
    @JsonProperty("msg")
    private String msg;
    // Kept as a String, unlike nextCount, so a caller that needs a number must parse it first.
    @JsonProperty("total_comment_count")
    private String totalCommentCount;
    @JsonProperty("next_count")
    private Integer nextCount;
    // Null when the key is absent; an empty JSON array gives an empty list, not null.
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

    @JsonProperty("total_comment_count")
    public String getTotalCommentCount() {
        return totalCommentCount;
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
