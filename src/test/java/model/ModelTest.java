/*
 * Checks parsing and cost against a file whose T and S lines for two reservations are interleaved,
 * so each list must gather only its own localizator's lines, in the order they appear.
 */
package model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import model.reservation.Reservation;

class ModelTest {

    @TempDir
    Path dir;

    private Model load() throws IOException {
        final Path file = this.dir.resolve("reservations.txt");
        // The Luis ticket comes after reservation 2 is created, and Equipaje is the last line, so
        // later lines must still reach reservation 1.
        Files.write(file, List.of(
                "R;1;Ana;1234-BCD;50.0",
                "T;1;Ana;25.0",
                "R;2;Marta;5678-FGH;40.0",
                "T;2;Marta;30.0",
                "T;1;Luis;20.5",
                "S;1;Seguro;5.0",
                "T;2;Pablo;30.0",
                "S;2;Comida;12.5",
                "S;1;Equipaje;4.0"));
        return new Model(file);
    }

    @Test
    void findsEachReservationWithItsOwnLinesInFileOrder() throws IOException {
        final Model model = load();

        final Reservation first = model.findReservationById(1);
        assertEquals("Ana", first.booker().name());
        // Vehicle's toString returns the plate, so this checks the plate field.
        assertEquals("1234-BCD", first.vehicle().toString());
        assertEquals(List.of("Ana", "Luis"), first.tickets().stream().map(t -> t.passenger().name()).toList());
        assertEquals(List.of("Seguro", "Equipaje"), first.additionalServices().stream().map(s -> s.description()).toList());

        final Reservation second = model.findReservationById(2);
        assertEquals("Marta", second.booker().name());
        assertEquals("5678-FGH", second.vehicle().toString());
        assertEquals(List.of("Marta", "Pablo"), second.tickets().stream().map(t -> t.passenger().name()).toList());
        assertEquals(List.of("Comida"), second.additionalServices().stream().map(s -> s.description()).toList());

        // Localizator 3 never appears in the file, so the lookup yields null instead of throwing.
        assertNull(model.findReservationById(3));
    }

    @Test
    void costAddsVehicleTicketsAndServices() throws IOException {
        // The expected total is 104.5; every summand and partial sum is exact in binary, so
        // assertEquals holds without a tolerance.
        assertEquals(50.0 + 25.0 + 20.5 + 5.0 + 4.0, load().findReservationById(1).calcCost());
    }
}
