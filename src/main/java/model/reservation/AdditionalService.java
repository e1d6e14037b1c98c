package model.reservation;

/**
 * A service added to a reservation, such as insurance or a meal, and its price.
 */
public record AdditionalService(String description, double price) {
}
