package app.child

/**
 * The child of a card the home screen acts on (call, VIP label): the Child the card shows.
 */
typealias UserCard = Child
