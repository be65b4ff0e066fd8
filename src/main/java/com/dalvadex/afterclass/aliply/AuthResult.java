/*
 * Pulls the status, result code and auth code out of an authorization call's raw map. The status
 * is read directly. The other two come from splitting the "result" string into pairs on '&', then
 * each pair at its first '='.
 */
package com.dalvadex.afterclass.aliply;

import java.util.Map;

/**
 * 支付宝授权结果：result 形如 "success=true&result_code=200&auth_code=xxx"，
 * removeBrackets 为 true 时去掉值两端的引号
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // With no "result" entry, resultCode and authCode stay null.
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // The limit of 2 keeps any further '=' inside the value, so "auth_code=a=b" gives
            // "a=b". Pairs with no '=' are skipped.
            String[] kv = pair.split("=", 2);
            if (kv.length < 2) {
                continue;
            }
            // The pattern strips one leading and one trailing double quote, so a value of "abc" in
            // quotes becomes abc.
            String value = removeBrackets ? kv[1].replaceAll("^\"|\"$", "") : kv[1];
            // Other keys are ignored. If a key repeats, its last value wins.
            if (kv[0].equals("result_code")) {
                resultCode = value;
            } else if (kv[0].equals("auth_code")) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
