/*
 * Gives each test a private database file and plain JDBC access to it through UCanAccess. kopiraj
 * must run first, because konekcija reads the path from the property baza that kopiraj sets.
 * izvrsi and redovi open and close a connection on every call, so each reads what the code under
 * test has already written. osoba builds a filled-in person, and unesiPartnere seeds one entity by
 * raw SQL and one person through DBBroker.
 */
package db;

import domen.FizickoLice;
import domen.Mesto;
import logic.Kontroler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: each test works on its own copy of D2_Partneri.accdb, named by the property baza.
 */
public class TestnaBaza {

    public static void kopiraj(Path folder) throws Exception {
        Path kopija = folder.resolve("D2_Partneri.accdb");
        // The source is read relative to the working directory. Files.copy throws if the target
        // already exists, which the new @TempDir of each test avoids.
        Files.copy(Path.of("D2_Partneri.accdb"), kopija);
        System.setProperty("baza", kopija.toString());
    }

    private static Connection konekcija() throws Exception {
        return DriverManager.getConnection("jdbc:ucanaccess://" + System.getProperty("baza"), "", "");
    }

    public static void izvrsi(String sql) throws Exception {
        try (Connection k = konekcija(); Statement s = k.createStatement()) {
            s.executeUpdate(sql);
        }
    }

    /** Each row as its columns joined by "|". */
    public static List<String> redovi(String sql) throws Exception {
        List<String> redovi = new ArrayList<>();
        try (Connection k = konekcija(); ResultSet rs = k.createStatement().executeQuery(sql)) {
            while (rs.next()) {
                List<String> kolone = new ArrayList<>();
                // Columns are numbered from 1. String.valueOf turns SQL NULL into "null" and a
                // timestamp into its toString text, which is the form the tests compare against.
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    kolone.add(String.valueOf(rs.getObject(i)));
                }
                redovi.add(String.join("|", kolone));
            }
        }
        return redovi;
    }

    public static FizickoLice osoba(int id, String jmbg, String ime) {
        FizickoLice fl = new FizickoLice();
        fl.setPartnerID(id);
        fl.setJmbg(jmbg);
        fl.setIme(ime);
        fl.setPrezime("Petrovic");
        fl.setGodRodj(1990);
        // Only the place's ptt is set and its name stays null, so a check on the place matches by
        // code alone.
        fl.getAdresa().setNazivUlice("Njegoseva");
        fl.getAdresa().setBroj("5");
        fl.getAdresa().getMesto().setPtt(11000);
        return fl;
    }

    /** A legal entity (PartnerID 1, plain SQL) and then a physical person (PartnerID 2), both in Beograd. */
    public static void unesiPartnere() throws Exception {
        // The place 11000 is added to the controller before any rows are written, and the partner
        // rows themselves hold only the ptt 11000.
        Kontroler.getInstance().dodajMesto(new Mesto(11000, "Beograd"));
        izvrsi("INSERT INTO POSLOVNIPARTNER VALUES (1, 'Bulevar', '10', 11000)");
        izvrsi("INSERT INTO PRAVNOLICE VALUES (1, 'Firma', '100000001', '12345678')");
        DBBroker dbbr = new DBBroker();
        dbbr.otvoriBazu();
        // The person goes through DBBroker so that both its POSLOVNIPARTNER and FIZICKOLICE rows
        // are written, unlike the entity above, which is written by hand.
        dbbr.sacuvajSvaFizickaLica(List.of(osoba(2, "0101990710001", "Petar")));
        dbbr.zatvoriBazu();
    }
}
