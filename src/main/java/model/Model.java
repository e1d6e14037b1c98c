/*
 * Reads the file once, at construction, into a map keyed by localizator that later calls only
 * read. An R line stores a reservation with empty ArrayLists, and T and S lines then append to
 * those lists in file order. A line whose first field matches no case is skipped, though its
 * second field must still parse as an int.
 */
package model;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.reservation.AdditionalService;
import model.reservation.Person;
import model.reservation.Reservation;
import model.reservation.Ticket;
import model.reservation.Vehicle;

/**
 * The program's reservations, read from a data file whose lines are
 * {@code R;localizator;booker;plate;vehicle price}, {@code T;localizator;passenger;price} and
 * {@code S;localizator;description;price}; T and S lines add to the reservation with that
 * localizator.
 */
public class Model {

    private final Map<Integer, Reservation> reservations = new HashMap<>();

    public Model(Path file) throws IOException {
        for (final String line : Files.readAllLines(file)) {
            final String[] fields = line.split(";");
            final int localizator = Integer.parseInt(fields[1]);
            switch (fields[0]) {
                // Putting a repeated localizator replaces the earlier reservation and drops
                // whatever was already added to it.
                case "R" -> this.reservations.put(localizator, new Reservation(localizator,
                        new Person(fields[2]), new Vehicle(fields[3], Double.parseDouble(fields[4])),
                        new ArrayList<>(), new ArrayList<>()));
                // The R line for this localizator must come first; otherwise get yields null and
                // the add call throws NullPointerException.
                case "T" -> this.reservations.get(localizator).tickets()
                        .add(new Ticket(new Person(fields[2]), Double.parseDouble(fields[3])));
                case "S" -> this.reservations.get(localizator).additionalServices()
                        .add(new AdditionalService(fields[2], Double.parseDouble(fields[3])));
            }
        }
    }

    /**
     * The reservation with this localizator, or null when there is none.
     */
    public Reservation findReservationById(int localizator) {
        return this.reservations.get(localizator);
    }
}
