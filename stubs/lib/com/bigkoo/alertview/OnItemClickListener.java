/*
 * Stand-in for Bigkoo AlertView's OnItemClickListener (not on Maven Central): told which choice
 * of an AlertView was tapped.
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {

    /** o is the AlertView; position counts the destructive then the other choices from 0, cancel is -1. */
    void onItemClick(Object o, int position);
}
