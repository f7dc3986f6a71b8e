package com.prinorix.tv;

import e.b.a.a.c;

import h.a.i0.d_2;

/**
 * Ends the connection of the store's billing client it is given; the main screen hands it its
 * client when it is destroyed.
 */
public final class ChannelDisconnectConsumer implements d_2 {

    public static final ChannelDisconnectConsumer INSTANCE = new ChannelDisconnectConsumer();

    @Override
    public void accept(Object client) {
        ((c) client).endConnection();
    }
}
