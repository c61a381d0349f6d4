/*
 * Reads the OTP verification reply: code and msg sit at the top level and result is parsed into
 * the login package's Result. SignupModel uses the same result type, so both flows yield one user
 * shape.
 */
package com.raldelin.models.otp;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.raldelin.models.login.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * Reply of otpverify: the verified, signed-in user.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "code",
        "msg",
        "result"
})
public class OTPModel {

    // Null when absent, so check it before comparing or unboxing.
    @JsonProperty("code")
    private Integer code;
    @JsonProperty("msg")
    private String msg;
    // Null when the reply carries no result, so reading it without a check can throw.
    @JsonProperty("result")
    private Result result;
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

    @JsonProperty("result")
    public Result getResult() {
        return result;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Keys with no field land here instead of raising an unknown-property error.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }
}
