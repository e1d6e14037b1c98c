/*
 * Runs the real program against a temporary one-reservation file and drives its windows on the
 * event thread through invokeAndWait, reading ConsultReserve's private components by reflection.
 * Each test opens a window from the menu, clicks buttons and checks what is shown. Every frame is
 * disposed afterwards, so visible-frame lookups in later tests see only their own windows.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {

    @TempDir
    Path dir;

    private JFrame menu;

    @BeforeEach
    void start() throws Exception {
        final Path file = this.dir.resolve("reservations.txt");
        Files.write(file, List.of(
                "R;1;Ana;1234-BCD;50.0",
                "T;1;Ana;25.0",
                "T;1;Luis;25.0",
                "S;1;Seguro;5.0"));
        Main.main(new String[] { file.toString() });
        // invokeAndWait queues behind the invokeLater issued by main, so the menu is already built
        // and visible when this lookup runs.
        SwingUtilities.invokeAndWait(() -> this.menu = (JFrame) visible(JFrame.class, "Reservas"));
    }

    @AfterEach
    void disposeAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Frame.getFrames()).forEach(Frame::dispose));
    }

    /**
     * Throws NoSuchElementException when no visible frame of that type has exactly that title.
     */
    private static Frame visible(Class<? extends Frame> type, String title) {
        return Arrays.stream(Frame.getFrames())
                .filter(f -> type.isInstance(f) && f.isVisible() && f.getTitle().equals(title))
                .findFirst().orElseThrow();
    }

    /**
     * Treats the menu's first content component as the consult button, and expects the window it
     * opens to have an empty title.
     */
    private ConsultReserve open() {
        ((JButton) this.menu.getContentPane().getComponent(0)).doClick();
        return (ConsultReserve) visible(ConsultReserve.class, "");
    }

    /**
     * Reads a private field by name; a missing field fails the test as an AssertionError instead
     * of a checked exception.
     */
    private static Object get(ConsultReserve window, String name) {
        try {
            final Field field = ConsultReserve.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(window);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(ConsultReserve window, String name) {
        final Object component = get(window, name);
        return component instanceof JLabel label ? label.getText() : ((JTextField) component).getText();
    }

    private static List<String> items(ConsultReserve window, String name) {
        final JList<?> list = (JList<?>) get(window, name);
        // Compares elements by their toString, so the expected names and descriptions are the
        // elements' text as the list holds it.
        return IntStream.range(0, list.getModel().getSize())
                .mapToObj(i -> list.getModel().getElementAt(i).toString()).toList();
    }

    private static void find(ConsultReserve window, String localizator) {
        ((JTextField) get(window, "txtflocalizator")).setText(localizator);
        ((AbstractButton) get(window, "btnFind")).doClick();
    }

    private static void assertShowsFirst(ConsultReserve window) {
        assertEquals("Ana", text(window, "txtbooker"));
        assertEquals("1234-BCD", text(window, "txtvehicle"));
        assertEquals(List.of("Ana", "Luis"), items(window, "lsttickets"));
        assertEquals(List.of("Seguro"), items(window, "lstadditionalservices"));
        // 50.0 for the vehicle, plus 25.0 and 25.0 for the tickets, plus 5.0 for the service,
        // gives 105.0, shown as the double's text.
        assertEquals("105.0", text(window, "txtcost"));
    }

    @Test
    void buscarShowsTheReservation() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            final ConsultReserve window = open();
            assertFalse(this.menu.isVisible());
            find(window, "1");
            assertShowsFirst(window);
            assertEquals("", text(window, "txtmsg"));
        });
    }

    @Test
    void notANumberAndUnknownShowNoExisteAndKeepTheLastResult() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            final ConsultReserve window = open();
            find(window, "1");
            // abc cannot parse as a number and 2 is absent from the file; both must leave the
            // fields from localizator 1 as they were.
            for (final String localizator : List.of("abc", "2")) {
                find(window, localizator);
                assertEquals("No existe", text(window, "txtmsg"));
                assertShowsFirst(window);
            }
        });
    }

    @Test
    void cancelarAndAceptarBringTheMenuBack() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            // Each pass opens a fresh window from the same menu, so the second pass also checks
            // that the menu still works after the first return.
            for (final String button : List.of("btncancel", "btnaccept")) {
                final ConsultReserve window = open();
                ((AbstractButton) get(window, button)).doClick();
                assertTrue(this.menu.isVisible());
                // isDisplayable being false means the window was disposed, not merely hidden.
                assertFalse(window.isDisplayable());
            }
        });
    }
}
