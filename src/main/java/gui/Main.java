/*
 * Loads every reservation from the data file first, then on the Swing event thread builds a menu
 * frame whose single button hides the menu and opens a ConsultReserve window, handing it the
 * shared model and a list holding the menu.
 */
package gui;

import java.awt.EventQueue;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

import model.Model;

/**
 * The program's start: reads the reservations file (the first argument, else
 * data/reservations.txt) and shows the menu that opens ConsultReserve and that ConsultReserve
 * returns to.
 */
public class Main {

    public static void main(String[] args) throws IOException {
        // Loading runs before invokeLater, so a missing or malformed file throws out of main and
        // no window ever appears.
        final Model model = new Model(Path.of(args.length > 0 ? args[0] : "data/reservations.txt"));

        EventQueue.invokeLater(() -> {
            final JFrame menu = new JFrame("Reservas");
            menu.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            final List<JFrame> ctx = List.of(menu);
            final JButton btnconsult = new JButton("Consultar reserva");
            btnconsult.addActionListener(e -> {
                menu.setVisible(false);
                new ConsultReserve(model, ctx).setVisible(true);
            });
            menu.add(btnconsult);
            menu.pack();
            menu.setVisible(true);
        });
    }
}
