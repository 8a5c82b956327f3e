/*
 * Immutable wrapper holding one SimpleSupremeChild card value. The constructor stores it
 * unchecked, so getCardInfo may return null.
 */
package app.response;

import app.db.migration.DataModel;

import app.child.SimpleSupremeChild;

public final class CardState implements DataModel {
    private final SimpleSupremeChild cardInfo;

    public CardState(SimpleSupremeChild cardInfo) {
        this.cardInfo = cardInfo;
    }

    public final SimpleSupremeChild getCardInfo() {
        return cardInfo;
    }
}
