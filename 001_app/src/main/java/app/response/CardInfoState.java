/*
 * Immutable wrapper around one Child card value, stored unchecked, so the getter may return null.
 */
package app.response;

import app.db.migration.DataModel;

import app.child.Child;

public final class CardInfoState implements DataModel {
    private final Child cardInfo;

    public CardInfoState(Child cardInfo) {
        this.cardInfo = cardInfo;
    }

    public final Child getCardInfo() {
        return cardInfo;
    }
}
