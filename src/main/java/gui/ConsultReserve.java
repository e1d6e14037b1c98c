/*
 * Shows a window for looking up one reservation by its numeric locator and displaying its booker,
 * vehicle, ticket passenger names, additional service descriptions and total cost from the model.
 * The two-argument constructor first builds the widgets in initComponents and then wires behaviour
 * in initThings, which reads those widgets, so that order is required. A search parses the
 * locator, asks the model for the reservation, and replaces the list models and text fields with
 * its data. btncancel and btnaccept both reshow the first frame of the shared frame list and
 * dispose this one. The no-argument constructor, used by main, builds only the widgets, so its
 * buttons do nothing beyond the empty handlers.
 */
package gui;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

import model.Model;
import model.reservation.Reservation;

/**
 * Widget fields are declared at the end of the class and are all assigned in initComponents; model
 * and ctx are set only by the two-argument constructor and stay null otherwise.
 */
public class ConsultReserve extends JFrame {

    /**
     * Source of reservations for the search button; null when the window is built by the
     * no-argument constructor.
     */
    private Model model;
    /**
     * Frames shared with the rest of the GUI; only the element at index 0 is used, as the frame
     * reshown when this window closes through btncancel or btnaccept, so the list must hold at
     * least one frame before those buttons are pressed.
     */
    private List<JFrame> ctx;

    public ConsultReserve(Model model, List<JFrame> ctx) {
        this.model = model;
        this.ctx = ctx;
        // initComponents must run first, because initThings adds listeners to and restyles the
        // widgets it creates and would otherwise find null fields.
        initComponents();
        initThings();
    }

    /**
     * Builds only the widgets, leaving model and ctx null and adding no search or close behaviour;
     * main uses this to show the bare layout.
     */
    public ConsultReserve() {
        initComponents();
    }

