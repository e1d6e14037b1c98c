/*
 * Holds a reservation's booker, vehicle, tickets and services, and totals them on each call;
 * because the record keeps the given list references, tickets and services that Model appends
 * while loading are counted.
 */
package model.reservation;

import java.util.List;

/**
 * A reservation, known by its localizator, with its booker, vehicle, tickets and additional
 * services.
 */
public record Reservation(int localizator, Person booker, Vehicle vehicle, List<Ticket> tickets,
        List<AdditionalService> additionalServices) {

    /**
     * The vehicle's price plus the price of every ticket and every additional service.
     */
    public double calcCost() {
        return this.vehicle.price()
                + this.tickets.stream().mapToDouble(Ticket::price).sum()
                + this.additionalServices.stream().mapToDouble(AdditionalService::price).sum();
    }
}
