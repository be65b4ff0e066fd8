/*
 * Callback pair that AliPlyUtil's Handler calls with a payment outcome.
 */
package com.dalvadex.afterclass.aliply;

public interface AliPayListener {
    void aliPayCallBackSuccess();
    void aliPayCallBackFail(String datas);
}
