package model.reservation;

/**
 * A person by name: the booker of a reservation or the passenger of a ticket.
 */
public record Person(String name) {
}
