package com.teltanor.qrlib.interfaces;

import com.google.zxing.Result;

/**
 * Callback pair for scan outcomes, each tagged with a type string.
 */
public interface OnRxScanerListener {

    public void onSuccess(String type, Result result);

    public void onFail(String type, String message);
}
