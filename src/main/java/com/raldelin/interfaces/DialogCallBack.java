/*
 * One-method callback that hands a single boolean status back to its caller.
 */
package com.raldelin.interfaces;

public interface DialogCallBack {
    void listener(boolean status);
}
