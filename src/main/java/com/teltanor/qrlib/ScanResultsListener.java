/*
 * Callback that receives the decoded text of one scan.
 */
package com.teltanor.qrlib;

public interface ScanResultsListener {
    void onScanResult( String text);
}
