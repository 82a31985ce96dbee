/*
 * Stand-in for AutoSize's CustomAdapt (me.jessyan.autosize), which Maven Central does not serve.
 * The interface an activity implements to choose its adaptation base; nothing here rescales.
 */
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
