/*
 * A vehicle record whose text form is just its plate, without the price.
 */
package model.reservation;

/**
 * The vehicle of a reservation; it shows as its plate.
 */
public record Vehicle(String plate, double price) {

    @Override
    public String toString() {
        return this.plate;
    }
}
