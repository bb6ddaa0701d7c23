/*
 * Process-wide singleton that holds at most one scan-result listener and forwards any text passed
 * to handlerListener to that listener.
 */
package com.teltanor.qrlib;

public class ScanerCodeManger {
    private static ScanerCodeManger instance;
    ScanResultsListener listener ;
    String text = "";
    public static ScanerCodeManger getInstance(){
        if(instance == null) {
            // The lock is taken only while instance looks unset, and the second check inside it
            // keeps racing threads from creating two instances.
            synchronized (ScanerCodeManger.class) {
                if (instance == null) {
                    instance = new ScanerCodeManger();
                }
            }
        }
        return instance;
    }
    private ScanerCodeManger(){}

    public void handlerListener(String text){
        // With no listener registered, the text is silently dropped.
        if(listener!=null)
            listener.onScanResult(text );
    }
    /**
     * Add a Code result listener
     * @param listener
     */
    public void addScanResultsListener(ScanResultsListener listener){
        this.listener = listener;
    }
    /**
     * Remove a Code result listener
     */
    public void removeListener(){
        this.listener = null;
    }
}