    /**
     * Creates every widget, sets placeholder texts, hooks the empty handlers, then arranges
     * everything with a GroupLayout and sizes the frame with pack.
     */
    private void initComponents() {

        jLabel1 = new JLabel();
        jSeparator1 = new JSeparator();
        jLabel2 = new JLabel();
        txtflocalizator = new JTextField();
        jSeparator2 = new JSeparator();
        jLabel3 = new JLabel();
        txtbooker = new JTextField();
        jLabel4 = new JLabel();
        txtvehicle = new JTextField();
        jLabel5 = new JLabel();
        jSeparator3 = new JSeparator();
        jLabel6 = new JLabel();
        jSeparator4 = new JSeparator();
        jScrollPane1 = new JScrollPane();
        lsttickets = new JList<>();
        jScrollPane2 = new JScrollPane();
        lstadditionalservices = new JList<>();
        btnmodify = new JButton();
        jSeparator5 = new JSeparator();
        btnaccept = new JButton();
        jLabel7 = new JLabel();
        txtcost = new JTextField();
        jLabel8 = new JLabel();
        btnFind = new JButton();
        txtmsg = new JLabel();
        this.btncancel = new JButton();

        // Closing through the title bar ends the whole JVM, whereas btncancel and btnaccept, once
        // initThings has run, only dispose this frame and show ctx.get(0).
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        jLabel1.setText("Consultar reserva");

        jLabel2.setText("Localizador:");

        // The placeholder is not a number, so searching without replacing it fails parsing and
        // shows the not-found message.
        txtflocalizator.setText("localizador...");
        // Pressing Enter in the field calls the empty handler below, so it does not start a
        // search; only btnFind does.
        txtflocalizator.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                txtflocalizatorActionPerformed(evt);
            }
        });

        jLabel3.setText("Reservante:");

        // Read-only outputs start as "-" and are overwritten by a successful search.
        txtbooker.setEditable(false);
        txtbooker.setText("-");

        jLabel4.setText("Vehiculo:");

        txtvehicle.setEditable(false);
        txtvehicle.setText("-");

        jLabel5.setText("Billetes");

        jLabel6.setText("Servicios adicionales");

        // Placeholder model with a single "-" entry, replaced as a whole by btnFind's listener.
        lsttickets.setModel(new AbstractListModel<String>() {

            String[] strings = { "-" };

            @Override
            public int getSize() {
                return strings.length;
            }

            @Override
            public String getElementAt(int i) {
                return strings[i];
            }
        });
        jScrollPane1.setViewportView(lsttickets);

        lstadditionalservices.setModel(new AbstractListModel<String>() {

            String[] strings = { "-" };

            @Override
            public int getSize() {
                return strings.length;
            }

            @Override
            public String getElementAt(int i) {
                return strings[i];
            }
        });
        jScrollPane2.setViewportView(lstadditionalservices);

        // btnmodify is laid out but hidden by initThings, and its handler is empty.
        btnmodify.setText("Modificar");
        btnmodify.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnmodifyActionPerformed(evt);
            }
        });

        // No listener is added here; initThings adds the one that returns to the first context
        // frame.
        btnaccept.setText("Aceptar");

        jLabel7.setFont(new Font("Segoe UI", Font.BOLD, 12));
        jLabel7.setText("Coste total:");

        txtcost.setEditable(false);
        txtcost.setText("-");

        // Unicode escape for the euro sign, shown after the cost field.
        jLabel8.setText("\u20ac");

        // Gets its search listener only in initThings.
        btnFind.setText("Buscar");

        txtmsg.setText("-");

        this.btncancel.setText("Cancelar");
        // This listener calls the empty handler; initThings adds a second listener to the same
        // button, and both run on each click.
        this.btncancel.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btncancelActionPerformed(evt);
            }
        });

        // GroupLayout needs every component placed in both the horizontal and the vertical group;
        // a widget added to only one of them causes an error when the layout is computed.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontal arrangement: label and field rows for locator, booker and vehicle, then the
        // two lists side by side with the cost row under the services list, and a bottom row with
        // the message label on the left and the three buttons pushed to the right.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jSeparator2)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel2)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(txtflocalizator, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(btnFind)
                                .addGap(0, 0, Short.MAX_VALUE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jSeparator1))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel3)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(txtbooker))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(txtvehicle))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 38, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addComponent(jLabel6)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jSeparator4))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 181, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                    .addComponent(jScrollPane2)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel7)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(txtcost, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(jLabel8)
                                        .addGap(0, 0, Short.MAX_VALUE))))))
                    .addComponent(jSeparator5))
                .addContainerGap())
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(txtmsg, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(this.btncancel, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(btnmodify, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(btnaccept, GroupLayout.PREFERRED_SIZE, 85, GroupLayout.PREFERRED_SIZE))
        );
        // Vertical arrangement stacks the same rows top to bottom; in the last row the buttons and
        // message share a baseline next to btncancel.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel2)
                            .addComponent(txtflocalizator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnFind))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel3)
                            .addComponent(txtbooker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel4)
                            .addComponent(txtvehicle, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(27, 27, 27)
                        .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                            .addComponent(jLabel5)
                            .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(jLabel6)
                    .addComponent(jSeparator4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED, 9, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(txtcost, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel8))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator5, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(btnmodify, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnaccept, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        .addComponent(txtmsg))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(this.btncancel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGap(5, 5, 5)))
                .addContainerGap())
        );
        // pack sizes the frame from the preferred sizes set above, so it has to come after all
        // components are added to the layout.
        pack();
    }

    /**
     * Empty; the closing behaviour for this button comes from the listener added in initThings.
     */
    private void btncancelActionPerformed(ActionEvent evt) {

    }

    /**
     * Empty, so Enter in the locator field has no effect.
     */
    private void txtflocalizatorActionPerformed(ActionEvent evt) {

    }

    /**
     * Empty, and its button is hidden once initThings runs.
     */
    private void btnmodifyActionPerformed(ActionEvent evt) {

    }

    /**
     * Standalone entry point that shows the bare window without a model or frame list, so
     * searching and closing through the buttons do nothing.
     */
    public static void main(String args[]) {

        try {
            // Switches to Nimbus if it is installed; if no installed look and feel has that name,
            // the current one stays and nothing is logged.
            for (LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure to apply the look and feel is logged and the window still opens with
            // whatever look and feel is current.
            Logger.getLogger(ConsultReserve.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(ConsultReserve.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(ConsultReserve.class
                    .getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(ConsultReserve.class
                    .getName()).log(Level.SEVERE, null, ex);
        }

        // Swing components should be created and shown on the event dispatch thread, hence
        // invokeLater.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new ConsultReserve().setVisible(true);
            }
        });
    }

    /**
     * Adds the behaviour that needs model and ctx; it is called only from the two-argument
     * constructor.
     */
    private void initThings() {
        this.btnmodify.setVisible(false);
        // Red text marks txtmsg as an error line; after this point it only ever shows the
        // not-found message or is cleared.
        this.txtmsg.setForeground(Color.RED);

        // btncancel and btnaccept do the same thing: show the first frame in ctx and release this
        // one; an empty ctx makes get(0) throw and this window stays open.
        this.btncancel.addActionListener(e -> {
            this.ctx.get(0).setVisible(true);
            this.dispose();
        });

        this.btnaccept.addActionListener(e -> {
            this.ctx.get(0).setVisible(true);
            this.dispose();
        });

        // Search flow: parse the locator, look it up in the model, then copy the reservation's
        // data into the widgets.
        this.btnFind.addActionListener(e -> {
            // Clears any earlier not-found message so a successful search leaves the line blank.
            this.txtmsg.setText("");
            final int localizator;
            try {
                // parseInt accepts an optional sign and decimal digits only; for example "42"
                // gives 42, while " 42", "4.2", an empty field or a value above Integer.MAX_VALUE
                // throws and ends here.
                localizator = Integer.parseInt(this.txtflocalizator.getText());
            } catch (NumberFormatException ex) {
                this.txtmsg.setText("No existe");
                return;
            }
            // A null result from the model means no reservation has this locator.
            final Reservation reservation = this.model.findReservationById(localizator);

            // On either failure, fields filled by an earlier successful search are left as they
            // were; only txtmsg changes.
            if (reservation == null) {
                this.txtmsg.setText("No existe");
                return;
            }

            // Set data on gui elements
            this.lsttickets.setModel(new AbstractListModel<String>() {
                // Takes a snapshot of each ticket's passenger name at search time, so later
                // changes to the reservation's tickets are not seen until the next search; the
                // array given to toArray is sized to match, so three tickets give a three-element
                // array.
                String[] strings = reservation.tickets()
                .stream().map(e -> e.passenger().name())
                .toList().toArray(new String[reservation.tickets().size()]);

                @Override
                public int getSize() {
                    return strings.length;
                }

                @Override
                public String getElementAt(int i) {
                    return strings[i];
                }
            });

            this.lstadditionalservices.setModel(new AbstractListModel<String>() {
                // Same snapshot for additional service descriptions; an empty list gives an empty
                // model and the list shows no rows.
                String[] strings = reservation.additionalServices()
                .stream().map(e -> e.description())
                .toList().toArray(new String[reservation.additionalServices().size()]);

                @Override
                public int getSize() {
                    return strings.length;
                }

                @Override
                public String getElementAt(int i) {
                    return strings[i];
                }
            });

            // Double.toString writes, for example, 12.5 as "12.5", 100 as "100.0" and values of
            // ten million or more in exponent form such as "1.0E7"; no rounding to cents is
            // applied.
            this.txtcost.setText(Double.toString(reservation.calcCost()));
            this.txtvehicle.setText(reservation.vehicle().toString());
            this.txtbooker.setText(reservation.booker().name());
        });
    }

    /**
     * Widget fields, all assigned in initComponents before initThings reads them.
     */
    private JButton btnFind;
    private JButton btnaccept;
    private JButton btncancel;
    private JButton btnmodify;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator5;
    private JList<String> lstadditionalservices;
    private JList<String> lsttickets;
    private JTextField txtbooker;
    private JTextField txtcost;
    private JTextField txtflocalizator;
    /**
     * A JLabel used as the status line for search errors, initially "-".
     */
    private JLabel txtmsg;
    private JTextField txtvehicle;
}
