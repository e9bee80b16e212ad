/*
 * Refreshes an Anim each run and reposts itself on the anim's handler after Anim.getMillis while
 * Anim.advance returns true; otherwise it refreshes once and stops.
 */
package com.obsario;

import com.obsario.m.anim.Anim;

public class AnimRefreshTask implements Runnable {

    final Anim anim;

    public AnimRefreshTask(Anim anim) {
        this.anim = anim;
    }

    @Override
    public void run() {
        if (Anim.advance(anim)) {
            anim.onRefresh();
            Anim.getHandler(anim).postDelayed(this, Anim.getMillis(anim));
        } else {
            anim.onRefresh();
        }
    }

}
