package com.bytedance.sdk.dp.proguard.interaction;

import unnamed.QueuedTask;

/**
 * Ads of one slot (card id = the slot's code id) arrived in the ad cache.
 */
public class CardEvent extends QueuedTask {
    private final String cardId;

    public CardEvent(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }
}
