/*
 * Checks that the ScanerCodeManger singleton hands each scan result only to the most recently
 * added listener.
 */
package com.teltanor.qrlib;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ScanerCodeMangerTest {

    @Test
    public void resultGoesToTheLatestListenerOnly() {
        ScanerCodeManger manger = ScanerCodeManger.getInstance();
        List<String> first = new ArrayList<String>();
        List<String> second = new ArrayList<String>();
        manger.addScanResultsListener(first::add);
        manger.handlerListener("code-1");
        // Adding a second listener replaces the first rather than joining it, so "code-2" never
        // reaches first.
        manger.addScanResultsListener(second::add);
        manger.handlerListener("code-2");
        // After removeListener no listener holds results, so "code-3" is dropped.
        manger.removeListener();
        manger.handlerListener("code-3");
        assertEquals(List.of("code-1"), first);
        assertEquals(List.of("code-2"), second);
    }
}
