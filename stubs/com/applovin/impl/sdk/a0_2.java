// Stand-in for the ad SDK's runnable that the trash-app loader posts; it reaches no ad service.
package com.applovin.impl.sdk;

public final class a0_2 implements Runnable {

    public final int type;

    public a0_2(int type) {
        this.type = type;
    }

    @Override
    public final void run() {
    }
}
