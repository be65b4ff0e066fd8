/*
 * Callback pair that AliPlyUtil's Handler calls with an authorization outcome.
 */
package com.dalvadex.afterclass.aliply;

public interface AliAuthListener {
    void aliAuthCallBackSuccess();
    void aliAuthCallBackFail(String errCode,String message);
}
