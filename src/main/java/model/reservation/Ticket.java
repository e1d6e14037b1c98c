package model.reservation;

/**
 * One passenger's ticket and its price.
 */
public record Ticket(Person passenger, double price) {
}
